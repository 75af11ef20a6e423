// Stand-in for Glide (not served on Maven Central): image loading with BitmapFactory into views.
package com.bumptech.glide;

import android.content.Context;

public final class Glide {

    private Glide() {
    }

    public static RequestManager with(Context context) {
        return new RequestManager(context);
    }
}
