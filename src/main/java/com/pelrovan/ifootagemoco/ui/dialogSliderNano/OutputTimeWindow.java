/*
 * A popup dialog fragment showing one wheel of two-digit labels "00" to "60", placed centred above
 * an anchor view. The anchor's screen location and width are captured when the fragment is built
 * from a view, and they are also copied into the arguments bundle. That way getX and getY can fall
 * back to the bundle when the fragment was recreated through the no-argument constructor and the
 * source fields are null. The caller reads the chosen position with getSecond, which needs the
 * wheel to be bound between onCreateView and onDestroyView.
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

public class OutputTimeWindow extends BaseDialogFragment {
    /**
     * Anchor's on-screen x and y, filled once by the view constructor; null when the no-argument
     * constructor was used.
     */
    private int[] location;
    private View source;

    @BindView(R.id.secondView)
    WheelView secondView;

    Unbinder unbinder;

    ArrayList<String> second;

    public OutputTimeWindow() {
    }

    public OutputTimeWindow(View source) {
        this.source = source;
        location = new int[2];
        source.getLocationOnScreen(location);
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        if(onDismissListener!=null){
            onDismissListener.onDismiss();
        }
    }

    /**
     * hour is stored under "S" and later becomes the wheel's initially selected index, so 5
     * preselects "05"; "L" and "W" keep the anchor position and width for recreation.
     */
    public static OutputTimeWindow newInstance(int hour,View view) {
        OutputTimeWindow fragment = new OutputTimeWindow(view);
        Bundle args = new Bundle();

        args.putInt("S", hour);
        args.putIntArray("L", fragment.location);
        args.putInt("W", view.getWidth());
        fragment.setArguments(args);
        return fragment;
    }

    public int getSecond() {
        // Returns the index, not the label; because item i is the number i padded to two digits,
        // index 7 corresponds to "07".
        return secondView.getSelectedPosition();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // An already existing contentView is reused instead of being inflated again.
        if (contentView == null) {
            contentView = inflater.inflate(R.layout.window_output_time, container, false);
        }
        // The Unbinder is kept so onDestroyView can clear the bound wheel field.
        unbinder = ButterKnife.bind(this, contentView);
        return contentView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        int s = getArguments().getInt("S");
        second = new ArrayList<>();
        // Builds 61 labels; values below 10 get a leading zero, so 3 becomes "03" while 42 stays
        // "42".
        for (int i = 0; i <= 60; i++) {
            String value;
            if (i < 10) {
                value = "0" + i;
            } else {
                value = String.valueOf(i);
            }
            second.add(value);
        }
        // s from the arguments is passed as the starting selected position in the label list.
        secondView.setItems(second, s);
        // The callbacks do nothing, so the selection is not pushed anywhere; callers read it
        // through getSecond.
        secondView.setOnItemSelectedListener(new WheelView.OnItemSelectedListener() {
            @Override
            public boolean onItemClick(int pos, String item) {
                return false;
            }

            @Override
            public void onItemSelected(int index, String item) {

            }

            @Override
            public void onFilingSelected(int index, String item) {

            }
        });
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

        // Uses the live anchor width when the source view is known, otherwise the width saved
        // under "W".
        int sourceWidth = source != null ? source.getWidth() : getArguments().getInt("W");
        // Centres the popup on the anchor: with anchor x 300, width 100 and a popup width of 224
        // px, the result is 300 + 50 - 112 = 238.
        return anchorLocation()[0] + sourceWidth / 2 - getWidth() / 2;
    }

    private int[] anchorLocation() {
        return location != null ? location : getArguments().getIntArray("L");
    }

    @Override
    public int getY() {
        // Puts the popup's bottom edge dp_17 above the anchor's top: with anchor y 800, height 508
        // and a gap of 34 px, the result is 258.
        return anchorLocation()[1] - getHeight() - (int) getContext().getResources().getDimension(R.dimen.dp_17);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the binding, which sets secondView to null, so getSecond must not be called
        // after this.
        unbinder.unbind();
    }

    @Override
    public int getBackgroundDrawable() {
        return R.drawable.transparent_popup_background;
    }
}
