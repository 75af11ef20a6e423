package com.pelrovan.ifootagemoco.ui.base;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.WindowManager;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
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

    private ProgressDialog loadDialog;
    private final CompositeDisposable disposables = new CompositeDisposable();

    /** True for screens shown without the status bar (media pages, image previews). */
    public abstract boolean isFullScreen();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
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
        if (loadDialog == null) loadDialog = new ProgressDialog(this);
        loadDialog.setMessage(message);
        loadDialog.show();
    }

    /**
     * Code 0 is success; any other code shows msg.
     */
    public void dismissLoadDialog(int code, String msg) {
        if (loadDialog != null) loadDialog.dismiss();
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
        getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, fragment)
                .addToBackStack(fragment.getClass().getSimpleName())
                .commitAllowingStateLoss();
    }

    /** Leaves the top page of the back stack; with none left, the screen closes. */
    public void popBack() {
        if (!getSupportFragmentManager().popBackStackImmediate(null, 0)) {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        if (loadDialog != null) loadDialog.dismiss();
        disposables.clear();
        super.onDestroy();
    }
}
