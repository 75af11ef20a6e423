/*
 * Hosts the slider-mini screens in one activity: it stacks fragments in R.id.content starting from
 * HomeFragment, keeps the BLEService taken from the application, and handles BusMessage events
 * from EventBus on the main thread. Those events drive a single UpdataDialog that offers an update
 * for the slider or X2 device, shows its progress and closes on completion or error, while the
 * dialog's buttons call startUpdata on the service. onResume checks that each device held by the
 * service still appears among connected GATT devices and disconnects any that do not. If no
 * service or device is present at start, BluetoothActivity is opened on top.
 */
package com.pelrovan.ifootagemoco.ui;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothManager;
import android.bluetooth.BluetoothProfile;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.IBinder;
import android.util.Log;
import android.view.WindowManager;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.ButterKnife;

import com.pelrovan.ifootagemoco.IFootageMocoApplication;
import com.pelrovan.ifootagemoco.R;
import com.pelrovan.ifootagemoco.bean.BleDevice;
import com.pelrovan.ifootagemoco.bean.BusMessage;
import com.pelrovan.ifootagemoco.service.BLEService;
import com.pelrovan.ifootagemoco.ui.base.BaseActivity;
import com.pelrovan.ifootagemoco.ui.base.BaseFragment;
import com.pelrovan.ifootagemoco.ui.dialog.UpdataDialog;
import com.pelrovan.ifootagemoco.ui.fragmentSliderMini.HomeFragment;
import com.pelrovan.ifootagemoco.utils.SystemUtils;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MainSliderMiniActivity extends BaseActivity {



    private final String TAG = MainSliderMiniActivity.class.getSimpleName();

    /**
     * Used by every navigation method; assigned in onCreate before setDefaultFragment, which needs
     * it.
     */
    private FragmentManager fm;

    private UpdataDialog mUpdataDialog;
    //蓝牙服务
    private BLEService mBLEService;
    private long clickTime = 0L;

    /**
     * When a binding through this connection succeeds, mBLEService is replaced by the service
     * taken from the binder; on disconnect the field is cleared, so later null checks see it.
     */
    private ServiceConnection connection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            BLEService.ServiceBinder binder = (BLEService.ServiceBinder) service;
            mBLEService = binder.getServiec();
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            mBLEService = null;
        }
    };

    @Override
    public boolean isFullScreen() {
        return false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        //保持屏幕亮
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setContentView(R.layout.activity_main_slider_mini);
        ButterKnife.bind(this);
        // Registered here and unregistered in onDestroy, so onBLEInfo receives BusMessage posts
        // only while the activity exists.
        EventBus.getDefault().register(this);
        fm = getSupportFragmentManager();
        // Puts HomeFragment in place first; setFragmentContent, popBack and onBackPressed all read
        // the top of fm.getFragments() and need at least this one fragment.
        setDefaultFragment();
        //检测权限
        SystemUtils.checkPermission(this);
        // Taken from the application rather than bound, and may be null, which the check further
        // down handles.
        mBLEService = ((IFootageMocoApplication) getApplicationContext()).getmBLEService();

        // Created once and reused by every update event in onBLEInfo. Both callbacks ignore their
        // type argument and pass a fixed code to startUpdata: 1 for the slider and 2 for the X2.
        mUpdataDialog = new UpdataDialog(this, false);
        mUpdataDialog.setOnUpdataClicklistener(new UpdataDialog.OnUpdataClicklistener() {
            @Override
            public void onUpdataSlider(int type) {
                mBLEService.startUpdata(1);
            }

            @Override
            public void onUpdataX2(int type) {
                mBLEService.startUpdata(2);
            }
        });
        // Opens BluetoothActivity when there is no service or the service holds neither device;
        // this activity stays below it in the task.
        if (getBLEService() == null||(getBLEService().sliderDevice == null && getBLEService().x2Device == null)) {
            Intent intent = new Intent(this, BluetoothActivity.class);
            startActivity(intent);
        }


    }

    @Override
    protected void onResume() {
        super.onResume();
        // The whole connection check is skipped while no service is held.
        if(mBLEService!=null){
            BluetoothManager bluetoothManager = (BluetoothManager) getSystemService(Context.BLUETOOTH_SERVICE);
            if(bluetoothManager==null){
                return;
            }
            // Devices the system reports as connected on the GATT server profile; each device held
            // by the service must appear here by address or it is dropped.
            List<BluetoothDevice> connectList=bluetoothManager.getConnectedDevices(BluetoothProfile.GATT_SERVER);
            if(connectList!=null&&connectList.size()!=0) {
                if (mBLEService.sliderDevice != null) {
                    boolean isFind = false;
                    // Linear search comparing address strings; break stops at the first match.
                    for (BluetoothDevice bluetoothDevice : connectList) {
                        if (bluetoothDevice.getAddress().equals(mBLEService.sliderDevice.getAddress())) {
                            isFind = true;
                            break;
                        }
                    }
                    Log.e("ble", " slider ble ===" + isFind+" list size==="+connectList.size());
                    if(!isFind){
                        //去掉滑轨
                        mBLEService.disconnectSlide();

                    }

                }
                // The same check for the X2 device, done on its own so one device can be dropped
                // while the other stays.
                if (mBLEService.x2Device != null) {
                    boolean isFind = false;
                    for (BluetoothDevice bluetoothDevice : connectList) {
                        if (bluetoothDevice.getAddress().equals(mBLEService.x2Device.getAddress())) {
                            isFind = true;
                            break;
                        }
                    }

                    Log.e("ble", " x2 ble ===" + isFind+" list size==="+connectList.size());
                    if(!isFind){
                        mBLEService.disconnectX2();

                    }
                }
                if(mBLEService.sliderDevice!=null&&mBLEService.x2Device!=null){
                    if(mBLEService.sliderDevice.isConnect24G&&!mBLEService.x2Device.isConnect24G){
                    }else  if(!mBLEService.sliderDevice.isConnect24G&&mBLEService.x2Device.isConnect24G){}
                }
            }
            else{

                // A null or empty list means nothing is connected, so both devices are released in
                // one call.
                mBLEService.disconnectAll();
            }
        }
    }


    /**
     * Returns the current reference, which can be null before the application provides a service
     * or after onServiceDisconnected.
     */
    public BLEService getBLEService() {
        return mBLEService;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

    }
    /**
     * replace leaves HomeFragment as the only fragment in content, and it is not put on the back
     * stack, so it is the root at which onBackPressed finishes the activity.
     */
    private void setDefaultFragment() {
        final FragmentTransaction transaction = fm.beginTransaction();
        transaction.replace(R.id.content, new HomeFragment());
        transaction.commit();
    }

    /**
     * Adds the new fragment on top of the current one instead of replacing it, so the lower
     * fragment's view stays alive. Its onPause is called by hand because adding does not pause it.
     * The back stack entry is named after the fragment's class, and commitAllowingStateLoss lets
     * this run even after the state has been saved. It needs at least one fragment already
     * present, or the index size() - 1 is -1 and get throws.
     */
    public void setFragmentContent(Fragment fragment) {
        Fragment fragment1 = fm.getFragments().get(fm.getFragments().size() - 1);
        //调用onPause()方法
        fragment1.onPause();

        FragmentTransaction transaction = fm.beginTransaction();
        transaction.add(R.id.content, fragment);
        //加入回退栈
        transaction.addToBackStack(fragment.getClass().getSimpleName());
        transaction.commitAllowingStateLoss();

    }

    /**
     * Performs the same steps as setFragmentContent.
     */
    public void setFragmentContentAtNotAnim(Fragment fragment) {
        Fragment fragment1 = fm.getFragments().get(fm.getFragments().size() - 1);
        //调用onPause()方法
        fragment1.onPause();

        FragmentTransaction transaction = fm.beginTransaction();
        transaction.add(R.id.content, fragment);
        //加入回退栈
        transaction.addToBackStack(fragment.getClass().getSimpleName());
        transaction.commitAllowingStateLoss();

    }


    /**
     * Passing null with flag 0 pops only the top back stack entry, and doing it immediately means
     * the fragment list read next already lacks the removed fragment. onResume is then called on
     * the new top by hand, matching the manual onPause in setFragmentContent.
     */
    public void popBack() {
        fm.popBackStackImmediate(null, 0);
        Fragment fragment1 = fm.getFragments().get(fm.getFragments().size() - 1);
        fragment1.onResume();

    }

    /**
     * With two or more fragments, the top one gets the first chance to consume the press; it must
     * extend BaseFragment or the cast throws. If it returns false, one level is popped. With only
     * the root left, the activity finishes.
     */
    @Override
    public void onBackPressed() {
        if (getSupportFragmentManager().getFragments().size() > 1) {
            BaseFragment fragment = (BaseFragment) getSupportFragmentManager().getFragments().
                    get(getSupportFragmentManager().getFragments().size() - 1);
            if (!fragment.onBackPressed()) {
                popBack();
            }
        } else {

            finish();
        }
    }

    /**
     * Runs on the main thread, so it can touch the dialog and show toasts directly. Most cases
     * only act on the dialog, and a few return early from the whole method.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBLEInfo(BusMessage msg) {
        if (msg != null) {
            switch (msg.code) {
                // For each device the service no longer holds: if the dialog is open with an
                // update started for that device, the update is treated as failed and the dialog
                // closes with an error toast. The dialog then forgets that device either way.
                case -1001://广播接收器接收断开
                    if(mBLEService.sliderDevice==null){
                        if(mUpdataDialog.isShowing()&&mUpdataDialog.isStartUpdata()&&mUpdataDialog.getSliderDevice()!=null){
                            mUpdataDialog.dismiss();
                            Toast.makeText(this, R.string.updata_error, Toast.LENGTH_SHORT).show();
                        }
                        mUpdataDialog.setSliderDevice(null);
                    }
                    if(mBLEService.x2Device==null){
                        if(mUpdataDialog.isShowing()&&mUpdataDialog.isStartUpdata()&&mUpdataDialog.getX2Device()!=null){
                            mUpdataDialog.dismiss();
                            Toast.makeText(this, R.string.updata_error, Toast.LENGTH_SHORT).show();
                        }
                        mUpdataDialog.setX2Device(null);
                    }

                    if(mBLEService.sliderDevice!=null&&mBLEService.x2Device!=null){

                    break;
                    }


                    break;
                case 6:
                    //判断2.4G是否连接了
                    if(mBLEService.sliderDevice!=null&&mBLEService.x2Device!=null&&mBLEService.sliderDevice.isConnect24G){
                        boolean is24G=mBLEService.x2Device.isConnect24G;
                        if(is24G){

                        }else{

                        }
                    }


                    break;
                case 65536:
                    BleDevice device=(BleDevice)msg.mObject;
                    break;
                case 131072:
                    BleDevice mBleDevice=(BleDevice)msg.mObject;
                    break;
                // Error result: the dialog is finished and closed if open, and the error toast is
                // shown even when the dialog was not open.
                case -1:
                    if(mUpdataDialog!=null&&mUpdataDialog.isShowing()){
                        mUpdataDialog.done();
                        mUpdataDialog.dismiss();
                    }
                    Toast.makeText(this, R.string.updata_error, Toast.LENGTH_SHORT).show();
                    break;
                // Completion: the dialog is finished and closed only if it is showing.
                case 2:
                    Log.e("updata", "======升级完成=====");
                    if(mUpdataDialog.isShowing()){
                        mUpdataDialog.done();
                        mUpdataDialog.dismiss();
                    }
                    break;
                // msg.mObject must be an Integer here or the cast throws; progress is applied only
                // while the dialog is visible.
                case 3:
                    if (mUpdataDialog.isShowing()) {
                        int size=((Integer)msg.mObject).intValue();
                        mUpdataDialog.setProgress(size);
                    }
                    break;
                // Opens a non-cancelable dialog offering the slider alone; ignored if a dialog is
                // already showing.
                case 65792:
                    if (!mUpdataDialog.isShowing()) {
                        mUpdataDialog.show();
                        mUpdataDialog.setCanCancel(false);
                        mUpdataDialog.setDevice(mBLEService.sliderDevice, null);
                    }
                    break;
                // Cancelable variant offering both devices. If the user already cancelled for the
                // slider, return leaves onBLEInfo at once so the dialog is not shown again.
                case 65793:
                    if (!mUpdataDialog.isShowing()) {
                        if(mUpdataDialog.getSliderDevice()!=null&&mUpdataDialog.isSliderCancel()){
                            return;
                        }
                        mUpdataDialog.show();
                        mUpdataDialog.setCanCancel(true);
                        mUpdataDialog.setDevice(mBLEService.sliderDevice,mBLEService.x2Device);
                    }
                    break;
                // Non-cancelable dialog for the X2 device alone.
                case 131328:
                    if (!mUpdataDialog.isShowing()) {
                        mUpdataDialog.show();
                        mUpdataDialog.setCanCancel(false);
                        mUpdataDialog.setDevice(null,mBLEService.x2Device);
                    }
                    break;
                // Cancelable variant for the X2 case; a prior X2 cancel suppresses it the same
                // way.
                case 131329:
                    if (!mUpdataDialog.isShowing()) {
                        if(mUpdataDialog.getX2Device()!=null&&mUpdataDialog.isX2Cancel()){
                            return;
                        }
                        mUpdataDialog.show();
                        mUpdataDialog.setCanCancel(true);
                        mUpdataDialog.setDevice(mBLEService.sliderDevice,mBLEService.x2Device);
                    }

                    break;

            }

        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in onCreate so no events reach a destroyed activity.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case SystemUtils.REQUEST_WRITE_EXTERNAL_STORAGE:
                // Checks each result of the storage request and logs for a denied permission when
                // shouldShowRequestPermissionRationale returns true; granted entries are ignored.
                for (int i = 0; i < grantResults.length; i++) {
                    if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                        //判断是否勾选禁止后不再询问
                        boolean shouldShowRequestPermissionRationale = ActivityCompat.shouldShowRequestPermissionRationale(MainSliderMiniActivity.this, permissions[i]);
                        if (shouldShowRequestPermissionRationale) {
                            Log.e("RequestPermissions", "是否勾选不再提示");
                        }
                    }
                }
                break;
        }
    }

}
