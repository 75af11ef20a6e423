/*
 * Shows a dialog with a checkbox, a yes button and a close button. The static isMake flag records
 * the user's choice: it is reset each time the view is created and set only by yes, before the
 * dialog is dismissed, so code reacting to the dismissal can read it. Any change to the checkbox
 * is saved at once to the KEY_NEED_WARN_MANUAL preference as the opposite value.
 */
package com.pelrovan.ifootagemoco.ui.dialogSliderNano;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageButton;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.pelrovan.ifootagemoco.R;
import com.pelrovan.ifootagemoco.utils.SPUtils;

public class ManualWarningWindows extends BaseDialogFragment {
    @BindView(R.id.cb)
    CheckBox cb;
    @BindView(R.id.bYes)
    Button bYes;
    @BindView(R.id.bClose)
    ImageButton bClose;

    /**
     * Static, so the result outlives this instance and is shared by every instance; false means
     * the dialog closed without yes.
     */
    public static boolean isMake = false;

    Unbinder unbinder;

    /**
     * Lets the base class handle the dismissal first, then notifies onDismissListener if one is
     * set.
     */
    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        if (onDismissListener != null) {
            onDismissListener.onDismiss();
        }
    }

    public static ManualWarningWindows newInstance() {
        ManualWarningWindows f = new ManualWarningWindows();
        return f;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        contentView = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView == null) {
            contentView = inflater.inflate(R.layout.window_manual_warning, container, false);
        }

        unbinder = ButterKnife.bind(this, contentView);

        return contentView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Reset each time the dialog is shown, so a yes from an earlier dialog does not carry
        // over.
        isMake = false;

        // Not cancelable: the dialog ends only through bClose or bYes.
        setCancelable(false);

        // Saves the opposite of the box on each change: checked saves false and unchecked saves
        // true.
        cb.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                SPUtils.putBoolean("KEY_NEED_WARN_MANUAL", false);
            } else {
                SPUtils.putBoolean("KEY_NEED_WARN_MANUAL", true);
            }
        });

        bClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        bYes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Set before dismiss() so the flag is already true when onDismiss notifies the
                // listener.
                isMake = true;
                dismiss();
            }
        });
    }

    @Override
    public int getWidth() {
        return (int) (mContext.getResources().getDimension(R.dimen.dp_300));
    }

    @Override
    public int getHeight() {
        return (int) (mContext.getResources().getDimension(R.dimen.dp_260));
    }

    @Override
    public int getX() {
        // Same placement as the tips window: centered horizontally, with the bottom edge dp_54 +
        // dp_15 above the bottom of the screen.
        return screenWidth / 2 - (getWidth() / 2);
    }

    @Override
    public int getY() {
        return screenHeight
                - (int) mContext.getResources().getDimension(R.dimen.dp_54)
                // 减去view自身的高度
                - getHeight()
                - (int) mContext.getResources().getDimension(R.dimen.dp_15);
    }

    @Override
    public int getBackgroundDrawable() {
        return R.drawable.transparent_popup_background;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Sets the bound fields back to null; a second unbind would throw.
        unbinder.unbind();
    }

}
