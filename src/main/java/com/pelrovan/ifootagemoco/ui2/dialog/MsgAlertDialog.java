/*
 * Shows a non-cancelable alert with an optional title, an optional message and a confirm button,
 * inflated through MsgAlertBinding. The first constructor supplies a message, while the second
 * leaves the message empty and supplies the confirm button's text instead. onLayoutReady hides an
 * empty title or message and recolors the confirm button when its text equals one of two string
 * resources. It also swaps the background when the host's simple class name contains one of three
 * activity names, and attaches the confirm click handler last.
 */
package com.pelrovan.ifootagemoco.ui2.dialog;

import A4.AlertClickListener;

import androidx.viewbinding.ViewBinding;

import android.text.TextUtils;
import android.view.View;

import g4.MsgAlertBinding;

import l4.HostContext;

import s4.AlertListener;

import kotlin.text.StringsKt;
import kotlin.collections.CollectionsKt;

public final class MsgAlertDialog extends BaseCustomDialog {
    public static final int DEFAULT_VALUE = 0;
    public MsgAlertBinding binding;
    public String title;
    public String message;
    public String confirmText;
    public AlertListener listener;

    public MsgAlertDialog(HostContext context, String title, String message, AlertListener listener) {
        super(context);
        this.title = title;
        this.message = message;
        this.listener = listener;
        setCancelable(false);
    }

    public MsgAlertDialog(HostContext context, String title, String confirmText, AlertListener listener, int variant) {
        super(context);
        this.title = title;
        this.message = "";
        this.confirmText = confirmText;
        this.listener = listener;
        setCancelable(false);
    }

    public final MsgAlertBinding getMBinding() {
        return this.binding;
    }

    public final void setMBinding(MsgAlertBinding binding) {
        this.binding = binding;
    }

    @Override // com.pelrovan.ifootagemoco.ui2.dialog.BaseCustomDialog
    public final ViewBinding createBinding() {
        setMBinding(MsgAlertBinding.inflate(getMActivity().getLayoutInflater()));
        return getMBinding();
    }

    @Override // com.pelrovan.ifootagemoco.ui2.dialog.BaseCustomDialog
    public final void onLayoutReady() {
        String titleValue = this.title;
        // A null or empty title is normalized to "" and its view is hidden, so the setText calls
        // below never receive null; the message is handled the same way.
        if (titleValue == null || titleValue.length() == 0) {
            this.title = "";
            getMBinding().title.setVisibility(View.GONE);
        } else {
            getMBinding().title.setVisibility(View.VISIBLE);
            getMBinding().title.setText(this.title);
        }
        String messageValue = this.message;
        if (messageValue == null || messageValue.length() == 0) {
            this.message = "";
            getMBinding().message.setVisibility(View.GONE);
        } else {
            getMBinding().message.setVisibility(View.VISIBLE);
            getMBinding().message.setText(this.message);
        }
        // These run for both branches, so a hidden view still ends up holding empty text.
        getMBinding().title.setText(this.title);
        getMBinding().message.setText(this.message);
        // Without confirm text the button keeps the text from its layout; TextUtils.isEmpty treats
        // null as empty too.
        if (!TextUtils.isEmpty(this.confirmText)) {
            getMBinding().confirmButton.setText(this.confirmText);
            // The comparison is against the resource strings resolved in the current context, so
            // it matches the displayed text in whatever language is active.
            if (this.confirmText.equals(getContext().getString(2131886233)) || this.confirmText.equals(getContext().getString(2131886671))) {
                getMBinding().confirmButton.setTextColor(getContext().getResources().getColor(2131100486, null));
            }
        }
        // Simple name of the hosting activity class
        String className = (String) CollectionsKt.last(StringsKt.split(getContext().getClass().getName(), new String[]{"."}, false, 0));
        // Matching is a case-sensitive substring test on the simple name, e.g. a host class
        // a.b.TrackActivity splits to TrackActivity and gets the alternate background.
        if (StringsKt.contains(className, "CamActivity", false) || StringsKt.contains(className, "CameraActivity", false) || StringsKt.contains(className, "TrackActivity", false)) {
            getMBinding().background.setBackgroundResource(2131231248);
        }
        getMBinding().confirmButton.setOnClickListener(new AlertClickListener(19, this));
    }

    public final AlertListener getListener() {
        return this.listener;
    }

    public final void setListener(AlertListener alertListener) {
        this.listener = alertListener;
    }

    public final String getTitle() {
        return this.title;
    }

    public final void setTitle(String title) {
        this.title = title;
    }

    public final String getMessage() {
        return this.message;
    }

    public final void setMessage(String message) {
        this.message = message;
    }

    public final String getConfirmText() {
        return this.confirmText;
    }

    public final void setConfirmText(String confirmText) {
        this.confirmText = confirmText;
    }
}
