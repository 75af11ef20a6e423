/*
 * Callback that receives a bitmap once it is ready.
 */
package app.player;

import android.graphics.Bitmap;

public interface BitmapCallback {

    void onBitmapReady(Bitmap bitmap);

}
