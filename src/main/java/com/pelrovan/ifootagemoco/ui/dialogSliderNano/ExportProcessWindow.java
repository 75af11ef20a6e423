/*
 * Shows export progress as a centred, fixed-size dialog fragment with a progress bar and
 * percentage text. onCreateView inflates the layout once and binds the two views, and
 * onDestroyView releases that binding. setProgress updates both views and dismisses the fragment
 * at 100% or more. That dismissal in turn notifies any dismiss listener.
 */
package com.pelrovan.ifootagemoco.ui.dialogSliderNano;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.pelrovan.ifootagemoco.R;

public class ExportProcessWindow extends BaseDialogFragment {


    @BindView(R.id.progressBar)
    ProgressBar progressBar;
    @BindView(R.id.tvProgress)
    TextView tvProgress;
    Unbinder unbinder;


    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        // The dismiss listener is optional, so it is called only when one has been set.
        if (onDismissListener != null) {
            onDismissListener.onDismiss();
        }
    }

    public static ExportProcessWindow newInstance() {
        ExportProcessWindow fragment = new ExportProcessWindow();
        return fragment;
    }

    /**
     * Only valid between onCreateView and onDestroyView, while the views are bound. For example,
     * setProgress(40) shows 40% and keeps the dialog open.
     */
    public void setProgress(int progress) {
        progressBar.setProgress(progress);
        tvProgress.setText(progress + "%");
        if (progress >= 100) {
            dismiss();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        getDialog().setCanceledOnTouchOutside(false);
        // The inflated view is kept and reused if the fragment's view is created again, so each
        // instance inflates the layout at most once.
        if (contentView == null) {
            contentView = inflater.inflate(R.layout.window_export_process, container, false);
        }
        unbinder = ButterKnife.bind(this, contentView);
        return contentView;
    }

    @Override
    public int getWidth() {
        return (int) mContext.getResources().getDimension(R.dimen.dp_294);
    }

    @Override
    public int getHeight() {
        return (int) mContext.getResources().getDimension(R.dimen.dp_220);
    }

    @Override
    public int getX() {
        // Centres the window horizontally: on a 1080-pixel-wide screen with a 600-pixel width, x
        // is 540 - 300 = 240.
        return screenWidth / 2 - getWidth() / 2;
    }

    @Override
    public int getY() {
        return screenHeight / 2 - getHeight() / 2;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @Override
    public int getBackgroundDrawable() {
        return R.drawable.transparent_popup_background;
    }
}
