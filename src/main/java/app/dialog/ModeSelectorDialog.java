/*
 * Shows the shared selector layout as a list dialog. Before the dialog is set up, items,
 * selectedIndex and selectedListener must be assigned, because setUp reads them once when it
 * builds the adapter.
 */
package app.dialog;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.pelrovan.ifootagemoco.R;

import java.util.ArrayList;

import app.adapter.SelectorAdapter;
import app.base.BaseActivity;
import app.mini.callbacks.MultiPointFlingCallback;
import app.nano2.ui.DialogListener;

/**
 * List of run modes with the current one marked; a pick goes to selectedListener (through
 * MultiPointFlingCallback) and closes the dialog.
 */
public final class ModeSelectorDialog extends BaseDialog {

    /**
     * List entries passed unchanged to SelectorAdapter; changing the list after setUp is not seen
     * by this dialog.
     */
    public ArrayList items;

    /**
     * Must be non-null by the time the dialog closes, since the dismiss listener calls it without
     * a check.
     */
    public DialogListener selectedListener;

    public int selectedIndex;

    public ModeSelectorDialog(BaseActivity context) {
        super(context);
    }

    @Override
    public ViewBinding inflateBinding() {
        // Inflated without a parent; the lambda serves as the ViewBinding, and its getRoot returns
        // this view.
        View root = this.context.getLayoutInflater().inflate(R.layout.dialog_selector_nano2, null, false);
        return () -> root;
    }

    @Override
    public void setUp() {
        RecyclerView list = this.binding.getRoot().findViewById(R.id.selectorList);
        list.setLayoutManager(new LinearLayoutManager(getContext()));
        // Kind 15 together with this dialog tells MultiPointFlingCallback what to run on a pick.
        list.setAdapter(new SelectorAdapter(list, this.items, this.selectedIndex, new MultiPointFlingCallback(15, this)));
        setOnDismissListener(dialog -> this.selectedListener.onDismiss());
    }
}
