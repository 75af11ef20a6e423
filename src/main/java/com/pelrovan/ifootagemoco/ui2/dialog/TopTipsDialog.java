/*
 * Shows a tips dialog with an optional title and message, hiding each text view whose value is
 * null or empty. Callers set the public title and message fields before onLayoutReady, which
 * applies them through the binding that createBinding stored. getMBinding throws if createBinding
 * has not run first. Null or empty values are normalised to "" during layout, and both getters
 * also return "" for null, so readers never receive null.
 */
package com.pelrovan.ifootagemoco.ui2.dialog;

import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import g4.TopTipsDialogBinding;

import l4.HostContext;

import kotlin.jvm.internal.Intrinsics;

public final class TopTipsDialog extends BaseCustomDialog {

    public TopTipsDialogBinding mBinding;
    /**
     * Read in onLayoutReady; null or empty hides the title view and is rewritten to "".
     */
    public String title;
    public String message;

    public TopTipsDialog(HostContext hostContext) {
        super(hostContext);
    }

    @Override
    public final ViewBinding createBinding() {
        View inflate = getMActivity().getLayoutInflater().inflate(2131492991, null, false);
        // i always holds the ID about to be looked up, so the exception below names the first
        // missing view.
        int i = 2131297179;
        LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(inflate, 2131297179);
        if (linearLayout != null) {
            i = 2131297546;
            TextView textView = (TextView) ViewBindings.findChildViewById(inflate, 2131297546);
            if (textView != null) {
                i = 2131297548;
                TextView textView1 = (TextView) ViewBindings.findChildViewById(inflate, 2131297548);
                if (textView1 != null) {
                    TopTipsDialogBinding topTipsDialogBinding = new TopTipsDialogBinding((RelativeLayout) inflate, textView, textView1);
                    setMBinding(topTipsDialogBinding);
                    return getMBinding();
                }
            }
        }
        String resourceName = inflate.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void onLayoutReady() {
        // For a title of "Tips" the view is made visible with that text. For null or "" the field
        // becomes "" and the view is GONE, so it takes no space in the layout.
        final String title = this.title;
        if (title != null) {
            Intrinsics.checkNotNull(title);
            boolean gone = title.length() == 0;
            if (!gone) {
                getMBinding().titleText.setVisibility(View.VISIBLE);
                getMBinding().titleText.setText(this.title);
            } else {
                this.title = "";
                getMBinding().titleText.setVisibility(View.GONE);
            }
        } else {
            this.title = "";
            getMBinding().titleText.setVisibility(View.GONE);
        }

        // Same rule as the title: only a non-empty message makes the message view visible.
        final String message2 = this.message;
        if (message2 != null) {
            Intrinsics.checkNotNull(message2);
            boolean cond = message2.length() == 0;
            if (!cond) {
                getMBinding().messageText.setVisibility(View.VISIBLE);
                getMBinding().messageText.setText(this.message);
            } else {
                this.message = "";
                getMBinding().messageText.setVisibility(View.GONE);
            }
        } else {
            this.message = "";
            getMBinding().messageText.setVisibility(View.GONE);
        }
        // After normalisation both fields are non-null, so these calls set either the real text or
        // "" on a hidden view.
        getMBinding().titleText.setText(this.title);
        getMBinding().messageText.setText(this.message);
    }

    public final TopTipsDialogBinding getMBinding() {
        TopTipsDialogBinding binding = mBinding;
        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mBinding");
            throw null;
        }
        return binding;
    }

    /**
     * Returns "" instead of null when no message was set.
     */
    public final String getMessage() {
        String msg = this.message;
        if (msg != null) {
            Intrinsics.checkNotNull(msg); return msg;
        }
        return "";
    }

    public final String getTitle() {
        final String title = this.title;
        if (title != null) {
            Intrinsics.checkNotNull(title); return title;
        }
        return "";
    }

    public final void setMBinding(TopTipsDialogBinding topTipsDialogBinding) {
        Intrinsics.checkNotNullParameter(topTipsDialogBinding, "<set-?>");
        mBinding = topTipsDialogBinding;
    }
}
