/*
 * Holds a list layout whose root is the list itself. The caller passes that one RecyclerView for
 * both fields, and getRoot returns root.
 */
package databinding;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

/**
 * Binding of layout layout_recycler_view, whose root is the list itself.
 */
public final class PageRecyclerBinding implements ViewBinding {
    public final RecyclerView root;
    public final RecyclerView recyclerView;

    public PageRecyclerBinding(RecyclerView root, RecyclerView recyclerView) {
        this.root = root;
        this.recyclerView = recyclerView;
    }

    @Override
    public View getRoot() {
        return root;
    }
}
