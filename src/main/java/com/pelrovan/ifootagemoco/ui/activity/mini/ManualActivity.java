/*
 * Builds a screen whose buttons, check boxes, handles and layout passes send events to listener
 * objects constructed with this activity, and whose text views show slider and X2 location
 * responses that arrive over EventBus. createBinding checks that every required child of the
 * inflated layout exists. initView registers for EventBus, creates the controller, sets the handle
 * types and registers the result launcher. initData attaches the listeners. getBinding throws
 * until createBinding has stored the binding, and onDestroy throws if initView never created the
 * controller. The back key dismisses an open timeline popup before it closes the screen.
 */
package com.pelrovan.ifootagemoco.ui.activity.mini;

import androidx.viewbinding.ViewBinding;
import kotlin.jvm.internal.Intrinsics;
import androidx.activity.result.contract.ActivityResultContracts.StartActivityForResult;
import controller.BaseController;
import app.databinding.ManualActivityBinding;
import app.dispatch.EventDispatcher;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import app.mini.callbacks.BaseBleActivity;
import app.mini.callbacks.LayoutListener;
import app.mini.callbacks.ManualCheckedListener;
import app.mini.callbacks.ManualClickListener;
import app.mini.callbacks.ManualRunnable;
import app.mini.callbacks.MultiPointFlingCallback;
import app.nano.popup.TimelinePopup;
import androidx.activity.result.ActivityResultLauncher;
import android.content.Intent;
import library.HandleMoveListener;
import androidx.viewbinding.ViewBindings;

import android.view.KeyEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.pelrovan.ifootagemoco.bean.mini.resp.MiniRespType;
import com.pelrovan.ifootagemoco.bean.mini.resp.MiniSliderLocation;
import com.pelrovan.ifootagemoco.bean.mini.resp.MiniSliderResp;
import com.pelrovan.ifootagemoco.bean.mini.resp.MiniX2Location;
import com.pelrovan.ifootagemoco.bean.mini.resp.MiniX2Resp;
import com.pelrovan.ifootagemoco.widget.HandleView;
import com.pelrovan.ifootagemoco.widget.ManualView;

import java.util.Arrays;

import org.greenrobot.eventbus.ThreadMode;

public final class ManualActivity extends BaseBleActivity {

    public static final int INITIAL_STATE = 0;
    public final int manualType = 2;
    /**
     * Created in initView; onDestroy sends two messages through it and throws if it is still null.
     */
    public BaseController miniHelper;
    /**
     * Registered in initView; result launchers have to be registered before the activity starts.
     */
    public ActivityResultLauncher<Intent> permissionLauncher;
    public ManualActivityBinding binding;
    /**
     * When it is set and showing, the back key dismisses it instead of finishing the activity.
     */
    public TimelinePopup popupWindow;

    @Override
    public final ViewBinding createBinding() {
        // Inflated without a parent; the root is cast to ConstraintLayout when the binding is
        // built.
        View inflate = getLayoutInflater().inflate(2131492897, null, false);
        // i always holds the ID of the lookup in progress. When a lookup returns null, control
        // falls out of the nesting and the exception at the end names exactly that view; for
        // example, if 2131296748 is absent, i was set to it just before the failed lookup.
        int i = 2131296374;
        ImageView imageView = (ImageView) ViewBindings.findChildViewById(inflate, 2131296374);
        if (imageView != null) {
            i = 2131296747;
            ImageButton imageButton = (ImageButton) ViewBindings.findChildViewById(inflate, 2131296747);
            if (imageButton != null) {
                i = 2131296748;
                ImageButton imageButton2 = (ImageButton) ViewBindings.findChildViewById(inflate, 2131296748);
                if (imageButton2 != null) {
                    i = 2131296897;
                    HandleView handleView = (HandleView) ViewBindings.findChildViewById(inflate, 2131296897);
                    if (handleView != null) {
                        i = 2131296923;
                        CheckBox checkBox = (CheckBox) ViewBindings.findChildViewById(inflate, 2131296923);
                        if (checkBox != null) {
                            i = 2131296924;
                            CheckBox checkBox2 = (CheckBox) ViewBindings.findChildViewById(inflate, 2131296924);
                            if (checkBox2 != null) {
                                i = 2131297075;
                                TextView textView = (TextView) ViewBindings.findChildViewById(inflate, 2131297075);
                                if (textView != null) {
                                    i = 2131297076;
                                    // Some views are only checked for presence and are not passed
                                    // to the binding, this ConstraintLayout among them. Ten of the
                                    // 28 lookups work this way, and a layout that lacks any of
                                    // them still fails.
                                    if (((ConstraintLayout) ViewBindings.findChildViewById(inflate, 2131297076)) != null) {
                                        i = 2131297077;
                                        TextView textView2 = (TextView) ViewBindings.findChildViewById(inflate, 2131297077);
                                        if (textView2 != null) {
                                            i = 2131297080;
                                            ManualView manualView = (ManualView) ViewBindings.findChildViewById(inflate, 2131297080);
                                            if (manualView != null) {
                                                i = 2131297175;
                                                HandleView handleView2 = (HandleView) ViewBindings.findChildViewById(inflate, 2131297175);
                                                if (handleView2 != null) {
                                                    i = 2131297274;
                                                    TextView textView3 = (TextView) ViewBindings.findChildViewById(inflate, 2131297274);
                                                    if (textView3 != null) {
                                                        i = 2131297275;
                                                        TextView textView4 = (TextView) ViewBindings.findChildViewById(inflate, 2131297275);
                                                        if (textView4 != null) {
                                                            i = 2131297281;
                                                            Button button = (Button) ViewBindings.findChildViewById(inflate, 2131297281);
                                                            if (button != null) {
                                                                i = 2131297283;
                                                                if (((ConstraintLayout) ViewBindings.findChildViewById(inflate, 2131297283)) != null) {
                                                                    i = 2131297284;
                                                                    ManualView manualView2 = (ManualView) ViewBindings.findChildViewById(inflate, 2131297284);
                                                                    if (manualView2 != null) {
                                                                        i = 2131297380;
                                                                        if (((TextView) ViewBindings.findChildViewById(inflate, 2131297380)) != null) {
                                                                            i = 2131297382;
                                                                            if (((TextView) ViewBindings.findChildViewById(inflate, 2131297382)) != null) {
                                                                                i = 2131297383;
                                                                                if (((TextView) ViewBindings.findChildViewById(inflate, 2131297383)) != null) {
                                                                                    i = 2131297409;
                                                                                    TextView textView5 = (TextView) ViewBindings.findChildViewById(inflate, 2131297409);
                                                                                    if (textView5 != null) {
                                                                                        i = 2131297410;
                                                                                        if (((ConstraintLayout) ViewBindings.findChildViewById(inflate, 2131297410)) != null) {
                                                                                            i = 2131297411;
                                                                                            TextView textView6 = (TextView) ViewBindings.findChildViewById(inflate, 2131297411);
                                                                                            if (textView6 != null) {
                                                                                                i = 2131297414;
                                                                                                ManualView manualView3 = (ManualView) ViewBindings.findChildViewById(inflate, 2131297414);
                                                                                                if (manualView3 != null) {
                                                                                                    i = 2131297425;
                                                                                                    if (((TextView) ViewBindings.findChildViewById(inflate, 2131297425)) != null) {
                                                                                                        i = 2131297450;
                                                                                                        if (((TextView) ViewBindings.findChildViewById(inflate, 2131297450)) != null) {
                                                                                                            i = 2131297453;
                                                                                                            if (((TextView) ViewBindings.findChildViewById(inflate, 2131297453)) != null) {
                                                                                                                i = 2131297454;
                                                                                                                if (((TextView) ViewBindings.findChildViewById(inflate, 2131297454)) != null) {
                                                                                                                    i = 2131297614;
                                                                                                                    Button button2 = (Button) ViewBindings.findChildViewById(inflate, 2131297614);
                                                                                                                    if (button2 != null) {
                                                                                                                        // Reached only when all 28 lookups succeed; the 18
                                                                                                                        // stored views follow the root in the constructor in
                                                                                                                        // the order they were looked up.
                                                                                                                        binding = new ManualActivityBinding((ConstraintLayout) inflate, imageView, imageButton, imageButton2, handleView, checkBox, checkBox2, textView, textView2, manualView, handleView2, textView3, textView4, button, manualView2, textView5, textView6, manualView3, button2);
                                                                                                                        return getBinding();
                                                                                                                    }
                                                                                                                }
                                                                                                            }
                                                                                                        }
                                                                                                    }
                                                                                                }
                                                                                            }
                                                                                        }
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // The only exit other than the return: thrown when any lookup returned null, with
        // getResourceName turning the last i into its resource name.
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(i)));
    }

    @Override
    public final void initData() {
        // Each listener class is reused, built with this activity and a different integer per
        // view: 0 to 4 for the click listeners and 0 to 1 for the two check boxes.
        getBinding().imageView.setOnClickListener(new ManualClickListener(this, 0));
        getBinding().firstImageButton.setOnClickListener(new ManualClickListener(this, 1));
        getBinding().secondImageButton.setOnClickListener(new ManualClickListener(this, 2));
        getBinding().firstButton.setOnClickListener(new ManualClickListener(this, 3));
        getBinding().secondButton.setOnClickListener(new ManualClickListener(this, 4));
        getBinding().firstCheckBox.setOnCheckedChangeListener(new ManualCheckedListener(this, 0));
        getBinding().secondCheckBox.setOnCheckedChangeListener(new ManualCheckedListener(this, 1));
        ManualView manualView = getBinding().secondManualView;
        // A global layout listener is called after layout passes, when the view has measured
        // sizes. Each of the three ManualViews gets its own LayoutListener, numbered 1, 2 and 0.
        ViewTreeObserver viewTreeObserver = manualView.getViewTreeObserver();
        viewTreeObserver.addOnGlobalLayoutListener(new LayoutListener(this, 1));
        getBinding().firstManualView.getViewTreeObserver().addOnGlobalLayoutListener(new LayoutListener(this, 2));
        getBinding().thirdManualView.getViewTreeObserver().addOnGlobalLayoutListener(new LayoutListener(this, 0));
        // The two handles use different listener classes; initView sets their types to 1 and 2.
        getBinding().firstHandleView.setOnHandleMoveListener(new HandleMoveListener(29, this));
        getBinding().secondHandleView.setOnHandleMoveListener(new MultiPointFlingCallback(0, this));

    }

    @Override
    public final void initView() {
        super.initView();
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // onDestroy depends on this controller; without it, onDestroy throws before it unregisters
        // from EventBus or calls super.
        miniHelper = new BaseController();
        getBinding().firstHandleView.setType(1);
        getBinding().secondHandleView.setType(2);
        StartActivityForResult contract = new StartActivityForResult();
        // AndroidX requires registerForActivityResult to be called before the activity reaches the
        // STARTED state.
        permissionLauncher = registerForActivityResult(contract, new EventDispatcher(10, this));
    }

    public final ManualActivityBinding getBinding() {
        ManualActivityBinding manualActivityBinding = binding;
        if (manualActivityBinding != null) {
            return manualActivityBinding;
        }
        // Reached only before createBinding has stored the binding.
        Intrinsics.throwUninitializedPropertyAccessException("mBinding");
        throw null;
    }

    @Override
    public final void onDestroy() {
        BaseController baseController = miniHelper;
        // Each null check throws UninitializedPropertyAccessException, so the throw null after it
        // is never reached.
        if (baseController == null) {
            Intrinsics.throwUninitializedPropertyAccessException("miniHelper");
            throw null;
        }
        // Two messages with code 5 are sent in order, the first with ManualRunnable 0 and the
        // second with ManualRunnable 3, before EventBus is unregistered and super.onDestroy runs.
        baseController.send(5, new ManualRunnable(this, 0));
        BaseController baseController2 = miniHelper;
        if (baseController2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("miniHelper");
            throw null;
        }
        baseController2.send(5, new ManualRunnable(this, 3));
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
    }

    @Override
    public final boolean onKeyDown(int i, KeyEvent keyEvent) {
        // 4 is the back key.
        if (i != 4) {
            // Keys other than back get the default handling.
            return super.onKeyDown(i, keyEvent);
        }
        TimelinePopup timelinePopup = popupWindow;
        // A null or hidden popup lets back finish the activity; a showing popup is only dismissed,
        // so a second press is needed to leave. Both paths return false, reporting the key as not
        // consumed.
        if (timelinePopup == null || !timelinePopup.isShowing()) {
            finish();
            return false;
        }
        // Already known to be non-null, because the earlier branch handles null; this only asserts
        // it.
        Intrinsics.checkNotNull(timelinePopup);
        timelinePopup.dismiss();
        return false;
    }

    /**
     * ThreadMode.MAIN delivers on the main thread, so the handler can set text on views directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public final void onMiniSliderResp(MiniSliderResp sliderResp) {

        Intrinsics.checkNotNullParameter(sliderResp, "sliderResp");
        // Only MANUAL_LOCATION_01 responses are handled; other types and a null payload leave the
        // text unchanged.
        if (sliderResp.getRespType() == MiniRespType.MANUAL_LOCATION_01) {
            MiniSliderLocation data = sliderResp.getData(MiniSliderLocation.class);
            if (data != null) {
                // The location is in tenths of a millimetre: a raw 1234 becomes 123.4 and shows as
                // "123.4mm".
                getBinding().sliderLocationText.setText(data.getLocation() / 10.0f + "mm");
            }
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public final void onMiniX2Resp(MiniX2Resp miniX2Resp) {
        Intrinsics.checkNotNullParameter(miniX2Resp, "x2Resp");
        // Same filter as the slider handler: other response types and a null payload are ignored.
        if (miniX2Resp.getRespType() == MiniRespType.MANUAL_LOCATION_01) {
            MiniX2Location data = miniX2Resp.getData(MiniX2Location.class);
            if (data != null) {
                TextView textView = getBinding().panAngleText;
                // Raw pan is in tenths of a degree with an offset of 360: 4500 gives 450.0 - 360 =
                // 90.00°, and 3600 gives 0.00°. The format uses the default locale, so the decimal
                // separator follows the device settings.
                String format = String.format("%.2f", Arrays.copyOf(new Object[]{Float.valueOf((((float) data.getPanAngle()) / 10.0f) - 360.0f)}, 1));
                textView.setText(format + "°");
                TextView textView2 = getBinding().tiltAngleText;
                // Tilt uses the same tenths scale with an offset of 35: 800 gives 80.0 - 35 =
                // 45.00°, 350 gives 0.00°, and raw values below 350 show as negative.
                String format2 = String.format("%.2f", Arrays.copyOf(new Object[]{Float.valueOf((((float) data.getTiltAngle()) / 10.0f) - 35.0f)}, 1));
                textView2.setText(format2 + "°");
            }
        }
    }

}
