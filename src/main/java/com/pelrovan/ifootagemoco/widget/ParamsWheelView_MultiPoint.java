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

import app.mini.callbacks.MultiListener;
import app.mini.callbacks.MultiPointFlingCallback;

import app.ui.task.MultiPointWheelClickListener;
import app.ui.task.ParamsListener;
import app.ui.task.ViewActionTask;

public class ParamsWheelView_MultiPoint extends RelativeLayout {

    /**
     * Direction 0 highlights the A-to-last label; setCurrentDirection treats 1 as the reverse and
     * every other value like 0.
     */
    public static final int INITIAL_DIRECTION = 0;

    public View rootView;
    public ParamsWheel_MultiPoint wheel;
    public Context context;
    public View modeButton;
    public LinearLayout panel;
    public TextView labelAB, labelBA;
    public TextView pointButtonB, pointButtonC, pointButtonD, pointButtonE, pointButtonF, pointButtonG, pointButtonH, pointButtonI;
    public int expandOffset;
    public int direction = INITIAL_DIRECTION;

    public ParamsWheelView_MultiPoint(Context context) {
        super(context);
        init(context);
    }

    public ParamsWheelView_MultiPoint(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public ParamsWheelView_MultiPoint(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public final void init(Context context) {
        this.context = context;
        // attachToRoot true makes rootView the view itself, so the slides move the whole widget.
        this.rootView = LayoutInflater.from(context).inflate(R.layout.multi_point_params_wheel_view, this, true);
        modeButton = rootView.findViewById(R.id.multi_point_param_wheel_btn_mode);

        labelAB = rootView.findViewById(R.id.param_wheel_btn_ab);
        labelBA = rootView.findViewById(R.id.param_wheel_btn_ba);
        pointButtonB = rootView.findViewById(R.id.param_wheel_btn_first);
        pointButtonC = rootView.findViewById(R.id.param_wheel_btn_second);
        pointButtonD = rootView.findViewById(R.id.param_wheel_btn_third);
        pointButtonE = rootView.findViewById(R.id.param_wheel_btn_4th);
        pointButtonF = rootView.findViewById(R.id.param_wheel_btn_5th);
        pointButtonG = rootView.findViewById(R.id.param_wheel_btn_6th);
        pointButtonH = rootView.findViewById(R.id.param_wheel_btn_7th);
        pointButtonI = rootView.findViewById(R.id.param_wheel_btn_8th);
        panel = rootView.findViewById(R.id.param_wheel_layout);
        wheel = rootView.findViewById(R.id.params_wheel);
        expandOffset = (int) context.getResources().getDimension(R.dimen.dp_40);


        // direction already equals INITIAL_DIRECTION, so this call only builds and highlights the
        // labels.
        setCurrentDirection(INITIAL_DIRECTION);

        wheel.setParmsWheelCallback(new MultiListener(24, this));
        wheel.setParmsWheelFlingCallback(new MultiPointFlingCallback(22, this));
        modeButton.setOnClickListener(new MultiPointWheelClickListener(this, 0));
        pointButtonB.setOnClickListener(new MultiPointWheelClickListener(this, 1));
        pointButtonC.setOnClickListener(new MultiPointWheelClickListener(this, 2));
        pointButtonD.setOnClickListener(new MultiPointWheelClickListener(this, 3));
        pointButtonE.setOnClickListener(new MultiPointWheelClickListener(this, 4));
        pointButtonF.setOnClickListener(new MultiPointWheelClickListener(this, 5));
        pointButtonG.setOnClickListener(new MultiPointWheelClickListener(this, 6));
        pointButtonH.setOnClickListener(new MultiPointWheelClickListener(this, 7));
        pointButtonI.setOnClickListener(new MultiPointWheelClickListener(this, 8));
        setReduce(0);
        wheel.setMode(2);
    }

    public int getMode() {
        return wheel.getMode();
    }

    public ParamsWheel_MultiPoint getParamsWheel() {
        return wheel;
    }

    /**
     * Stores the direction, then rebuilds both labels from the current selection, so a call with
     * an unchanged direction still refreshes them.
     */
    public void setCurrentDirection(int runDirection) {
        if (direction != runDirection) {
            direction = runDirection;
        }

        // Buttons B and C are not read; each selected button from D on names the letter before it.
        // With D and E selected and F not, the labels read A-D and D-A; with D unselected they
        // stay A-B.
        String secondChar = "B";
        TextView[] buttonsAscending = {pointButtonB, pointButtonC, pointButtonD, pointButtonE, pointButtonF, pointButtonG, pointButtonH, pointButtonI};
        // stops at the first point button that is not selected
        for (int i = 2; i < 8 && buttonsAscending[i].isSelected(); i++) {
            secondChar = buttonsAscending[i] == pointButtonD ? "C" :
                         buttonsAscending[i] == pointButtonE ? "D" :
                         buttonsAscending[i] == pointButtonF ? "E" :
                         buttonsAscending[i] == pointButtonG ? "F" :
                         buttonsAscending[i] == pointButtonH ? "G" :
                         buttonsAscending[i] == pointButtonI ? "H" : secondChar;
        }
        labelAB.setText("A-".concat(secondChar));
        labelBA.setText(secondChar.concat("-A"));
        // Only the active direction's label gets the radius_15 background; the other label's
        // background is cleared.
        if (direction == 1) {
            labelAB.setBackground(null);
            labelBA.setBackground(getResources().getDrawable(R.drawable.radius_15, null));
        } else {
            labelAB.setBackground(getResources().getDrawable(R.drawable.radius_15, null));
            labelBA.setBackground(null);
        }
    }

    public void setParamsWheelViewChangeCallback(ParamsListener paramsWheelViewChangeCallback) {

    }

    /**
     * Only the wheel is enabled or disabled; the buttons and labels keep their state.
     */
    public void setSelfEnable(boolean enable) {
        wheel.setEnabled(enable);
    }

    /**
     * Unlike ParamsWheelView, this hides only the panel and notifies no callback; fillAfter keeps
     * the view shifted after the animation.
     */
    public void setReduce(int duration) {
        panel.setVisibility(View.GONE);
        TranslateAnimation translateAnimation = new TranslateAnimation(
                Animation.ABSOLUTE, 0.0f,
                Animation.ABSOLUTE, -expandOffset,
                Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 0.0f);
        translateAnimation.setDuration(duration);
        translateAnimation.setFillAfter(true);
        rootView.startAnimation(translateAnimation);
        wheel.setMode(2);
    }

    /**
     * Runs a 500 ms expand.
     */
    public static void expandWheel(ParamsWheelView_MultiPoint wheelView) {
        wheelView.setExpand(500);
    }

    /**
     * The delayed task runs on the calling thread's looper after the slide's duration, so this
     * needs a looper thread.
     */
    private void setExpand(int duration) {
        panel.setVisibility(View.VISIBLE);
        TranslateAnimation animation = new TranslateAnimation(
                Animation.ABSOLUTE, -expandOffset,
                Animation.ABSOLUTE, 0.0f,
                Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 0.0f);
        animation.setDuration(duration);
        animation.setFillAfter(true);
        rootView.startAnimation(animation);
        new Handler().postDelayed(new ViewActionTask(2, this), duration);
    }
}
