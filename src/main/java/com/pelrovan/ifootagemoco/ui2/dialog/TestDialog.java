/*
 * Shows a minimal alert built from MsgAlertBinding with its one button wired to a shared click
 * listener; onLayoutReady relies on createBinding having stored the binding first, since
 * getMBinding throws otherwise.
 */
package com.pelrovan.ifootagemoco.ui2.dialog;

import A4.AlertClickListener;

import androidx.viewbinding.ViewBinding;

import g4.MsgAlertBinding;

import kotlin.jvm.internal.Intrinsics;

public final class TestDialog extends BaseCustomDialog {
    public static final int DEFAULT_VALUE;

    public MsgAlertBinding mBinding;

    static {
        DEFAULT_VALUE = 0;
    }

    @Override
    public final ViewBinding createBinding() {
        setMBinding(MsgAlertBinding.inflate(getMActivity().getLayoutInflater()));
        return getMBinding();
    }

    @Override
    public final void onLayoutReady() {
        // The listener receives the code 20 together with this dialog.
        getMBinding().button.setOnClickListener(new AlertClickListener(20, this));
    }

    public final MsgAlertBinding getMBinding() {
        MsgAlertBinding binding = mBinding;
        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mBinding");
            throw null;
        }
        return binding;
    }

    public final void setMBinding(MsgAlertBinding msgAlertBinding) {
        Intrinsics.checkNotNullParameter(msgAlertBinding, "<set-?>");
        mBinding = msgAlertBinding;
    }

    /**
     * Protected, and hands no host context to the base class.
     */
    protected TestDialog() {
        super(null);
    }
}
