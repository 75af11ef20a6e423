/*
 * Backs two different popups, chosen by the constructor. With a TimelineActivity it shows a panel
 * with an action button and three hold-to-repeat image buttons (mode 0). Otherwise it shows five
 * digit wheels that together select a frame number (mode 1). The BasePopup constructor calls
 * createBinding before this class's constructor body runs, so the mode travels through nextMode.
 * The data and timer fields are read differently in each mode.
 */
package app.nano.popup;

import app.base.BaseActivity;
import androidx.viewbinding.ViewBinding;
import app.mini.callbacks.MultiListener;
import clicks.ActionClickListener;
import app.media2.PanelBinding;
import app.camera2.SwitchingCallback;
import app.camera.settings.MultiCallbackListener;
import androidx.viewbinding.ViewBindings;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.CountDownTimer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.databinding.BluetoothListBinding;
import com.pelrovan.ifootagemoco.ui.activity.mini.TimelineActivity;
import com.pelrovan.ifootagemoco.widget.wheelview.WheelView;

import java.util.ArrayList;
import java.util.Objects;

public final class PickerPopup extends BasePopup {

    /**
     * Holds a BluetoothListBinding in mode 0 and a PanelBinding in mode 1. This field and mode
     * have no initializer, which keeps the values set inside super(). Java runs field initializers
     * after super() returns, so adding "= null" or "= 0" would erase them.
     */
    public ViewBinding popupBinding;

    public int mode;

    // Java runs no statement before super(): the mode reaches createBinding through here
    private static int nextMode;

    /**
     * This is evaluated as the super() argument, so nextMode is set before the base constructor
     * calls createBinding. It returns the context unchanged.
     */
    private static BaseActivity withMode(BaseActivity context, int mode) {
        nextMode = mode;
        return context;
    }

    /**
     * In mode 1 this is the list "0" to "9" used as the items of every wheel. In mode 0
     * HoldRepeatTimer reads it as its ConfirmCallback; it is not set here.
     */
    public Object data;

    /**
     * In mode 0 this holds the running HoldRepeatTimer, or null when none is running. In mode 1 it
     * holds the FrameSelectCallback that WheelListener reports to; it is not set here.
     */
    public Object timer;

    /**
     * This is the same object as context, but it is assigned only after super() returns, so it is
     * still null while createBinding runs.
     */
    public final BaseActivity activity;

    /**
     * Java picks the overload by the argument's static type. A TimelineActivity seen only as a
     * BaseActivity picks the mode-1 constructor.
     */
    public PickerPopup(@NonNull TimelineActivity context) {
        // the mode is set before super() because the base constructor already calls createBinding()
        super(withMode(context, 0));
        this.activity = context;
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setWidth(WindowManager.LayoutParams.WRAP_CONTENT);
        setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
        // The popup is not focusable, so the window under it keeps key input. It is outside
        // touchable, so a touch outside the popup is reported to it, and PopupWindow handles that
        // by dismissing.
        setFocusable(false);
        setOutsideTouchable(true);
    }

    public PickerPopup(@NonNull BaseActivity context) {
        // the mode is set before super() because the base constructor already calls createBinding()
        super(withMode(context, 1));
        this.activity = context;
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setWidth(WindowManager.LayoutParams.WRAP_CONTENT);
        setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
        setFocusable(false);
        setOutsideTouchable(true);
        // Each item's index equals its digit, so a wheel's selected position is its digit.
        // WheelListener joins these digits into the frame number.
        this.data = new ArrayList();
        for (int i = 0; i < 10; i++) {
            ((ArrayList) this.data).add(String.valueOf(i));
        }
    }

    @NonNull
    @Override
    public ViewBinding createBinding() {
        // The mode is copied from nextMode as the first step, and every later switch on mode
        // depends on this value.
        mode = nextMode;
        switch (mode) {
            case 0 ->  {
                LayoutInflater layoutInflater = context.getLayoutInflater();
                BluetoothListBinding timelineBinding = null;
                if (layoutInflater != null) {
                    View root = layoutInflater.inflate(2131493103, null, false);
                    RelativeLayout panelLayout = null;
                    Button actionButton = null;
                    ConstraintLayout contentLayout = null;
                    ImageView firstImage = null;
                    ImageView secondImage = null;
                    ImageView thirdImage = null;
                    TextView firstText = null;
                    TextView secondText = null;
                    // lookups stop at the first view that is missing
                    int missingId = 0;
                    // Five of these IDs are only checked for presence; their views are not kept in
                    // the binding.
                    if (ViewBindings.findChildViewById(root, 2131296397) == null) {
                        missingId = 2131296397;
                    } else if (ViewBindings.findChildViewById(root, 2131296483) == null) {
                        missingId = 2131296483;
                    } else if ((panelLayout = (RelativeLayout) ViewBindings.findChildViewById(root, 2131296484)) == null) {
                        missingId = 2131296484;
                    } else if (ViewBindings.findChildViewById(root, 2131296532) == null) {
                        missingId = 2131296532;
                    } else if ((actionButton = (Button) ViewBindings.findChildViewById(root, 2131296569)) == null) {
                        missingId = 2131296569;
                    } else if ((contentLayout = (ConstraintLayout) ViewBindings.findChildViewById(root, 2131296662)) == null) {
                        missingId = 2131296662;
                    } else if ((firstImage = (ImageView) ViewBindings.findChildViewById(root, 2131296895)) == null) {
                        missingId = 2131296895;
                    } else if (ViewBindings.findChildViewById(root, 2131297162) == null) {
                        missingId = 2131297162;
                    } else if ((secondImage = (ImageView) ViewBindings.findChildViewById(root, 2131297173)) == null) {
                        missingId = 2131297173;
                    } else if (ViewBindings.findChildViewById(root, 2131297187) == null) {
                        missingId = 2131297187;
                    } else if ((thirdImage = (ImageView) ViewBindings.findChildViewById(root, 2131297576)) == null) {
                        missingId = 2131297576;
                    } else if ((firstText = (TextView) ViewBindings.findChildViewById(root, 2131297618)) == null) {
                        missingId = 2131297618;
                    } else if ((secondText = (TextView) ViewBindings.findChildViewById(root, 2131297620)) == null) {
                        missingId = 2131297620;
                    }
                    // missingId stays 0 only when every lookup succeeded, because Android resource
                    // IDs are never 0.
                    if (missingId != 0) {
                        String resourceName = root.getResources().getResourceName(missingId);
                        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
                    }
                    timelineBinding = new BluetoothListBinding((RelativeLayout) root, panelLayout, actionButton, contentLayout,
                            firstImage, secondImage, thirdImage, firstText, secondText, 3);
                }
                popupBinding = timelineBinding;
                // If the inflater was null, the binding stays null and this throws
                // NullPointerException rather than returning a null binding.
                Objects.requireNonNull(popupBinding);
                return getTimelineBinding();
            }
            default ->  {
                LayoutInflater layoutInflater = context.getLayoutInflater();
                PanelBinding pickerBinding = null;
                if (layoutInflater != null) {
                    View root = layoutInflater.inflate(2131493105, null, false);
                    WheelView wheel1 = null;
                    WheelView wheel2 = null;
                    WheelView wheel3 = null;
                    WheelView wheel4 = null;
                    WheelView wheel5 = null;
                    // lookups stop at the first view that is missing
                    int missingId = 0;
                    if ((wheel1 = (WheelView) ViewBindings.findChildViewById(root, 2131296275)) == null) {
                        missingId = 2131296275;
                    } else if ((wheel2 = (WheelView) ViewBindings.findChildViewById(root, 2131296365)) == null) {
                        missingId = 2131296365;
                    } else if ((wheel3 = (WheelView) ViewBindings.findChildViewById(root, 2131296490)) == null) {
                        missingId = 2131296490;
                    } else if ((wheel4 = (WheelView) ViewBindings.findChildViewById(root, 2131296560)) == null) {
                        missingId = 2131296560;
                    } else if ((wheel5 = (WheelView) ViewBindings.findChildViewById(root, 2131296616)) == null) {
                        missingId = 2131296616;
                    }
                    if (missingId != 0) {
                        String resourceName = root.getResources().getResourceName(missingId);
                        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
                    }
                    // The wheels are kept in order as item1 to item5. WheelListener treats item1
                    // as the ones digit and item5 as the ten-thousands digit.
                    pickerBinding = new PanelBinding((LinearLayout) root, wheel1, wheel2, wheel3, wheel4, wheel5, 8);
                }
                popupBinding = pickerBinding;
                Objects.requireNonNull(popupBinding);
                return getPickerBinding();
            }
        }
    }

    /**
     * In mode 0 there is one action button plus three image buttons whose holds repeat steps of 1,
     * 3 and 4 through HoldRepeatTimer. In mode 1, item1 and item5 both get a WheelListener (modes
     * 0 and 1), so settling either end wheel reports the combined number.
     */
    @Override
    public void setupListeners() {
        switch (mode) {
            case 0 ->  {
            ((Button) getTimelineBinding().r).setOnClickListener(new ActionClickListener(10, this));
            PickerPopup popup = this;
            ((ImageView) getTimelineBinding().v).setOnTouchListener(new HoldTouchListener(popup, 0));
                ((ImageView) getTimelineBinding().t).setOnTouchListener(new HoldTouchListener(popup, 1));
                ((ImageView) getTimelineBinding().u).setOnTouchListener(new HoldTouchListener(popup, 2));
            }
            default ->  {
                PickerPopup popup = this;
                ((WheelView) getPickerBinding().item1).setOnItemSelectedListener(new WheelListener(popup, 0));
                ((WheelView) getPickerBinding().item2).setOnItemSelectedListener(new MultiCallbackListener(1, popup));
                ((WheelView) getPickerBinding().item3).setOnItemSelectedListener(new SwitchingCallback(3, popup));
                ((WheelView) getPickerBinding().item4).setOnItemSelectedListener(new MultiListener(4, popup));
                ((WheelView) getPickerBinding().item5).setOnItemSelectedListener(new WheelListener(popup, 1));
            }
        }
    }

    @Override
    public void populate() {
        // Mode 0 hides the RelativeLayout kept as q and leaves the rest of the panel visible.
        switch (mode) {
            case 0 ->  {
                ((RelativeLayout) getTimelineBinding().q).setVisibility(View.GONE);
            }
            default ->  {
                // Runs after the opener has set each wheel to its digit of the frame count: kept.
                ((WheelView) getPickerBinding().item1).setItems(((WheelView) getPickerBinding().item1).getSelectedPosition(), (ArrayList) data);
                ((WheelView) getPickerBinding().item2).setItems(((WheelView) getPickerBinding().item2).getSelectedPosition(), (ArrayList) data);
                ((WheelView) getPickerBinding().item3).setItems(((WheelView) getPickerBinding().item3).getSelectedPosition(), (ArrayList) data);
                ((WheelView) getPickerBinding().item4).setItems(((WheelView) getPickerBinding().item4).getSelectedPosition(), (ArrayList) data);
                ((WheelView) getPickerBinding().item5).setItems(((WheelView) getPickerBinding().item5).getSelectedPosition(), (ArrayList) data);
            }
        }
    }

    @Override
    public void dismiss() {
        // Only mode 0 cancels timer, so a held button stops repeating once the popup closes. In
        // mode 1, WheelListener reads timer as a FrameSelectCallback, and it is left as it is.
        switch (mode) {
            case 0 ->  {
                if (timer != null) {
                    CountDownTimer timer = (CountDownTimer) this.timer;
                    timer.cancel();
                    this.timer = null;
                }
                super.dismiss();
            }
            default -> super.dismiss();
        }
    }

    /**
     * This getter is valid only in mode 1. In mode 0 the cast fails with ClassCastException, and
     * it throws IllegalStateException while no binding has been stored.
     */
    public PanelBinding getPickerBinding() {
        PanelBinding binding = (PanelBinding) popupBinding;
        if (binding == null) {
            throw new IllegalStateException("lateinit property mBinding has not been initialized");
        }
        return binding;
    }

    /**
     * This is the mode-0 counterpart; in mode 1 the cast throws ClassCastException.
     */
    public BluetoothListBinding getTimelineBinding() {
        BluetoothListBinding binding = (BluetoothListBinding) popupBinding;
        if (binding == null) {
            throw new IllegalStateException("lateinit property mBinding has not been initialized");
        }
        return binding;
    }

    /**
     * Overridden so that BasePopup's placement sees the content size in mode 0. Before layout the
     * content height is 0, so it falls back to a dimension resource. Example in
     * showAboveWithOffset: a measured height of 180 and a content height of 200 differ and both
     * exceed 10, so 200 is used and the popup's top is anchorY - 200 + yOffset.
     */
    @Override
    public int getHeight() {
        switch (mode) {
            case 0 ->  {
                int h = ((ConstraintLayout) getTimelineBinding().s).getHeight();
                return h == 0 ? (int) activity.getResources().getDimension(2131166140) : h;
            }
            default -> {
                return super.getHeight();
            }
        }
    }

    /**
     * The width works the same way. In showBelowCentered, an anchor at x 100 that is 80 wide, with
     * a popup width of 300, gives x = 100 + 40 - 150 = -10, so a popup wider than its anchor
     * starts left of it.
     */
    @Override
    public int getWidth() {
        switch (mode) {
            case 0 ->  {
                int h = ((ConstraintLayout) getTimelineBinding().s).getWidth();
                return h == 0 ? (int) activity.getResources().getDimension(2131166096) : h;
            }
            default -> {
                return super.getWidth();
            }
        }
    }
}
