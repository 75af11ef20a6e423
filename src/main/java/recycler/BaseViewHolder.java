/*
 * Binding runs in the super constructor, so subclass @BindView fields are set before the subclass
 * constructor body runs.
 */
package recycler;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

/** A list row whose @BindView fields are bound from its view when it is made. */
public class BaseViewHolder extends RecyclerView.ViewHolder {
    public BaseViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }
}
