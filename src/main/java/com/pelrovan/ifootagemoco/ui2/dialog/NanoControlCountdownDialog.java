/*
 * Shows a countdown number in a dialog that cannot be cancelled. setCountdownValue updates the
 * text only when the number changes. onReset puts the stored value back to -1, so the next value
 * is always drawn, even if it matches the last one shown.
 */
package com.pelrovan.ifootagemoco.ui2.dialog;

import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pelrovan.ifootagemoco.R;

import databinding.NanoControlCountdownBinding;

import l4.HostContext;

public final class NanoControlCountdownDialog extends BaseCustomDialog {

    public int countdownValue;
    public NanoControlCountdownBinding mBinding;

    public NanoControlCountdownDialog(HostContext hostContext) {
        super(hostContext);
        setCancelable(false);
        // -1 marks that no number has been shown yet, so the first call to setCountdownValue
        // always writes the text.
        this.countdownValue = -1;
    }

    @Override
    public final ViewBinding createBinding() {
        View inflate = getMActivity().getLayoutInflater().inflate(R.layout.dialog_nano_control_countdown, null, false);
        TextView textView = (TextView) ViewBindings.findChildViewById(inflate, R.id.countdown_text);
        if (textView == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(R.id.countdown_text)));
        }
        // The inflated root must be a RelativeLayout for this cast to succeed.
        setMBinding(new NanoControlCountdownBinding((RelativeLayout) inflate, textView));
        return getMBinding();
    }

    public final void onReset() {
        this.countdownValue = -1;
    }

    @Override
    public final void onLayoutReady() {
    }

    public final NanoControlCountdownBinding getMBinding() {
        return this.mBinding;
    }

    /**
     * If the value equals the one last shown, nothing is redrawn. The binding must exist, so
     * createBinding has to run first.
     */
    public final void setCountdownValue(int value) {
        if (this.countdownValue != value) {
            getMBinding().countdownText.setText(String.valueOf(value));
            this.countdownValue = value;
        }
    }

    public final void setMBinding(NanoControlCountdownBinding nanoControlCountdownBinding) {
        this.mBinding = nanoControlCountdownBinding;
    }

}
