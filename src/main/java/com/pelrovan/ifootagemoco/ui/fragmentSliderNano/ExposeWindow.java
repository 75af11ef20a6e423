/*
 * Popup dialog with an on/off switch and a seconds wheel running 00 to 59, placed just below an
 * anchor view. newInstance records the anchor's screen location and height both in fields and in
 * the arguments Bundle. When the framework recreates the dialog through the no-argument
 * constructor, the fields are null and getX and getY fall back to the arguments. onViewCreated
 * seeds the switch and the wheel from the arguments. Callers read the chosen second through
 * getSecond while the view is bound, and onDismiss passes the dismissal on to the inherited
 * listener when one is set.
 */
package com.pelrovan.ifootagemoco.ui.fragmentSliderNano;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.kyleduo.switchbutton.SwitchButton;
import com.pelrovan.ifootagemoco.R;
import com.pelrovan.ifootagemoco.ui.dialogSliderNano.BaseDialogFragment;
import com.pelrovan.ifootagemoco.widget.wheelview.WheelView;

import java.util.ArrayList;

public class ExposeWindow extends BaseDialogFragment {

    /**
     * No-argument constructor for the framework; an instance made this way has no source or
     * location, so getX and getY read the anchor saved in the arguments by newInstance.
     */
    public ExposeWindow() {
    }

    Unbinder unbinder;

    @BindView(R.id.sb)
    SwitchButton sb;

    /**
     * getLocationOnScreen fills location with the anchor's top-left corner in screen pixels. It is
     * read once here, so the anchor should already be laid out, and later moves of the anchor are
     * not followed.
     */
    public ExposeWindow(View source) {
        this.source = source;
        this.location = new int[2];
        this.source.getLocationOnScreen(location);
    }


    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        // The listener is optional; without one, dismissal only runs the base handling.
        if (null != onDismissListener) {
            onDismissListener.onDismiss();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // Inflated only once; a recreated view reuses and re-binds the same tree.
        if (contentView == null) {
            contentView = inflater.inflate(R.layout.window_expose, container, false);
        }

        unbinder = ButterKnife.bind(this, contentView);

        return contentView;
    }

    private View source;
    private int[] location;

    @Override
    public int getWidth() {
        // getDimension returns pixels as a float and the cast truncates it; for example, 220dp at
        // density 2.0 gives 440.
        return (int) mContext.getResources().getDimension(R.dimen.dp_220);
    }

    @Override
    public int getHeight() {
        return (int) mContext.getResources().getDimension(R.dimen.dp_248);
    }

    @Override
    public int getX() {
        // Prefers the location taken in the constructor; after recreation it uses the "L" array
        // stored by newInstance.
        int[] loc = location != null ? location : getArguments().getIntArray("L");
        return loc[0];
    }

    @Override
    public int getY() {
        int[] loc = location != null ? location : getArguments().getIntArray("L");
        int h = source != null ? source.getHeight() : getArguments().getInt("H");
        // The top edge sits below the anchor with a 10dp gap. For example, an anchor at y=300 with
        // height 80, at density 2 (dp_10 = 20px), gives 300 + 80 + 20 = 400.
        return loc[1] + h + (int) mContext.getResources().getDimension(R.dimen.dp_10);
    }

    @BindView(R.id.secondView)
    WheelView secondView;
    ArrayList<String> second;

    public int getSecond() {
        // Items are 0..59 in order, so the selected index equals the second itself; this is valid
        // only while the view is bound.
        return secondView.getSelectedPosition();
    }

    @BindView(R.id.rlWheel)
    RelativeLayout rlWheel;

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        final boolean expose = getArguments().getBoolean("Bulb");
        int selectedSec = getArguments().getInt("S");
        sb.setEnabled(true);

        // The listener is set before setChecked so the initial state also gets its background
        // colour.
        sb.setOnCheckedChangeListener((view1, isChecked) -> sb.setBackColorRes(isChecked ? R.color.colorSwitchBtn : R.color.white));
        sb.setChecked(expose);

        second = new ArrayList<>();
        // Builds 60 zero-padded labels, for example 5 gives "05" and 42 gives "42".
        for (int i = 0; i <= 59; i++) {
            second.add(i < 10 ? "0" + i : String.valueOf(i));
        }
        // selectedSec is used as an index, which equals the second shown.
        secondView.setItems(second, selectedSec);
        secondView.setOnItemSelectedListener(new WheelView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(int position, String item) {

            }

            @Override
            public void onFilingSelected(int position, String item) {
            }

            @Override
            public boolean onItemClick(int position, String item) {
                return false;
            }
        });
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    /**
     * The anchor's height is read now, so source must already be measured; "L" and "H" let getX
     * and getY work after recreation.
     */
    public static ExposeWindow newInstance(int s, boolean isExpose, View source) {
        ExposeWindow exposeWindow = new ExposeWindow(source);
        Bundle bundle = new Bundle();
        bundle.putBoolean("Bulb", isExpose);
        bundle.putInt("S", s);
        bundle.putIntArray("L", exposeWindow.location);
        bundle.putInt("H", source.getHeight());
        exposeWindow.setArguments(bundle);
        return exposeWindow;
    }

    @Override
    public int getBackgroundDrawable() {
        return R.drawable.transparent_popup_background;
    }
}
