/*
 * Shows a small popup with four arrow buttons, a delete button and two text fields for
 * coordinates, and turns presses into repeated move callbacks. Holding an arrow starts a
 * CountDownTimer that calls OnClickListener.onMove with a direction code every 100 ms until the
 * finger lifts or the gesture is cancelled. All four arrows share the one mCountDownTimer field,
 * so at most one timer is held at a time, and dismiss() stops it. getWidth and getHeight report
 * the laid-out size and fall back to dimension resources before layout, so callers can place the
 * window before it has been measured.
 */
package com.pelrovan.ifootagemoco.ui.dialog;

import android.content.Context;
import android.os.CountDownTimer;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.pelrovan.ifootagemoco.IFootageMocoApplication;
import com.pelrovan.ifootagemoco.R;

public class FineWindow extends BasePopupWindow {

    /**
     * Kept so getWidth and getHeight can read dimension resources.
     */
    private Context context;

    /**
     * Each arrow's touch listener sends its own direction code: up 1, bottom 2, left 3, right 4.
     */
    ImageView up,left,right,bottom;
    private ConstraintLayout fineLayout;

    /**
     * Recomputed on every getWidth/getHeight call; the field only holds the last value returned.
     */
    private int width;

    private int height;

    Button delete;
    Button refresh;

    /**
     * mButton2 is shown only when DEVICE_TYPE is 2.
     */
    private RelativeLayout mButton1, mButton2;

    /**
     * Shared by all four arrows; set on a press and cleared to null on release, cancel, a second
     * press or dismiss.
     */
    private CountDownTimer mCountDownTimer;
    public FineWindow(Context context) {
        super(context);
        init(context);
    }

    TextView xx;
    TextView yy;

    /**
     * setX and setY write into the xx and yy text views, which init fills in the constructor, so
     * both are usable right after construction.
     */
    public void setX(String sX) {
        xx.setText(sX);
    }

    public void setY(String sY) {
        yy.setText(sY);
    }

    /**
     * onMove receives a direction code from 1 to 4 and is called repeatedly while an arrow is
     * held; onDelete fires once per click of the delete button.
     */
    public interface OnClickListener {
        void onMove(int inWhichWay);

        void onDelete();

    }

    /**
     * May be null; every call site checks it first, so events arriving before setOnClickListener
     * are dropped.
     */
    OnClickListener mOnClickListener;


    private void init(Context context) {
        this.context = context;
        View view = View.inflate(context, R.layout.fine_window, null);
        setContentView(view);

        up = view.findViewById(R.id.up);
        left = view.findViewById(R.id.left);
        right = view.findViewById(R.id.right);
        bottom = view.findViewById(R.id.bottom);
        fineLayout = view.findViewById(R.id.fineLayout);
        mButton1 = view.findViewById(R.id.button1);
        mButton2 = view.findViewById(R.id.button2);
        xx = view.findViewById(R.id.xx);
        yy = view.findViewById(R.id.yy);

        // GONE rather than INVISIBLE, so the hidden button takes no space in the layout.
        if (IFootageMocoApplication.DEVICE_TYPE == 2) {
            mButton2.setVisibility(View.VISIBLE);
        } else {
            mButton2.setVisibility(View.GONE);
        }

        delete = view.findViewById(R.id.delete);
        delete.setOnClickListener(v -> {
            if (mOnClickListener != null)
                mOnClickListener.onDelete();
        });

        // On ACTION_DOWN with no timer, starts a 100 s timer ticking every 100 ms, each tick
        // calling onMove(1), so holding for one second gives about ten moves. If a timer is
        // already set, the press cancels and clears it instead of starting another. ACTION_UP or
        // ACTION_CANCEL stops and clears it.
        up.setOnTouchListener((v, event) -> {
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                if (mCountDownTimer == null) {
                    // The 100 s length caps one hold; onFinish does nothing, so after that the
                    // ticks stop while the field stays set and the next press only clears it.
                    mCountDownTimer = new CountDownTimer(100000, 100) {
                        @Override
                        public void onTick(long millisUntilFinished) {
                            if (mOnClickListener != null)
                                mOnClickListener.onMove(1);
                        }

                        @Override
                        public void onFinish() {

                        }
                    };
                    mCountDownTimer.start();
                } else {
                    mCountDownTimer.cancel();
                    mCountDownTimer = null;
                }
            } else if (event.getAction() == MotionEvent.ACTION_UP
                    || event.getAction() == MotionEvent.ACTION_CANCEL) {
                if(mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                    mCountDownTimer = null;
                }
            }
            // Returning true consumes ACTION_DOWN, so this view keeps receiving the later
            // ACTION_UP or ACTION_CANCEL that stops the timer.
            return true;
        });
        // Same handling as the up arrow, with direction code 2.
        bottom.setOnTouchListener((v, event) -> {
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                if (mCountDownTimer == null) {
                    mCountDownTimer = new CountDownTimer(100000, 100) {
                        @Override
                        public void onTick(long millisUntilFinished) {
                            if (mOnClickListener != null)
                                mOnClickListener.onMove(2);
                        }

                        @Override
                        public void onFinish() {

                        }
                    };
                    mCountDownTimer.start();
                } else {
                    mCountDownTimer.cancel();
                    mCountDownTimer = null;
                }
            } else if (event.getAction() == MotionEvent.ACTION_UP
                    || event.getAction() == MotionEvent.ACTION_CANCEL) {
                if(mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                    mCountDownTimer = null;
                }
            }
            return true;
        });
        // Same handling as the up arrow, with direction code 3.
        left.setOnTouchListener((v, event) -> {
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                if (mCountDownTimer == null) {
                    mCountDownTimer = new CountDownTimer(100000, 100) {
                        @Override
                        public void onTick(long millisUntilFinished) {
                            if (mOnClickListener != null)
                                mOnClickListener.onMove(3);
                        }

                        @Override
                        public void onFinish() {

                        }
                    };
                    mCountDownTimer.start();
                } else {
                    mCountDownTimer.cancel();
                    mCountDownTimer = null;
                }
            } else if (event.getAction() == MotionEvent.ACTION_UP
                    || event.getAction() == MotionEvent.ACTION_CANCEL) {
                if(mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                    mCountDownTimer = null;
                }
            }
            return true;
        });
        // Same handling as the up arrow, with direction code 4.
        right.setOnTouchListener((v, event) -> {
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                if (mCountDownTimer == null) {
                    mCountDownTimer = new CountDownTimer(100000, 100) {
                        @Override
                        public void onTick(long millisUntilFinished) {
                            if (mOnClickListener != null)
                                mOnClickListener.onMove(4);
                        }

                        @Override
                        public void onFinish() {

                        }
                    };
                    mCountDownTimer.start();
                } else {
                    mCountDownTimer.cancel();
                    mCountDownTimer = null;
                }
            } else if (event.getAction() == MotionEvent.ACTION_UP
                    || event.getAction() == MotionEvent.ACTION_CANCEL) {
                if(mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                    mCountDownTimer = null;
                }
            }
            return true;
        });
    }

    /**
     * fineLayout reports 0 until it has been laid out, for example before the first show, so the
     * dp_150 dimension in pixels is returned instead. Overriding also replaces the WRAP_CONTENT
     * constant that BasePopupWindow set as the height.
     */
    @Override
    public int getHeight() {
        height = fineLayout.getHeight();
        if (height == 0)
            height = (int) context.getResources().getDimension(R.dimen.dp_150);
        return height;
    }

    /**
     * Same fallback as getHeight, using the dp_140 dimension; the float from getDimension is
     * truncated by the int cast.
     */
    @Override
    public int getWidth() {
        width = fineLayout.getWidth();
        if (width == 0)
            width = (int) context.getResources().getDimension(R.dimen.dp_140);
        return width;
    }

    public void setOnClickListener(OnClickListener listener) {
        mOnClickListener = listener;
    }

    /**
     * Cancels any running timer before closing, so no onMove call arrives after the popup is gone.
     */
    @Override
    public void dismiss() {
        if(mCountDownTimer != null) {
            mCountDownTimer.cancel();
            mCountDownTimer = null;
        }
        super.dismiss();
    }
}
