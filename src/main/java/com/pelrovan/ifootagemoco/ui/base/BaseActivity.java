/*
 * Gives the older screens their shared behaviour. onCreate drops the status bar when the subclass
 * asks for it. One progress dialog, made on first use, is shown and dismissed around long
 * operations. Rx subscriptions collected through addDisposable are cleared in onDestroy, and the
 * dialog is dismissed there too. Pages are stacked over the content view on the back stack, and
 * popBack unwinds them before it finishes the screen. The Bluetooth LE permissions to check and to
 * request depend on the Android version, and both methods read the same list.
 */
package com.pelrovan.ifootagemoco.ui.base;

import android.Manifest;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.view.WindowManager;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.pelrovan.ifootagemoco.IFootageMocoApplication;
import com.pelrovan.ifootagemoco.service.BLEService;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

/**
 * Base of the older screens (ui/*.java): each tells whether it shows full screen (no status bar);
 * a loading dialog, toasts and string lookup; pages stacked over the screen, which back leaves
 * before the screen itself; the old Bluetooth service.
 */
public abstract class BaseActivity extends AppCompatActivity {

    /**
     * Created on the first showLoadDialog and reused after that, so repeated calls change the
     * message of one dialog instead of stacking several.
     */
    private ProgressDialog loadDialog;
    /**
     * Every subscription added here is disposed together in onDestroy.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();

    /** True for screens shown without the status bar (media pages, image previews). */
    public abstract boolean isFullScreen();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs inside super.onCreate, so a subclass that calls super first has the flag set before
        // it sets its content view.
        if (isFullScreen()) {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                    WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
    }

    /** This screen, as the context its pages and dialogs use. */
    public Context getContext() {
        return this;
    }

    /** Opens the screen cls. */
    public void startActivity(Class<?> cls) {
        startActivity(new Intent(this, cls));
    }

    /** A request of this screen, disposed with it. */
    public void addDisposable(Disposable disposable) {
        disposables.add(disposable);
    }

    public String getResString(int resId) {
        return getResources().getString(resId);
    }

    public void showToast(int resId) {
        Toast.makeText(this, resId, Toast.LENGTH_SHORT).show();
    }

    public void showLoadDialog(String message) {
        // Made from this screen, so the dialog is tied to the screen's window.
        if (loadDialog == null) loadDialog = new ProgressDialog(this);
        loadDialog.setMessage(message);
        loadDialog.show();
    }

    /**
     * Code 0 is success; any other code shows msg.
     */
    public void dismissLoadDialog(int code, String msg) {
        if (loadDialog != null) loadDialog.dismiss();
        // A failing code with a null msg dismisses without a toast. Code 0 never shows a toast,
        // even when msg is given.
        if (code != 0 && msg != null) Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    /** A tip with the text resId and one OK button (ui/BluetoothActivity: "separate the group first"). */
    public void showTipDialog2(int resId) {
        new android.app.AlertDialog.Builder(this)
                .setMessage(resId)
                .setPositiveButton(android.R.string.ok, null)
                .show();
    }

    /** The old Bluetooth service, held by the application (null until its binding arrives). */
    public BLEService getBLEService() {
        return ((IFootageMocoApplication) getApplication()).getmBLEService();
    }

    /** Stacks a page over the screen's content; back leaves it. */
    public void setFragmentContentAtNotAnim(Fragment fragment) {
        // The page is added rather than replacing anything, so the screen's own content stays
        // underneath. commitAllowingStateLoss lets the page open even after state is saved, but
        // the transaction is lost if the screen is then recreated.
        getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, fragment)
                .addToBackStack(fragment.getClass().getSimpleName())
                .commitAllowingStateLoss();
    }

    /** Leaves the top page of the back stack; with none left, the screen closes. */
    public void popBack() {
        // popBackStackImmediate(null, 0) pops only the top entry and returns false when the stack
        // is empty; that empty case is the one that finishes the screen.
        if (!getSupportFragmentManager().popBackStackImmediate(null, 0)) {
            finish();
        }
    }

    /** Builds the screen's data again; screens with a list override it. */
    public void reload() {
    }

    /** Back from the screen's own back button: leaves the top page, or the screen. */
    public void goBack() {
        popBack();
    }

    /** Whether device lists show the model ("Slider Mini-", "X2 Mini-") before the device's name. */
    public boolean showsModelPrefix() {
        return true;
    }

    private static String[] scanPermissions() {
        // From Android 12 (S), scanning needs BLUETOOTH_SCAN and BLUETOOTH_CONNECT. Earlier
        // versions need fine location to get scan results.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.S
                ? new String[]{Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT}
                : new String[]{Manifest.permission.ACCESS_FINE_LOCATION};
    }

    /** Whether the app may scan for Bluetooth LE devices (scan and connect from Android 12, location before). */
    public boolean hasScanPermission() {
        for (String permission : scanPermissions()) {
            // One missing permission fails the whole check. For example, on Android 12 with SCAN
            // granted and CONNECT denied, this returns false.
            if (ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    /** Asks for the scan permissions hasScanPermission checks. */
    public void requestScanPermission() {
        // The results arrive in this screen's onRequestPermissionsResult with request code 1.
        ActivityCompat.requestPermissions(this, scanPermissions(), 1);
    }

    @Override
    protected void onDestroy() {
        // The dialog is dismissed here so its window doesn't outlive the screen. Clearing the
        // subscriptions disposes each one added through addDisposable, so their callbacks no
        // longer reach a destroyed screen.
        if (loadDialog != null) loadDialog.dismiss();
        disposables.clear();
        super.onDestroy();
    }
}
