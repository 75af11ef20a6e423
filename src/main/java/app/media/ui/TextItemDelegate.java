/*
 * Binds TextValueItem text into rows of a LoopingAdapter. The row at selectedPosition is drawn in
 * opaque white and every other row in half-transparent white.
 */
package app.media.ui;

import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import kotlin.jvm.internal.Intrinsics;
import app.ui.adapter.ItemViewHolder;
import app.ui.adapter.LoopingAdapter;

public final class TextItemDelegate extends LoopingAdapter {
    /**
     * Compared with each bound position; rows must be rebound after it changes for the highlight
     * to move.
     */
    public int selectedPosition;

    @Override
    public final int getLayoutId() {
        return 2131493004;
    }

    @Override
    public final void bindItem(ItemViewHolder holder, Object data, int position) {
        TextValueItem item = (TextValueItem) data;
        Intrinsics.checkNotNullParameter(item, "data");
        View findViewById = holder.findCachedView(2131297394);
        Intrinsics.checkNotNullExpressionValue(findViewById, "findViewById(...)");
        TextView textView = (TextView) findViewById;
        textView.setText(item.text);
        // The colour is set in both branches so a reused view never keeps the selected look.
        if (position == this.selectedPosition) {
            textView.setTextColor(-1);
        } else {
            textView.setTextColor(Color.parseColor("#80FFFFFF"));
        }
    }
}
