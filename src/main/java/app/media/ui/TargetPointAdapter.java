/*
 * Backs a RecyclerView of four target pairs, each a left and a right KeyPoint, and styles each row
 * from shared state: runState, selectedIndex, and the set flags of the pair and its two sides. The
 * constructor builds the fixed list, onCreateViewHolder looks up the row views, and bindViewHolder
 * picks one of several looks and attaches click listeners that receive this adapter.
 * applyTargetList and setPointState change set flags from outside, then call updateIfIdle and
 * scroll to the affected row; applyTargetList also moves the selection using
 * findFirstPendingIndex. countSetPoints and findFirstPendingIndex read the same list without
 * changing it.
 */
package app.media.ui;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.adapter.ScrollSafeBinder;
import app.databinding.PointItemBinding;
import app.nano2.ui.DialogListener;

import com.google.android.gms.internal.measurement.F0_2;
import com.pelrovan.ifootagemoco.R;
import com.pelrovan.ifootagemoco.bean.nano2.KeyPoint;
import com.pelrovan.ifootagemoco.bean.nano2.MultiTargetList;
import com.pelrovan.ifootagemoco.bean.nano2.TargetPoints;
import com.pelrovan.ifootagemoco.bean.nano2.enmus.Nano2RunState;
import com.pelrovan.ifootagemoco.ui2.activity.Nano2CtrlActivity;

import androidx.viewbinding.ViewBindings;

import kotlin.jvm.internal.Intrinsics;

import kotlin.collections.CollectionsKt;

import java.util.ArrayList;
import java.util.Iterator;

import androidx.recyclerview.widget.RecyclerView.ViewHolder;

/**
 * ScrollSafeBinder supplies the recyclerView field used for scrolling, and that field is checked
 * for null before each scroll.
 */
public final class TargetPointAdapter extends ScrollSafeBinder {
    /**
     * Holds the four TargetPoints added by the constructor; applyTargetList reads indices 0 to 3
     * directly, so a shorter list would make it throw IndexOutOfBoundsException.
     */
    public final ArrayList points = new ArrayList();
    /**
     * Row index of the selected pair, where -1 means none; bindViewHolder compares it with each
     * position, and applyTargetList replaces it with the device's index only when it is not
     * already -1.
     */
    public int selectedIndex = -1;
    /**
     * Starts at Stop; any other state makes findFirstPendingIndex return -1 and makes
     * bindViewHolder hide the delete icon on every row.
     */
    public Nano2RunState runState = Nano2RunState.Stop;
    public final Nano2CtrlActivity activity;
    public final DialogListener listener;

    /**
     * Pair k (0 to 3) gets a left point with index 2k and a right point with index 2k + 1, so the
     * fourth pair holds 6 and 7; every left point shares one name string and every right point
     * shares another.
     */
    public TargetPointAdapter(Nano2CtrlActivity nano2CtrlActivity, RecyclerView recyclerView, DialogListener dialogListener) {
        super(recyclerView);
        // Fails with an exception before any field is assigned if the listener is null.
        Intrinsics.checkNotNullParameter(dialogListener, "listener");
        this.activity = nano2CtrlActivity;
        this.listener = dialogListener;
        String leftName1 = nano2CtrlActivity.getString(2131886873);
        Intrinsics.checkNotNullExpressionValue(leftName1, "getString(...)");
        KeyPoint leftPoint1 = new KeyPoint(leftName1, 0);
        String rightName1 = nano2CtrlActivity.getString(2131886874);
        Intrinsics.checkNotNullExpressionValue(rightName1, "getString(...)");
        KeyPoint rightPoint1 = new KeyPoint(rightName1, 1);
        TargetPoints targetPoints1 = new TargetPoints(leftPoint1, rightPoint1);
        String leftName2 = nano2CtrlActivity.getString(2131886873);
        Intrinsics.checkNotNullExpressionValue(leftName2, "getString(...)");
        KeyPoint leftPoint2 = new KeyPoint(leftName2, 2);
        String rightName2 = nano2CtrlActivity.getString(2131886874);
        Intrinsics.checkNotNullExpressionValue(rightName2, "getString(...)");
        KeyPoint rightPoint2 = new KeyPoint(rightName2, 3);
        TargetPoints targetPoints2 = new TargetPoints(leftPoint2, rightPoint2);
        String leftName3 = nano2CtrlActivity.getString(2131886873);
        Intrinsics.checkNotNullExpressionValue(leftName3, "getString(...)");
        KeyPoint leftPoint3 = new KeyPoint(leftName3, 4);
        String rightName3 = nano2CtrlActivity.getString(2131886874);
        Intrinsics.checkNotNullExpressionValue(rightName3, "getString(...)");
        KeyPoint rightPoint3 = new KeyPoint(rightName3, 5);
        TargetPoints targetPoints3 = new TargetPoints(leftPoint3, rightPoint3);
        String leftName4 = nano2CtrlActivity.getString(2131886873);
        Intrinsics.checkNotNullExpressionValue(leftName4, "getString(...)");
        KeyPoint leftPoint4 = new KeyPoint(leftName4, 6);
        String rightName4 = nano2CtrlActivity.getString(2131886874);
        Intrinsics.checkNotNullExpressionValue(rightName4, "getString(...)");
        KeyPoint rightPoint4 = new KeyPoint(rightName4, 7);
        TargetPoints targetPoints4 = new TargetPoints(leftPoint4, rightPoint4);
        // Insertion order fixes the row order, which applyTargetList relies on when it maps the
        // device flags A to H onto rows 0 to 3.
        this.points.add(targetPoints1);
        this.points.add(targetPoints2);
        this.points.add(targetPoints3);
        this.points.add(targetPoints4);
    }

    @Override
    public int getItemCount() {
        // Four rows after construction.
        return this.points.size();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View inflate = F0_2.inflate(viewGroup, 2131493008, viewGroup, false);
        // missingId is set to each id just before that id is looked up, so when a lookup returns
        // null the nesting falls through to the throw with exactly that view's id; if iv_lock is
        // absent, for example, the message names iv_lock.
        int missingId = R.id.iv_del;
        ImageView deleteIcon = (ImageView) ViewBindings.findChildViewById(inflate, R.id.iv_del);
        if (deleteIcon != null) {
            missingId = R.id.iv_lock;
            ImageView lockIcon = (ImageView) ViewBindings.findChildViewById(inflate, R.id.iv_lock);
            if (lockIcon != null) {
                missingId = R.id.iv_status;
                ImageView statusIcon = (ImageView) ViewBindings.findChildViewById(inflate, R.id.iv_status);
                if (statusIcon != null) {
                    missingId = R.id.rl_lock;
                    LinearLayout lockLayout = (LinearLayout) ViewBindings.findChildViewById(inflate, R.id.rl_lock);
                    if (lockLayout != null) {
                        missingId = R.id.rl_status;
                        LinearLayout statusLayout = (LinearLayout) ViewBindings.findChildViewById(inflate, R.id.rl_status);
                        if (statusLayout != null) {
                            missingId = R.id.tv_lock;
                            TextView lockText = (TextView) ViewBindings.findChildViewById(inflate, R.id.tv_lock);
                            if (lockText != null) {
                                missingId = R.id.tv_status;
                                TextView statusText = (TextView) ViewBindings.findChildViewById(inflate, R.id.tv_status);
                                if (statusText != null) {
                                    missingId = R.id.tv_title;
                                    TextView titleText = (TextView) ViewBindings.findChildViewById(inflate, R.id.tv_title);
                                    if (titleText != null) {
                                        // All eight views were found, so the binding is built with
                                        // the inflated root as a RelativeLayout.
                                        return new TargetViewHolder(new PointItemBinding((RelativeLayout) inflate, deleteIcon, lockIcon, statusIcon, lockLayout, statusLayout, lockText, statusText, titleText));
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null; getResourceName turns the id into its resource
        // name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(missingId)));
    }

    @Override
    public void bindViewHolder(ViewHolder viewHolder, int position) {
        // The casts assume the holder came from onCreateViewHolder, which creates a
        // TargetViewHolder wrapping a PointItemBinding.
        TargetViewHolder targetViewHolder = (TargetViewHolder) viewHolder;
        TargetPoints targetPoints = (TargetPoints) this.points.get(position);
        PointItemBinding pointItemBinding = (PointItemBinding) targetViewHolder.binding;
        // Rows are numbered from 1, so position 0 shows 1 and position 3 shows 4.
        pointItemBinding.tvTitle.setText(String.valueOf(position + 1));
        Nano2RunState nano2RunState = this.runState;
        Nano2RunState stopState = Nano2RunState.Stop;
        View statusLayout = pointItemBinding.rlStatus;
        View lockLayout = pointItemBinding.rlLock;
        ImageView deleteIcon = pointItemBinding.ivDel;
        TextView statusText = pointItemBinding.tvStatus;
        TextView lockText = pointItemBinding.tvLock;
        TextView titleText = pointItemBinding.tvTitle;
        Nano2CtrlActivity nano2CtrlActivity = this.activity;
        // The branches give seven looks: four while stopped (selected and not set, selected and
        // set, unselected and not set, unselected and set) and three outside Stop. Each branch
        // sets the visibility of the lock text, status text, status layout and delete icon, the
        // title's size, bounds, colour and background, and the lock layout's background, so a
        // recycled holder keeps none of those from the row it showed before.
        if (nano2RunState == stopState) {
            if (this.selectedIndex == position) {
                if (!targetPoints.isHaveSet()) {
                    // Expanded look: the lock and status texts become visible (0 is View.VISIBLE)
                    // and the title switches to a second set of size resources.
                    lockText.setVisibility(0);
                    statusText.setVisibility(0);
                    statusLayout.setVisibility(0);
                    // Unit 0 is TypedValue.COMPLEX_UNIT_PX, which matches getDimension because
                    // that call already returns pixels.
                    titleText.setTextSize(0, nano2CtrlActivity.getResources().getDimension(2131168327));
                    titleText.getLayoutParams().width = nano2CtrlActivity.getResources().getDimensionPixelSize(2131168325);
                    titleText.getLayoutParams().height = nano2CtrlActivity.getResources().getDimensionPixelSize(2131168325);
                    titleText.setTextColor(nano2CtrlActivity.getResources().getColor(2131100537, null));
                    titleText.setBackgroundResource(2131689811);
                    // The lock text and icon follow the left point, and the status text and icon
                    // follow the right point; a pair with only its left side set shows the lock
                    // side selected and the status side not.
                    boolean leftSet = targetPoints.getLeftView().isHaveSet();
                    ImageView lockIcon = pointItemBinding.ivLock;
                    if (leftSet) {
                        lockText.setTextColor(nano2CtrlActivity.getResources().getColor(2131100540, null));
                        lockText.setBackgroundResource(2131231294);
                        lockIcon.setSelected(true);
                    } else {
                        lockText.setTextColor(nano2CtrlActivity.getResources().getColor(2131100537, null));
                        lockText.setBackgroundResource(2131231295);
                        lockIcon.setSelected(false);
                    }
                    boolean rightSet = targetPoints.getRightView().isHaveSet();
                    ImageView statusIcon = pointItemBinding.ivStatus;
                    if (rightSet) {
                        statusText.setTextColor(nano2CtrlActivity.getResources().getColor(2131100540, null));
                        statusText.setBackgroundResource(2131231294);
                        statusIcon.setSelected(true);
                    } else {
                        statusText.setTextColor(nano2CtrlActivity.getResources().getColor(2131100537, null));
                        statusText.setBackgroundResource(2131231295);
                        statusIcon.setSelected(false);
                    }
                    // In the expanded row the delete icon appears as soon as either side is set,
                    // even though the pair's own flag is still false.
                    if (!targetPoints.getLeftView().isHaveSet() && !targetPoints.getRightView().isHaveSet()) {
                        deleteIcon.setVisibility(8);
                        lockLayout.setBackgroundResource(2131231298);
                    } else {
                        deleteIcon.setVisibility(0);
                        lockLayout.setBackgroundResource(2131231296);
                    }
                } else {
                    // Selected and set while stopped: collapsed like other rows (8 is View.GONE)
                    // but with its own title background, and the delete icon stays visible.
                    lockText.setVisibility(8);
                    statusText.setVisibility(8);
                    statusLayout.setVisibility(8);
                    titleText.setTextSize(0, nano2CtrlActivity.getResources().getDimension(2131168326));
                    titleText.getLayoutParams().width = nano2CtrlActivity.getResources().getDimensionPixelSize(2131168324);
                    titleText.getLayoutParams().height = nano2CtrlActivity.getResources().getDimensionPixelSize(2131168324);
                    titleText.setTextColor(nano2CtrlActivity.getResources().getColor(2131100540, null));
                    titleText.setBackgroundResource(2131689812);
                    deleteIcon.setVisibility(0);
                    lockLayout.setBackgroundResource(2131231300);
                }
            } else if (!targetPoints.isHaveSet()) {
                lockText.setVisibility(8);
                statusText.setVisibility(8);
                statusLayout.setVisibility(8);
                titleText.setTextSize(0, nano2CtrlActivity.getResources().getDimension(2131168326));
                titleText.getLayoutParams().width = nano2CtrlActivity.getResources().getDimensionPixelSize(2131168324);
                titleText.getLayoutParams().height = nano2CtrlActivity.getResources().getDimensionPixelSize(2131168324);
                titleText.setTextColor(nano2CtrlActivity.getResources().getColor(2131100537, null));
                titleText.setBackgroundResource(2131689811);
                deleteIcon.setVisibility(8);
                lockLayout.setBackgroundResource(2131231298);
            } else {
                lockText.setVisibility(8);
                statusText.setVisibility(8);
                statusLayout.setVisibility(8);
                titleText.setTextSize(0, nano2CtrlActivity.getResources().getDimension(2131168326));
                titleText.getLayoutParams().width = nano2CtrlActivity.getResources().getDimensionPixelSize(2131168324);
                titleText.getLayoutParams().height = nano2CtrlActivity.getResources().getDimensionPixelSize(2131168324);
                titleText.setTextColor(nano2CtrlActivity.getResources().getColor(2131100540, null));
                titleText.setBackgroundResource(2131689811);
                deleteIcon.setVisibility(0);
                lockLayout.setBackgroundResource(2131231294);
            }
        } else if (!targetPoints.isHaveSet()) {
            lockText.setVisibility(8);
            statusText.setVisibility(8);
            statusLayout.setVisibility(8);
            titleText.setTextSize(0, nano2CtrlActivity.getResources().getDimension(2131168326));
            titleText.getLayoutParams().width = nano2CtrlActivity.getResources().getDimensionPixelSize(2131168324);
            titleText.getLayoutParams().height = nano2CtrlActivity.getResources().getDimensionPixelSize(2131168324);
            titleText.setTextColor(nano2CtrlActivity.getResources().getColor(2131100537, null));
            titleText.setBackgroundResource(2131689811);
            deleteIcon.setVisibility(8);
            lockLayout.setBackgroundResource(2131231298);
        } else if (this.selectedIndex == position) {
            lockText.setVisibility(8);
            statusText.setVisibility(8);
            statusLayout.setVisibility(8);
            titleText.setTextSize(0, nano2CtrlActivity.getResources().getDimension(2131168326));
            titleText.getLayoutParams().width = nano2CtrlActivity.getResources().getDimensionPixelSize(2131168324);
            titleText.getLayoutParams().height = nano2CtrlActivity.getResources().getDimensionPixelSize(2131168324);
            titleText.setTextColor(nano2CtrlActivity.getResources().getColor(2131100540, null));
            titleText.setBackgroundResource(2131689812);
            deleteIcon.setVisibility(8);
            lockLayout.setBackgroundResource(2131231300);
        } else {
            lockText.setVisibility(8);
            statusText.setVisibility(8);
            statusLayout.setVisibility(8);
            titleText.setTextSize(0, nano2CtrlActivity.getResources().getDimension(2131168326));
            titleText.getLayoutParams().width = nano2CtrlActivity.getResources().getDimensionPixelSize(2131168324);
            titleText.getLayoutParams().height = nano2CtrlActivity.getResources().getDimensionPixelSize(2131168324);
            titleText.setTextColor(nano2CtrlActivity.getResources().getColor(2131100540, null));
            titleText.setBackgroundResource(2131689811);
            deleteIcon.setVisibility(8);
            lockLayout.setBackgroundResource(2131231294);
        }
        // Every bind attaches new listeners, replacing those left from the holder's previous row;
        // each gets this adapter, the holder and a kind: 0 for the delete icon, 1 for the lock
        // layout, 2 for the lock text and 3 for the status text.
        deleteIcon.setOnClickListener(new TargetClickListener(targetViewHolder, this, 0));
        lockLayout.setOnClickListener(new TargetClickListener(targetViewHolder, this, 1));
        lockText.setOnClickListener(new TargetClickListener(this, targetViewHolder, 2));
        statusText.setOnClickListener(new TargetClickListener(this, targetViewHolder, 3));
    }

    /**
     * Counts pairs whose own set flag is true, giving 0 to 4 for the four rows; the side flags are
     * not consulted.
     */
    public final int countSetPoints() {
        Iterator it = this.points.iterator();
        int count = 0;
        while (it.hasNext()) {
            if (((TargetPoints) it.next()).isHaveSet()) {
                count++;
            }
        }
        return count;
    }

    /**
     * Finds the first partly set pair, whose own flag is false while at least one side is set, so
     * applyTargetList can move the selection there; for rows [set, left side only, none, none] it
     * returns 1.
     */
    public final int findFirstPendingIndex() {
        // Outside Stop no row is reported, so applyTargetList falls back to the device's index or
        // keeps no selection.
        if (this.runState != Nano2RunState.Stop) {
            return -1;
        }
        int index = 0;
        for (Object item : this.points) {
            int nextIndex = index + 1;
            // The counter check guards against the index wrapping past Integer.MAX_VALUE, which
            // four rows cannot reach.
            if (index < 0) {
                CollectionsKt.throwIndexOverflow();
                throw null;
            }
            TargetPoints targetPoints = (TargetPoints) item;
            if (!targetPoints.isHaveSet() && (targetPoints.getLeftView().isHaveSet() || targetPoints.getRightView().isHaveSet())) {
                return index;
            }
            index = nextIndex;
        }
        return -1;
    }

    // Copies the set flags from the device's list; returns whether any flag changed.
    public final boolean applyTargetList(MultiTargetList multiTargetList) {
        // Device values A to H map in order onto the left and then right side of rows 0 to 3; 1
        // means set and any other value means unset, and each flag is written only when it
        // differs. If row 0's left side is unset and getPointA() returns 1, for example, it
        // becomes set and changed becomes true.
        Intrinsics.checkNotNullParameter(multiTargetList, "multiTargetList");
        boolean changed = false;
        TargetPoints targetPoints1 = (TargetPoints) this.points.get(0);
        if (targetPoints1.getLeftView().isHaveSet() != (multiTargetList.getPointA() == 1)) {
            targetPoints1.getLeftView().setHaveSet(multiTargetList.getPointA() == 1);
            changed = true;
        }
        if (targetPoints1.getRightView().isHaveSet() != (multiTargetList.getPointB() == 1)) {
            targetPoints1.getRightView().setHaveSet(multiTargetList.getPointB() == 1);
            changed = true;
        }
        TargetPoints targetPoints2 = (TargetPoints) this.points.get(1);
        if (targetPoints2.getLeftView().isHaveSet() != (multiTargetList.getPointC() == 1)) {
            targetPoints2.getLeftView().setHaveSet(multiTargetList.getPointC() == 1);
            changed = true;
        }
        if (targetPoints2.getRightView().isHaveSet() != (multiTargetList.getPointD() == 1)) {
            targetPoints2.getRightView().setHaveSet(multiTargetList.getPointD() == 1);
            changed = true;
        }
        TargetPoints targetPoints3 = (TargetPoints) this.points.get(2);
        if (targetPoints3.getLeftView().isHaveSet() != (multiTargetList.getPointE() == 1)) {
            targetPoints3.getLeftView().setHaveSet(multiTargetList.getPointE() == 1);
            changed = true;
        }
        if (targetPoints3.getRightView().isHaveSet() != (multiTargetList.getPointF() == 1)) {
            targetPoints3.getRightView().setHaveSet(multiTargetList.getPointF() == 1);
            changed = true;
        }
        TargetPoints targetPoints4 = (TargetPoints) this.points.get(3);
        if (targetPoints4.getLeftView().isHaveSet() != (multiTargetList.getPointG() == 1)) {
            targetPoints4.getLeftView().setHaveSet(multiTargetList.getPointG() == 1);
            changed = true;
        }
        if (targetPoints4.getRightView().isHaveSet() != (multiTargetList.getPointH() == 1)) {
            targetPoints4.getRightView().setHaveSet(multiTargetList.getPointH() == 1);
            changed = true;
        }
        // When nothing changed, the selection, refresh and scroll are all skipped.
        if (changed) {
            // A partly set row takes the selection first; otherwise an existing selection moves to
            // the device's index, and no selection (-1) stays none. With selectedIndex 2, no
            // partly set row and getIndex() returning 0, the selection becomes 0.
            int pendingIndex = findFirstPendingIndex();
            if (pendingIndex != -1) {
                this.selectedIndex = pendingIndex;
            } else if (this.selectedIndex != -1) {
                this.selectedIndex = multiTargetList.getIndex();
            }
            // updateIfIdle runs after selectedIndex has its final value, so the refresh sees the
            // new selection.
            updateIfIdle();
            int index = this.selectedIndex;
            if (index != -1) {
                // recyclerView may be null, in which case the scroll is skipped.
                RecyclerView recyclerView = this.recyclerView;
                if (recyclerView != null) {
                    recyclerView.smoothScrollToPosition(index);
                }
            }
        }
        return changed;
    }

    /**
     * index must be 0 to 3 for the four rows, or ArrayList.get throws IndexOutOfBoundsException;
     * left chooses which side's flag is written.
     */
    public final void setPointState(int index, boolean left, boolean haveSet) {
        TargetPoints targetPoints = (TargetPoints) this.points.get(index);
        if (left) {
            targetPoints.getLeftView().setHaveSet(haveSet);
        } else {
            targetPoints.getRightView().setHaveSet(haveSet);
        }
        // Unlike applyTargetList, this leaves selectedIndex untouched and scrolls to the row even
        // when the flag already had the given value.
        updateIfIdle();
        RecyclerView recyclerView = this.recyclerView;
        if (recyclerView != null) {
            recyclerView.smoothScrollToPosition(index);
        }
    }
}
