/*
 * A popup with one wheel filled from a caller-supplied string list, centred above an anchor view
 * with a dp_8 gap. newInstance puts the list, the starting index, and the anchor's location and
 * width into the arguments. onViewCreated fills the wheel from those arguments. getX and getY use
 * the live fields and fall back to the bundle when the fragment was recreated via the empty
 * constructor. getSelectIndex returns a position in the list and needs the wheel to be bound.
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

public class SingleWheelViewWindow extends BaseDialogFragment {

    private int[] location;
    private View source;

    @BindView(R.id.wheelView)
    WheelView wheelView;

    Unbinder unbinder;

    public int getSelectIndex() {
        return wheelView.getSelectedPosition();
    }

    public SingleWheelViewWindow() {
    }

    public SingleWheelViewWindow(View source) {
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
     * index is the starting position in list; the anchor's location and width go under "L" and "W"
     * for use after recreation.
     */
    public static SingleWheelViewWindow newInstance(ArrayList<String> list, int index, View view) {
        SingleWheelViewWindow fragment = new SingleWheelViewWindow(view);
        Bundle args = new Bundle();
        args.putStringArrayList("List", list);
        args.putInt("I", index);
        args.putIntArray("L", fragment.location);
        args.putInt("W", view.getWidth());
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        if (contentView == null) {
            contentView = inflater.inflate(R.layout.window_single_wheelview, container, false);
        }
        unbinder = ButterKnife.bind(this, contentView);
        return contentView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ArrayList<String> strList = getArguments().getStringArrayList("List");
        int index = getArguments().getInt("I");
        // The wheel is filled from the arguments, so it shows the same list and starting index
        // after recreation.
        wheelView.setItems(strList, index);
    }

    @Override
    public int getWidth() {
        return (int) mContext.getResources().getDimension(R.dimen.dp_118);
    }

    @Override
    public int getHeight() {
        return (int) mContext.getResources().getDimension(R.dimen.dp_220);
    }

    @Override
    public int getX() {

        int[] loc = location != null ? location : getArguments().getIntArray("L");
        int width = source != null ? source.getWidth() : getArguments().getInt("W");
        // Centres the popup on the anchor: x 100, width 200 and a popup width of 236 px give 100 +
        // 100 - 118 = 82.
        return loc[0] + width / 2 - getWidth() / 2;
    }

    @Override
    public int getY() {
        int[] loc = location != null ? location : getArguments().getIntArray("L");
        // Bottom edge sits dp_8 above the anchor's top: anchor y 600, height 440 and a 16 px gap
        // give 144.
        return loc[1] - getHeight() - (int) mContext.getResources().getDimension(R.dimen.dp_8);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears wheelView, so getSelectIndex must be called before the view is destroyed.
        unbinder.unbind();
    }

    @Override
    public int getBackgroundDrawable() {
        return R.drawable.transparent_popup_background;
    }
}
