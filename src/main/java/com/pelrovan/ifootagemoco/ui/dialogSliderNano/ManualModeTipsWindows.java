/*
 * Shows a fixed-size tips dialog that only its close button can dismiss, and passes each dismissal
 * on to the inherited onDismissListener.
 */
package com.pelrovan.ifootagemoco.ui.dialogSliderNano;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.pelrovan.ifootagemoco.R;

public class ManualModeTipsWindows extends BaseDialogFragment {

    @BindView(R.id.bClose)
    ImageButton bClose;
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

    public static ManualModeTipsWindows newInstance() {
        ManualModeTipsWindows f = new ManualModeTipsWindows();
        return f;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // Inflates window_manual_mode_tips only when the base class returns no view, then binds
        // bClose to whichever view is used.
        contentView = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView == null) {
            contentView = inflater.inflate(R.layout.window_manual_mode_tips, container, false);
        }

        unbinder = ButterKnife.bind(this, contentView);

        return contentView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Not cancelable: the back key and touches outside leave the dialog open, so bClose is its
        // only way out.
        setCancelable(false);

        bClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    @Override
    public int getWidth() {
        // The window is dp_300 wide and dp_260 tall; getX and getY use these sizes to place it.
        return (int) (mContext.getResources().getDimension(R.dimen.dp_300));
    }

    @Override
    public int getHeight() {
        return (int) (mContext.getResources().getDimension(R.dimen.dp_260));
    }

    @Override
    public int getX() {
        // Centers horizontally: half the screen width minus half the dialog width.
        return screenWidth / 2 - (getWidth() / 2);
    }

    @Override
    public int getY() {
        // Puts the bottom edge dp_54 + dp_15 above the bottom of the screen, the same placement
        // ManualKeyWindow uses.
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
        // Sets bClose back to null; a second unbind would throw.
        unbinder.unbind();
    }

}
