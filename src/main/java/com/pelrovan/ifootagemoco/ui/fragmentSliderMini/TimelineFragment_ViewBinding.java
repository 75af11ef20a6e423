/*
 * Connects a TimelineFragment to the views of its layout and sends their clicks to the fragment's
 * handler methods. The constructor looks up each view by id under the given source view and stores
 * a typed reference in the matching fragment field. For clickable views it also attaches a
 * ButterKnife DebouncingOnClickListener that calls one fragment method, and it keeps that view in
 * one of this binder's own fields. unbind reverses both steps: it nulls the fragment's view
 * fields, then removes every listener it attached and drops its own references. A binder is bound
 * once and unbound once; a second unbind throws.
 */
package com.pelrovan.ifootagemoco.ui.fragmentSliderMini;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelrovan.ifootagemoco.R;
import com.pelrovan.ifootagemoco.widget.HandleView;
import com.pelrovan.ifootagemoco.widget.RangeSelector;
import com.pelrovan.ifootagemoco.widget.timeline.TimelineView;

/**
 * Implements ButterKnife's Unbinder, so code holding only an Unbinder can release every binding
 * made here with one call.
 */
public class TimelineFragment_ViewBinding implements Unbinder {
    /**
     * The fragment being bound; it is set in the constructor and nulled by unbind, which treats
     * null as the sign that bindings were already cleared.
     */
    private TimelineFragment target;
    /**
     * Each view7f… field holds one view that got a click listener in the constructor, and is kept
     * only so unbind can remove that listener; views bound without a listener are not kept here.
     * Adding a clickable view means adding a field here, assigning it in the constructor and
     * clearing it in unbind.
     */
    private View view7f080142;
    private View view7f0802cf;
    private View view7f0801f9;
    private View view7f080175;
    private View view7f080080;
    private View view7f080351;
    private View view7f0803d3;
    private View view7f080125;
    private View view7f0802e1;
    private View view7f080238;
    private View view7f080345;
    private View view7f08011d;
    private View view7f0803e7;
    private View view7f080198;
    private View view7f08025c;
    private View view7f0802f2;
    private View view7f0800ba;
    private View view7f08012e;
    private View view7f08038e;
    private View view7f080395;
    private View view7f080232;
    private View view7f080264;
    private View view7f0802a6;
    private View view7f08027f;
    private View view7f08025e;
    private View view7f08030d;
    private View view7f08030e;

    /**
     * Binds every view the fragment uses in one pass over source; target is final because each
     * anonymous listener captures it to call back into the fragment. If an id is missing from
     * source, or its view is not of the requested class, ButterKnife's Utils throws and the quoted
     * description, for example field 'rightHandle', names the failing binding, so the layout must
     * contain every one of these ids.
     */
    public TimelineFragment_ViewBinding(final TimelineFragment target, View source) {
        this.target = target;
        // findRequiredViewAsType does the lookup and the cast in one call; it is used where the
        // view needs only a field and no click handler.
        target.rightHandle = Utils.findRequiredViewAsType(source, R.id.rightHandle, "field 'rightHandle'", HandleView.class);
        // For clickable views the lookup is split: findRequiredView fetches an untyped View,
        // castView then types it for the fragment field, and the untyped reference is kept for the
        // listener. The description names both the field and the handler, so an error message
        // points at either.
        View view = Utils.findRequiredView(source, R.id.handleText, "field 'handleText' and method 'onHandle'");
        target.handleText = Utils.castView(view, R.id.handleText, "field 'handleText'", TextView.class);
        // Stored so that unbind can later call setOnClickListener(null) on this exact view.
        this.view7f080142 = view;
        // DebouncingOnClickListener lets one click through and ignores further clicks until a
        // reset posted to the main thread runs. That gate is shared by all such listeners, so two
        // quick taps, even on two different bound views, reach the fragment once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // onHandle takes no arguments, so the clicked view v is dropped here; handlers
                // that need the source view, such as mode below, are called with v.
                target.onHandle();
            }
        });
        // settingRl is bound as a plain field, while settingText next to it is the clickable view
        // that calls onSetting.
        target.settingRl = Utils.findRequiredViewAsType(source, R.id.settingRl, "field 'settingRl'", RelativeLayout.class);
        View view2 = Utils.findRequiredView(source, R.id.settingText, "field 'settingText' and method 'onSetting'");
        target.settingText = Utils.castView(view2, R.id.settingText, "field 'settingText'", TextView.class);
        this.view7f0802cf = view2;
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onSetting();
            }
        });
        // The field and the handler share the name mode: the field holds the TextView and mode(v)
        // is the fragment's click method, which receives the clicked view.
        View view3 = Utils.findRequiredView(source, R.id.mode, "field 'mode' and method 'mode'");
        target.mode = Utils.castView(view3, R.id.mode, "field 'mode'", TextView.class);
        this.view7f0801f9 = view3;
        view3.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.mode(v);
            }
        });
        // interval ignores the clicked view and calls interval() with no arguments, unlike its
        // neighbours mode and buffer, which pass v.
        View view4 = Utils.findRequiredView(source, R.id.interval, "field 'interval' and method 'interval'");
        target.interval = Utils.castView(view4, R.id.interval, "field 'interval'", TextView.class);
        this.view7f080175 = view4;
        view4.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.interval();
            }
        });
        // buffer, timelapseTimes, videoTimes and fps follow one pattern, each passing the clicked
        // view to its own fragment method.
        View view5 = Utils.findRequiredView(source, R.id.buffer, "field 'buffer' and method 'buffer'");
        target.buffer = Utils.castView(view5, R.id.buffer, "field 'buffer'", TextView.class);
        this.view7f080080 = view5;
        view5.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.buffer(v);
            }
        });
        // The field is timelapseTimes but its handler is time, not a method named after the view;
        // renaming either side means changing the description string and the call together.
        View view6 = Utils.findRequiredView(source, R.id.timelapseTimes, "field 'timelapseTimes' and method 'time'");
        target.timelapseTimes = Utils.castView(view6, R.id.timelapseTimes, "field 'timelapseTimes'", TextView.class);
        this.view7f080351 = view6;
        view6.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.time(v);
            }
        });
        // videoTimes is routed to time2, a separate handler from the time method that
        // timelapseTimes uses.
        View view7 = Utils.findRequiredView(source, R.id.videoTimes, "field 'videoTimes' and method 'time2'");
        target.videoTimes = Utils.castView(view7, R.id.videoTimes, "field 'videoTimes'", TextView.class);
        this.view7f0803d3 = view7;
        view7.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.time2(v);
            }
        });
        View view8 = Utils.findRequiredView(source, R.id.fps, "field 'fps' and method 'fps'");
        target.fps = Utils.castView(view8, R.id.fps, "field 'fps'", TextView.class);
        this.view7f080125 = view8;
        view8.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.fps(v);
            }
        });
        // runingLayout is bound without a listener; the name is spelled as it stands in both the
        // fragment field and the layout id, and both must match for this lookup to compile.
        target.runingLayout = Utils.findRequiredViewAsType(source, R.id.runingLayout, "field 'runingLayout'", LinearLayout.class);
        // slider, pan, tilt, focus and zoom are LinearLayouts whose whole area takes the click;
        // each calls a no-argument fragment method of the same name.
        View view9 = Utils.findRequiredView(source, R.id.slider, "field 'slider' and method 'slider'");
        target.slider = Utils.castView(view9, R.id.slider, "field 'slider'", LinearLayout.class);
        this.view7f0802e1 = view9;
        view9.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.slider();
            }
        });
        View view10 = Utils.findRequiredView(source, R.id.pan, "field 'pan' and method 'pan'");
        target.pan = Utils.castView(view10, R.id.pan, "field 'pan'", LinearLayout.class);
        this.view7f080238 = view10;
        view10.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.pan();
            }
        });
        View view11 = Utils.findRequiredView(source, R.id.tilt, "field 'tilt' and method 'tilt'");
        target.tilt = Utils.castView(view11, R.id.tilt, "field 'tilt'", LinearLayout.class);
        this.view7f080345 = view11;
        view11.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.tilt();
            }
        });
        View view12 = Utils.findRequiredView(source, R.id.focus, "field 'focus' and method 'focus'");
        target.focus = Utils.castView(view12, R.id.focus, "field 'focus'", LinearLayout.class);
        this.view7f08011d = view12;
        view12.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.focus();
            }
        });
        View view13 = Utils.findRequiredView(source, R.id.zoom, "field 'zoom' and method 'zoom'");
        target.zoom = Utils.castView(view13, R.id.zoom, "field 'zoom'", LinearLayout.class);
        this.view7f0803e7 = view13;
        view13.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.zoom();
            }
        });
        // A click on the keyFrames container does not call a method named keyFrames; it calls
        // addKeyFrame.
        View view14 = Utils.findRequiredView(source, R.id.keyFrames, "field 'keyFrames' and method 'addKeyFrame'");
        target.keyFrames = Utils.castView(view14, R.id.keyFrames, "field 'keyFrames'", LinearLayout.class);
        this.view7f080198 = view14;
        view14.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.addKeyFrame();
            }
        });
        // play is a TextView that calls play(); it is separate from playLayout, bound next without
        // a listener, and from playText near the end.
        View view15 = Utils.findRequiredView(source, R.id.play, "field 'play' and method 'play'");
        target.play = Utils.castView(view15, R.id.play, "field 'play'", TextView.class);
        this.view7f08025c = view15;
        view15.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.play();
            }
        });
        // From here to displayGroup, sms and continuous are the only views given a listener; the
        // rest get a fragment field but no listener and no binder field.
        target.playLayout = Utils.findRequiredViewAsType(source, R.id.playLayout, "field 'playLayout'", LinearLayout.class);
        target.stopmotionLayout = Utils.findRequiredViewAsType(source, R.id.stopmotionLayout, "field 'stopmotionLayout'", LinearLayout.class);
        target.shootingText = Utils.findRequiredViewAsType(source, R.id.shootingText, "field 'shootingText'", TextView.class);
        // sms and continuous are RadioButtons that share one handler, shootingMode; because both
        // listeners pass v, the fragment has to tell the two apart from the view it receives.
        View view16 = Utils.findRequiredView(source, R.id.sms, "field 'sms' and method 'shootingMode'");
        target.sms = Utils.castView(view16, R.id.sms, "field 'sms'", RadioButton.class);
        this.view7f0802f2 = view16;
        view16.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.shootingMode(v);
            }
        });
        View view17 = Utils.findRequiredView(source, R.id.continuous, "field 'continuous' and method 'shootingMode'");
        target.continuous = Utils.castView(view17, R.id.continuous, "field 'continuous'", RadioButton.class);
        this.view7f0800ba = view17;
        view17.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.shootingMode(v);
            }
        });
        // displayText, frame and time form another group, with frame and time held as
        // RadioButtons, but no click handler is bound to them here, so any reaction to them has to
        // come from code in the fragment.
        target.displayText = Utils.findRequiredViewAsType(source, R.id.displayText, "field 'displayText'", TextView.class);
        target.frame = Utils.findRequiredViewAsType(source, R.id.frame, "field 'frame'", RadioButton.class);
        target.time = Utils.findRequiredViewAsType(source, R.id.time, "field 'time'", RadioButton.class);
        target.xText = Utils.findRequiredViewAsType(source, R.id.xText, "field 'xText'", TextView.class);
        target.yText = Utils.findRequiredViewAsType(source, R.id.yText, "field 'yText'", TextView.class);
        target.sliderImg = Utils.findRequiredViewAsType(source, R.id.sliderImg, "field 'sliderImg'", ImageView.class);
        target.sliderWord = Utils.findRequiredViewAsType(source, R.id.sliderWord, "field 'sliderWord'", TextView.class);
        // The field bezier holds the TimelineView, while a separate field timeline holds a
        // ConstraintLayout; the names do not match the classes, so check the type bound here
        // before using either.
        target.bezier = Utils.findRequiredViewAsType(source, R.id.bezier, "field 'bezier'", TimelineView.class);
        target.timeline = Utils.findRequiredViewAsType(source, R.id.timeline, "field 'timeline'", ConstraintLayout.class);
        target.panImg = Utils.findRequiredViewAsType(source, R.id.panImg, "field 'panImg'", ImageView.class);
        target.panWord = Utils.findRequiredViewAsType(source, R.id.panWord, "field 'panWord'", TextView.class);
        target.tiltImg = Utils.findRequiredViewAsType(source, R.id.tiltImg, "field 'tiltImg'", ImageView.class);
        target.tiltWord = Utils.findRequiredViewAsType(source, R.id.tiltWord, "field 'tiltWord'", TextView.class);
        target.focusImg = Utils.findRequiredViewAsType(source, R.id.focusImg, "field 'focusImg'", ImageView.class);
        target.focusWord = Utils.findRequiredViewAsType(source, R.id.focusWord, "field 'focusWord'", TextView.class);
        target.zoomImg = Utils.findRequiredViewAsType(source, R.id.zoomImg, "field 'zoomImg'", ImageView.class);
        target.zoomWord = Utils.findRequiredViewAsType(source, R.id.zoomWord, "field 'zoomWord'", TextView.class);
        target.bottomRl = Utils.findRequiredViewAsType(source, R.id.bottomRl, "field 'bottomRl'", RelativeLayout.class);
        // The two RadioGroups are bound as plain fields; the click listeners above sit on the sms
        // and continuous buttons, not on shootingGroup.
        target.shootingGroup = Utils.findRequiredViewAsType(source, R.id.shootingGroup, "field 'shootingGroup'", RadioGroup.class);
        target.displayGroup = Utils.findRequiredViewAsType(source, R.id.displayGroup, "field 'displayGroup'", RadioGroup.class);
        // frameValue is clickable and passes the view to frameValue(v), another case where field
        // and handler share one name.
        View view18 = Utils.findRequiredView(source, R.id.frameValue, "field 'frameValue' and method 'frameValue'");
        target.frameValue = Utils.castView(view18, R.id.frameValue, "field 'frameValue'", TextView.class);
        this.view7f08012e = view18;
        view18.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.frameValue(v);
            }
        });
        // The layout id tvLastText feeds the fragment field beforeFrame and the handler
        // beforeFrame, so searching the layout for beforeFrame finds nothing; the id and the field
        // have to be renamed separately.
        View view19 = Utils.findRequiredView(source, R.id.tvLastText, "field 'beforeFrame' and method 'beforeFrame'");
        target.beforeFrame = Utils.castView(view19, R.id.tvLastText, "field 'beforeFrame'", TextView.class);
        this.view7f08038e = view19;
        view19.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.beforeFrame();
            }
        });
        // Likewise, the id tvNextText is bound to the field nextFrame and to the handler
        // nextFrame.
        View view20 = Utils.findRequiredView(source, R.id.tvNextText, "field 'nextFrame' and method 'nextFrame'");
        target.nextFrame = Utils.castView(view20, R.id.tvNextText, "field 'nextFrame'", TextView.class);
        this.view7f080395 = view20;
        view20.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.nextFrame();
            }
        });
        // runMode through finalOutputText are bound without listeners, mostly as pairs of a value
        // TextView and a LinearLayout named with a View suffix, such as outputTime and
        // outputTimeView.
        target.runMode = Utils.findRequiredViewAsType(source, R.id.runMode, "field 'runMode'", TextView.class);
        target.outputTime = Utils.findRequiredViewAsType(source, R.id.outputTime, "field 'outputTime'", TextView.class);
        target.outputTimeView = Utils.findRequiredViewAsType(source, R.id.outputTimeView, "field 'outputTimeView'", LinearLayout.class);
        target.currentFrame = Utils.findRequiredViewAsType(source, R.id.currentFrame, "field 'currentFrame'", TextView.class);
        target.currentFrameView = Utils.findRequiredViewAsType(source, R.id.currentFrameView, "field 'currentFrameView'", LinearLayout.class);
        target.totalFrame = Utils.findRequiredViewAsType(source, R.id.totalFrame, "field 'totalFrame'", TextView.class);
        target.totalFrameView = Utils.findRequiredViewAsType(source, R.id.totalFrameView, "field 'totalFrameView'", LinearLayout.class);
        target.elapsedTime = Utils.findRequiredViewAsType(source, R.id.elapsedTime, "field 'elapsedTime'", TextView.class);
        target.elapsedTimeView = Utils.findRequiredViewAsType(source, R.id.elapsedTimeView, "field 'elapsedTimeView'", LinearLayout.class);
        target.remainingTime = Utils.findRequiredViewAsType(source, R.id.remainingTime, "field 'remainingTime'", TextView.class);
        target.remainingTimeView = Utils.findRequiredViewAsType(source, R.id.remainingTimeView, "field 'remainingTimeView'", LinearLayout.class);
        target.modeView = Utils.findRequiredViewAsType(source, R.id.modeView, "field 'modeView'", LinearLayout.class);
        target.filmingTimeView = Utils.findRequiredViewAsType(source, R.id.filmingTimeView, "field 'filmingTimeView'", LinearLayout.class);
        target.filmingTime = Utils.findRequiredViewAsType(source, R.id.filmingTime, "field 'filmingTime'", TextView.class);
        target.finalOutputView = Utils.findRequiredViewAsType(source, R.id.finalOutputView, "field 'finalOutputView'", LinearLayout.class);
        target.finalOutputText = Utils.findRequiredViewAsType(source, R.id.finalOutputText, "field 'finalOutputText'", TextView.class);
        target.back = Utils.findRequiredViewAsType(source, R.id.back, "field 'back'", RelativeLayout.class);
        target.mSettingScroll = Utils.findRequiredViewAsType(source, R.id.mSettingScroll, "field 'mSettingScroll'", ScrollView.class);
        // rangeSelector and the two HandleView fields, rightHandle at the top and leftHandle
        // below, use the app's own widget classes and get no click listeners here.
        target.rangeSelector = Utils.findRequiredViewAsType(source, R.id.rangeSelector, "field 'rangeSelector'", RangeSelector.class);
        View view21 = Utils.findRequiredView(source, R.id.originText, "field 'originText' and method 'origin'");
        target.originText = Utils.castView(view21, R.id.originText, "field 'originText'", TextView.class);
        this.view7f080232 = view21;
        view21.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.origin();
            }
        });
        View view22 = Utils.findRequiredView(source, R.id.previewText, "field 'previewText' and method 'preview'");
        target.previewText = Utils.castView(view22, R.id.previewText, "field 'previewText'", TextView.class);
        this.view7f080264 = view22;
        view22.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.preview();
            }
        });
        // saveText routes to onSave with the clicked view, while replayText and playText below
        // call no-argument handlers named replay and playText.
        View view23 = Utils.findRequiredView(source, R.id.saveText, "field 'saveText' and method 'onSave'");
        target.saveText = Utils.castView(view23, R.id.saveText, "field 'saveText'", TextView.class);
        this.view7f0802a6 = view23;
        view23.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onSave(v);
            }
        });
        target.leftHandle = Utils.findRequiredViewAsType(source, R.id.leftHandle, "field 'leftHandle'", HandleView.class);
        View view24 = Utils.findRequiredView(source, R.id.replayText, "field 'replayText' and method 'replay'");
        target.replayText = Utils.castView(view24, R.id.replayText, "field 'replayText'", TextView.class);
        this.view7f08027f = view24;
        view24.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.replay();
            }
        });
        View view25 = Utils.findRequiredView(source, R.id.playText, "field 'playText' and method 'playText'");
        target.playText = Utils.castView(view25, R.id.playText, "field 'playText'", TextView.class);
        this.view7f08025e = view25;
        view25.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.playText();
            }
        });
        // ivKey and settingLl are the last field bindings; the two stop controls that follow are
        // bound for clicks only.
        target.ivKey = Utils.findRequiredViewAsType(source, R.id.ivKey, "field 'ivKey'", ImageView.class);
        target.settingLl = Utils.findRequiredViewAsType(source, R.id.settingLl, "field 'settingLl'", LinearLayout.class);
        (this.view7f08030d = Utils.findRequiredView(source, R.id.stop1, "method 'stop1'")).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // stop1 has no field on the fragment; its view is held only in view7f08030d so
                // that unbind can detach this listener, which is why the description names just
                // the method.
                target.stop1();
            }
        });
        (this.view7f08030e = Utils.findRequiredView(source, R.id.stop2, "method 'stopStopMotion'")).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // The view with id stop2 calls stopStopMotion, not a method named after the id.
                target.stopStopMotion();
            }
        });
    }

    /**
     * Releases the bindings made by the constructor; it may run at most once for each binder.
     */
    @Override
    public void unbind() {
        // Copied to a local so the field can be nulled at once while the fragment's fields stay
        // reachable for clearing.
        TimelineFragment target = this.target;
        // A null target means unbind already ran, so a second call fails here with a clear message
        // instead of calling setOnClickListener on view fields that are now null.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Clearing target first marks this binder as used before any of the steps below run.
        this.target = null;
        // Each field the constructor set on the fragment is nulled, in the order it was bound, so
        // the fragment no longer holds these views; fragment code that reads them after unbind
        // gets null.
        target.rightHandle = null;
        target.handleText = null;
        target.settingRl = null;
        target.settingText = null;
        target.mode = null;
        target.interval = null;
        target.buffer = null;
        target.timelapseTimes = null;
        target.videoTimes = null;
        target.fps = null;
        target.runingLayout = null;
        target.slider = null;
        target.pan = null;
        target.tilt = null;
        target.focus = null;
        target.zoom = null;
        target.keyFrames = null;
        target.play = null;
        target.playLayout = null;
        target.stopmotionLayout = null;
        target.shootingText = null;
        target.sms = null;
        target.continuous = null;
        target.displayText = null;
        target.frame = null;
        target.time = null;
        target.xText = null;
        target.yText = null;
        target.sliderImg = null;
        target.sliderWord = null;
        target.bezier = null;
        target.timeline = null;
        target.panImg = null;
        target.panWord = null;
        target.tiltImg = null;
        target.tiltWord = null;
        target.focusImg = null;
        target.focusWord = null;
        target.zoomImg = null;
        target.zoomWord = null;
        target.bottomRl = null;
        target.shootingGroup = null;
        target.displayGroup = null;
        target.frameValue = null;
        target.beforeFrame = null;
        target.nextFrame = null;
        target.runMode = null;
        target.outputTime = null;
        target.outputTimeView = null;
        target.currentFrame = null;
        target.currentFrameView = null;
        target.totalFrame = null;
        target.totalFrameView = null;
        target.elapsedTime = null;
        target.elapsedTimeView = null;
        target.remainingTime = null;
        target.remainingTimeView = null;
        target.modeView = null;
        target.filmingTimeView = null;
        target.filmingTime = null;
        target.finalOutputView = null;
        target.finalOutputText = null;
        target.back = null;
        target.mSettingScroll = null;
        target.rangeSelector = null;
        target.originText = null;
        target.previewText = null;
        target.saveText = null;
        target.leftHandle = null;
        target.replayText = null;
        target.playText = null;
        target.ivKey = null;
        target.settingLl = null;
        // Each listener is removed before its reference is dropped: the anonymous listeners
        // capture target, so leaving them attached would keep the fragment reachable from these
        // views.
        this.view7f080142.setOnClickListener(null);
        this.view7f080142 = null;
        this.view7f0802cf.setOnClickListener(null);
        this.view7f0802cf = null;
        this.view7f0801f9.setOnClickListener(null);
        this.view7f0801f9 = null;
        this.view7f080175.setOnClickListener(null);
        this.view7f080175 = null;
        this.view7f080080.setOnClickListener(null);
        this.view7f080080 = null;
        this.view7f080351.setOnClickListener(null);
        this.view7f080351 = null;
        this.view7f0803d3.setOnClickListener(null);
        this.view7f0803d3 = null;
        this.view7f080125.setOnClickListener(null);
        this.view7f080125 = null;
        this.view7f0802e1.setOnClickListener(null);
        this.view7f0802e1 = null;
        this.view7f080238.setOnClickListener(null);
        this.view7f080238 = null;
        this.view7f080345.setOnClickListener(null);
        this.view7f080345 = null;
        this.view7f08011d.setOnClickListener(null);
        this.view7f08011d = null;
        this.view7f0803e7.setOnClickListener(null);
        this.view7f0803e7 = null;
        this.view7f080198.setOnClickListener(null);
        this.view7f080198 = null;
        this.view7f08025c.setOnClickListener(null);
        this.view7f08025c = null;
        this.view7f0802f2.setOnClickListener(null);
        this.view7f0802f2 = null;
        this.view7f0800ba.setOnClickListener(null);
        this.view7f0800ba = null;
        this.view7f08012e.setOnClickListener(null);
        this.view7f08012e = null;
        this.view7f08038e.setOnClickListener(null);
        this.view7f08038e = null;
        this.view7f080395.setOnClickListener(null);
        this.view7f080395 = null;
        this.view7f080232.setOnClickListener(null);
        this.view7f080232 = null;
        this.view7f080264.setOnClickListener(null);
        this.view7f080264 = null;
        this.view7f0802a6.setOnClickListener(null);
        this.view7f0802a6 = null;
        this.view7f08027f.setOnClickListener(null);
        this.view7f08027f = null;
        this.view7f08025e.setOnClickListener(null);
        this.view7f08025e = null;
        // The stop1 and stop2 views are cleared too, even though the fragment has no fields for
        // them, because their listeners were attached in the constructor.
        this.view7f08030d.setOnClickListener(null);
        this.view7f08030d = null;
        this.view7f08030e.setOnClickListener(null);
        this.view7f08030e = null;
    }
}
