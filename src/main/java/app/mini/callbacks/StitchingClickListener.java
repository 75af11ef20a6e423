/*
 * Handles the clicks of StitchingActivity and one picker result, chosen by the action code given
 * at construction. Codes 1 to 4 open an OptionPopupWindow anchored to the sensor, aspect, focal or
 * interval label, seeded with the value stored in PreferenceWrapper. Code 0 closes the activity,
 * code 5 starts the grid activity, and any other code starts the panoramic activity. Each popup
 * reports its pick to its own callback, and the interval popup reports back to this object through
 * onResult.
 */
package app.mini.callbacks;

import android.view.View;
import android.widget.TextView;

import library.HandleMoveListener;
import coordinator.ActivityHolder;
import app.nano.popup.OptionPopupWindow;
import app.nano.popup.ResultCallback;

import com.pelrovan.ifootagemoco.bean.SelectorItemEntity;
import com.pelrovan.ifootagemoco.bean.mini.StitchingExtData;
import com.pelrovan.ifootagemoco.ui.activity.mini.StitchingActivity;
import com.pelrovan.ifootagemoco.ui.activity.mini.StitchingGridActivity;
import com.pelrovan.ifootagemoco.ui.activity.mini.StitchingPanoramicActivity;
import com.pelrovan.ifootagemoco.utils.PreferenceWrapper;

import java.util.ArrayList;
import kotlin.jvm.internal.Intrinsics;

public final class StitchingClickListener implements View.OnClickListener, ResultCallback {
    /**
     * Selects the branch in onClick; onResult does not read it.
     */
    public final int action;
    public final StitchingActivity activity;

    public StitchingClickListener(StitchingActivity stitchingActivity, int i) {
        this.action = i;
        this.activity = stitchingActivity;
    }

    @Override
    public final void onClick(View v) {
        StitchingActivity stitchingActivity = this.activity;
        switch (this.action) {
            case 0:
                int i = StitchingActivity.INITIAL_VALUE;
                stitchingActivity.finish();
                break;
            case 1:
                int i2 = StitchingActivity.INITIAL_VALUE;
                // The sensor popup offers three entries with the values 0, 1 and 2. The stored
                // KEY_CAMERA_SENSOR value, 0 when unset, is handed to the popup, and the pick goes
                // to a HandleMoveListener of kind 26.
                ArrayList arrayList = new ArrayList();
                String string = stitchingActivity.getString(2131886789);
                Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
                arrayList.add(new SelectorItemEntity(string, 0));
                String string2 = stitchingActivity.getString(2131886788);
                Intrinsics.checkNotNullExpressionValue(string2, "getString(...)");
                arrayList.add(new SelectorItemEntity(string2, 1));
                String string3 = stitchingActivity.getString(2131886790);
                Intrinsics.checkNotNullExpressionValue(string3, "getString(...)");
                arrayList.add(new SelectorItemEntity(string3, 2));
                new OptionPopupWindow(stitchingActivity, arrayList, PreferenceWrapper.getInstance().getIntSetting("KEY_CAMERA_SENSOR", 0), new HandleMoveListener(26, stitchingActivity)).showAt((TextView) stitchingActivity.getBinding().sensorText);
                break;
            case 2:
                int i3 = StitchingActivity.INITIAL_VALUE;
                // The aspect popup offers two entries, 0 and 1. It is seeded from
                // KEY_ASPECT_RATION and reports to an ActivityHolder of kind 27.
                ArrayList arrayList2 = new ArrayList();
                String string4 = stitchingActivity.getString(2131886787);
                Intrinsics.checkNotNullExpressionValue(string4, "getString(...)");
                arrayList2.add(new SelectorItemEntity(string4, 0));
                String string5 = stitchingActivity.getString(2131886786);
                Intrinsics.checkNotNullExpressionValue(string5, "getString(...)");
                arrayList2.add(new SelectorItemEntity(string5, 1));
                new OptionPopupWindow(stitchingActivity, arrayList2, PreferenceWrapper.getInstance().getIntSetting("KEY_ASPECT_RATION", 0), new ActivityHolder(27, stitchingActivity)).showAt((TextView) stitchingActivity.getBinding().aspectText);
                break;
            case 3:
                int i4 = StitchingActivity.INITIAL_VALUE;
                ArrayList arrayList3 = new ArrayList();
                // Focal lengths run from 8 to 200 mm, 193 entries in all, each labelled like
                // "35mm" with the integer as its value.
                for (int i5 = 8; i5 < 201; i5++) {
                    arrayList3.add(new SelectorItemEntity(i5 + "mm", Integer.valueOf(i5)));
                }
                // The current value is passed as a label string rather than as a number; for
                // example, a stored 35 becomes "35mm", and an unset key gives "0mm", which is not
                // among the entries.
                String focalLabel = PreferenceWrapper.getInstance().getIntSetting("KEY_FOCAL_LENGTH", 0) + "mm";
                // The pick goes to a MultiListener of kind 1. Its onResult default branch sets
                // focalLength, saves it under KEY_FOCAL_LENGTH and refreshes the labels.
                new OptionPopupWindow(stitchingActivity, arrayList3, focalLabel, new MultiListener(1, stitchingActivity)).showAt((TextView) stitchingActivity.getBinding().focalText);
                break;
            case 4:
                int i6 = StitchingActivity.INITIAL_VALUE;
                ArrayList arrayList4 = new ArrayList();
                // Intervals run from 1 to 60 seconds, 60 entries, each labelled like "5s".
                for (int i7 = 1; i7 < 61; i7++) {
                    arrayList4.add(new SelectorItemEntity(i7 + "s", Integer.valueOf(i7)));
                }
                String intervalLabel = PreferenceWrapper.getInstance().getIntSetting("KEY_INTERVAL", 0) + "s";
                // This listener is its own callback here, so the chosen interval arrives in
                // onResult below.
                new OptionPopupWindow(stitchingActivity, arrayList4, intervalLabel, this).showAt((TextView) stitchingActivity.getBinding().intervalText);
                break;
            case 5:
                // Both launches pack the activity's current sensor, aspect, focal and interval
                // fields, which the picker callbacks update, into one StitchingExtData.
                stitchingActivity.startActivityWithExtra(StitchingGridActivity.class, new StitchingExtData(stitchingActivity.cameraSensor, stitchingActivity.aspectRatio, stitchingActivity.focalLength, stitchingActivity.interval));
                break;
            default:
                stitchingActivity.startActivityWithExtra(StitchingPanoramicActivity.class, new StitchingExtData(stitchingActivity.cameraSensor, stitchingActivity.aspectRatio, stitchingActivity.focalLength, stitchingActivity.interval));
                break;
        }
    }

    /** The interval picker's choice (action 4): kept in the settings and shown. */
    @Override
    public final void onResult(Object obj) {
        StitchingActivity stitchingActivity = this.activity;
        // The field is updated first and then written under KEY_INTERVAL; refreshLabels runs last.
        stitchingActivity.interval = (Integer) obj;
        PreferenceWrapper.getInstance().putInt(stitchingActivity.interval, "KEY_INTERVAL");
        stitchingActivity.refreshLabels();
    }
}
