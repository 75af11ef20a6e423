/*
 * Wraps a ParamsWheel with a mode button and two more buttons in a panel that slides in and out.
 * init inflates the layout, wires the wheel callbacks and button listeners to this view, then
 * collapses it at once. setReduce hides the buttons and slides left by expandOffset; expandWheel
 * slides back and posts a ViewActionTask when the 500 ms animation ends. Each transition also
 * calls setTorqueEnabled on the change callback, with 2 on collapse and 1 on expand, and direction
 * picks the mode button's label and the two enable flags.
 */
package com.pelrovan.ifootagemoco.widget;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pelrovan.ifootagemoco.R;
import com.pelrovan.ifootagemoco.bean.nano.enmus.RunDirection;

import app.camera2.SwitchingCallback;
import app.camera2.NanoCameraCallbacks;

import app.camera.settings.MultiCallbackListener;

import app.ui.task.WheelViewClickListener;
import app.ui.task.ChangeCallback;
import app.ui.task.ViewActionTask;

public class ParamsWheelView extends RelativeLayout {

    /**
     * inflate with attachToRoot true returns the root, so this is the view itself and the slide
     * animations move the whole widget.
     */
    public View rootView;
    public ParamsWheel wheel;
    public Context context;
    public TextView modeButton, firstButton, secondButton;
    public LinearLayout panel;
    public int expandOffset;
    /**
     * When non-null it must be a NanoCameraCallbacks, because setReduce and setExpand cast to it.
     */
    public ChangeCallback changeCallback;
    public RunDirection direction = RunDirection.A_To_B;
    public boolean valueEnabled = true, zoomEnabled = true;

    public ParamsWheelView(Context context) {
        super(context);
        init(context);
    }

    public ParamsWheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public ParamsWheelView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public final void init(Context context) {
        this.context = context;
        this.rootView = LayoutInflater.from(context).inflate(R.layout.params_wheel_view, this, true);
        modeButton = rootView.findViewById(R.id.param_wheel_btn_mode);
        firstButton = rootView.findViewById(R.id.param_wheel_btn_first);
        secondButton = rootView.findViewById(R.id.param_wheel_btn_second);
        panel = rootView.findViewById(R.id.param_wheel_layout);
        wheel = rootView.findViewById(R.id.params_wheel);
        expandOffset = (int) context.getResources().getDimension(R.dimen.dp_40);
        // The label and flags follow the button's selected state from the layout, before any
        // direction is set.
        if (modeButton.isSelected()) {
            modeButton.setText(R.string.txt_probytime);
            zoomEnabled = valueEnabled = false;
        } else {
            modeButton.setText(R.string.millimeter);
            zoomEnabled = valueEnabled = true;
        }

        wheel.setParmsWheelCallback(new MultiCallbackListener(22, this));
        wheel.setParmsWheelFlingCallback(new SwitchingCallback(24, this));
        // Listener index 0 is the mode button, 1 the first button and 2 the second.
        modeButton.setOnClickListener(new WheelViewClickListener(this, 0));
        firstButton.setOnClickListener(new WheelViewClickListener(this, 1));
        secondButton.setOnClickListener(new WheelViewClickListener(this, 2));
        // Collapses instantly; changeCallback is still null here, so no torque call is made.
        setReduce(0);
        wheel.setMode(2);
    }

    public int getMode() {
        return wheel.getMode();
    }

    public ParamsWheel getParamsWheel() {
        return wheel;
    }

    /**
     * Acts only when the direction changes: A_To_B shows the millimeter label and enables both
     * flags, and any other direction shows the by-time label with both disabled.
     */
    public void setCurrentDirection(RunDirection runDirection) {
        if (!direction.equals(runDirection)) {
            direction = runDirection;
            if (direction == RunDirection.A_To_B) {
                modeButton.setText(R.string.millimeter);
                zoomEnabled = valueEnabled = true;
            } else {
                modeButton.setText(R.string.txt_probytime);
                zoomEnabled = valueEnabled = false;
            }
        }
    }

    public void setParamsWheelViewChangeCallback(ChangeCallback callback) {
        changeCallback = callback;
    }

    /**
     * Enables or disables only the wheel; the buttons keep their state.
     */
    public void setSelfEnable(boolean enable) {
        wheel.setEnabled(enable);
    }

    /**
     * mTime is in milliseconds; setFillAfter keeps the view drawn expandOffset pixels to the left
     * after the animation, though a view animation does not move its layout bounds.
     */
    public void setReduce(int mTime) {
        modeButton.setVisibility(View.GONE);
        firstButton.setVisibility(View.GONE);
        secondButton.setVisibility(View.GONE);
        panel.setVisibility(View.GONE);
        TranslateAnimation animation = new TranslateAnimation(Animation.ABSOLUTE, 0f,
                Animation.ABSOLUTE, -expandOffset,
                Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, 0f);
        animation.setDuration(mTime);
        animation.setFillAfter(true);
        rootView.startAnimation(animation);
        wheel.setMode(2);
        if (changeCallback != null) {
            ((NanoCameraCallbacks) changeCallback).setTorqueEnabled(2);
        }
    }

    public static void expandWheel(ParamsWheelView wheelView) {
        wheelView.setExpand(500);
    }

    /**
     * new Handler() uses the calling thread's looper, so this must run on a looper thread; the
     * task runs once the slide has had mTime ms to finish.
     */
    private void setExpand(int mTime) {
        modeButton.setVisibility(View.VISIBLE);
        firstButton.setVisibility(View.VISIBLE);
        secondButton.setVisibility(View.VISIBLE);
        panel.setVisibility(View.VISIBLE);
        TranslateAnimation animation = new TranslateAnimation(Animation.ABSOLUTE, -expandOffset,
                Animation.ABSOLUTE, 0f,
                Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, 0f);
        animation.setDuration(mTime);
        animation.setFillAfter(true);
        rootView.startAnimation(animation);
        new Handler().postDelayed(new ViewActionTask(1, this), mTime);
        if (changeCallback != null) {
            ((NanoCameraCallbacks) changeCallback).setTorqueEnabled(1);
        }
    }

    /**
     * arg 1 reads getValueA; any other value reads getZoomA.
     */
    public final float valueFor(int arg) {
        if (arg == 1) {
            return wheel.getValueA();
        }
        return wheel.getZoomA();
    }

    /**
     * arg 1 reads getValueB; any other value reads getZoomB.
     */
    public final float zoomFor(int arg) {
        if (arg == 1) {
            return wheel.getValueB();
        }
        return wheel.getZoomB();
    }

}
