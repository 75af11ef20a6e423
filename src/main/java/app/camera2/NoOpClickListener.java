/*
 * Click listener with no effect for any action code; each branch only reads a constant from
 * another class into a local and returns.
 */
package app.camera2;

import android.view.View;

import com.pelrovan.ifootagemoco.ui.activity.nano.BluetoothNanoActivity;
import com.pelrovan.ifootagemoco.ui.activity.nano.NanoCameraActivity;
import com.pelrovan.ifootagemoco.ui2.page.UI2PersonalPage;

public final class NoOpClickListener implements View.OnClickListener {
    public final int action;

    public NoOpClickListener(int i) {
        this.action = i;
    }

    @Override
    public final void onClick(View view) {
        // The code decides only which class's constant is read, so every view sharing this
        // listener ignores clicks.
        int i = this.action;
        int i2;
        switch (i) {
            case 0:
                i2 = BluetoothNanoActivity.DEFAULT_INT;
                return;
            case 1:
                i2 = NanoCameraActivity.FLAG_NONE;
                return;
            default:
                i2 = UI2PersonalPage.DEFAULT_INT;
                return;
        }
    }
}
