/*
 * Builds a firmware-update banner from an inflated layout with a description, a progress bar and
 * two clickable areas, and forwards taps on those areas to an optional callback. The callback must
 * be passed to a constructor, because init decides whether the details area is shown. Callers then
 * set the device type and feed progress values through setupProgress, which switches the banner
 * into its updating state.
 */
package com.pelrovan.ifootagemoco.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.pelrovan.ifootagemoco.R;
import com.pelrovan.ifootagemoco.utils.UpdateManager;

public class FirmwareUpdateView extends LinearLayout implements View.OnClickListener {

    public FirmwareUpdateView(Context context) {
        super(context);
        init(context);
    }

    public FirmwareUpdateView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public FirmwareUpdateView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * Stays null for the AttributeSet-only constructors, so views inflated from XML hide the
     * details area and ignore taps.
     */
    OnClickListener listener;
    ProgressBar progressBar;
    TextView tvFirmwareDesc;
    View clickDetails;
    View clickUpdate;
    /**
     * Compared against UpdateManager constants in setupProgress to pick the device label; it stays
     * 0 until setType is called.
     */
    int type;

    public FirmwareUpdateView(Context context, OnClickListener listener) {
        super(context);
        // Assigned after super() but before init, because init reads it to decide whether the
        // details area is visible.
        this.listener = listener;
        init(context);
    }

    public FirmwareUpdateView(Context context, OnClickListener listener, AttributeSet attrs) {
        super(context, attrs);
        this.listener = listener;
        init(context);
    }

    public FirmwareUpdateView(Context context, OnClickListener listener, AttributeSet attrs,
                              int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.listener = listener;
        init(context);
    }

    private void init(Context context) {
        LayoutInflater.from(context).inflate(R.layout.view_firmware_update, this);

        progressBar = (ProgressBar) findViewById(R.id.progressBar);
        tvFirmwareDesc = (TextView) findViewById(R.id.tvFirmwareDesc);
        clickDetails = findViewById(R.id.clickDetails);
        clickUpdate = findViewById(R.id.clickUpdate);

        // Visibility is decided only here, and no setter for the listener exists, so a view built
        // without one keeps the details area hidden.
        if (listener == null) {
            clickDetails.setVisibility(GONE);
        } else {
            clickDetails.setVisibility(VISIBLE);
        }
        progressBar.setVisibility(GONE);
        tvFirmwareDesc.setText(R.string.firmware_has_update);

        clickDetails.setOnClickListener(this);
        clickUpdate.setOnClickListener(this);
    }

    public void setType(int type){
        this.type = type;
    }

    public void setVersionName(String string) {
        tvFirmwareDesc.setText(string);
    }

    public void setupProgress(int progress) {
        // An unmatched type leaves the label empty, which leaves empty parentheses in the status
        // text.
        String name ="";
        if(type == UpdateManager.Slide){
            name = this.getContext().getString(R.string.slider);
        }else  if(type == UpdateManager.Pan){
            name = this.getContext().getString(R.string.pan);
        }else  if(type == UpdateManager.ODriver){
            name = this.getContext().getString(R.string.motor);
        }else  if(type == UpdateManager.Focus){
            name = this.getContext().getString(R.string.focus);
        }else  if(type == UpdateManager.MINI_SLIDER){
            name = this.getContext().getString(R.string.slider);
        }else  if(type == UpdateManager.MINI_X2){
            name = this.getContext().getString(R.string.x2mini);
        }
        // Only non-negative progress switches to the updating state: for example, 42 shows the
        // label, then a new line with "42%", reveals the bar and hides the details area.
        if (progress >= 0) {
            tvFirmwareDesc.setText(getResources().getString(R.string.firmware_is_updating)+"("+name+")\n" + String.valueOf(progress) + "%");
            progressBar.setVisibility(VISIBLE);
            clickDetails.setVisibility(GONE);
        }
        // Runs for negative values too, so the bar receives them while the text and visibility
        // stay unchanged.
        progressBar.setProgress(progress);
    }

    @Override
    public void onClick(View v) {
        // Routes by view id; taps are dropped when no listener was given.
        switch (v.getId()) {
            case R.id.clickDetails:
                if (listener != null)
                    listener.onDetailsClick();
                break;
            case R.id.clickUpdate:
                if (listener != null)
                    listener.onUpdateClick();
                break;
        }
    }

    public interface OnClickListener {
        void onDetailsClick();

        void onUpdateClick();
    }
}
