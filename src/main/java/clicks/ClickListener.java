/*
 * Finishes the activity it was built with when its button is tapped.
 */
package clicks;

import android.app.Activity;
import android.view.View;

/**
 * Back button of the Nano sensitivity screen (kind 8): closes the screen.
 */
public final class ClickListener implements View.OnClickListener {
    public final int kind;
    public final Activity activity;

    public ClickListener(int kind, Activity activity) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        this.activity.finish();
    }
}
