/*
 * Shows a narrow popup beside an anchor view, with a wheel of delay choices taken from
 * CameraConfig.DELAY. The caller passes the current delay setting, which preselects the matching
 * row, and getSelectIndex reports the wheel's current row. Picking a row closes the popup after a
 * short pause. The anchor's right edge is kept both in fields and in the arguments, so the popup
 * can still be placed when it is rebuilt without its anchor.
 */
package com.pelrovan.ifootagemoco.ui.dialogSliderNano;

import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.pelrovan.ifootagemoco.R;
import com.pelrovan.ifootagemoco.camera.CameraConfig;
import com.pelrovan.ifootagemoco.model.DelayedModel;
import com.pelrovan.ifootagemoco.widget.wheelview.WheelView;

import java.util.ArrayList;

public class DelayedWindow extends BaseDialogFragment {

    Unbinder unbinder;
    @BindView(R.id.wheelView)
    WheelView wheelView;

    private View source;
    private int[] location;

    /**
     * Reads the live wheel, so it works only while the view is bound.
     */
    public int getSelectIndex() {
        return wheelView.getSelectedPosition();
    }

    public DelayedWindow() {
    }

    public DelayedWindow(View v) {
        // The anchor's screen position is captured once, when the fragment is built.
        source = v;
        location = new int[2];
        v.getLocationOnScreen(location);
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        if (onDismissListener != null) {
            onDismissListener.onDismiss();
        }
    }

    public static DelayedWindow newInstance(int index, View view) {
        DelayedWindow fragment = new DelayedWindow(view);
        Bundle args = new Bundle();
        args.putInt("I", index);
        // Saves the anchor's right edge on screen: an anchor at x 40 with width 100 stores 140.
        args.putInt("X", fragment.location[0] + view.getWidth());
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        if (contentView == null) {
            contentView = inflater.inflate(R.layout.window_delayed, container, false);
        }
        unbinder = ButterKnife.bind(this, contentView);
        return contentView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Works on a copy of the delay list; the labels and row positions follow its order.
        ArrayList<DelayedModel> delays = new ArrayList<>(CameraConfig.DELAY);
        int index = getArguments().getInt("I");
        ArrayList<String> strings = new ArrayList<>();
        int selectPosition = 0;
        for (DelayedModel delayedModel : delays) {
            // Rows are matched by their setting value, not by their position. If none matches, row
            // 0 is selected; if several match, the last one wins.
            if (delayedModel.getSetting() == index) {
                selectPosition = delays.indexOf(delayedModel);
            }
            strings.add(getContext().getResources().getString(delayedModel.strId));
        }
        wheelView.setItems(strings, selectPosition);
        wheelView.setOnItemSelectedListener(new WheelView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(int selectedIndex, String item) {
                // Closes the popup 200 ms after a row is chosen instead of at once; getSelectIndex
                // can still read the choice until the view is destroyed.
                new Handler().postDelayed(() -> {
                    dismiss();
                }, 200);
            }

            @Override
            public void onFilingSelected(int selectedIndex, String item) {

            }

            @Override
            public boolean onItemClick(int adapterIndex, String item) {
                return false;
            }
        });
    }

    @Override
    public int getX() {
        // Places the popup 16dp to the right of the anchor's right edge; when recreated without the
        // anchor, the right edge saved in the arguments is used.
        int right = location != null ? location[0] + source.getWidth() : getArguments().getInt("X");
        return right + (int) mContext.getResources().getDimension(R.dimen.dp_16);
    }

    @Override
    public int getY() {
        // Centres the popup vertically: a 1000 px screen and a 600 px popup give a top of 200.
        return screenHeight / 2 - getHeight() / 2;
    }

    @Override
    public int getWidth() {
        return (int) mContext.getResources().getDimension(R.dimen.dp_118);
    }

    @Override
    public int getHeight() {
        return (int) mContext.getResources().getDimension(R.dimen.dp_298);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls wheelView, after which getSelectIndex can no longer be called.
        unbinder.unbind();
    }

    @Override
    public int getBackgroundDrawable() {
        return R.drawable.transparent_popup_background;
    }
}
