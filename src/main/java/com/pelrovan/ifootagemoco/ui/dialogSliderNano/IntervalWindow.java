/*
 * Shows a popup with a wheel for picking a whole number of seconds from 0 to 60, placed centred
 * above an anchor view. newInstance stores the starting second, the anchor's screen location and
 * its width in the arguments. onViewCreated builds the list and selects the stored second, and
 * afterwards setSecond and getSecond move or read the wheel's position.
 */
package com.pelrovan.ifootagemoco.ui.dialogSliderNano;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.pelrovan.ifootagemoco.R;
import com.pelrovan.ifootagemoco.widget.wheelview.WheelView;

import java.util.ArrayList;

public class IntervalWindow extends BaseDialogFragment {

    Unbinder unbinder;
    @BindView(R.id.wheelView)
    WheelView wheelView;

    /**
     * Holds 61 two-digit labels, "00" to "60"; index i always holds the label for i seconds.
     */
    ArrayList<String> seconds;

    private View source;
    private int[] location;



    public IntervalWindow() {}

    public IntervalWindow(View source) {
        this.source = source;
        location = new int[2];
        source.getLocationOnScreen(location);
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        if (onDismissListener != null) {
            onDismissListener.onDismiss();
        }
    }

    /**
     * Key "W" keeps the anchor width alongside "L", so getX can centre the popup without the
     * source field.
     */
    public static IntervalWindow newInstance(int second,View source) {
        IntervalWindow frag = new IntervalWindow(source);
        Bundle args = new Bundle();
        args.putInt("I",second);
        args.putIntArray("L", frag.location);
        args.putInt("W", source.getWidth());
        frag.setArguments(args);
        return frag;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        if(contentView == null) {
            contentView = inflater.inflate(R.layout.window_interval, container, false);
        }
        unbinder = ButterKnife.bind(this, contentView);
        return contentView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        int selected_second = getArguments().getInt("I");
        seconds = new ArrayList<>();
        for (int i = 0; i <= 60; i++) {
            String value;
            // Pads single digits with a leading zero, so 7 becomes "07" while 42 stays "42".
            if (i < 10) {
                value = "0" + i;
            } else {
                value = String.valueOf(i);
            }
            seconds.add(value);
        }
        // The stored second is used directly as the wheel index, which matches because index
        // equals the second value.
        wheelView.setItems(seconds, selected_second);
    }

    public void setSecond(int second){
        wheelView.setItems(seconds, second);
    }

    /**
     * The selected position is the chosen second because of how the list is built, e.g. position
     * 15 holds "15".
     */
    public int getSecond(){
        return wheelView.getSelectedPosition();
    }

    @Override
    public int getWidth() {
        return (int) mContext.getResources().getDimension(R.dimen.dp_112);
    }

    @Override
    public int getHeight() {
        return (int) mContext.getResources().getDimension(R.dimen.dp_254);
    }

    @Override
    public int getX() {
        int[] loc = location != null ? location : getArguments().getIntArray("L");
        int w = source != null ? source.getWidth() : getArguments().getInt("W");
        // Centres the popup's width over the anchor: with loc[0] = 100, an anchor width of 80 and
        // a popup width of 224, x = 100 + 40 − 112 = 28.
        return loc[0] + w / 2 - getWidth() / 2;
    }

    @Override
    public int getY() {
        int[] loc = location != null ? location : getArguments().getIntArray("L");
        // Sits the popup above the anchor, leaving a gap of dp_17 between them.
        return loc[1] - getHeight() - (int) getContext().getResources().getDimension(R.dimen.dp_17);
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
