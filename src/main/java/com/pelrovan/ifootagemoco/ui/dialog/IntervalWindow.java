/*
 * Shows a popup for editing a shot interval: an exposure field, a buffer field and a bulb switch,
 * with a read-only label giving the resulting interval in seconds. The constructor inflates the
 * views in init and then hands the starting values to setupParams, which wires up the switch and
 * two text watchers. Those three listeners keep the public exposure, buffer and bulbEnable fields
 * current, so callers read the edited values straight from the fields. Each listener recomputes
 * the label by one rule: exposure plus buffer when bulb is on, buffer alone when it is off. isShow
 * tracks visibility through show, showAsDropDown and the dismiss listener.
 */
package com.pelrovan.ifootagemoco.ui.dialog;

import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.kyleduo.switchbutton.SwitchButton;
import com.pelrovan.ifootagemoco.R;
import com.pelrovan.ifootagemoco.utils.EditInputDecimalFilter;

public class IntervalWindow extends BasePopupWindow {
    Context context;
    EditText etExposure;
    EditText etBuffer;
    TextView tvInterval;

    SwitchButton sbBulb;

    /**
     * Public so callers can read the edited values; the text watchers update them only when the
     * field parses as a number.
     */
    public float exposure;
    public float buffer;

    public boolean bulbEnable;

    /**
     * Set true by both show methods and cleared by the dismiss listener, so callers can ask
     * whether the popup is up.
     */
    private boolean isShow = false;

    public IntervalWindow(Context mContext, boolean bulbEnable, int interpolation, float time) {
        super(mContext);
        init(mContext);

        setupParams(bulbEnable, time, interpolation);
    }

    private void init(Context mContext) {
        context = mContext;
        setWidth((int) mContext.getResources().getDimension(R.dimen.dp_360));
        setHeight((int) mContext.getResources().getDimension(R.dimen.dp_250));
        setBackgroundDrawable(mContext.getDrawable(R.drawable.iso_popup_background));
        View contentView = View.inflate(mContext, R.layout.window_interval_control, null);
        setContentView(contentView);

        contentView.setBackground(mContext.getDrawable(R.drawable.iso_popup_background));
        sbBulb = contentView.findViewById(R.id.sbBulb);
        etExposure = contentView.findViewById(R.id.etExposure);
        etBuffer = contentView.findViewById(R.id.etBuffer);
        tvInterval = contentView.findViewById(R.id.tvInterval);

        // Focusable lets the EditTexts take keyboard input inside the popup; with the background
        // set, an outside touch dismisses it, which fires the listener below.
        setFocusable(true);
        setOutsideTouchable(true);

        setOnDismissListener(() -> {
            isShow = false;
        });
    }

    /**
     * Stores the three values, syncs the switch and fields to them, then attaches listeners.
     * Example: bulb on, exposure 2.0 and buffer 1.0 give an enabled exposure field and the label
     * "3.0s"; bulb off gives a disabled exposure field and "1.0s".
     */
    public void setupParams(boolean bulbEnable, float exposure, float buffer) {
        this.bulbEnable = bulbEnable;
        this.exposure = exposure;
        this.buffer = buffer;
        sbBulb.setChecked(bulbEnable);
        // Exposure is editable only while bulb mode is on, since the interval ignores it
        // otherwise.
        if (sbBulb.isChecked()) {
            sbBulb.setBackColorRes(R.color.colorSwitchBtn);
            sbBulb.setThumbColorRes(R.color.white);
            etExposure.setEnabled(true);
        } else {
            sbBulb.setBackColorRes(R.color.colorSwitchBg);
            sbBulb.setThumbColorRes(R.color.white);
            etExposure.setEnabled(false);
        }
        // Toggling recomputes the label at once from the stored numbers, so the label does not
        // wait for a text edit to show the new bulb state.
        sbBulb.setOnCheckedChangeListener((buttonView, isChecked) -> {
            sbBulb.setBackColorRes(isChecked ? R.color.colorSwitchBtn : R.color.colorSwitchBg);
            sbBulb.setThumbColorRes(R.color.white);
            this.bulbEnable = isChecked;

            if (isChecked) {

                etExposure.setEnabled(true);
            } else {
                etExposure.setEnabled(false);
            }
            if (this.bulbEnable) {
                tvInterval.setText(String.valueOf(this.exposure + this.buffer) + "s");
            } else {
                tvInterval.setText(String.valueOf(this.buffer) + "s");
            }
        });
        // These texts are set before the filters and watchers are attached, so the starting values
        // pass through neither the input filters nor the listeners.
        etBuffer.setText(String.valueOf(this.buffer));
        etExposure.setText(String.valueOf(this.exposure));

        InputFilter[] exposureFilter = {new EditInputDecimalFilter(36000, 0, 1)};
        etExposure.setFilters(exposureFilter);
        etExposure.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Empty text or a lone "." would make Float.valueOf throw, so such input is
                // skipped and the last parsed exposure and the label stay as they were.
                if (!TextUtils.isEmpty(s.toString().trim()) && !s.toString().trim().equals(".")) {
                    IntervalWindow.this.exposure = Float.valueOf(s.toString().trim());

                    if (IntervalWindow.this.bulbEnable) {
                        tvInterval.setText(String.valueOf(IntervalWindow.this.exposure + IntervalWindow.this.buffer) + "s");
                    } else {
                        tvInterval.setText(String.valueOf(IntervalWindow.this.buffer) + "s");
                    }
                }
            }
        });

        InputFilter[] bufferFilter = {new EditInputDecimalFilter(36000, 1, 0)};
        etBuffer.setFilters(bufferFilter);
        etBuffer.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Same guard as for exposure; clearing the buffer field keeps the previous buffer
                // value.
                if (!TextUtils.isEmpty(s.toString().trim()) && !s.toString().trim().equals(".")) {
                    IntervalWindow.this.buffer = Float.valueOf(s.toString().trim());
                    if (IntervalWindow.this.bulbEnable) {
                        tvInterval.setText(String.valueOf(IntervalWindow.this.exposure + IntervalWindow.this.buffer) + "s");
                    } else {
                        tvInterval.setText(String.valueOf(IntervalWindow.this.buffer) + "s");
                    }
                }
            }
        });

        // Sets the label for the starting values, because the watchers were not fired by the
        // setText calls above.
        if (this.bulbEnable) {
            tvInterval.setText(String.valueOf(this.exposure + this.buffer) + "s");
        } else {
            tvInterval.setText(String.valueOf(this.buffer) + "s");
        }
    }

    public void setShow(boolean show) {
        isShow = show;
    }

    public boolean isShow() {
        return isShow;
    }

    @Override
    public void showAsDropDown(View anchor) {
        isShow = true;
        super.showAsDropDown(anchor);
    }

    /**
     * Places the popup at the anchor's left edge, dp_40 below the anchor's top on screen; with
     * NO_GRAVITY the x and y count from the top left.
     */
    public void show(View anchor) {
        isShow = true;
        int[] location = new int[2];
        anchor.getLocationOnScreen(location);
        showAtLocation(anchor, Gravity.NO_GRAVITY, location[0], location[1] + (int) context.getResources().getDimension(R.dimen.dp_40));
    }
}
