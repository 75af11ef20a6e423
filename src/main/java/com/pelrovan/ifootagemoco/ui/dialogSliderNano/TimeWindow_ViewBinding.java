/*
 * Fills the four wheel fields of a TimeWindow by looking up each id in the given view, and
 * ButterKnife's Utils fails when a view is missing or has the wrong type. unbind sets the fields
 * and the target to null, and a second call throws IllegalStateException.
 */
package com.pelrovan.ifootagemoco.ui.dialogSliderNano;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelrovan.ifootagemoco.R;
import com.pelrovan.ifootagemoco.widget.wheelview.WheelView;

public class TimeWindow_ViewBinding implements Unbinder {
    private TimeWindow target;

    public TimeWindow_ViewBinding(TimeWindow target, View source) {
        this.target = target;

        target.hourView = Utils.findRequiredViewAsType(source, R.id.hourView, "field 'hourView'", WheelView.class);
        target.minuteView = Utils.findRequiredViewAsType(source, R.id.minuteView, "field 'minuteView'", WheelView.class);
        target.secondView = Utils.findRequiredViewAsType(source, R.id.secondView, "field 'secondView'", WheelView.class);
        target.msView = Utils.findRequiredViewAsType(source, R.id.msView, "field 'msView'", WheelView.class);
    }

    @Override
    public void unbind() {
        TimeWindow target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target first is what makes a second unbind fail.
        this.target = null;

        target.hourView = null;
        target.minuteView = null;
        target.secondView = null;
        target.msView = null;
    }
}
