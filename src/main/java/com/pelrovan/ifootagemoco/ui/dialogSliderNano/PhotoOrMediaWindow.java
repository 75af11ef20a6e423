/*
 * A small popup offering two choices: it records which option was tapped in type and then
 * dismisses itself. It sits horizontally centred on an anchor view, above the anchor when
 * direction is 0 and below it otherwise. The anchor location, size and direction live in fields
 * and are written to the saved instance state. onCreate restores them only when location is still
 * null, which happens after the fragment is rebuilt through the no-argument constructor.
 */
package com.pelrovan.ifootagemoco.ui.dialogSliderNano;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.pelrovan.ifootagemoco.R;

public class PhotoOrMediaWindow extends BaseDialogFragment {
    /**
     * 0 places the popup above the anchor; any other value places it below.
     */
    int direction = 0;

    private int[] location;
    private View source;
    private int sourceWidth;
    private int sourceHeight;

    Unbinder unbinder;

    /**
     * Stays -1 until an option is tapped; 0 means tvMedia and 1 means tvPhone.
     */
    int type = -1;

    public PhotoOrMediaWindow() {
    }

    public int getType() {
        return type;
    }

    public PhotoOrMediaWindow(View source, int dir) {
        this.source = source;
        this.direction = dir;
        location = new int[2];
        source.getLocationOnScreen(location);
    }

    /**
     * Nothing goes into the arguments bundle here. Direction and anchor live in fields, which are
     * carried across recreation through the saved instance state.
     */
    public static PhotoOrMediaWindow newInstance(int dir, View view) {
        PhotoOrMediaWindow fragment = new PhotoOrMediaWindow(view, dir);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Restoring only when location is null keeps values set by the view constructor from being
        // overwritten.
        if (location == null && savedInstanceState != null) {
            location = savedInstanceState.getIntArray("location");
            sourceWidth = savedInstanceState.getInt("sourceWidth");
            sourceHeight = savedInstanceState.getInt("sourceHeight");
            direction = savedInstanceState.getInt("direction");
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putIntArray("location", location);
        // Prefers the live anchor size and falls back to the size restored earlier, so repeated
        // save and restore cycles keep the same numbers.
        outState.putInt("sourceWidth", source != null ? source.getWidth() : sourceWidth);
        outState.putInt("sourceHeight", source != null ? source.getHeight() : sourceHeight);
        outState.putInt("direction", direction);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        if (contentView == null) {
            contentView = inflater.inflate(R.layout.window_photo_or_media, container, false);
        }
        unbinder = ButterKnife.bind(this, contentView);

        return contentView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        if(onDismissListener!=null){
            onDismissListener.onDismiss();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @Override
    public int getWidth() {
        return (int) mContext.getResources().getDimension(R.dimen.dp_160);
    }

    @Override
    public int getHeight() {
        return (int) mContext.getResources().getDimension(R.dimen.dp_100);
    }

    @Override
    public int getX() {
        // Centres the popup on the anchor: anchor x 100, width 80 and a popup width of 320 px give
        // 100 + 40 - 160 = -20.
        return location[0] + (source != null ? source.getWidth() : sourceWidth) / 2 - getWidth() / 2;
    }

    @Override
    public int getY() {

        // Above case: the bottom edge is dp_17 over the anchor's top. Below case: anchor y 400,
        // height 80 and a 34 px gap give 514.
        if (direction == 0) {
            return location[1] - getHeight() - (int) getContext().getResources().getDimension(R.dimen.dp_17);
        } else {
            return location[1] + (source != null ? source.getHeight() : sourceHeight) + (int) getContext().getResources().getDimension(R.dimen.dp_17);
        }
    }

    @Override
    public int getBackgroundDrawable() {
        return R.drawable.transparent_popup_background;
    }


    @OnClick({R.id.tvMedia, R.id.tvPhone})
    public void onClick(View view) {
        // type is set before dismiss(), so the value is already in place when the dismiss callback
        // runs.
        switch (view.getId()) {
            case R.id.tvPhone:
                type = 1;
                break;
            case R.id.tvMedia:
                type = 0;
                break;
        }
        dismiss();
    }
}
