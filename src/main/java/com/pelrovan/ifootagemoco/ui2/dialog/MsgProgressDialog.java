/*
 * Shows a non-cancelable progress dialog with a title, a progress bar that shows its value, and a
 * message line. After the binding exists, the caller drives it with setProgress, setProgressText
 * and reset. createBinding inflates the layout and checks four children, naming the first missing
 * one in the exception. onLayoutReady applies the title, hiding it when empty, and swaps the
 * background when the host's simple class name contains CamActivity, CameraActivity or
 * TrackActivity.
 */
package com.pelrovan.ifootagemoco.ui2.dialog;

import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pelrovan.ifootagemoco.widget.ProgressBarHasValue;

import g4.MsgProgressBinding;

import java.util.Objects;

import l4.HostContext;

import s4.ProgressListener;

import kotlin.text.StringsKt;
import kotlin.collections.CollectionsKt;

public final class MsgProgressDialog extends BaseCustomDialog {
    public MsgProgressBinding binding;
    public String title;
    public ProgressListener listener;

    public MsgProgressDialog(HostContext context, String title, ProgressListener listener) {
        super(context);
        this.title = title;
        this.listener = listener;
        setCancelable(false);
    }

    public final MsgProgressBinding getMBinding() {
        return this.binding;
    }

    public final void setMBinding(MsgProgressBinding binding) {
        this.binding = binding;
    }

    @Override // com.pelrovan.ifootagemoco.ui2.dialog.BaseCustomDialog
    public final ViewBinding createBinding() {
        View view = getMActivity().getLayoutInflater().inflate(2131492982, null, false);
        // id is reassigned before each lookup, so the exception names the first of the four
        // children that was not found.
        int id = 2131297130;
        ProgressBarHasValue progressBar = (ProgressBarHasValue) ViewBindings.findChildViewById(view, 2131297130);
        if (progressBar != null) {
            id = 2131297179;
            LinearLayout background = (LinearLayout) ViewBindings.findChildViewById(view, 2131297179);
            if (background != null) {
                id = 2131297546;
                TextView messageView = (TextView) ViewBindings.findChildViewById(view, 2131297546);
                if (messageView != null) {
                    id = 2131297548;
                    TextView titleView = (TextView) ViewBindings.findChildViewById(view, 2131297548);
                    if (titleView != null) {
                        // The inflated root is cast to RelativeLayout, so the layout's root must
                        // be one or this cast throws ClassCastException.
                        RelativeLayout relativeLayout = (RelativeLayout) view;
                        setMBinding(new MsgProgressBinding(relativeLayout, progressBar, background, messageView, titleView));
                        return getMBinding();
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @Override // com.pelrovan.ifootagemoco.ui2.dialog.BaseCustomDialog
    public final void dismissOverlay() {
        // Closing throws NullPointerException when listener is null, including after
        // setListener(null).
        Objects.requireNonNull(listener);
        super.dismissOverlay();
    }

    @Override // com.pelrovan.ifootagemoco.ui2.dialog.BaseCustomDialog
    public final void onLayoutReady() {
        String titleValue = this.title;
        // A null or empty title is normalized to "" and its view hidden, so the setText below
        // never receives null.
        if (titleValue == null || titleValue.length() == 0) {
            this.title = "";
            getMBinding().title.setVisibility(View.GONE);
        } else {
            getMBinding().title.setVisibility(View.VISIBLE);
            getMBinding().title.setText(this.title);
        }
        getMBinding().title.setText(this.title);
        // Simple name of the hosting activity class
        String className = (String) CollectionsKt.last(StringsKt.split(getContext().getClass().getName(), new String[]{"."}, false, 0));
        // Same case-sensitive substring test as the alert dialog, applied to the last
        // dot-separated part of the host class name.
        if (StringsKt.contains(className, "CamActivity", false) || StringsKt.contains(className, "CameraActivity", false) || StringsKt.contains(className, "TrackActivity", false)) {
            getMBinding().background.setBackgroundResource(2131231248);
        }
    }

    /**
     * Clears the message and puts the bar back to 0, so a reused dialog starts empty.
     */
    public final void reset() {
        getMBinding().message.setText("");
        getMBinding().progressBar.setProgress(0.0f);
    }

    /**
     * The value is passed straight to the bar without any range check here, and like the other
     * setters this needs createBinding to have run first.
     */
    public final void setProgress(float progress) {
        getMBinding().progressBar.setProgress(progress);
    }

    /**
     * Replaces only the message line; the title set in onLayoutReady is left unchanged.
     */
    public final void setProgressText(String text) {
        getMBinding().message.setText(text);
    }

    public final ProgressListener getListener() {
        return this.listener;
    }

    public final void setListener(ProgressListener progressListener) {
        this.listener = progressListener;
    }

    public final String getTitle() {
        return this.title;
    }

    public final void setTitle(String title) {
        this.title = title;
    }
}
