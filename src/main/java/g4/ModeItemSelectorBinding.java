/*
 * Binds the mode selector dialog's root and its single list. The RecyclerView shows no items until
 * the dialog gives it an adapter and a layout manager.
 */
package g4;

import android.widget.RelativeLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

/**
 * View binding of ModeItemSelectorDialog: the list of modes.
 */
public final class ModeItemSelectorBinding implements ViewBinding {
    public final RelativeLayout rootView;
    public final RecyclerView recyclerView;

    public ModeItemSelectorBinding(RelativeLayout rootView, RecyclerView recyclerView) {
        this.rootView = rootView;
        this.recyclerView = recyclerView;
    }

    @Override
    public RelativeLayout getRoot() {
        return this.rootView;
    }
}
