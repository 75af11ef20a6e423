/*
 * Shows a tracking-tips dialog that is made non-cancelable and has one image button wired to a
 * shared click listener. createBinding verifies the layout's required views and stores the binding
 * that onLayoutReady uses. Dismissing through dismissOverlay first records in AppPreferences,
 * under tracking_tips_showed, that the tips were shown, and then runs the base dismissal.
 */
package com.pelrovan.ifootagemoco.ui2.dialog;

import A4.AlertClickListener;

import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;

import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.pelrovan.ifootagemoco.utils.AppPreferences;

import g4.TrackingTipsDialogBinding;

import kotlin.jvm.internal.Intrinsics;

import r4.TrackingTipsContext;

public final class TrackingTipsDialog extends BaseCustomDialog {
    public static final int DEFAULT_VALUE;

    public TrackingTipsDialogBinding mBinding;

    static {
        DEFAULT_VALUE = 0;
    }

    public TrackingTipsDialog(TrackingTipsContext trackingTipsContext) {
        super(trackingTipsContext);
        // Cancelling is switched off in the constructor, so it holds for every instance.
        setCancelable(false);
    }

    @Override
    public final ViewBinding createBinding() {
        View root = getMActivity().getLayoutInflater().inflate(2131492992, null, false);
        int i = 2131296519;
        final ImageButton imageButton = (ImageButton) ViewBindings.findChildViewById(root, 2131296519);
        if (imageButton != null) {
            i = 2131296845;
            // The linear layout is only checked for presence; the binding keeps just the root and
            // the image button.
            LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(root, 2131296845);
            if (linearLayout != null) {
                TrackingTipsDialogBinding trackingTipsDialogBinding = new TrackingTipsDialogBinding((RelativeLayout) root, imageButton);
                setMBinding(trackingTipsDialogBinding);
                return getMBinding();
            }
        }
        String resourceName = root.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void dismissOverlay() {
        // Remember that the tips have been shown
        AppPreferences.getInstance().putBoolean("tracking_tips_showed", true);
        // The preference is written before super runs, so it is recorded on every dismissal that
        // goes through this method.
        super.dismissOverlay();
    }

    @Override
    public final void onLayoutReady() {
        // The listener receives the code 21 together with this dialog.
        getMBinding().imageButton.setOnClickListener(new AlertClickListener(21, this));
    }

    public final TrackingTipsDialogBinding getMBinding() {
        TrackingTipsDialogBinding binding = mBinding;
        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mBinding");
            throw null;
        }
        return binding;
    }

    public final void setMBinding(TrackingTipsDialogBinding trackingTipsDialogBinding) {
        Intrinsics.checkNotNullParameter(trackingTipsDialogBinding, "<set-?>");
        mBinding = trackingTipsDialogBinding;
    }
}
