/*
 * Shows a modal confirmation box with an optional title, an optional message and two buttons, all
 * held in a ConfirmAlertBinding. createBinding builds and stores the binding, and onLayoutReady
 * reads it through getMBinding, so onLayoutReady must run only after createBinding; getMBinding
 * throws while mBinding is unset. onLayoutReady copies the title, message and button texts from
 * the fields into the views at that moment, so setters called later do not change what is shown.
 * Clicks go to ConfirmClickListener objects that get this dialog and an index, 0 for cancel and 1
 * for confirm.
 */
package com.pelrovan.ifootagemoco.ui2.dialog;

import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;

import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import databinding.ConfirmAlertBinding;

import l4.HostContext;

import java.util.Objects;

import kotlin.jvm.internal.Intrinsics;

import dialogs.ConfirmAlertListener;
import dialogs.ConfirmClickListener;

import kotlin.text.StringsKt;
import kotlin.collections.CollectionsKt;

public final class ConfirmAlertDialog extends BaseCustomDialog {
    public static final int DEFAULT_VALUE = 0;
    /**
     * Only setMBinding sets this, and it refuses null; reads go through getMBinding, so reading it
     * before createBinding fails with an error that names mBinding.
     */
    public ConfirmAlertBinding mBinding;
    public String message;
    public String title;
    /**
     * Stays null when the four-argument constructor is used, and onLayoutReady then keeps the
     * button text that comes with the layout.
     */
    public String cancelText;
    public String confirmText;
    public ConfirmAlertListener listener;

    public ConfirmAlertDialog(HostContext context,
                              String title,
                              String message,
                              ConfirmAlertListener listener) {
        super(context);
        this.title = title;
        this.message = message;
        this.listener = listener;
        // Cancelling is turned off, so closing is left to the two buttons.
        setCancelable(false);
    }

    public ConfirmAlertDialog(HostContext context,
                              String title,
                              String message,
                              String cancelText,
                              String confirmText,
                              ConfirmAlertListener listener) {
        super(context);
        this.title = title;
        this.message = message;
        this.listener = listener;
        this.cancelText = cancelText;
        this.confirmText = confirmText;
        setCancelable(false);
    }

    @Override
    public final ViewBinding createBinding() {
        // Inflates without a parent, then looks up each required child in turn; id always holds
        // the ID being sought, so a failed lookup reports that view's resource name. For example,
        // if the message view is absent, the lookups stop there and its name is reported.
        View view = getMActivity().getLayoutInflater().inflate(2131492956, null, false);
        int id = 2131296493;
        TextView cancelButton = (TextView) ViewBindings.findChildViewById(view, 2131296493);
        if (cancelButton != null) {
            id = 2131296524;
            TextView confirmButton = (TextView) ViewBindings.findChildViewById(view, 2131296524);
            if (confirmButton != null) {
                id = 2131297179;
                LinearLayout container = (LinearLayout) ViewBindings.findChildViewById(view, 2131297179);
                if (container != null) {
                    id = 2131297546;
                    TextView messageView = (TextView) ViewBindings.findChildViewById(view, 2131297546);
                    if (messageView != null) {
                        id = 2131297548;
                        TextView titleView = (TextView) ViewBindings.findChildViewById(view, 2131297548);
                        if (titleView != null) {
                            // The root is cast to RelativeLayout, so a layout with a different
                            // root type fails here with a ClassCastException.
                            setMBinding(new ConfirmAlertBinding((RelativeLayout) view, cancelButton, confirmButton,
                                    container, messageView, titleView));
                            return getMBinding();
                        }
                    }
                }
            }
        }
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void onLayoutReady() {
        // Both buttons use the same listener type and differ only by the index passed, 0 here and
        // 1 for the confirm button.
        getMBinding().cancelButton.setOnClickListener(new ConfirmClickListener(this, 0));

        getMBinding().confirmButton.setOnClickListener(new ConfirmClickListener(this, 1));

        // A null or empty title is stored back as an empty string and its view is hidden, so
        // getTitle returns "" afterwards rather than null.
        if (this.title == null || this.title.length() == 0) {
            this.title = "";
            getMBinding().titleView.setVisibility(View.GONE);
        } else {
            getMBinding().titleView.setVisibility(View.VISIBLE);
            getMBinding().titleView.setText(this.title);
        }

        // The message follows the same rule as the title: null or empty becomes "" and its view is
        // set to GONE, so it takes no space in the layout.
        if (message == null || message.length() == 0) {
            this.message = "";
            getMBinding().messageView.setVisibility(View.GONE);
        } else {
            getMBinding().messageView.setVisibility(View.VISIBLE);
            getMBinding().messageView.setText(message);
        }

        // Button texts replace the layout text only when they are non-empty; null or "" leave the
        // layout text in place.
        if (!TextUtils.isEmpty(cancelText)) {
            getMBinding().cancelButton.setText(cancelText);
        }
        if (!TextUtils.isEmpty(confirmText)) {
            getMBinding().confirmButton.setText(confirmText);
            // The confirm button gets a different text colour only when its text exactly equals
            // one of two string resources. Any other text, including one that differs only in case
            // or spacing, keeps the layout's colour.
            if (Objects.equals(confirmText, getContext().getString(2131886233))
                    || Objects.equals(confirmText, getContext().getString(2131886671))) {
                getMBinding().confirmButton.setTextColor(getContext().getResources().getColor(2131100486, null));
            }
        }

        // Darker background when shown over the camera, tracking or preview screens
        String className = getContext().getClass().getName();
        // Keeps the simple class name: for a context class named a.b.CameraActivity, splitting on
        // dots and taking the last part gives CameraActivity.
        String name = (String) CollectionsKt.last(StringsKt.split(className, new String[]{"."}, false, 0));
        // The checks test for a case-sensitive substring, so any simple name that contains one of
        // the four words matches. CamActivity is listed separately because CameraActivity does not
        // contain it.
        if (StringsKt.contains(name, "CamActivity", false) || StringsKt.contains(name, "CameraActivity", false) || StringsKt.contains(name, "TrackActivity", false)
                || StringsKt.contains(name, "MediaVideoPreviewActivity", false)) {
            getMBinding().container.setBackgroundResource(2131231248);
        }
    }

    /**
     * Returns the binding or throws UninitializedPropertyAccessException naming mBinding; the
     * throw null after that call is never reached.
     */
    public final ConfirmAlertBinding getMBinding() {
        ConfirmAlertBinding confirmAlertBinding = this.mBinding;
        if (confirmAlertBinding != null) {
            return confirmAlertBinding;
        }
        Intrinsics.throwUninitializedPropertyAccessException("mBinding");
        throw null;
    }

    public final void setMBinding(ConfirmAlertBinding confirmAlertBinding) {
        Intrinsics.checkNotNullParameter(confirmAlertBinding, "<set-?>");
        this.mBinding = confirmAlertBinding;
    }

    public final String getMessage() {
        return this.message;
    }

    /**
     * Unlike setListener and setMBinding, the text setters accept null, and onLayoutReady treats
     * null the same as empty.
     */
    public final void setMessage(String str) {
        this.message = str;
    }

    public final ConfirmAlertListener getListener() {
        return this.listener;
    }

    /**
     * Rejects null through the Kotlin parameter check, which reports the parameter as <set-?>.
     */
    public final void setListener(ConfirmAlertListener confirmAlertListener) {
        Intrinsics.checkNotNullParameter(confirmAlertListener, "<set-?>");
        this.listener = confirmAlertListener;
    }

    public final String getTitle() {
        return this.title;
    }

    public final void setTitle(String str) {
        this.title = str;
    }

    public final String getCancelText() {
        return this.cancelText;
    }

    public final void setCancelText(String str) {
        this.cancelText = str;
    }

    public final String getConfirmText() {
        return this.confirmText;
    }

    public final void setConfirmText(String str) {
        this.confirmText = str;
    }

}
