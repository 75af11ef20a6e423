/*
 * Wires a TargetFragment's widgets to its fields and handler methods, looking them up in the root
 * view passed in, and undoes that wiring on unbind. The constructor finds each view by id with
 * ButterKnife's Utils, which throws when a required view is missing or has another type. It
 * assigns each view to the fragment and keeps a private reference to every view that gets a
 * listener. Buttons and text views get DebouncingOnClickListener callbacks. The play, start, end
 * and replay checkboxes get checked-change listeners that forward the new state. unbind() may
 * succeed only once: it nulls the fragment's bound fields, detaches every listener and clears its
 * own references.
 */
package com.pelrovan.ifootagemoco.ui.fragmentSliderMini;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelrovan.ifootagemoco.R;
import com.pelrovan.ifootagemoco.widget.CircleTarget;
import com.pelrovan.ifootagemoco.widget.HandleView;
import com.pelrovan.ifootagemoco.widget.SmoothnessView2;

public class TargetFragment_ViewBinding implements Unbinder {
    /**
     * The fragment receiving the bindings. It is set to null by unbind(), which is how a second
     * unbind() call is detected.
     */
    private TargetFragment target;
    /**
     * References to the views that were given a listener, kept only so unbind() can detach those
     * listeners. Each is set once in the constructor.
     */
    private View view7f080229;
    private View view7f0802da;
    private View view7f08021b;
    private View view7f0801d4;
    private View view7f0801d3;
    private View view7f08025c;
    private View view7f0801a5;
    private View view7f080287;
    private View view7f080305;
    private View view7f0800fd;
    private View view7f08027e;
    private View view7f0802a5;
    private View view7f08022f;

    /**
     * source is the view tree searched for every id. Any absent id throws here, so a layout
     * lacking one of these views fails at binding time rather than on first use.
     */
    public TargetFragment_ViewBinding(final TargetFragment target, View source) {
        this.target = target;

        // Views bound with findRequiredViewAsType get no listener, so no private reference is kept
        // for them.
        target.sliderHandle = Utils.findRequiredViewAsType(source, R.id.leftHandle, "field 'sliderHandle'", HandleView.class);
        target.x2Handle = Utils.findRequiredViewAsType(source, R.id.rightHandle, "field 'x2Handle'", HandleView.class);
        // A view with both a field and a handler is found once as a plain View and then cast for
        // the field. The same object therefore backs both the field and the listener.
        View view = Utils.findRequiredView(source, R.id.nowTime, "field 'nowTime' and method 'nowTime'");
        target.nowTime = Utils.castView(view, R.id.nowTime, "field 'nowTime'", TextView.class);
        // Kept so unbind() can remove the click listener from this same view.
        this.view7f080229 = view;
        // DebouncingOnClickListener ignores clicks that arrive before its re-enable runs on the
        // main thread, so rapid taps collapse into one nowTime call.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.nowTime(p0);
            }
        });
        target.progress = Utils.findRequiredViewAsType(source, R.id.progress, "field 'progress'", CircleTarget.class);
        View view2 = Utils.findRequiredView(source, R.id.single, "field 'single' and method 'changeMode'");
        target.single = Utils.castView(view2, R.id.single, "field 'single'", Button.class);
        this.view7f0802da = view2;
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // single and multl both call changeMode and pass the clicked view, which is the
                // only argument that differs between the two.
                target.changeMode(p0);
            }
        });
        View view3 = Utils.findRequiredView(source, R.id.multl, "field 'multl' and method 'changeMode'");
        target.multl = Utils.castView(view3, R.id.multl, "field 'multl'", Button.class);
        this.view7f08021b = view3;
        view3.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.changeMode(p0);
            }
        });
        View view4 = Utils.findRequiredView(source, R.id.lockTilt, "field 'lockTilt' and method 'tiltLock'");
        target.lockTilt = Utils.castView(view4, R.id.lockTilt, "field 'lockTilt'", CheckBox.class);
        this.view7f0801d4 = view4;
        view4.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // Unlike the other click handlers, tiltLock takes no argument, so the clicked view
                // is not passed on.
                target.tiltLock();
            }
        });
        View view5 = Utils.findRequiredView(source, R.id.lockPan, "field 'lockPan' and method 'panLock'");
        target.lockPan = Utils.castView(view5, R.id.lockPan, "field 'lockPan'", CheckBox.class);
        this.view7f0801d3 = view5;
        view5.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // panLock does receive the clicked view, unlike tiltLock, even though both are
                // lock checkboxes bound to click events.
                target.panLock(p0);
            }
        });
        target.slideValue = Utils.findRequiredViewAsType(source, R.id.slideValue, "field 'slideValue'", TextView.class);
        target.panValue = Utils.findRequiredViewAsType(source, R.id.panValue, "field 'panValue'", TextView.class);
        target.tiltValue = Utils.findRequiredViewAsType(source, R.id.tiltValue, "field 'tiltValue'", TextView.class);
        target.slideValueA = Utils.findRequiredViewAsType(source, R.id.slideValueA, "field 'slideValueA'", TextView.class);
        target.panValueA = Utils.findRequiredViewAsType(source, R.id.panValueA, "field 'panValueA'", TextView.class);
        target.tiltValueA = Utils.findRequiredViewAsType(source, R.id.tiltValueA, "field 'tiltValueA'", TextView.class);
        target.slideValueB = Utils.findRequiredViewAsType(source, R.id.slideValueB, "field 'slideValueB'", TextView.class);
        target.panValueB = Utils.findRequiredViewAsType(source, R.id.panValueB, "field 'panValueB'", TextView.class);
        target.tiltValueB = Utils.findRequiredViewAsType(source, R.id.tiltValueB, "field 'tiltValueB'", TextView.class);
        View view6 = Utils.findRequiredView(source, R.id.play, "field 'play' and method 'play'");
        target.play = Utils.castView(view6, R.id.play, "field 'play'", CheckBox.class);
        this.view7f08025c = view6;
        ((CompoundButton) view6).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton p0, boolean p1) {
                // castParam checks that p0 is a CheckBox and names the callback and argument
                // positions in its error. play takes the button first and the checked state
                // second, hence target index 0.
                target.play(Utils.castParam(p0, "onCheckedChanged", 0, "play", 0, CheckBox.class), p1);
            }
        });
        View view7 = Utils.findRequiredView(source, R.id.left, "field 'left' and method 'left'");
        target.left = Utils.castView(view7, R.id.left, "field 'left'", TextView.class);
        this.view7f0801a5 = view7;
        view7.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.left(p0);
            }
        });
        View view8 = Utils.findRequiredView(source, R.id.right, "field 'right' and method 'right'");
        target.right = Utils.castView(view8, R.id.right, "field 'right'", TextView.class);
        this.view7f080287 = view8;
        view8.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.right(p0);
            }
        });
        target.smoothness = Utils.findRequiredViewAsType(source, R.id.smoothness, "field 'smoothness'", SmoothnessView2.class);
        View view9 = Utils.findRequiredView(source, R.id.start, "field 'start' and method 'start'");
        target.start = Utils.castView(view9, R.id.start, "field 'start'", CheckBox.class);
        this.view7f080305 = view9;
        ((CompoundButton) view9).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton p1, boolean p2) {
                // The argument order differs from play and replay: start takes the checked state
                // first and the button second, so castParam's target index is 1.
                target.start(p2, Utils.castParam(p1, "onCheckedChanged", 0, "start", 1, CheckBox.class));
            }
        });
        View view10 = Utils.findRequiredView(source, R.id.end, "field 'end' and method 'end'");
        target.end = Utils.castView(view10, R.id.end, "field 'end'", CheckBox.class);
        this.view7f0800fd = view10;
        ((CompoundButton) view10).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton p1, boolean p2) {
                // end uses the same argument order as start, with the checked state first and the
                // CheckBox at index 1.
                target.end(p2, Utils.castParam(p1, "onCheckedChanged", 0, "end", 1, CheckBox.class));
            }
        });
        View view11 = Utils.findRequiredView(source, R.id.replay, "field 'replay' and method 'replay'");
        target.replay = Utils.castView(view11, R.id.replay, "field 'replay'", CheckBox.class);
        this.view7f08027e = view11;
        ((CompoundButton) view11).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton p0, boolean p1) {
                // replay follows play's order, with the CheckBox first and the checked state
                // second.
                target.replay(Utils.castParam(p0, "onCheckedChanged", 0, "replay", 0, CheckBox.class), p1);
            }
        });
        View view12 = Utils.findRequiredView(source, R.id.save, "field 'save' and method 'save'");
        target.save = Utils.castView(view12, R.id.save, "field 'save'", TextView.class);
        this.view7f0802a5 = view12;
        view12.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.save(p0);
            }
        });
        // open is bound only to a handler, so no fragment field is assigned and the view is kept
        // solely for unbind().
        this.view7f08022f = Utils.findRequiredView(source, R.id.open, "method 'open'");
        this.view7f08022f.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.open(p0);
            }
        });
    }

    @Override
    public void unbind() {
        // Copying target to a local and nulling the field before clearing makes any later unbind()
        // call fall through to the exception below.
        TargetFragment target2 = this.target;
        if (target2 != null) {
            this.target = null;
            // Nulling these fields drops the fragment's references to the views. The open view has
            // no fragment field, so there is nothing to clear for it here.
            target2.sliderHandle = null;
            target2.x2Handle = null;
            target2.nowTime = null;
            target2.progress = null;
            target2.single = null;
            target2.multl = null;
            target2.lockTilt = null;
            target2.lockPan = null;
            target2.slideValue = null;
            target2.panValue = null;
            target2.tiltValue = null;
            target2.slideValueA = null;
            target2.panValueA = null;
            target2.tiltValueA = null;
            target2.slideValueB = null;
            target2.panValueB = null;
            target2.tiltValueB = null;
            target2.play = null;
            target2.left = null;
            target2.right = null;
            target2.smoothness = null;
            target2.start = null;
            target2.end = null;
            target2.replay = null;
            target2.save = null;
            // Each anonymous listener captures target. Removing the listeners stops views that
            // outlive unbind() from keeping the fragment reachable.
            this.view7f080229.setOnClickListener(null);
            this.view7f080229 = null;
            this.view7f0802da.setOnClickListener(null);
            this.view7f0802da = null;
            this.view7f08021b.setOnClickListener(null);
            this.view7f08021b = null;
            this.view7f0801d4.setOnClickListener(null);
            this.view7f0801d4 = null;
            this.view7f0801d3.setOnClickListener(null);
            this.view7f0801d3 = null;
            ((CompoundButton) this.view7f08025c).setOnCheckedChangeListener(null);
            this.view7f08025c = null;
            this.view7f0801a5.setOnClickListener(null);
            this.view7f0801a5 = null;
            this.view7f080287.setOnClickListener(null);
            this.view7f080287 = null;
            ((CompoundButton) this.view7f080305).setOnCheckedChangeListener(null);
            this.view7f080305 = null;
            ((CompoundButton) this.view7f0800fd).setOnCheckedChangeListener(null);
            this.view7f0800fd = null;
            ((CompoundButton) this.view7f08027e).setOnCheckedChangeListener(null);
            this.view7f08027e = null;
            this.view7f0802a5.setOnClickListener(null);
            this.view7f0802a5 = null;
            // The open view had only a click listener, so clearing it and the reference completes
            // the cleanup.
            this.view7f08022f.setOnClickListener(null);
            this.view7f08022f = null;
            return;
        }
        // Reached only when target is already null, that is, on a second unbind() call.
        throw new IllegalStateException("Bindings already cleared.");
    }
}
