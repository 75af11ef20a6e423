/*
 * Shows the privacy-agreement dialog, whose body is formatted HTML with two links taken from
 * AppInfo, plus two buttons wired to a shared click listener. createBinding inflates the layout,
 * verifies every required child and stores the binding. onLayoutReady reads the binding through
 * getMBinding, which throws if createBinding has not run first. Each link in the parsed text is
 * swapped for a UrlClickSpan that holds the link address and this dialog, replacing URLSpan's own
 * click behaviour.
 */
package com.pelrovan.ifootagemoco.ui2.dialog;

import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;

import Y3.AppInfo;

import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.text.style.URLSpan;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import g4.PrivacyDialogBinding;

import l4.HostContext;

import java.util.Iterator;

import kotlin.jvm.internal.ArrayIteratorKt;
import kotlin.jvm.internal.Intrinsics;

import s4.PrivacyDialogClickListener;
import s4.PrivacyDialogListener;
import s4.UrlClickSpan;

public final class PrivacyDialog extends BaseCustomDialog {
    public static final int DEFAULT_VALUE;

    public PrivacyDialogBinding mBinding;
    public PrivacyDialogListener listener;

    static {
        DEFAULT_VALUE = 0;
    }

    public PrivacyDialog(HostContext hostContext) {
        super(hostContext);
    }

    @Override
    public final ViewBinding createBinding() {
        View rootView = getMActivity().getLayoutInflater().inflate(2131492988, null, false);
        // i is set before each lookup so that the exception below names the first view that is
        // missing from the inflated layout.
        int i = 2131296339;
        TextView textView = (TextView) ViewBindings.findChildViewById(rootView, 2131296339);
        if (textView != null) {
            i = 2131296584;
            TextView textView1 = (TextView) ViewBindings.findChildViewById(rootView, 2131296584);
            if (textView1 != null) {
                i = 2131297179;
                LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, 2131297179);
                if (linearLayout != null) {
                    i = 2131297546;
                    TextView textView2 = (TextView) ViewBindings.findChildViewById(rootView, 2131297546);
                    if (textView2 != null) {
                        // This view must be present for creation to succeed; the binding
                        // constructor takes only the root and three text views.
                        i = 2131297548;
                        TextView textView3 = (TextView) ViewBindings.findChildViewById(rootView, 2131297548);
                        if (textView3 != null) {
                            PrivacyDialogBinding privacyDialogBinding = new PrivacyDialogBinding((RelativeLayout) rootView, textView, textView1, textView2);
                            setMBinding(privacyDialogBinding);
                            return getMBinding();
                        }
                    }
                }
            }
        }
        String resourceName = rootView.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void onLayoutReady() {
        // The string resource is a format with two placeholders, filled with the agreement and
        // policy addresses before the HTML is parsed, so the anchors come out as URLSpans.
        final CharSequence privacyStr = Html.fromHtml(getContext().getString(2131886336, AppInfo.getAgreementUrl(), AppInfo.getPolicyUrl()), Html.FROM_HTML_MODE_LEGACY);
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(privacyStr);
        // Replace the plain link spans with spans that are handled by this dialog
        Iterator<URLSpan> iterator = ArrayIteratorKt.iterator(spannableStringBuilder.getSpans(0, privacyStr.length(), URLSpan.class));
        // getSpans returns an array snapshot, so adding and removing spans inside the loop does
        // not disturb the iteration.
        while (iterator.hasNext()) {
            URLSpan urlSpan = iterator.next();
            // Start, end and flags are copied so the replacement span covers exactly the same
            // characters and behaves the same at its edges as the original.
            int start = spannableStringBuilder.getSpanStart(urlSpan);
            int end = spannableStringBuilder.getSpanEnd(urlSpan);
            int flags = spannableStringBuilder.getSpanFlags(urlSpan);
            final String url = urlSpan.getURL();
            spannableStringBuilder.setSpan(new UrlClickSpan(url, this), start, end, flags);
            // The original span is removed only after the new one is set. Leaving it in place
            // would keep the URLSpan on the link alongside the UrlClickSpan.
            spannableStringBuilder.removeSpan(urlSpan);
        }
        getMBinding().contentText.setLinksClickable(true);
        // LinkMovementMethod routes touches on the text to its clickable spans; without it the
        // UrlClickSpans would never receive taps.
        getMBinding().contentText.setMovementMethod(LinkMovementMethod.getInstance());
        getMBinding().contentText.setText(spannableStringBuilder);
        // The pairing is crossed compared with the view order: the second button passes 0 and the
        // first passes 1 to the shared listener.
        getMBinding().secondButton.setOnClickListener(new PrivacyDialogClickListener(this, 0));
        getMBinding().firstButton.setOnClickListener(new PrivacyDialogClickListener(this, 1));
    }

    public final PrivacyDialogListener getListener() {
        return listener;
    }

    public final PrivacyDialogBinding getMBinding() {
        PrivacyDialogBinding binding = mBinding;
        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mBinding");
            throw null;
        }
        return binding;
    }

    /**
     * Has no null check, so passing null clears the listener.
     */
    public final void setListener(PrivacyDialogListener privacyDialogListener) {
        listener = privacyDialogListener;
    }

    public final void setMBinding(PrivacyDialogBinding privacyDialogBinding) {
        Intrinsics.checkNotNullParameter(privacyDialogBinding, "<set-?>");
        mBinding = privacyDialogBinding;
    }
}
