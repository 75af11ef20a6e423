/*
 * Runs a panoramic shoot. The camera settings in the arguments give the angle each picture covers,
 * the picture count, the interval and the run time, and the handle and the angle ring send move
 * commands through BLEService. The control field holds the state, and while it is CONTROL_PLAY,
 * handle and ring moves send nothing. A start is a handshake: play sends command 0, a CONTROL_MOVE
 * status answers with CONTROL_START, and a CONTROL_START status starts the countdown. EventBus is
 * registered in onViewCreated and unregistered in onDestroyView.
 */
package com.pelrovan.ifootagemoco.ui.fragmentSliderMini;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.pelrovan.ifootagemoco.Config;
import com.pelrovan.ifootagemoco.IFootageMocoApplication;
import com.pelrovan.ifootagemoco.R;
import com.pelrovan.ifootagemoco.bean.BusMessage;
import com.pelrovan.ifootagemoco.model.Panoramic;
import com.pelrovan.ifootagemoco.service.BLEService;
import com.pelrovan.ifootagemoco.ui.base.AutoFragment;
import com.pelrovan.ifootagemoco.utils.IFootageLibUtils;
import com.pelrovan.ifootagemoco.utils.Timer;
import com.pelrovan.ifootagemoco.widget.HandleView;
import com.pelrovan.ifootagemoco.widget.PanoramicView;

import java.util.Objects;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PanoramicFragment extends AutoFragment {

    @BindView(R.id.angle)
    TextView angle;
    @BindView(R.id.panValue)
    TextView panValue;
    @BindView(R.id.tiltValue)
    TextView tiltValue;
    @BindView(R.id.runtime)
    TextView runtime;
    @BindView(R.id.pictures)
    TextView pictures;
    @BindView(R.id.interval)
    TextView interval;
    @BindView(R.id.play)
    TextView play;
    @BindView(R.id.progressView)
    PanoramicView progressView;
    @BindView(R.id.handle)
    HandleView handle;
    Unbinder unbinder;

    private BLEService mBLEService;
    private int panAngle;
    /**
     * Last tilt value seen in a status message, so the tilt label is rewritten only when it
     * changes.
     */
    private float tiltAngle;
    private Panoramic panoramic;
    /**
     * Countdown for the elapsed-time label; it is non-null only while a run is being timed, which
     * keeps a repeated CONTROL_START status from starting another.
     */
    private CountDownTimer timer;
    private int control, countTime;
    /**
     * Angle covered by one picture, as returned by calcFieldOfView; it is sent multiplied by 100,
     * so 27.5 becomes 2750.
     */
    private float panWidth;
    private int imgPic, totalTime;

    private int cameraSensorValues = 0;     //相机传感器，用具获取拼接宽度
    private int aspectRationValues = 0;     //照片比例
    private int focalLenghtValues = 8;      //相机焦距
    private int intervalValues = 0;         //间隔时间和时间，单位秒

    private final int CONTROL_MOVE = 1;
    private final int CONTROL_START = 2;
    private final int CONTROL_END = 3;
    private final int CONTROL_PLAY = 4;
    private final int CONTROL_STOP = 5;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (contentView == null) {
            contentView = inflater.inflate(R.layout.panoramic_layout, container, false);
        }
        unbinder = ButterKnife.bind(this, contentView);
        return contentView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        EventBus.getDefault().register(this);
        mBLEService = mActivity.getBLEService();
        handle.setType(CONTROL_PLAY);
        play.setTag(0);

        Bundle bundle = getArguments();
        if (null != bundle) {
            cameraSensorValues = bundle.getInt("KEY_CAMERA_SENSOR", cameraSensorValues);
            aspectRationValues = bundle.getInt("KEY_ASPECT_RATION", aspectRationValues);
            focalLenghtValues = bundle.getInt("KEY_FOCAL_LENGHT", focalLenghtValues);
            intervalValues = bundle.getInt("KEY_INTERVAL", intervalValues);
            interval.setText(intervalValues + "");
            // The sensor index selects a row of sensorSizes; a value outside its range throws
            // here.
            panWidth = IFootageLibUtils.calcFieldOfView(IFootageLibUtils.sensorSizes[cameraSensorValues][0], focalLenghtValues);
            // One picture is added after truncation, so a width of 50 gives 360 / 50 = 7.2, cut to
            // 7, plus 1 = 8.
            imgPic = (int) (360.f / panWidth) + 1;
            progressView.setNumber(imgPic);
            pictures.setText("0" + "/" + imgPic);

            // The interval is replaced by the result of getStitchMinTime; later commands send this
            // adjusted value, and changeOrientation passes it on.
            intervalValues = IFootageLibUtils.getStitchMinTime(panWidth, intervalValues);
            interval.setText(intervalValues + "s");

            // Worked case: 8 pictures at 5 s give 40 s, shown as 00:00/00:40.
            totalTime = imgPic * intervalValues;
            runtime.setText("00:00" + "/" + getTimeStr(totalTime));
        }

        handle.setOnHandleMoveListener(new HandleView.OnHandleMoveListener() {
            @Override
            public void onMove(int moveX, int moveY) {
                // Handle moves are ignored during a run; otherwise the vertical offset is sent
                // with CONTROL_STOP and the state becomes CONTROL_MOVE.
                if (control != CONTROL_PLAY) {
                    mBLEService.panoramicMoveX2(CONTROL_STOP, 0, 0, 0, moveY, 0);
                    control = CONTROL_MOVE;
                }
            }

            @Override
            public void cancel() {
                // On release, a Timer built with 150 and 50 sends CONTROL_STOP from its callback,
                // with the picture width, the start angle in tenths and the centered pan speed.
                Timer timer = new Timer(150, 50, (time, isPass, timerId) -> {
                    mBLEService.panoramicMoveX2(CONTROL_STOP, (int) (panWidth * 100), (int) (panoramic.getStartAngle() * 10), 0, (int) Config.PAN_SPEED_CENTER, intervalValues);
                });
                timer.start();
            }
        });

        progressView.setOnAngleChangeListener(new PanoramicView.OnAngleChangeListener() {
            @Override
            public void onAngleChange(float startAngle) {
                // The stored start angle and both labels are updated even during a run; only the
                // device command is held back then.
                panoramic.setStartAngle(startAngle);
                angle.setText((int) panoramic.getStartAngle() + "°");
                panValue.setText(String.format("%.2f", panoramic.getStartAngle()) + "°");
                if (control != CONTROL_PLAY) {
                    // Angles are sent in tenths of a degree; the cast happens after multiplying
                    // by ten, so 12.7 is sent as 127.
                    mBLEService.panoramicMoveX2(CONTROL_MOVE, (int) (panWidth * 100), (int) (panoramic.getStartAngle() * 10), (int) (panoramic.getEndAngle() * 10), (int) (startAngle * 10), intervalValues);
                    control = CONTROL_MOVE;
                }
            }

            @Override
            public void onCameraAngle(float endAngle) {
                panoramic.setEndAngle(endAngle);
                // Run time follows the selected arc: 0 to 180 degrees at a width of 40 is 4.5
                // pictures, and 4.5 × 5 s = 22.5, which the cast cuts to 22 s.
                float size = (panoramic.getEndAngle() - panoramic.getStartAngle()) / panWidth;
                totalTime = (int) (size * intervalValues);
                runtime.setText("00:00" + "/" + getTimeStr(totalTime));
            }
        });
        // Runs after the listeners are set and supplies the panoramic they read; a missing bundle
        // or data entry yields a new Panoramic.
        initUIData();
    }

    private void initUIData() {
        Bundle bundle = getArguments();
        if (null != bundle) {
            Panoramic paramPanoramic = (Panoramic) bundle.getSerializable("data");
            panoramic = paramPanoramic;
            if (paramPanoramic != null) {
                progressView.setStartAngle(paramPanoramic.getStartAngle(), paramPanoramic.getSweepAngle());
                progressView.invalidate();
                angle.setText((int) paramPanoramic.getStartAngle() + "°");
                panValue.setText(String.format("%.2f", paramPanoramic.getStartAngle()) + "°");
            } else
                panoramic = new Panoramic();
        } else
            panoramic = new Panoramic();
    }

    @OnClick(R.id.play)
    void play(View view) {
        // Without a connected device, only a prompt is shown and nothing is sent.
        if (mBLEService.x2Device == null) {
            showDialog(R.string.please_connect_device);
            return;
        }

        // The tag holds 0 when idle and 1 while running, and it changes together with the button
        // text.
        if ((int) view.getTag() == 0) {
            Log.e("angle", "angle==" + (int) panoramic.getStartAngle() * 10 + "  end==" + (int) (panoramic.getEndAngle() * 10));
            showLoadDialog(getResString(R.string.play_ing));
            ((TextView) view).setText(R.string.exit);
            view.setTag(1);
            control = CONTROL_PLAY;
            // Command 0 asks to start; the device's CONTROL_MOVE status then triggers
            // CONTROL_START in onBleData.
            mBLEService.panoramicMoveX2(0, (int) (panWidth * 100), (int) (panoramic.getStartAngle() * 10), (int) (panoramic.getEndAngle() * 10), 0, intervalValues);
        } else {
            ((TextView) view).setText(R.string.start);
            view.setTag(0);
            control = CONTROL_STOP;
            // Stopping sends CONTROL_PLAY as the command and drops the countdown, so a later start
            // creates a new one.
            mBLEService.panoramicMoveX2(CONTROL_PLAY, (int) (panWidth * 100), (int) (panoramic.getStartAngle() * 10), (int) (panoramic.getEndAngle() * 10), 0, intervalValues);
            if (timer != null) {
                timer.cancel();
                timer = null;
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBleData(BusMessage message) {
        if (message == null)
            return;

        switch (message.code) {
            case 20001:
                int panValue = (int) message.mObject;
                // Raw pan arrives in tenths with a 360-degree offset, so 3650 is shown as 5.00°.
                this.panValue.setText(String.format("%.2f", (panValue / 10f - 360)) + "°");
                break;

            case 20011:
                int tiltValue = (int) message.mObject;
                // The tilt offset depends on DEVICE_TYPE: 35 degrees for type 0 and 360 for type
                // 1; for any other type the label stays as it is.
                if (IFootageMocoApplication.DEVICE_TYPE == 0) {
                    this.tiltValue.setText(String.format("%.2f", (tiltValue / 10f - 35)) + "°");
                } else if (IFootageMocoApplication.DEVICE_TYPE == 1) {
                    this.tiltValue.setText(String.format("%.2f", (tiltValue / 10f - 360)) + "°");
                }
                break;

            case 131079:
                Panoramic panoramic = (Panoramic) message.mObject;
                if (tiltAngle != panoramic.getTiltValue()) {
                    if (IFootageMocoApplication.DEVICE_TYPE == 0) {
                        this.tiltValue.setText(String.format("%.2f", (panoramic.getTiltValue() / 10f - 35)) + "°");
                    } else if (IFootageMocoApplication.DEVICE_TYPE == 1) {
                        this.tiltValue.setText(String.format("%.2f", (panoramic.getTiltValue() / 10f - 360)) + "°");
                    }
                    tiltAngle = panoramic.getTiltValue();
                }

                // Every CONTROL_START status updates the frame count, but only the first one
                // closes the loading dialog and starts the countdown.
                if (panoramic.getControl() == CONTROL_START) {
                    pictures.setText(panoramic.getFrameNow() + "/" + imgPic);
                    progressView.setNowFrame(panoramic.getFrameNow());
                    if (timer == null) {
                        dismissLoadDialog(0, null);
                        countTime = 0;
                        // Counts up: countTime grows by one per one-second tick across totalTime
                        // seconds, and a failed label update is printed without stopping the
                        // timer.
                        timer = new CountDownTimer(totalTime * 1000, 1000) {
                            @Override
                            public void onTick(long l) {
                                countTime++;
                                try {
                                    runtime.setText(getTimeStr(countTime) + "/" + getTimeStr(totalTime));
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }

                            @Override
                            public void onFinish() {

                            }
                        };
                        timer.start();
                    }
                } else if (panoramic.getControl() == CONTROL_PLAY) {
                    // The UI resets to idle on a CONTROL_PLAY status only if a countdown was
                    // running.
                    if (timer != null) {
                        timer.cancel();
                        timer = null;
                        control = CONTROL_STOP;
                        play.setTag(0);
                        play.setText(R.string.start);
                        progressView.setPlay(false);
                    }
                } else if (panoramic.getControl() == CONTROL_MOVE) {
                    // Second step of the start handshake: a move status leads to CONTROL_START and
                    // puts progressView in play mode only when this fragment asked to play.
                    if (control == CONTROL_PLAY) {
                        mBLEService.panoramicMoveX2(CONTROL_START, (int) (panWidth * 100), (int) (this.panoramic.getStartAngle() * 10), (int) (this.panoramic.getEndAngle() * 10), 0, intervalValues);
                        progressView.setPlay(true);
                    }
                }
                break;

            default:
                break;
        }

    }

    private String getTimeStr(int totalTime) {
        String time = "";
        // Minutes are not capped at 60, so 65 gives 01:05 and 3700 gives 61:40.
        int min = totalTime / 60;
        int sec = totalTime % 60;

        if (min < 10)
            time += "0" + min + "";
        else
            time += min + "";
        time += ":";
        if (sec < 10)
            time += "0" + sec;
        else
            time += sec + "";
        return time;
    }

    @Override
    public void changeOrientation(int orientation) {
        PanoramicFragment fragment = new PanoramicFragment();
        Bundle bundle = new Bundle();

        // The start angle is stored 90 degrees past the view's current one and is carried, with
        // the sweep, into the new fragment's data argument.
        panoramic.setStartAngle(progressView.getStartAngle() + 90f);
        panoramic.setSweepAngle(progressView.getSweepAngle());

        bundle.putSerializable("data", panoramic);

        bundle.putInt("KEY_CAMERA_SENSOR", cameraSensorValues);
        bundle.putInt("KEY_ASPECT_RATION", aspectRationValues);
        bundle.putInt("KEY_FOCAL_LENGHT", focalLenghtValues);
        // intervalValues has already been through getStitchMinTime, so the new fragment applies
        // that adjustment to it again.
        bundle.putInt("KEY_INTERVAL", intervalValues);

        fragment.setArguments(bundle);
        // The replacement starts before this fragment is removed; the removal uses
        // commitAllowingStateLoss, so it still goes through after state has been saved.
        startFragmentAtNotAnim(fragment);
        ((FragmentActivity) Objects.requireNonNull(getActivity())).getSupportFragmentManager().beginTransaction()
                .remove(this).commitAllowingStateLoss();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with the registration in onViewCreated, so no device message reaches the views
        // after they are unbound.
        EventBus.getDefault().unregister(this);
        unbinder.unbind();
    }

}
