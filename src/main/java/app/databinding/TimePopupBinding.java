/*
 * A binding and a dialog listener in one class, told apart by kind. The constructor with an int
 * kind routes its two views into a pair of fields chosen by that kind, and the fixed-kind
 * constructors set kind 5 or 7. Fields the chosen constructor does not touch stay null. The
 * activity form has no root, so getRoot returns null for it, and only onConfirm uses its activity
 * and callback.
 */
package app.databinding;

import android.view.View;

import androidx.viewbinding.ViewBinding;

import app.base.BaseActivity;
import app.camera.settings.DialogResultListener;
import app.dialog.BaseDialog;
import app.hostconfig.HostConfig;

import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;

import kotlin.jvm.internal.Ref;

/**
 * One class serving several roles. As a layout binding it holds the root and two child views,
 * named by kind the way its dialogs read them: picker and titleView (pickers, kinds 0 to 3),
 * second and first (the list dialog, kind 4; the three-line dialog), q and r (the two wheels,
 * kind 6). Built from an activity it is the confirm listener of BaseActivity's Bluetooth
 * permission explanation, which then asks for the Bluetooth permissions.
 */
public final class TimePopupBinding implements ViewBinding, DialogResultListener {
    public final int kind;
    public View root;
    public Object first;
    public Object second;
    public Object picker;
    public Object titleView;
    public Object q;
    public Object r;
    public Object presenter;
    public Object content;
    public Object container;
    public BaseActivity activity;
    public Ref.ObjectRef messageRef;
    public OnPermissionCallback callback;

    /**
     * The pair filled depends on kind; with kind 4 the order flips, so a goes to second and b to
     * first. Kind 6 fills q and r. Every other value, including 5 or 7 passed here, fills picker
     * and titleView.
     */
    public TimePopupBinding(View root, Object a, Object b, int kind) {
        this.kind = kind;
        this.root = root;
        if (kind == 4) {
            this.second = a;
            this.first = b;
        } else if (kind == 6) {
            this.q = a;
            this.r = b;
        } else {
            this.picker = a;
            this.titleView = b;
        }
    }

    /**
     * Always kind 5, and unlike kind 4 the arguments keep their order: first then second.
     */
    public TimePopupBinding(View root, Object first, Object second) {
        this.kind = 5;
        this.root = root;
        this.first = first;
        this.second = second;
    }

    /**
     * Always kind 7; root stays null, so getRoot returns null for this instance.
     */
    public TimePopupBinding(BaseActivity activity, Ref.ObjectRef messageRef, OnPermissionCallback callback) {
        this.kind = 7;
        this.activity = activity;
        this.messageRef = messageRef;
        this.callback = callback;
    }

    @Override
    public View getRoot() {
        return this.root;
    }

    @Override
    public void onConfirm(BaseDialog dialog) {
        dialog.dismiss();
        XXPermissions.with(this.activity).permission(HostConfig.blePermissions).request(this.callback);
    }
}
