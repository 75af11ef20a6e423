/*
 * Offers five frame-rate choices in a popup and reports the picked one through OnItemClickListener
 * as both a number and a label, such as 24 and "24fps", then dismisses itself. An isShow flag
 * tracks visibility: showAsDropDown sets it and the dismiss listener clears it, so callers can
 * toggle the popup.
 */
package com.pelrovan.ifootagemoco.ui.dialog;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.pelrovan.ifootagemoco.R;

public class FpsWindow extends BasePopupWindow {
    @BindView(R.id.fps24)
    TextView fps24;
    @BindView(R.id.fps25)
    TextView fps25;
    @BindView(R.id.fps30)
    TextView fps30;
    @BindView(R.id.fps50)
    TextView fps50;
    @BindView(R.id.fps60)
    TextView fps60;


    /**
     * Only showAsDropDown and setShow set this to true; showing the popup through other inherited
     * methods leaves it false.
     */
    private boolean isShow = false;

    private OnItemClickListener onItemClickListener;

    public FpsWindow(Context context) {
        super(context);
        init(context);
    }

    public void setShow(boolean show) {
        isShow = show;
    }

    public interface OnItemClickListener {
        void onItemClick(int fps,String sFpd);
    }

    /**
     * The views are looked up here with findViewById, so the fields are filled without the binding
     * class. Each handler calls the listener if one is set, then dismiss(), which also resets
     * isShow through the dismiss listener.
     */
    private void init(Context context) {
        View view = View.inflate(context, R.layout.frame_window, null);
        setContentView(view);
        fps24 = view.findViewById(R.id.fps24);
        fps25 = view.findViewById(R.id.fps25);
        fps30 = view.findViewById(R.id.fps30);
        fps50 = view.findViewById(R.id.fps50);
        fps60 = view.findViewById(R.id.fps60);
        fps24.setOnClickListener(v -> {
            if (onItemClickListener != null) {
                onItemClickListener.onItemClick(24,"24fps");
            }
            dismiss();
        });
        fps25.setOnClickListener(v -> {
            if (onItemClickListener != null) {
                onItemClickListener.onItemClick(25,"25fps");
            }
            dismiss();
        });
        fps30.setOnClickListener(v -> {
            if (onItemClickListener != null) {
                onItemClickListener.onItemClick(30,"30fps");
            }
            dismiss();
        });
        fps50.setOnClickListener(v -> {
            if (onItemClickListener != null) {
                onItemClickListener.onItemClick(50,"50fps");
            }
            dismiss();
        });
        fps60.setOnClickListener(v -> {
            if (onItemClickListener != null) {
                onItemClickListener.onItemClick(60,"60fps");
            }
            dismiss();
        });
        // Runs on every dismissal, including a touch outside the popup, so the flag cannot stay
        // true after the window closes.
        setOnDismissListener(() -> {
            isShow = false;
        });
        setOutsideTouchable(true);
    }

    public boolean isShow() {
        return isShow;
    }

    @Override
    public void showAsDropDown(View anchor) {
        isShow = true;
        super.showAsDropDown(anchor);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }
}
