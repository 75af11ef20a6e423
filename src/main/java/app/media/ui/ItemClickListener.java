/*
 * Handles clicks on adapter rows, with the branch picked by mode. Mode 0 serves a SelectorAdapter,
 * mode 1 toggles a thumbnail in the preview activity's selection, and any other value serves a
 * MediaSelectorAdapter showing SelectorItemEntity rows. Each instance is made when a row is bound
 * and keeps that adapter and row position. Mode 0 and the default branch act only when the clicked
 * row is not already selected. They then set selectedIndex, call updateIfIdle and report the row's
 * item object to the adapter's listener. Mode 1 reaches the activity through the adapter's host
 * callback and refreshes both the preview list and the thumbnail list.
 */
package app.media.ui;

import android.os.VibrationEffect;
import android.os.Vibrator;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.adapter.ScrollSafeBinder;
import app.adapter.SelectorAdapter;
import app.camera.settings.MultiCallbackListener;
import app.listener.ModeSelectedListener;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.TypeIntrinsics;
import app.mini.callbacks.MultiPointFlingCallback;
import thumbs.ThumbAdapter;

import com.pelrovan.ifootagemoco.bean.SelectorItemEntity;
import com.pelrovan.ifootagemoco.ui2.activity.MediaPicturePreviewActivity;
import com.pelrovan.ifootagemoco.widget.ThumbRecyclerview;

import java.util.ArrayList;

public final class ItemClickListener implements View.OnClickListener {

    /**
     * Chooses the branch in onClick; owner must be the adapter type that branch casts to, or the
     * cast throws ClassCastException.
     */
    public final int mode;

    public final ScrollSafeBinder owner;

    /**
     * Fixed when the row is bound, so the adapter must bind again after items move for this to
     * stay correct.
     */
    public final int position;


    public ItemClickListener(ScrollSafeBinder scrollSafeBinder, int position, int mode) {
        this.mode = mode;
        this.owner = scrollSafeBinder;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        switch (mode) {
            case 0:
                SelectorAdapter selectorAdapter = (SelectorAdapter) owner;
                int i2 = this.position;
                // Clicking the row that is already selected does nothing, so the listener is not
                // told twice.
                if (selectorAdapter.selectedIndex != i2) {
                    selectorAdapter.selectedIndex = i2;
                    selectorAdapter.updateIfIdle();
                    // Reads selectedIndex back after updateIfIdle, so the listener gets the index
                    // the adapter now holds.
                    int i3 = selectorAdapter.selectedIndex;
                    Object itemObj = ((SelectorItemEntity) selectorAdapter.items.get(this.position)).getItemObj();
                    MultiCallbackListener callbackListener = (MultiCallbackListener) selectorAdapter.listener;
                    callbackListener.onItemClick(i3, itemObj);
                    return;
                }
                return;
            case 1:
                MultiPointFlingCallback callback = (MultiPointFlingCallback) ((MediaSelectorAdapter) owner).host;
                // A null host means there is no activity to update, so the click is ignored.
                if (callback != null) {
                    MediaPicturePreviewActivity activity = (MediaPicturePreviewActivity) callback.target;
                    // The selection holds boxed positions, and each click flips the row's
                    // membership; e.g. with {2, 5}, clicking row 5 leaves {2} and clicking row 3
                    // gives {2, 3, 5}.
                    if (activity.selectedPaths.contains(Integer.valueOf(this.position))) {
                        TypeIntrinsics.asMutableCollection(activity.selectedPaths).remove(Integer.valueOf(this.position));
                    } else {
                        activity.selectedPaths.add(Integer.valueOf(this.position));
                    }
                    MediaSelectorAdapter previewAdapter = activity.previewAdapter;
                    Intrinsics.checkNotNull(previewAdapter);
                    // Both the preview list and the thumbnail strip are told that only this row
                    // changed, so each redraws its selected state.
                    previewAdapter.notifyItemChanged(this.position);
                    ThumbAdapter thumbAdapter = ((ThumbRecyclerview) activity.getBinding().minCount).adapter;
                    thumbAdapter.getClass();
                    thumbAdapter.notifyItemChanged(this.position);
                    activity.refreshUi();
                }
                return;
            default:
                MediaSelectorAdapter mediaSelectorAdapter = (MediaSelectorAdapter) owner;
                int i4 = this.position;
                // Acts only while multiSelect is true; with it false, clicks on these rows are
                // ignored.
                if (mediaSelectorAdapter.selectedIndex != i4 && mediaSelectorAdapter.multiSelect) {
                    mediaSelectorAdapter.selectedIndex = i4;
                    mediaSelectorAdapter.updateIfIdle();
                    RecyclerView recyclerView = mediaSelectorAdapter.recyclerView;
                    Intrinsics.checkNotNull(recyclerView);
                    recyclerView.smoothScrollToPosition(mediaSelectorAdapter.selectedIndex);
                    // In this mode host caches the Vibrator. It is fetched from the system service
                    // on first use and stored only if the device has one, so on devices without
                    // one the lookup repeats on every click.
                    Vibrator vibrator = (Vibrator) mediaSelectorAdapter.host;
                    if (vibrator == null) {
                        if (vibrator == null) {
                            Vibrator vibrator2 = (Vibrator) mediaSelectorAdapter.context.getSystemService("vibrator");
                            if (vibrator2 != null && vibrator2.hasVibrator()) {
                                mediaSelectorAdapter.host = vibrator2;
                            }
                        }
                    }
                    Vibrator vibrator3 = (Vibrator) mediaSelectorAdapter.host;
                    if (vibrator3 != null && vibrator3.hasVibrator()) {
                        vibrator3.cancel();
                        // Cancels any running vibration first, then plays a 50 ms one-shot at
                        // amplitude 200 on the 1 to 255 scale.
                        vibrator3.vibrate(VibrationEffect.createOneShot(50, 200));
                    }
                    // The listener is optional; selection, scrolling and vibration happen even
                    // when none is set.
                    ModeSelectedListener modeSelectedListener = (ModeSelectedListener) mediaSelectorAdapter.listener;
                    if (modeSelectedListener != null) {
                        int i5 = mediaSelectorAdapter.selectedIndex;
                        ArrayList items = mediaSelectorAdapter.items;
                        Intrinsics.checkNotNull(items);
                        modeSelectedListener.onValueChanged(i5, ((SelectorItemEntity) items.get(this.position)).getItemObj());
                        return;
                    }
                    return;
                }
                return;
        }
    }
}
