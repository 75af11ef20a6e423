/*
 * Shows a warning dialog whose message carries an inline icon, with two buttons that report
 * through a shared click listener. createBinding inflates the layout, checks each required child
 * view and stores the binding in mBinding. onLayoutReady reads that binding, so it must run after
 * createBinding or getMBinding throws. The message text is split at a marker and rebuilt around an
 * image span. The content background changes when the hosting context's class name matches one of
 * several camera-related screens.
 */
package com.pelrovan.ifootagemoco.ui2.dialog;

import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;

import kotlin.collections.CollectionsKt;

import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.text.style.ImageSpan;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.gms.internal.measurement.F0_2;

import g4.PhoneTrackingRunWarningBinding;

import java.util.List;

import l4.HostContext;

import kotlin.jvm.internal.Intrinsics;

import s4.PhoneTrackingRunWarningClickListener;
import s4.PhoneTrackingRunWarningListener;

import kotlin.text.StringsKt;

public final class PhoneTrackingRunWarningDialog extends BaseCustomDialog {
    public static final int DEFAULT_VALUE;

    public PhoneTrackingRunWarningBinding mBinding;
    public PhoneTrackingRunWarningListener listener;

    static {
        DEFAULT_VALUE = 0;
    }

    @Override
    public final ViewBinding createBinding() {
        // Each required child is looked up in turn, and i is updated just before every lookup so
        // that, if one is missing, the exception below names the first missing view's resource.
        View root = getMActivity().getLayoutInflater().inflate(2131492986, null, false);
        int i = 2131296493;
        TextView textView = (TextView) ViewBindings.findChildViewById(root, 2131296493);
        if (textView != null) {
            i = 2131296524;
            TextView textView1 = (TextView) ViewBindings.findChildViewById(root, 2131296524);
            if (textView1 != null) {
                i = 2131297179;
                LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(root, 2131297179);
                if (linearLayout != null) {
                    i = 2131297546;
                    TextView textView2 = (TextView) ViewBindings.findChildViewById(root, 2131297546);
                    if (textView2 != null) {
                        PhoneTrackingRunWarningBinding binding = new PhoneTrackingRunWarningBinding(linearLayout, (RelativeLayout) root, textView, textView1, textView2);
                        setMBinding(binding);
                        return getMBinding();
                    }
                }
            }
        }
        // Reached only when a lookup returned null; getResourceName turns the remembered ID into a
        // readable name for the error message.
        String resourceName = root.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void onLayoutReady() {
        // Both buttons use the same listener class; the second argument, 0 or 1, is what tells the
        // two clicks apart.
        getMBinding().firstButton.setOnClickListener(new PhoneTrackingRunWarningClickListener(this, 0));
        getMBinding().secondButton.setOnClickListener(new PhoneTrackingRunWarningClickListener(this, 1));
        CharSequence format = getContext().getText(2131886579);
        Intrinsics.checkNotNullExpressionValue(format, "getText(...)");
        // The "@_@" marker in the message is replaced by an inline icon
        List list = StringsKt.split(format, new String[]{"@_@"}, false, 0);
        // The text must contain the marker, or list.get(1) throws; any text after a second marker
        // is dropped. For "Tap @_@ to run", string is "Tap  " and string2 is "  to run", and the
        // extra spaces keep the icon clear of the words.
        String string = list.get(0) + " ";
        String string2 = " " + list.get(1);
        Drawable drawable = getContext().getDrawable(2131689894);
        Intrinsics.checkNotNull(drawable);
        // An ImageSpan draws the drawable within its bounds, so they are set to its intrinsic
        // size; left unset they stay empty and no icon would show.
        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        ImageSpan imageSpan = new ImageSpan(drawable, 1);
        SpannableString spannableString = new SpannableString(F0_2.concat(string, " ", string2));
        // The image span replaces the single character at index string.length(), just after the
        // padded first part. With string "Tap  " of length 5 it covers index 5 to 6.
        spannableString.setSpan(imageSpan, string.length(), string.length() + 1, 33);
        getMBinding().messageText.setText(spannableString);
        // Camera-related screens use a different background
        String activityName = (String) CollectionsKt.last(StringsKt.split(getContext().getClass().getName(), new String[]{"."}, false, 0));
        // Only the last dot-separated piece of the class name is compared, by case-sensitive
        // substring. For a context class a.b.TrackActivity that piece is TrackActivity, which
        // matches; any other screen keeps the layout's own background.
        if (StringsKt.contains(activityName, "CamActivity", false) || StringsKt.contains(activityName, "CameraActivity", false) || StringsKt.contains(activityName, "TrackActivity", false)
                || StringsKt.contains(activityName, "MediaVideoPreviewActivity", false)) {
            getMBinding().contentView.setBackgroundResource(2131231248);
        }
    }

    public PhoneTrackingRunWarningDialog(HostContext hostContext) {
        super(hostContext);
    }

    public final PhoneTrackingRunWarningListener getListener() {
        return listener;
    }

    /**
     * Throws an uninitialized-property exception while mBinding is unset, that is before
     * createBinding has run; the trailing throw null is never reached and only satisfies the
     * compiler.
     */
    public final PhoneTrackingRunWarningBinding getMBinding() {
        PhoneTrackingRunWarningBinding binding = mBinding;
        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mBinding");
            throw null;
        }
        return binding;
    }

    /**
     * Rejects null, so once assigned the listener can never be cleared back to null.
     */
    public final void setListener(PhoneTrackingRunWarningListener phoneTrackingRunWarningListener) {
        Intrinsics.checkNotNullParameter(phoneTrackingRunWarningListener, "<set-?>");
        listener = phoneTrackingRunWarningListener;
    }

    public final void setMBinding(PhoneTrackingRunWarningBinding phoneTrackingRunWarningBinding) {
        Intrinsics.checkNotNullParameter(phoneTrackingRunWarningBinding, "<set-?>");
        mBinding = phoneTrackingRunWarningBinding;
    }
}
