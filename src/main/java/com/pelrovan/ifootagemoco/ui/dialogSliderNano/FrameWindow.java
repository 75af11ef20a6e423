/*
 * Lets the user pick a frame count from 0 to 999 on three digit wheels, shown in a popup just
 * above an anchor view. newInstance stores the starting count in the arguments and records the
 * anchor's screen position. onViewCreated splits that count across the hundreds, tens and units
 * wheels, and getCount joins the selected digits back into a number. The anchor's position and
 * width go into the saved instance state and are restored, so the popup can be placed again after
 * the fragment is recreated.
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

public class FrameWindow extends BaseDialogFragment {


    @BindView(R.id.unitView)
    WheelView unitView;
    @BindView(R.id.decadeView)
    WheelView decadeView;
    @BindView(R.id.hundredsView)
    WheelView hundredsView;

    Unbinder unbinder;
    /**
     * Digit labels "0" to "9", built in onViewCreated and reused by setCount.
     */
    ArrayList<String> num;

    /**
     * Only an instance created through newInstance holds the anchor view itself. After recreation
     * it is null, and the saved width is used instead.
     */
    private View source;
    private int[] location;
    private int anchorWidth;

    /**
     * Used when the framework recreates the fragment. In that case onCreate takes the location
     * from the saved state.
     */
    public FrameWindow() {

    }

    public FrameWindow(View source) {
        this.source = source;
        location = new int[2];
        // The anchor must already be laid out, because its screen position and width are read
        // here, once, at construction.
        source.getLocationOnScreen(location);
        anchorWidth = source.getWidth();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Restores the anchor data only when the constructor did not set it. A recreated fragment
        // with no saved state keeps location null.
        if (location == null && savedInstanceState != null) {
            location = savedInstanceState.getIntArray("anchorLocation");
            anchorWidth = savedInstanceState.getInt("anchorWidth");
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (location != null) {
            outState.putIntArray("anchorLocation", location);
            // Prefers the live anchor width while the anchor view is still held.
            outState.putInt("anchorWidth", source != null ? source.getWidth() : anchorWidth);
        }
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        if (onDismissListener != null) {
            onDismissListener.onDismiss();
        }
    }

    public static FrameWindow newInstance(int frames, View source) {
        FrameWindow fragment = new FrameWindow(source);
        Bundle args = new Bundle();
        args.putInt("I", frames);
        fragment.setArguments(args);
        return fragment;
    }

    @Override

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);

        if (contentView == null) {
            contentView = inflater.inflate(R.layout.window_frame, container, false);
        }
        unbinder = ButterKnife.bind(this, contentView);


        return contentView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Bundle bundle = getArguments();
        int frames = bundle.getInt("I");
        num = new ArrayList<>();
        for (int i = 0; i < 10; i++) {
            String str = String.valueOf(i);
            num.add(str);
        }
        // For example, frames 347 gives hundreds 3 (347 / 100), tens 4 (347 % 100 = 47, then / 10)
        // and units 7 (347 % 10).
        hundredsView.setItems(num, frames / 100);
        decadeView.setItems(num, frames % 100 / 10);
        unitView.setItems(num, frames % 10);

        hundredsView.setOnItemSelectedListener(new WheelView.OnItemSelectedListener() {
            @Override
            public void onFilingSelected(int position, String item) {

            }

            @Override
            public void onItemSelected(int position, String item) {

            }

            @Override
            public boolean onItemClick(int position, String item) {
                return false;
            }
        });


    }

    /**
     * Requires onViewCreated to have run, because it reuses num and the bound wheels.
     */
    public void setCount(int frames) {
        hundredsView.setItems(num, frames / 100);
        decadeView.setItems(num, frames % 100 / 10);
        unitView.setItems(num, frames % 10);
    }

    /**
     * Each wheel's selected position equals its digit, because num lists 0 to 9 in order.
     * Positions 3, 4 and 7 give 300 + 40 + 7 = 347.
     */
    public int getCount() {
        return hundredsView.getSelectedPosition() * 100
                + decadeView.getSelectedPosition() * 10
                + unitView.getSelectedPosition();

    }

    @Override
    public int getWidth() {
        return (int) mContext.getResources().getDimension(R.dimen.dp_200);
    }

    @Override
    public int getHeight() {
        return (int) mContext.getResources().getDimension(R.dimen.dp_254);
    }

    @Override
    public int getX() {
        // Centres the popup horizontally on the anchor. An anchor at x 400 with width 100 and a
        // popup width of 200 gives 400 + 50 - 100 = 350.
        return location[0] + (source != null ? source.getWidth() : anchorWidth) / 2 - getWidth() / 2;
    }

    @Override
    public int getY() {
        // Puts the popup's bottom edge a dp_17 gap above the anchor's top edge.
        return location[1] - getHeight() - (int) getContext().getResources().getDimension(R.dimen.dp_17);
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
