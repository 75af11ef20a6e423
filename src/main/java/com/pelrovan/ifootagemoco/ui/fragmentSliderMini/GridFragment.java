/*
 * Runs a grid-capture screen for a pan/tilt device over a BLE service: the user jogs the head with
 * a handle, marks start and end points, and starts or stops a run. Commands go out through
 * mBLEService.gridMoveX2 with a mode number, and device state comes back as BusMessage events on
 * the main thread in onBleData. The start and end angles the device reports feed creatGrid, which
 * works out the picture count and total run time from the field-of-view widths set in
 * onViewCreated. The control field records the last command sent and is also compared with the
 * control value the device reports.
 */
package com.pelrovan.ifootagemoco.ui.fragmentSliderMini;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnCheckedChanged;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.pelrovan.ifootagemoco.Config;
import com.pelrovan.ifootagemoco.IFootageMocoApplication;
import com.pelrovan.ifootagemoco.R;
import com.pelrovan.ifootagemoco.bean.BusMessage;
import com.pelrovan.ifootagemoco.bean.GridData;
import com.pelrovan.ifootagemoco.service.BLEService;
import com.pelrovan.ifootagemoco.ui.base.AutoFragment;
import com.pelrovan.ifootagemoco.utils.IFootageLibUtils;
import com.pelrovan.ifootagemoco.utils.Timer;
import com.pelrovan.ifootagemoco.widget.GridView;
import com.pelrovan.ifootagemoco.widget.HandleView;

import java.util.Objects;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class GridFragment extends AutoFragment {

    private BLEService mBLEService;
    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.picNumber)
    GridView picNumber;
    @BindView(R.id.pictures)
    TextView pictures;
    @BindView(R.id.runtime)
    TextView runtime;
    @BindView(R.id.interval)
    TextView interval;
    @BindView(R.id.play)
    TextView play;
    @BindView(R.id.setStart)
    CheckBox setStart;
    @BindView(R.id.setEnd)
    CheckBox setEnd;
    @BindView(R.id.panValue)
    TextView panValue;
    @BindView(R.id.tiltValue)
    TextView tiltValue;
    @BindView(R.id.handle)
    HandleView handle;
    @BindView(R.id.text1)
    TextView text1;
    @BindView(R.id.text2)
    TextView text2;
    @BindView(R.id.text3)
    TextView text3;
    @BindView(R.id.text4)
    TextView text4;
    @BindView(R.id.text5)
    TextView text5;

    /**
     * Camera, lens and interval choices; arguments override these defaults, and changeOrientation
     * copies them into the next instance's arguments.
     */
    private int cameraSensorValues = 0;
    private int aspectRationValues = 0;
    private int focalLenghtValues = 8;
    private int intervalValues = 0;

    Unbinder unbinder;
    private GridData mGridData;
    private int totalPic;//图片总数
    /**
     * Last command state, one of the CONTROL_ constants; while it equals CONTROL_PLAY, handle
     * moves and start/end marks send nothing. The same numbers are matched against
     * GridData.control in onBleData.
     */
    private int control;
    private final int CONTROL_MOVE = 1;
    private final int CONTROL_START = 2;
    private final int CONTROL_END = 3;
    private final int CONTROL_PLAY = 4;
    private final int CONTROL_STOP = 5;
    private int totalRunTime;//总时间
    private CountDownTimer timer;//倒计时
    private int time;
    private boolean isSetStart = false;
    private boolean isSetEnd = false;
    /**
     * Endpoint and current angles as the device reports them; the display code treats them as
     * tenths of a degree with an offset, e.g. a pan of 3600 shows as 0.00°. All start at 0.
     */
    private int panEnd;
    private int tiltEnd;
    private int panStart;
    private int tiltStart;
    /**
     * Timer created when the handle is released to send centre speeds; the next move cancels it.
     */
    private Timer x2timer;
    private int panAngle;
    private int tiltAngle;
    /**
     * Field-of-view values from calcFieldOfView for the sensor's two dimensions; they stay 0 when
     * no arguments were given.
     */
    private float panWidth;
    private float tiltWidth;

    @Override
    public void changeOrientation(int ori) {
        // Rebuilds this screen as a new instance on rotation, passing on the current camera,
        // lens and interval values.
        GridFragment loadingFragment = new GridFragment();
        // Only these four values travel; the start/end flags, angles and any running timer begin
        // at their defaults in the new instance. The new fragment is started before this one is
        // removed, and the removal allows state loss so it does not throw after state has been
        // saved.
        Bundle bundle = new Bundle();
        bundle.putInt("KEY_CAMERA_SENSOR", cameraSensorValues);
        bundle.putInt("KEY_ASPECT_RATION", aspectRationValues);
        bundle.putInt("KEY_FOCAL_LENGHT", focalLenghtValues);
        bundle.putInt("KEY_INTERVAL", intervalValues);
        loadingFragment.setArguments(bundle);
        startFragmentAtNotAnim(loadingFragment);
        ((FragmentActivity) Objects.requireNonNull(this.getActivity())).getSupportFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // An existing contentView is reused instead of being inflated again, but views are bound
        // on every call; the returned unbinder is released in onDestroyView.
        if (contentView == null)
            contentView = inflater.inflate(R.layout.grid_layout, container, false);

        unbinder = ButterKnife.bind(this, contentView);
        return contentView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Must be balanced by the unregister in onDestroyView, or EventBus would keep delivering
        // events to this fragment after its view is gone.
        EventBus.getDefault().register(this);

        mBLEService = mActivity.getBLEService();
        // Tag 0 marks the play button as idle; play() flips it between 0 and 1.
        play.setTag(0);
        handle.setType(3);

        Bundle bundle = getArguments();
        if (bundle != null) {
            cameraSensorValues = bundle.getInt("KEY_CAMERA_SENSOR", cameraSensorValues);
            aspectRationValues = bundle.getInt("KEY_ASPECT_RATION", aspectRationValues);
            focalLenghtValues = bundle.getInt("KEY_FOCAL_LENGHT", focalLenghtValues);
            intervalValues = bundle.getInt("KEY_INTERVAL", intervalValues);

            // cameraSensorValues indexes IFootageLibUtils.sensorSizes, so it must be a valid row;
            // column 0 feeds the pan width and column 1 the tilt width.
            panWidth = IFootageLibUtils.calcFieldOfView(IFootageLibUtils.sensorSizes[cameraSensorValues][0], focalLenghtValues);
            tiltWidth = IFootageLibUtils.calcFieldOfView(IFootageLibUtils.sensorSizes[cameraSensorValues][1], focalLenghtValues);
            // Raises the interval to at least the minimum for the wider of the two angles; see
            // getMinTime.
            intervalValues = getMinTime(panWidth > tiltWidth ? panWidth : tiltWidth, intervalValues);
            interval.setText(intervalValues + "s");
        }
        handle.setOnHandleMoveListener(new HandleView.OnHandleMoveListener() {
            @Override
            public void onMove(int panSpeed, int tiltSpeed) {
                // A new move cancels any pending release timer, so its centring callbacks cannot
                // override live handle speeds.
                if (x2timer != null) {
                    x2timer.cancel();
                    x2timer = null;
                }
                if (control != CONTROL_PLAY) {
                    // Widths are scaled by 100 before the cast, so for example 23.7 is sent as 2370.
                    mBLEService.gridMoveX2(1, (int) (panWidth * 100), (int) (tiltWidth * 100), panSpeed, tiltSpeed, intervalValues);
                    control = CONTROL_MOVE;
                }
            }

            @Override
            public void cancel() {
                if (x2timer != null) {
                    x2timer.cancel();
                    x2timer = null;
                }
                // On release, each callback of this Timer sends mode 1 with the centre speeds and
                // the same widths and interval.
                x2timer = new Timer(150, 50,
                        (millisUntilFinished, n, totalN) -> {
                            // The cast applies before the multiply, so the centre value is
                            // truncated first and then scaled by ten.
                            int pan = (int) Config.PAN_SPEED_CENTER * 10;
                            int tilt = (int) Config.TILT_SPEED_CENTER * 10;
                            mBLEService.gridMoveX2(1, (int) (panWidth * 100), (int) (tiltWidth * 100), pan, tilt, intervalValues);
                        });
                x2timer.start();
            }
        });
    }

    @OnCheckedChanged(R.id.setStart)
    void setStart(CheckBox checkBox, boolean isChecked) {

        // isPressed filters out programmatic changes, such as the revert below, so only a user
        // touch sends a command.
        if (!checkBox.isPressed())
            return;
        if (mBLEService.x2Device == null) {
            showDialog(R.string.please_connect_device);
            // Undoes the user's tick while no device is connected; the isPressed guard stops this
            // from running the handler again.
            setStart.setChecked(!isChecked);
            return;
        }
        // Only checking sends mode 5; unchecking sends nothing. isSetStart is not set here but in
        // onBleData, once the device reports a new pan start.
        if (isChecked) {
            if (control != CONTROL_PLAY) {
                mBLEService.gridMoveX2(5, (int) (panWidth * 100), (int) (tiltWidth * 100), 0, 0, intervalValues);
                control = CONTROL_START;
            }
        }
    }

    @OnCheckedChanged(R.id.setEnd)
    void setEnd(CheckBox checkBox, boolean isChecked) {
        if (!checkBox.isPressed())
            return;
        if (mBLEService.x2Device == null) {
            showDialog(R.string.please_connect_device);
            setEnd.setChecked(!isChecked);
            return;
        }
        if (isChecked) {
            if (control != CONTROL_PLAY) {
                // Same flow as setStart but with mode 6; isSetEnd follows a changed pan end in
                // onBleData.
                mBLEService.gridMoveX2(6, (int) (panWidth * 100), (int) (tiltWidth * 100), 0, 0, intervalValues);
                control = CONTROL_END;
            }
        }
    }

    @OnClick(R.id.play)
    void play(View v) {
        if (mBLEService.x2Device == null) {
            showDialog(R.string.please_connect_device);
            return;
        }
        // Both flags come only from device reports in onBleData, so a run cannot start until the
        // device has echoed both points.
        if (!isSetStart || !isSetEnd) {
            showDialog(R.string.please_get_point);
            return;
        }
        // Tag 0 starts a run (mode 0, button shows exit) and tag 1 stops it (mode 4); the loading
        // dialog shown here is dismissed when the device first reports CONTROL_START.
        int tag = (int) v.getTag();
        if (tag == 0) {
            showLoadDialog(getResString(R.string.play_ing));
            ((TextView) v).setText(R.string.exit);
            v.setTag(1);
            control = CONTROL_PLAY;
            mBLEService.gridMoveX2(0, 0, 0, 0, 0, intervalValues);
        } else {

            ((TextView) v).setText(R.string.start);
            v.setTag(0);
            control = CONTROL_STOP;
            mBLEService.gridMoveX2(4, 0, 0, 0, 0, intervalValues);
        }
    }

    private void creatGrid() {
        if (IFootageMocoApplication.DEVICE_TYPE == 0) {
            // The -360 offsets cancel in the difference, so the pan span is |panEnd/10 -
            // panStart/10| with integer division: start 3600 and end 4500 give 90. Tilt uses float
            // division: 350 and 800 give 45.
            totalPic = picNumber.setGrid(panWidth, tiltWidth, Math.abs((panEnd / 10 - 360) - (panStart / 10 - 360)), Math.abs((tiltEnd / 10f - 35) - (tiltStart / 10f - 35)));
            pictures.setText("0/" + totalPic);
            // Total run time in seconds is pictures times interval, e.g. 25 pictures at 5 s give
            // 125.
            int rundTime = totalPic * intervalValues;
            totalRunTime = rundTime;
        } else if (IFootageMocoApplication.DEVICE_TYPE == 1) {
            totalPic = picNumber.setGrid(panWidth, tiltWidth, Math.abs((panEnd / 10 - 360) - (panStart / 10 - 360)), Math.abs((tiltEnd / 10f - 360) - (tiltStart / 10f - 360)));
            pictures.setText("0/" + totalPic);
            int rundTime = totalPic * intervalValues;
            totalRunTime = rundTime;
        }
        // Shows zero elapsed time against the total as mm:ss, e.g. 125 s shows 00:00/02:05;
        // minutes are not capped at 59.
        int min = totalRunTime / 60;
        int second = totalRunTime % 60;
        runtime.setText("00:00" + "/" + (min < 10 ? "0" + min : min + "") + ":" + (second < 10 ? "0" + second : second + ""));
    }

    /**
     * Minimum interval in seconds for a view angle, rounded up and plus one. Above 30 it grows
     * linearly: 45 gives 3.5, rounded to 4, returning 5. At or below 30 it is 2·sqrt(1+angle/30):
     * 30 gives about 2.83, rounded to 3, returning 4. A larger chosen interval is returned
     * unchanged.
     */
    private int getMinTime(float viewAngle, int intervalChoose) {
        float s = 0;
        if (viewAngle > 30) {
            float a = viewAngle - 30;
            s = 3 + (a / 30f);
        } else {
            double b = 2 * Math.sqrt(1 + ((float) viewAngle / 30));
            s = (float) b;
        }
        int result = (int) s;
        // Rounds up only when s has a fractional part, so an exact 4.0 stays 4.
        if (s > (int) s) {
            result = (int) s + 1;
        }
        if (result + 1 > intervalChoose) {
            return result + 1;
        } else {
            return intervalChoose;
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBleData(BusMessage data) {
        if (data == null)
            return;
        switch (data.code) {
            case 20001:
                int pan = (int) data.mObject;
                // Raw pan in tenths of a degree minus 360, e.g. 3650 shows 5.00°.
                panValue.setText(String.format("%.2f", pan / 10f - 360) + "°");
                break;
            case 20011:
                int val = (int) data.mObject;
                // Tilt here uses an offset of 35 whatever the device type, e.g. 400 shows 5.00°.
                tiltValue.setText(String.format("%.2f", val / 10f - 35) + "°");
                break;

            case 131080:

                // Each endpoint that differs from the stored one is saved and the grid rebuilt, so
                // a report changing several endpoints rebuilds once per change. The ready flags
                // rise only on a change to pan start or pan end, and only when the reported value
                // differs from the stored one, which starts at 0.
                mGridData = (GridData) data.mObject;
                if (panStart != mGridData.panStartAngle) {
                    panStart = mGridData.panStartAngle;
                    creatGrid();
                    isSetStart = true;
                }
                if (tiltStart != mGridData.tiltStartAngle) {
                    tiltStart = mGridData.tiltStartAngle;
                    creatGrid();
                }

                if (panEnd != mGridData.panEndAngle) {
                    panEnd = mGridData.panEndAngle;
                    creatGrid();
                    isSetEnd = true;
                }
                if (tiltEnd != mGridData.tiltEndAngle) {
                    tiltEnd = mGridData.tiltEndAngle;
                    creatGrid();
                }
                // Current angles update their labels only when they change; tilt's offset depends
                // on the device type.
                if (panAngle != mGridData.panAngle) {
                    panValue.setText(String.format("%.2f", mGridData.panAngle / 10f - 360) + "°");
                    panAngle = mGridData.panAngle;
                }
                if (tiltAngle != mGridData.tiltAngle) {
                    if (IFootageMocoApplication.DEVICE_TYPE == 0)
                        tiltValue.setText(String.format("%.2f", mGridData.tiltAngle / 10f - 35) + "°");
                    else if (IFootageMocoApplication.DEVICE_TYPE == 1)
                        tiltValue.setText(String.format("%.2f", mGridData.tiltAngle / 10f - 360) + "°");
                    tiltAngle = mGridData.tiltAngle;
                }

                // The device keeps reporting CONTROL_START while capturing: the frame counter
                // updates on every report, but the elapsed timer is created only once, guarded by
                // timer being null.
                if (mGridData.control == CONTROL_START) {
                    pictures.setText(mGridData.frameNow + "/" + totalPic);
                    picNumber.setFrame(mGridData.frameNow);
                    if (timer == null) {
                        dismissLoadDialog(0, null);
                        time = 0;
                        // Ticks once a second for totalRunTime seconds, counting time up from 0 to
                        // show elapsed against total, e.g. 65 ticks against 125 s show
                        // 01:05/02:05.
                        timer = new CountDownTimer(totalRunTime * 1000, 1000) {
                            @Override
                            public void onTick(long millisUntilFinished) {
                                try {
                                    time++;
                                    int min = time / 60;
                                    int second = time % 60;
                                    String time1 = (min < 10 ? "0" + min : min + "") + ":" + (second < 10 ? "0" + second : second + "");
                                    int min1 = totalRunTime / 60;
                                    int second1 = totalRunTime % 60;
                                    String time2 = (min1 < 10 ? "0" + min1 : min1 + "") + ":" + (second1 < 10 ? "0" + second1 : second1 + "");
                                    runtime.setText(time1 + "/" + time2);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }

                            }

                            @Override
                            public void onFinish() {

                            }
                        }.start();
                    }
                } else if (mGridData.control == CONTROL_PLAY) {
                    // A CONTROL_PLAY report ends a run only if a timer exists: it resets the
                    // button to its idle tag and the grid frame to 0.
                    if (timer != null) {
                        timer.cancel();
                        timer = null;
                        play.setText(R.string.start);
                        play.setTag(0);
                        picNumber.setFrame(0);
                        control = CONTROL_STOP;
                    }
                } else if (mGridData.control == CONTROL_MOVE) {
                    Log.e("control", "========回到原点======");
                    // A CONTROL_MOVE report is answered with mode 2 and the current widths and
                    // interval.
                    mBLEService.gridMoveX2(2, (int) (panWidth * 100), (int) (tiltWidth * 100), 0, 0, intervalValues);
                }
                break;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unregisters before unbinding, so no event handler runs after the view fields are nulled.
        EventBus.getDefault().unregister(this);
        unbinder.unbind();
    }
}
