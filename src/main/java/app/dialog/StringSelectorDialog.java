/*
 * Places the selector layout as a compact window at the left edge. offset, items, selectedIndex
 * and listener must be set before setUp, which reads them once.
 */
package app.dialog;

import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.pelrovan.ifootagemoco.R;

import java.util.ArrayList;

import app.adapter.SelectorAdapter;
import app.base.BaseActivity;
import app.camera2.SwitchingCallback;
import app.nano2.ui.DialogListener;

/**
 * List of labelled values shown at the left edge, offset pixels in; a pick goes to listener (through
 * SwitchingCallback) and closes the dialog. Closing it any way tells listener onDismiss.
 */
public final class StringSelectorDialog extends BaseDialog {

    /**
     * Pixel distance from the left screen edge; with START gravity a value of 40 puts the window
     * 40 px in, centred vertically.
     */
    public int offset;

    public DialogListener listener;

    public ArrayList items;

    public int selectedIndex;

    public StringSelectorDialog(BaseActivity context) {
        super(context);
    }

    @Override
    public int getGravity() {
        return Gravity.START | Gravity.CENTER_VERTICAL;
    }

    @Override
    public ViewBinding inflateBinding() {
        View root = this.context.getLayoutInflater().inflate(R.layout.dialog_selector_nano2, null, false);
        return () -> root;
    }

    @Override
    public void setUp() {
        Window window = getWindow();
        // Without a window, the size and offset are skipped but the list is still filled.
        if (window != null) {
            WindowManager.LayoutParams layoutParams = window.getAttributes();
            // WRAP_CONTENT on both axes sizes the window to the list, so it does not stretch
            // across the screen.
            layoutParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
            layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
            layoutParams.x = this.offset;
            window.setAttributes(layoutParams);
        }
        RecyclerView list = this.binding.getRoot().findViewById(R.id.selectorList);
        list.setLayoutManager(new LinearLayoutManager(getContext()));
        // Kind 8 together with this dialog tells SwitchingCallback what to run on a pick.
        list.setAdapter(new SelectorAdapter(list, this.items, this.selectedIndex, new SwitchingCallback(8, this)));
        // listener must be non-null before any dismissal, because it is called without a check.
        setOnDismissListener(dialog -> this.listener.onDismiss());
    }
}
