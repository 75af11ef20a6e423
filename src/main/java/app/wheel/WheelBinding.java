/*
 * One class serves two unrelated roles, picked by the constructor used. It is either a dialog
 * confirm listener that dismisses the dialog and then asks BaseActivity for permissions, or a
 * ViewBinding whose root is the given ViewGroup, holding either a RecyclerView or a WheelView.
 * Each constructor leaves the other role's fields null.
 */
package app.wheel;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import app.base.BaseActivity;
import app.camera.settings.DialogResultListener;
import app.dialog.BaseDialog;

import com.hjq.permissions.OnPermissionCallback;
import com.pelrovan.ifootagemoco.widget.wheelview.WheelView;

/**
 * Confirm listener, kind 27: after BaseActivity's explanation dialog, asks for the media
 * permissions. Kinds 24 and 25 are view bindings: the option list popup (a list) and the timeline
 * popup's single wheel.
 */
public final class WheelBinding implements DialogResultListener, ViewBinding {
    public final int kind;
    public final BaseActivity activity;
    public final OnPermissionCallback callback;
    public final View rootView;
    public RecyclerView recyclerView;
    public WheelView wheelView;

    public WheelBinding(BaseActivity activity, int kind, OnPermissionCallback callback) {
        this.activity = activity;
        this.kind = kind;
        this.callback = callback;
        // A permission listener has no view, so getRoot returns null for it.
        this.rootView = null;
    }

    public WheelBinding(ViewGroup rootView, int kind, RecyclerView recyclerView) {
        this.kind = kind;
        this.activity = null;
        this.callback = null;
        this.rootView = rootView;
        this.recyclerView = recyclerView;
    }

    public WheelBinding(ViewGroup rootView, int kind, WheelView wheelView) {
        this.kind = kind;
        this.activity = null;
        this.callback = null;
        this.rootView = rootView;
        this.wheelView = wheelView;
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    @Override
    public void onConfirm(BaseDialog dialog) {
        // The dialog is dismissed before the request starts. activity is set only by the first
        // constructor, so onConfirm needs an instance made that way.
        dialog.dismiss();
        this.activity.requestPermissions(this.callback);
    }
}
