package app.ui.task;

import android.view.View;
import android.widget.ImageView;

import app.recycler.RecyclerHolder;

/**
 * Holder whose badge and thumbnail fields start unset and are filled in by the caller.
 */
public final class OptionViewHolder extends RecyclerHolder {
    public View badge;
    public ImageView thumbnail;

    public OptionViewHolder(View view) {
        super(view);
    }
}
