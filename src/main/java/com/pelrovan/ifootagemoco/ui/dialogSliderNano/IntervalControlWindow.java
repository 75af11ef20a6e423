/*
 * Shows a small popup for editing an interval made of an exposure time and a buffer time in
 * seconds, plus a bulb switch that decides whether the exposure is counted. newInstance stores the
 * starting values and the anchor view's screen position in the fragment arguments. onViewCreated
 * reads them into the public fields, fills the views, and attaches listeners that keep those
 * fields and the tvInterval total in step while the user types or toggles. getX and getY derive a
 * position above the anchor, using the arguments when the fields set by the constructor are
 * absent.
 */
package com.pelrovan.ifootagemoco.ui.dialogSliderNano;

import android.content.DialogInterface;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.kyleduo.switchbutton.SwitchButton;
import com.pelrovan.ifootagemoco.R;
import com.pelrovan.ifootagemoco.utils.EditInputDecimalFilter;

public class IntervalControlWindow extends BaseDialogFragment {

    Unbinder unbinder;

    @BindView(R.id.sbBulb)
    SwitchButton sbBulb;
    @BindView(R.id.etExposure)
    EditText etExposure;
    @BindView(R.id.etBuffer)
    EditText etBuffer;
    @BindView(R.id.tvInterval)
    TextView tvInterval;

    /**
     * Set only by the one-argument constructor, so an instance made with the no-argument
     * constructor has both null and falls back to the arguments.
     */
    private View source;
    private int[] location;

    /**
     * Current edited state, readable from outside; onViewCreated overwrites all three from the
     * arguments, so values assigned before then do not survive.
     */
    public boolean bulbEnable;
    public float buffer;
    public float exposure;


    public IntervalControlWindow() {}

    public IntervalControlWindow(View source) {
        this.source = source;
        location = new int[2];
        // The position is captured once, at construction, so later movement of the anchor is not
        // reflected.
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
     * Key "L" copies the location taken in the constructor, so getX and getY still work on an
     * instance whose location field is null.
     */
    public static IntervalControlWindow newInstance(boolean B,float Expose,float buffer,View source) {
        IntervalControlWindow frag = new IntervalControlWindow(source);
        Bundle args = new Bundle();
        args.putBoolean("B",B);
        args.putFloat("Expose",Expose);
        args.putFloat("Buffer",buffer);
        args.putIntArray("L", frag.location);
        frag.setArguments(args);
        return frag;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // The layout is inflated only while the inherited contentView is null; an existing view is
        // reused and bound again.
        if(contentView == null) {
            contentView = inflater.inflate(R.layout.window_interval_control, container, false);
        }
        unbinder = ButterKnife.bind(this, contentView);
        return contentView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        bulbEnable = getArguments().getBoolean("B");
        buffer = getArguments().getFloat("Buffer");
        exposure = getArguments().getFloat("Expose");
        sbBulb.setChecked(bulbEnable);
        // setChecked runs before the listener is attached, so the initial colour and enabled state
        // are applied here by hand rather than by the listener.
        if(sbBulb.isChecked()){
            sbBulb.setBackColorRes(R.color.colorSwitchBtn);
            etExposure.setEnabled(true);
        }else{
            sbBulb.setBackColorRes(R.color.white);
            etExposure.setEnabled(false);
        }
        sbBulb.setOnCheckedChangeListener((buttonView, isChecked) -> {
            sbBulb.setBackColorRes(isChecked ? R.color.colorSwitchBtn : R.color.white);
            bulbEnable = isChecked;
            if (isChecked) {
                etExposure.setEnabled(true);
            } else {
                etExposure.setEnabled(false);
            }
        });

        etBuffer.setText(String.valueOf(buffer));
        etExposure.setText(String.valueOf(exposure));

        InputFilter[] f_array_E = new InputFilter[1];

        f_array_E[0] = new EditInputDecimalFilter(36000,0,1);
        etExposure.setFilters(f_array_E);
        etExposure.addTextChangedListener(new TextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {

                // Empty text and a lone "." are skipped because Float.valueOf rejects them;
                // exposure keeps its previous value until the text parses.
                if(TextUtils.isEmpty(s.toString().trim())){
                    return;
                }

                if(s.toString().trim().equals(".")){
                    return;
                }
                exposure = Float.valueOf(s.toString().trim());
                // With the bulb on, exposure 2.5 and buffer 1.0 show "3.5s"; with it off only the
                // buffer counts and "1.0s" is shown.
                if (bulbEnable) {
                    tvInterval.setText(String.valueOf(exposure + buffer) + "s");
                } else {
                    tvInterval.setText(String.valueOf(buffer) + "s");
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }
        });

        InputFilter[] f_array_B = new InputFilter[1];
        f_array_B[0] = new EditInputDecimalFilter(36000,1,1);
        etBuffer.setFilters(f_array_B);
        etBuffer.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if(TextUtils.isEmpty(s.toString().trim())){
                    return;
                }

                // Same guard as for exposure: buffer stays unchanged while the text is empty or
                // only ".".
                if(s.toString().trim().equals(".")){
                    return;
                }
                buffer = Float.valueOf(s.toString().trim());
                if (bulbEnable) {
                    tvInterval.setText(String.valueOf(exposure + buffer) + "s");
                } else {
                    tvInterval.setText(String.valueOf(buffer) + "s");
                }
            }
        });

        // Sets the total once for the starting values, since neither text watcher has fired yet.
        if (bulbEnable) {
            tvInterval.setText(String.valueOf(exposure + buffer) + "s");
        } else {
            tvInterval.setText(String.valueOf(buffer) + "s");
        }
    }

    @Override
    public int getWidth() {
        return (int) mContext.getResources().getDimension(R.dimen.dp_360);
    }

    @Override
    public int getHeight() {
        return (int) mContext.getResources().getDimension(R.dimen.dp_250);
    }

    @Override
    public int getX() {
        // Prefers the captured field and otherwise uses the array stored under "L".
        int[] loc = location != null ? location : getArguments().getIntArray("L");
        return loc[0];
    }

    @Override
    public int getY() {
        int[] loc = location != null ? location : getArguments().getIntArray("L");
        // Places the popup's top above the anchor: with loc[1] = 900, a height of 500 px and a
        // dp_8 value of 16 px, the result is 900 − 500 − 16 = 384.
        return loc[1] - getHeight() - (int) mContext.getResources().getDimension(R.dimen.dp_8);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound view fields; the binding throws if it is unbound a second time.
        unbinder.unbind();
    }

    @Override
    public int getBackgroundDrawable() {
        return R.drawable.transparent_popup_background;
    }


}
