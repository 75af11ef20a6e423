/*
 * Shows key points A through H of a motion-control project as tiles in a RecyclerView. The
 * constructor fills the list through loadPoints, which marks a point as set when its project state
 * equals 1, and then registers a scroll listener. bindViewHolder styles each tile from four
 * inputs: whether the point is set, the current selection, the countdown flag and the run state.
 * It also loads a cover thumbnail with Glide and attaches three click listeners, told apart by an
 * action code. setRunState and cancelCountdown change the shared state that bindViewHolder reads;
 * setRunState rebinds every row itself, while cancelCountdown does not.
 */
package app.media.ui;

import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.adapter.ScrollHandler;
import app.adapter.ScrollSafeBinder;
import app.databinding.ItemKeyPointBinding;
import app.media.internal.NumberUtils;
import app.nano2.ui.MultiTargetDialogCallbacks;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.load.resource.gif.GifOptions;
import com.bumptech.glide.request.RequestOptions;
import com.google.android.gms.internal.measurement.F0_2;
import com.pelrovan.ifootagemoco.R;
import com.pelrovan.ifootagemoco.bean.nano2.KeyPoint;
import com.pelrovan.ifootagemoco.bean.nano2.PointInfo;
import com.pelrovan.ifootagemoco.bean.nano2.ProjectData;
import com.pelrovan.ifootagemoco.bean.nano2.enmus.Nano2RunState;
import com.pelrovan.ifootagemoco.ui2.activity.Nano2CtrlActivity;

import java.util.ArrayList;
import java.util.Timer;

import androidx.recyclerview.widget.RecyclerView.ViewHolder;
import androidx.viewbinding.ViewBindings;
import kotlin.jvm.internal.Intrinsics;
import kotlin.collections.CollectionsKt;

public final class KeyPointAdapter2 extends ScrollSafeBinder {

    /**
     * Holds the eight points in fixed order, and that order gives the adapter positions;
     * loadPoints seeds it only while it is empty, so later loads update the same objects in place.
     */
    public final ArrayList<KeyPoint> keyPoints = new ArrayList<>();
    /**
     * Starts at Stop, which lets set tiles show the right-hand set icon; Run and Pause hide that
     * icon.
     */
    public Nano2RunState runState;
    public final Nano2CtrlActivity activity;
    public final MultiTargetDialogCallbacks listener;
    /**
     * The highlighted point, compared with equals in bindViewHolder; setRunState clears it on
     * entering Run.
     */
    public KeyPoint selectedPoint;
    /**
     * Has three states: null means no countdown and gives the selected tile the select background;
     * true shows the bottom bar on the selected tile; false hides that bar.
     */
    public Boolean countdownEnabled;
    public Timer countdownTimer;
    public int countdownSeconds;

    public KeyPointAdapter2(Nano2CtrlActivity nano2CtrlActivity, RecyclerView recyclerView, ProjectData projectData, MultiTargetDialogCallbacks multiTargetDialogCallbacks) {
        super(recyclerView);
        this.runState = Nano2RunState.Stop;
        Intrinsics.checkNotNullParameter(projectData, "projectData");
        Intrinsics.checkNotNullParameter(multiTargetDialogCallbacks, "listener");
        this.activity = nano2CtrlActivity;
        this.listener = multiTargetDialogCallbacks;
        // The points are loaded before the scroll listener is added, so the list is already filled
        // when the first layout asks for items.
        loadPoints(projectData);
        recyclerView.addOnScrollListener(new ScrollHandler(2, this));
    }

    @Override
    public int getItemCount() {
        return keyPoints.size();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The view is inflated without attaching it to the parent, because RecyclerView attaches
        // item views itself.
        View inflate = F0_2.inflate(parent, R.layout.item_key_point, parent, false);
        // missingId follows each lookup in turn, so the exception names the first child that is
        // missing; for example, if bottom_bg exists but iconLeftRun does not, the message names
        // iconLeftRun.
        int missingId = R.id.bottom_bg;
        View bottomBg = ViewBindings.findChildViewById(inflate, R.id.bottom_bg);
        if (bottomBg != null) {
            missingId = R.id.iconLeftRun;
            ImageView imageView = (ImageView) ViewBindings.findChildViewById(inflate, R.id.iconLeftRun);
            if (imageView != null) {
                missingId = R.id.iconRightSet;
                ImageView imageView2 = (ImageView) ViewBindings.findChildViewById(inflate, R.id.iconRightSet);
                if (imageView2 != null) {
                    missingId = R.id.iv_media_device_battery_status;
                    ImageView imageView3 = (ImageView) ViewBindings.findChildViewById(inflate, R.id.iv_media_device_battery_status);
                    if (imageView3 != null) {
                        missingId = R.id.rlContain;
                        RelativeLayout relativeLayout = (RelativeLayout) ViewBindings.findChildViewById(inflate, R.id.rlContain);
                        if (relativeLayout != null) {
                            missingId = R.id.tv_key;
                            TextView textView = (TextView) ViewBindings.findChildViewById(inflate, R.id.tv_key);
                            if (textView != null) {
                                return new PointHolderBase(new ItemKeyPointBinding((RelativeLayout) inflate, bottomBg, imageView, imageView2, imageView3, relativeLayout, textView));
                            }
                        }
                    }
                }
            }
        }
        // Reached only when one of the required child views is absent from the layout.
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(missingId)));
    }

    @Override
    public void bindViewHolder(ViewHolder recyclerHolder, int position) {
        PointHolderBase pointHolderBase = (PointHolderBase) recyclerHolder;
        KeyPoint keyPoint = keyPoints.get(position);
        ItemKeyPointBinding binding = (ItemKeyPointBinding) pointHolderBase.binding;
        binding.tvKey.setText(keyPoint.getName());
        // Set points get dark text and can show action icons; unset points get the unset
        // background, grey text and no icons.
        if (keyPoint.isHaveSet()) {
            binding.rlContain.setBackgroundResource(R.drawable.shape_rect_kp_set);
            binding.tvKey.setTextColor(this.activity.getColor(R.color.black));
            KeyPoint selected = this.selectedPoint;
            View view = binding.bottomBg;
            // A tile that is not the selected point keeps the plain set background and a hidden
            // bottom bar; 8 is View.GONE and 0 is View.VISIBLE.
            if (selected == null || !selected.equals(keyPoint)) {
                binding.rlContain.setBackgroundResource(R.drawable.shape_rect_kp_set);
                view.setVisibility(8);
            } else if (!keyPoint.isHaveSet()) {
                Boolean enabled = this.countdownEnabled;
                if (enabled != null && enabled.booleanValue()) {
                    cancelCountdown();
                }
                this.selectedPoint = null;
                binding.rlContain.setBackgroundResource(R.drawable.shape_rect_kp_set);
                view.setVisibility(8);
            } else if (this.countdownEnabled == null) {
                binding.rlContain.setBackgroundResource(R.drawable.shape_rect_kp_select);
                view.setVisibility(8);
            } else {
                // The selected tile with a countdown flag keeps the set background, and its bar
                // shows only while the flag is true: true gives VISIBLE (0) and false gives GONE
                // (8).
                binding.rlContain.setBackgroundResource(R.drawable.shape_rect_kp_set);
                Boolean enabled = this.countdownEnabled;
                Intrinsics.checkNotNull(enabled);
                if (enabled.booleanValue()) {
                    view.setVisibility(0);
                } else {
                    view.setVisibility(8);
                }
            }
            Nano2RunState nano2RunState = this.runState;
            ImageView iconRightSet = binding.iconRightSet;
            ImageView iconLeftRun = binding.iconLeftRun;
            // Both icons are hidden while the state is Run or Pause; in any other state only the
            // right set icon shows, and the left run icon stays hidden in every branch.
            if (nano2RunState == Nano2RunState.Run) {
                iconRightSet.setVisibility(8);
                iconLeftRun.setVisibility(8);
            } else if (nano2RunState == Nano2RunState.Pause) {
                iconRightSet.setVisibility(8);
                iconLeftRun.setVisibility(8);
            } else {
                iconRightSet.setVisibility(0);
                iconLeftRun.setVisibility(8);
            }
        } else {
            binding.rlContain.setBackgroundResource(R.drawable.shape_rect_kp_unset);
            binding.tvKey.setTextColor(Color.parseColor("#8F8F8F"));
            binding.iconRightSet.setVisibility(8);
            binding.iconLeftRun.setVisibility(8);
        }
        // The cover thumbnail is drawn into the view bound as ivMediaDeviceBatteryStatus.
        if (keyPoint.getCoverImageUrlThumb() != null) {
            String coverImageUrlThumb = keyPoint.getCoverImageUrlThumb();
            // The corner radius is read from a dimension resource in pixels and turned into an int
            // through NumberUtils before being passed to RoundedCorners.
            int radius = NumberUtils.roundToInt(this.activity.getResources().getDimension(R.dimen.bottom_sheet_corner_radius));
            RequestOptions options = new RequestOptions();
            RequestOptions transformedOptions = options.transform(new CenterCrop(), new RoundedCorners(radius));
            // Cover thumbnails are shown without GIF animation
            RequestOptions requestOptions = transformedOptions.set(GifOptions.DISABLE_ANIMATION, Boolean.TRUE).diskCacheStrategy(DiskCacheStrategy.NONE);
            // Disk caching is turned off, so a rebind fetches the thumbnail from its URL again
            // unless Glide's memory cache still holds it.
            Glide.with(this.activity).load(coverImageUrlThumb).apply(requestOptions).into(binding.ivMediaDeviceBatteryStatus);
        } else {
            // Clearing the image stops a recycled holder from showing the cover of a point it
            // showed before.
            binding.ivMediaDeviceBatteryStatus.setImageDrawable(null);
        }
        // New listeners are made on every bind: code 0 for the right set icon, 1 for the tile body
        // and 2 for the left run icon, each given this holder.
        PointClickListener2 pointClickListener2 = new PointClickListener2(this, pointHolderBase, 0);
        ImageView iconRightSet = binding.iconRightSet;
        iconRightSet.setOnClickListener(pointClickListener2);
        binding.rlContain.setOnClickListener(new PointClickListener2(this, pointHolderBase, 1));
        binding.iconLeftRun.setOnClickListener(new PointClickListener2(this, pointHolderBase, 2));
    }

    /**
     * Returns a new list of the set points in A to H order; the index counter only guards against
     * overflow and does not affect the result.
     */
    public ArrayList<KeyPoint> getSetPoints() {
        ArrayList<KeyPoint> arrayList = new ArrayList<>();
        int index = 0;
        for (Object obj : this.keyPoints) {
            int nextIndex = index + 1;
            if (index >= 0) {
                KeyPoint keyPoint = (KeyPoint) obj;
                if (keyPoint.isHaveSet()) {
                    arrayList.add(keyPoint);
                }
                index = nextIndex;
            } else {
                CollectionsKt.throwIndexOverflow();
                throw null;
            }
        }
        return arrayList;
    }

    public void loadPoints(ProjectData projectData) {
        Intrinsics.checkNotNullParameter(projectData, "projectData");
        ArrayList<KeyPoint> arrayList = this.keyPoints;
        // Seeds the list only when it is empty, pairing the names A to H with point indexes 0 to
        // 7; those indexes are what getPoint is asked for below.
        if (arrayList.size() == 0) {
            arrayList.add(new KeyPoint("A", 0));
            arrayList.add(new KeyPoint("B", 1));
            arrayList.add(new KeyPoint("C", 2));
            arrayList.add(new KeyPoint("D", 3));
            arrayList.add(new KeyPoint("E", 4));
            arrayList.add(new KeyPoint("F", 5));
            arrayList.add(new KeyPoint("G", 6));
            arrayList.add(new KeyPoint("H", 7));
        }
        int index = 0;
        for (Object obj : arrayList) {
            int nextIndex = index + 1;
            if (index >= 0) {
                KeyPoint keyPoint = (KeyPoint) obj;
                boolean haveSet = true;
                // For example, point C has index 2, so it reads project point 2; state 1 marks it
                // set and any other state marks it unset, and the PointInfo is stored either way.
                PointInfo point = projectData.getPoint(keyPoint.getPointIndex());
                if (point.getState() != 1) {
                    haveSet = false;
                }
                keyPoint.setHaveSet(haveSet);
                keyPoint.setPointInfo(point);
                index = nextIndex;
            } else {
                CollectionsKt.throwIndexOverflow();
                throw null;
            }
        }
    }

    public void setRunState(Nano2RunState nano2RunState) {
        Intrinsics.checkNotNullParameter(nano2RunState, "runState");
        // Returns early when the state is unchanged, which avoids a full rebind on repeated
        // updates.
        if (this.runState != nano2RunState) {
            this.runState = nano2RunState;
            // Entering Run drops the selection and asks the control activity to refresh its UI
            // before the rows are rebound.
            if (nano2RunState == Nano2RunState.Run && this.selectedPoint != null) {
                this.selectedPoint = null;
                this.listener.getClass();
                int i = Nano2CtrlActivity.DEFAULT_VALUE;
                this.listener.activity.refreshUi();
            }
            // Every row is rebound because icon visibility on each set tile depends on the run
            // state.
            notifyDataSetChanged();
        }
    }

    /**
     * Stops and releases any timer, sets the flag back to null (no countdown) and resets the
     * seconds to zero; bindViewHolder calls this while binding, so it does not notify the adapter.
     */
    public final void cancelCountdown() {
        Timer timer = this.countdownTimer;
        if (timer != null) {
            Intrinsics.checkNotNull(timer);
            timer.cancel();
            this.countdownTimer = null;
        }
        this.countdownEnabled = null;
        this.countdownSeconds = 0;
    }
}
