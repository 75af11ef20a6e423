/*
 * Closes the host screen when its back button is tapped, using the host's own way of closing as
 * chosen by kind.
 */
package click;

import android.app.Activity;
import android.view.View;

import com.pelrovan.ifootagemoco.ui2.activity.Nano2CtrlSensitivityActivity;

/**
 * Back button of a screen: kind 13 (sensitivity screen) finishes with an empty result, as its back
 * key does; the other kinds (11 guide list, 12 Bluetooth connect) just finish the host activity.
 */
public final class ClickAction implements View.OnClickListener {

    public final int kind;

    public final Object host;

    public ClickAction(int kind, Object host) {
        this.kind = kind;
        this.host = host;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 13:
                ((Nano2CtrlSensitivityActivity) this.host).finishWithResult(null);
                break;
            default:
                ((Activity) this.host).finish();
                break;
        }
    }
}
