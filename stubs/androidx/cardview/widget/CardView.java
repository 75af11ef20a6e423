// Stand-in for androidx.cardview.widget.CardView: a FrameLayout drawn as a raised card with rounded corners.
package androidx.cardview.widget;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class CardView extends FrameLayout {
    public CardView(Context context) {
        this(context, null);
    }

    public CardView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CardView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float density = context.getResources().getDisplayMetrics().density;
        if (getBackground() == null) {
            GradientDrawable card = new GradientDrawable();
            card.setColor(0xffffffff);
            card.setCornerRadius(2 * density);
            setBackground(card);
        }
        // Card attributes such as app:cardCornerRadius and app:cardElevation are ignored here.
        // CardView reads them instead of using these fixed 2dp values.
        setElevation(2 * density);
        setClipToOutline(true);
    }
}
