/*
 * Shows a non-cancelable message dialog with a title, an optional message and a confirm button;
 * clicking the button closes the dialog and hands it to the callback. inflateBinding builds the
 * binding from the info_row layout. setUp reads that binding through getBinding to fill the texts,
 * colour destructive button labels and darken the background on camera and track screens. The
 * binding must be inflated before setUp, or getBinding throws.
 */
package app.dialog;

import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pelrovan.ifootagemoco.R;

import app.base.BaseActivity;
import app.databinding.InfoRowBinding;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import kotlin.jvm.internal.Intrinsics;
import kotlin.collections.CollectionsKt;
import kotlin.text.StringsKt;

public final class MessageDialog extends BaseDialog {
    public String title;
    public String buttonText;
    public String message;
    public final ResultListener callback;
    public InfoRowBinding mBinding;

    /**
     * Leaves buttonText null, so setUp keeps the layout's own button label.
     */
    public MessageDialog(
            BaseActivity context,
            String title,
            String message,
            ResultListener callback) {
        super(context);
        Intrinsics.checkNotNullParameter(context, "context");
        this.title = title;
        this.message = message;
        this.callback = callback;
        setCancelable(false);
    }

    /**
     * Starts with an empty message, so setUp hides the message view.
     */
    public MessageDialog(
            BaseActivity context,
            String title,
            String buttonText,
            ResultListener callback,
            int tag) {
        super(context);
        this.title = title;
        this.message = "";
        this.buttonText = buttonText;
        this.callback = callback;
        setCancelable(false);
    }

    @Override
    public final ViewBinding inflateBinding() {
        final View inflate = context.getLayoutInflater().inflate(R.layout.info_row, null, false);
        // i holds the ID of the latest lookup, so a failure reports the first required view that
        // the layout lacks.
        int i = R.id.button_text;
        final TextView buttonText = (TextView) ViewBindings.findChildViewById(inflate, i);
        if (buttonText != null) {
            i = R.id.container;
            final LinearLayout container = (LinearLayout) ViewBindings.findChildViewById(inflate, i);
            if (container != null) {
                i = R.id.dialog_title;
                final TextView titleText = (TextView) ViewBindings.findChildViewById(inflate, i);
                if (titleText != null) {
                    i = R.id.message_text;
                    final TextView messageText = (TextView) ViewBindings.findChildViewById(inflate, i);
                    if (messageText != null) {
                        mBinding = new InfoRowBinding((RelativeLayout) inflate, buttonText, container, titleText, messageText);
                        return getBinding();
                    }
                }
            }
        }
        final String resourceName = inflate.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void setUp() {
        final String title = this.title;
        // A null or empty title is stored as "" and its view hidden (8 is View.GONE); the message
        // below follows the same rule with extraText.
        if (title == null || title.length() == 0) {
            this.title = "";
            getBinding().valueText.setVisibility(8);
        } else {
            getBinding().valueText.setVisibility(View.VISIBLE);
            getBinding().valueText.setText(this.title);
        }

        final String message = this.message;
        if (message == null || message.length() == 0) {
            this.message = "";
            getBinding().extraText.setVisibility(8);
        } else {
            getBinding().extraText.setVisibility(View.VISIBLE);
            getBinding().extraText.setText(this.message);
        }

        getBinding().valueText.setText(this.title);
        getBinding().extraText.setText(this.message);

        final String str = buttonText;
        // A null or empty button text leaves the label and its colour as the layout defines them.
        if (!TextUtils.isEmpty(str)) {
            getBinding().labelText.setText(str);

            // Only labels exactly equal to the delete or reset-confirm strings, resolved in the
            // current locale, get the cancel colour.
            if (Intrinsics.areEqual(str, getContext().getString(R.string.delete))
                    || Intrinsics.areEqual(str, getContext().getString(R.string.reset_confirm))) {
                getBinding().labelText.setTextColor(getContext().getResources().getColor(R.color.cancel_color, null));
            }
        }

        // Simple name of the hosting activity class
        final String str2 = (String) CollectionsKt.last(StringsKt.split(context.getClass().getName(), new String[]{"."}, false, 0));
        // Matching is by case-sensitive substring, so for example a class named
        // Nano2CameraActivity gets the dark background.
        if (StringsKt.contains(str2, "CamActivity", false)
                || StringsKt.contains(str2, "CameraActivity", false)
                || StringsKt.contains(str2, "TrackActivity", false)) {
            getBinding().iconLayout.setBackgroundResource(R.drawable.dialog_dark_bg);
        }

        getBinding().labelText.setOnClickListener(view -> {
            // The dialog closes before its callback runs.
            dismiss();
            this.callback.onConfirm(this);
        });
    }

    /**
     * Throws if inflateBinding has not yet stored the binding.
     */
    public final InfoRowBinding getBinding() {
        InfoRowBinding infoRowBinding = mBinding;
        if (infoRowBinding != null) return infoRowBinding;
        Intrinsics.throwUninitializedPropertyAccessException("mBinding");
        throw null;
    }
}
