// Stand-in for androidx.swiperefreshlayout.widget.SwipeRefreshLayout: a pull down past a threshold calls the OnRefreshListener and shows a spinner.
package androidx.swiperefreshlayout.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

public class SwipeRefreshLayout extends ViewGroup {
    private static final float DRAG_RATE = 0.5f;

    private OnRefreshListener listener;
    private boolean refreshing;
    private final int touchSlop;
    private final float triggerDistance;
    private final float circleDiameter;
    private int[] colors = {0xff000000};
    private int circleColor = 0xffffffff;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF arcBounds = new RectF();
    private float downY;
    private boolean pulling;
    private float pull;

    public SwipeRefreshLayout(Context context) {
        this(context, null);
    }

    public SwipeRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = context.getResources().getDisplayMetrics().density;
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        triggerDistance = 64 * density;
        circleDiameter = 40 * density;
        setWillNotDraw(false);
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        this.listener = listener;
    }

    public boolean isRefreshing() {
        return refreshing;
    }

    /** Shows or hides the spinner; the listener is not called. */
    public void setRefreshing(boolean refreshing) {
        if (this.refreshing != refreshing) {
            // The spinner is shown or hidden at once with no animation, unlike the library, which
            // scales it in and out.
            this.refreshing = refreshing;
            pull = 0;
            invalidate();
        }
    }

    public void setColorSchemeResources(int... colorResIds) {
        int[] resolved = new int[colorResIds.length];
        for (int i = 0; i < colorResIds.length; i++) {
            resolved[i] = getContext().getColor(colorResIds[i]);
        }
        if (resolved.length > 0) {
            colors = resolved;
        }
        invalidate();
    }

    public void setProgressBackgroundColorSchemeResource(int colorRes) {
        circleColor = getContext().getColor(colorRes);
        invalidate();
    }

    private View target() {
        return getChildCount() > 0 ? getChildAt(0) : null;
    }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        setMeasuredDimension(getDefaultSize(0, widthSpec), getDefaultSize(0, heightSpec));
        View target = target();
        if (target != null) {
            target.measure(
                    MeasureSpec.makeMeasureSpec(getMeasuredWidth() - getPaddingLeft() - getPaddingRight(), MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(getMeasuredHeight() - getPaddingTop() - getPaddingBottom(), MeasureSpec.EXACTLY));
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        View target = target();
        if (target != null) {
            target.layout(getPaddingLeft(), getPaddingTop(), r - l - getPaddingRight(), b - t - getPaddingBottom());
        }
    }

    private boolean canStartPull() {
        View target = target();
        return isEnabled() && !refreshing && target != null && !target.canScrollVertically(-1);
    }

    /**
     * Pulls start only from touch events on this layout; the library also starts a pull from the
     * nested scrolling of a child such as a RecyclerView.
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (!canStartPull()) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = event.getY();
                pulling = false;
                pull = 0;
                break;
            case MotionEvent.ACTION_MOVE:
                if (!pulling && event.getY() - downY > touchSlop) {
                    pulling = true;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                pulling = false;
                break;
            default:
                break;
        }
        return pulling;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = event.getY();
                pulling = false;
                return canStartPull();
            case MotionEvent.ACTION_MOVE:
                if (!pulling && canStartPull() && event.getY() - downY > touchSlop) {
                    pulling = true;
                }
                if (pulling) {
                    pull = Math.max(0, event.getY() - downY - touchSlop);
                    invalidate();
                }
                break;
            case MotionEvent.ACTION_UP:
                if (pulling) {
                    pulling = false;
                    boolean triggered = pull * DRAG_RATE > triggerDistance;
                    // A pull that stops short simply hides the spinner in this stub, where the
                    // library animates it back out of view.
                    pull = 0;
                    if (triggered) {
                        refreshing = true;
                        if (listener != null) {
                            listener.onRefresh();
                        }
                    }
                    invalidate();
                }
                break;
            case MotionEvent.ACTION_CANCEL:
                pulling = false;
                pull = 0;
                invalidate();
                break;
            default:
                break;
        }
        return true;
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (!refreshing && pull <= 0) {
            return;
        }
        float progress = refreshing ? 1f : Math.min(1f, pull * DRAG_RATE / triggerDistance);
        float radius = circleDiameter / 2;
        float cx = getWidth() / 2f;
        float cy = -radius + progress * (triggerDistance / 2 + radius);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(circleColor);
        canvas.drawCircle(cx, cy, radius, paint);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(radius / 6);
        paint.setColor(colors[0]);
        float arc = radius * 0.55f;
        arcBounds.set(cx - arc, cy - arc, cx + arc, cy + arc);
        // Only the first scheme colour is drawn, and the arc stays still while refreshing, unlike
        // the library, whose spinner rotates and cycles through all the scheme colours.
        canvas.drawArc(arcBounds, -90, 270 * progress, false, paint);
    }

    /** Called when a pull down asks for a refresh. */
    public interface OnRefreshListener {
        void onRefresh();
    }
}
