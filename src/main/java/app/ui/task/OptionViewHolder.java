/*
 * RecyclerView holder carrying badge and thumbnail views, both null until the caller assigns them.
 */
package app.ui.task;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView.ViewHolder;

public final class OptionViewHolder extends ViewHolder {
    public View badge;
    public ImageView thumbnail;

    public OptionViewHolder(View view) {
        super(view);
    }
}
