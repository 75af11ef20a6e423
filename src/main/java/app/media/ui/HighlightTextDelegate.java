/*
 * Binds rows of a LoopingAdapter from TitledItem data and marks the row at selectedPosition. The
 * selected row gets opaque white text, plus a label from a string resource shown in a second
 * TextView. Every other row gets half-transparent white text and an empty label. The context
 * passed in supplies that label string.
 */
package app.media.ui;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import kotlin.jvm.internal.Intrinsics;
import app.ui.adapter.ItemViewHolder;
import app.ui.adapter.LoopingAdapter;

public final class HighlightTextDelegate extends LoopingAdapter {
    public final Context context;

    /**
     * Compared with the position passed to bindItem; nothing in this class redraws rows when it
     * changes, so the caller must rebind them.
     */
    public int selectedPosition;

    @Override
    public final int getLayoutId() {
        return 2131493003;
    }

    public HighlightTextDelegate(Context context) {
        this.context = context;
    }

    @Override
    public final void bindItem(ItemViewHolder holder, Object data, int position) {
        TitledItem item = (TitledItem) data;
        Intrinsics.checkNotNullParameter(item, "data");
        View findViewById = holder.findCachedView(2131297394);
        Intrinsics.checkNotNullExpressionValue(findViewById, "findViewById(...)");
        TextView textView = (TextView) findViewById;
        View findViewById2 = holder.findCachedView(2131297574);
        Intrinsics.checkNotNullExpressionValue(findViewById2, "findViewById(...)");
        TextView textView2 = (TextView) findViewById2;
        if (position == this.selectedPosition) {
            textView.setTextColor(-1);
            textView2.setText(String.valueOf(this.context.getString(2131886849)));
        } else {
            // Alpha 0x80 is 128 of 255, which is about half opacity.
            textView.setTextColor(Color.parseColor("#80FFFFFF"));
            // Views are reused, so clearing the label stops a row that was once bound as selected
            // from keeping it.
            textView2.setText("");
        }
        textView.setText(String.valueOf(item.text));
    }
}
