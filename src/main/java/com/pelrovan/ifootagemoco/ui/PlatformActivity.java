/*
 * Shows a device-selection screen with two cards in a swiping pager and two icons, each opening
 * the Nano camera or controller activity. The Bluetooth button's selected state mirrors the
 * connection. It is set in onCreate, refreshed half a second after each resume from the shared
 * BLEService, and updated by bus messages while the activity is registered between onResume and
 * onPause. A reconnect message with status 1 raises a dialog whose confirm button opens the camera
 * or controller screen, depending on the reported platform.
 */
package com.pelrovan.ifootagemoco.ui;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.pelrovan.ifootagemoco.IFootageMocoApplication;
import com.pelrovan.ifootagemoco.R;
import com.pelrovan.ifootagemoco.adapter.CardPagerAdapter;
import com.pelrovan.ifootagemoco.bean.BusMessage;
import com.pelrovan.ifootagemoco.ble.SmallMiniToAppData;
import com.pelrovan.ifootagemoco.model.CardItem;
import com.pelrovan.ifootagemoco.service.BLEService;
import com.pelrovan.ifootagemoco.ui.base.BaseActivity;
import com.pelrovan.ifootagemoco.ui.activity.nano.NanoCameraActivity;
import com.pelrovan.ifootagemoco.ui.activity.nano.NanoControllerActivity;
import com.pelrovan.ifootagemoco.ui.dialogSliderNano.ContinueRunWindow;
import com.pelrovan.ifootagemoco.utils.ScreenUtils;
import com.pelrovan.ifootagemoco.widget.ShadowTransformer;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PlatformActivity extends BaseActivity {

    @BindView(R.id.ibBluetooth)
    ImageButton ibBluetooth;
    @BindView(R.id.viewPager)
    ViewPager viewPager;
    @BindView(R.id.rlTop)
    RelativeLayout rlTop;
    @BindView(R.id.bBack)
    ImageButton bBack;
    @BindView(R.id.tvTop)
    TextView tvTop;
    
    @BindView(R.id.ivControl)
    ImageView ivControl;
    @BindView(R.id.ivCamera)
    ImageView ivCamera;
    private ShadowTransformer mCardShadowTransformer;

    ContinueRunWindow continueRunWindow;
    private CardPagerAdapter mCardAdapter;
    /**
     * Taken from the application object in onCreate. It may be null, and the delayed check in
     * onResume handles that case.
     */
    BLEService mBleService;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_plateform);
        ButterKnife.bind(this);
        ibBluetooth.setSelected(true);
        tvTop.setText(R.string.select_device);
        mBleService = ((IFootageMocoApplication) getApplication()).getmBLEService();
        mCardAdapter = new CardPagerAdapter(new CardPagerAdapter.CardPagerCallback() {
            @Override
            public void onClick(int position) {
                // Positions follow the addCardItem order below: position 0 is the smartphone card
                // and opens the camera screen. Any other position opens the controller only when
                // DEVICE_TYPE is 3; otherwise the tap does nothing.
                if(position == 0){
                    startActivity(new Intent().setClass(PlatformActivity.this, NanoCameraActivity.class));
                }else {
                    if (IFootageMocoApplication.DEVICE_TYPE == 3) {
                        startActivity(new Intent(PlatformActivity.this, NanoControllerActivity.class));
                    }
                }
            }
        });
        mCardAdapter.addCardItem(new CardItem(R.string.use_smartphone, R.mipmap.platform_with_phone, R.string.platform_smartphone_desc));
        mCardAdapter.addCardItem(new CardItem(R.string.use_camera, R.mipmap.platform_with_camera, R.string.platform_camera_desc));
        mCardShadowTransformer =
                new ShadowTransformer(viewPager, mCardAdapter);
        mCardShadowTransformer.enableScaling(true);
        viewPager.setAdapter(mCardAdapter);
        viewPager.setPageTransformer(false, mCardShadowTransformer);
        // Keeps up to three pages on each side alive, so both cards stay created.
        viewPager.setOffscreenPageLimit(3);
        // A negative margin of 60% of the screen width makes neighbouring pages overlap. For
        // example, on a 1080-pixel-wide screen the margin is -648 pixels, with the int cast
        // truncating any fraction.
        viewPager.setPageMargin(-(int) (ScreenUtils.getDispalyMetrics(this).widthPixels * 0.6));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Because it registers here and unregisters in onPause, bus messages reach this activity
        // only while it is in the foreground.
        EventBus.getDefault().register(this);
        // Runs 500 ms after resume, right after calling SM_ReConnect, then sets the button from
        // isNanoConnect. A null service always shows the button as not selected.
        new Handler().postDelayed(() -> {
            if (mBleService != null) {
                mBleService.SM_ReConnect();
                if (mBleService.isNanoConnect()){
                    ibBluetooth.setSelected(true);
                }else {
                    ibBluetooth.setSelected(false);
                }
            } else {
                ibBluetooth.setSelected(false);
            }

        }, 500);

    }

    @Override
    protected void onPause() {
        super.onPause();
        EventBus.getDefault().unregister(this);
    }

    /**
     * 连接状态判断
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBLEInfo(BusMessage busMessage) {
        // The MAIN thread mode delivers the message on the UI thread, so views can be changed
        // directly. Null messages and codes not listed are ignored.
        if (busMessage != null) {
            switch (busMessage.code) {
                case 1002://蓝牙连接成功
                    ibBluetooth.setSelected(true);
                    break;
                case -1001://蓝牙连接断开
                    ibBluetooth.setSelected(false);
                    break;
                case 33:
                    // Code 33 carries a ReConnect object. Only status 1 shows the prompt; any
                    // other status does nothing.
                    SmallMiniToAppData.ReConnect reConnect = (SmallMiniToAppData.ReConnect) busMessage.mObject;
                    final SmallMiniToAppData.ReConnect mObject = reConnect;
                    if (reConnect.getStatus() == 1) {
                        AlertDialog.Builder builder = new AlertDialog.Builder(this);
                        // Not cancelable, so the back key and outside taps do not close the
                        // dialog.
                        builder.setCancelable(false);
                        View view = getLayoutInflater().inflate(R.layout.window_continue_run, null);
                        builder.setView(view);
                        final AlertDialog dialog = builder.create();
                        dialog.show();
                        // The size is set after show() so that it applies to the dialog window
                        // that is now displayed.
                        dialog.getWindow().setLayout((int) getResources().getDimension(R.dimen.dp_300), (int) getResources().getDimension(R.dimen.dp_222));
                        // Dismisses before starting the next screen. Platform 0 opens the camera
                        // screen and any other value opens the controller, with no DEVICE_TYPE
                        // check, unlike the card and icon paths.
                        view.findViewById(R.id.bYes).setOnClickListener(v -> {
                            dialog.dismiss();
                            //是否跳转到相机
                            if (mObject.getPlatform() == 0) {
                                startActivity(new Intent().setClass(this, NanoCameraActivity.class));
                            } else {
                                startActivity(new Intent(PlatformActivity.this, NanoControllerActivity.class));
                            }
                        });

                    }
                    break;
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * One handler for the four bound views, told apart by id. The Bluetooth button opens the
     * BluetoothWindow dialog fragment and back finishes the activity. The control icon opens the
     * controller only when DEVICE_TYPE is 3, and the camera icon always opens the camera screen.
     */
    @OnClick({R.id.bBack, R.id.ibBluetooth, R.id.ivCamera, R.id.ivControl})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ibBluetooth:
                BluetoothWindow.newInstance().show(getSupportFragmentManager(), "BluetoothWindow");
                break;
            case R.id.bBack:
                finish();
                break;
            case R.id.ivControl:
                if (IFootageMocoApplication.DEVICE_TYPE != 3) {
                    return;
                }
                startActivity(new Intent(PlatformActivity.this, NanoControllerActivity.class));
                break;
            case R.id.ivCamera:
                startActivity(new Intent().setClass(this, NanoCameraActivity.class));
                break;
        }
    }

    @Override
    public boolean isFullScreen() {
        return false;
    }
}
