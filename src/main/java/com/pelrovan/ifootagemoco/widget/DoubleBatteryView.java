/*
 * Shows battery readings for two Bluetooth devices, a mini slider and an X2. Each device has a
 * device icon, a level icon and a percentage text. initView inflates the layout, builds the
 * binding and fetches both device managers from AppContainer. While attached, the view is
 * registered with EventBus and one shared listener is added to both managers; on attach it also
 * draws the current battery of each connected device. Readings reach updateBattery from
 * onDeviceInfoReceive or through that listener, and setChannelVisible shows, or hides and resets,
 * one device's widgets.
 */
package com.pelrovan.ifootagemoco.widget;

import app.databinding.DoubleBatteryBinding;

import app.media.internal.AppContainer;

import org.greenrobot.eventbus.Subscribe;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import device.DeviceType;

import com.pelrovan.ifootagemoco.R;
import com.pelrovan.ifootagemoco.bean.mini.resp.MiniDevice;

import app.nano.ble.BleManager;

import app.mini.callbacks.BleDispatchListener;

import org.greenrobot.eventbus.EventBus;

import app.ui.task.BatteryRefreshTask;

import androidx.viewbinding.ViewBindings;

import org.greenrobot.eventbus.ThreadMode;

public class DoubleBatteryView extends RelativeLayout {
    public static final int DEFAULT_VALUE = 0;
    public Context context;
    public BleDispatchListener batteryListener;
    public DoubleBatteryBinding binding;
    /**
     * Last slider level drawn, with -1 meaning none yet. Any first reading, even 0, differs from
     * -1 and is therefore drawn.
     */
    public int sliderLevel = -1;
    public BleManager sliderDevice;
    public int x2Level = -1;
    public BleManager x2Device;

    public DoubleBatteryView(Context context) {
        super(context);
        initView(context);
    }

    public DoubleBatteryView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public final void initView(Context context) {
        this.context = context;
        // Inflated without a parent so every child can be checked first. The root is added with
        // addView only after all six children are found.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.layout_double_battery, null, false);
        // id of the view checked last, reported when it is missing
        int missingId = R.id.ic_mini_slider;
        // Each nested lookup moves missingId forward before checking the next view, so on failure
        // it names the first view not found. For example, a missing tv_slider leaves missingId at
        // R.id.tv_slider.
        ImageView sliderDeviceIcon = (ImageView) ViewBindings.findChildViewById(view, R.id.ic_mini_slider);
        if (sliderDeviceIcon != null) {
            missingId = R.id.ic_mini_x2;
            ImageView x2DeviceIcon = (ImageView) ViewBindings.findChildViewById(view, R.id.ic_mini_x2);
            if (x2DeviceIcon != null) {
                missingId = R.id.iv_level_slider;
                ImageView sliderLevelIcon = (ImageView) ViewBindings.findChildViewById(view, R.id.iv_level_slider);
                if (sliderLevelIcon != null) {
                    missingId = R.id.iv_level_x2;
                    ImageView x2LevelIcon = (ImageView) ViewBindings.findChildViewById(view, R.id.iv_level_x2);
                    if (x2LevelIcon != null) {
                        missingId = R.id.tv_slider;
                        TextView sliderText = (TextView) ViewBindings.findChildViewById(view, R.id.tv_slider);
                        if (sliderText != null) {
                            missingId = R.id.tv_x2;
                            TextView x2Text = (TextView) ViewBindings.findChildViewById(view, R.id.tv_x2);
                            if (x2Text != null) {
                                RelativeLayout layout = (RelativeLayout) view;
                                binding = new DoubleBatteryBinding(layout, sliderDeviceIcon, x2DeviceIcon, sliderLevelIcon, x2LevelIcon, sliderText, x2Text, 6);
                                addView(layout);
                                Object appConfig = AppContainer.instance;
                                // Both managers come from the shared AppContainer. The attach and
                                // detach methods use them without null checks, so they must be set
                                // before the view is attached.
                                this.sliderDevice = AppContainer.getInstance().getSliderBleManager();
                                this.x2Device = AppContainer.getInstance().getX2BleManager();
                                return;
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null. The exception message carries that view's
        // resource name.
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * For a slider or X2 reading, first makes that device's channel visible if it is hidden and
     * the reading is 0 or more. It then redraws text, level icon, color and device icon only when
     * the value differs from the last one drawn. Other device types are ignored.
     */
    public final void updateBattery(DeviceType deviceType, int battery) {
        if (deviceType.equals(DeviceType.MINI_SLIDER)) {
            if (battery >= 0 && ((TextView) this.binding.sliderText).getVisibility() != View.VISIBLE) {
                // setChannelVisible touches views, so it is called directly only on the main
                // thread. On any other thread, a BatteryRefreshTask is posted to a Handler created
                // on the current thread.
                if (Looper.myLooper() == Looper.getMainLooper()) {
                    setChannelVisible(deviceType, true);
                } else {
                    new Handler().post(new BatteryRefreshTask(this, deviceType, 0));
                }
            }
            // Repeated identical readings skip all view work. This depends on sliderLevel going
            // back to -1 whenever the channel is hidden.
            if (sliderLevel != battery) {
                sliderLevel = battery;
                ((TextView) this.binding.sliderText).setText(battery + "%");
                // Each level gets the icon for its 10% step: 57 gives device_battery_50, and 100
                // or more gives device_battery_100. A negative value changes the text and color
                // but sets no level icon.
                if (battery >= 100) {
                    ((ImageView) this.binding.sliderLevelIcon).setImageResource(R.drawable.device_battery_100);
                } else if (battery >= 90) {
                    ((ImageView) this.binding.sliderLevelIcon).setImageResource(R.drawable.device_battery_90);
                } else if (battery >= 80) {
                    ((ImageView) this.binding.sliderLevelIcon).setImageResource(R.drawable.device_battery_80);
                } else if (battery >= 70) {
                    ((ImageView) this.binding.sliderLevelIcon).setImageResource(R.drawable.device_battery_70);
                } else if (battery >= 60) {
                    ((ImageView) this.binding.sliderLevelIcon).setImageResource(R.drawable.device_battery_60);
                } else if (battery >= 50) {
                    ((ImageView) this.binding.sliderLevelIcon).setImageResource(R.drawable.device_battery_50);
                } else if (battery >= 40) {
                    ((ImageView) this.binding.sliderLevelIcon).setImageResource(R.drawable.device_battery_40);
                } else if (battery >= 30) {
                    ((ImageView) this.binding.sliderLevelIcon).setImageResource(R.drawable.device_battery_30);
                } else if (battery >= 20) {
                    ((ImageView) this.binding.sliderLevelIcon).setImageResource(R.drawable.device_battery_20);
                } else if (battery >= 10) {
                    ((ImageView) this.binding.sliderLevelIcon).setImageResource(R.drawable.device_battery_10);
                } else if (battery >= 0) {
                    ((ImageView) this.binding.sliderLevelIcon).setImageResource(R.drawable.device_battery_0);
                }
                // At 20% and above, the text uses the normal color and the 64 device icon. Below
                // 20, for example at 15, it uses color_no and the 16 icon.
                if (battery >= 20) {
                    ((TextView) this.binding.sliderText).setTextColor(this.context.getColor(R.color.color_battery_normal));
                    ((ImageView) this.binding.sliderDeviceIcon).setImageResource(R.drawable.mini_battery_64);
                    return;
                }
                ((TextView) this.binding.sliderText).setTextColor(this.context.getColor(R.color.color_no));
                ((ImageView) this.binding.sliderDeviceIcon).setImageResource(R.drawable.mini_battery_16);
                return;
            }
            return;
        } else if (deviceType.equals(DeviceType.MINI_X2)) {
            // Same path as the slider branch, but for the X2 widgets. It passes 1 instead of 0 to
            // the posted task.
            if (battery >= 0 && ((TextView) this.binding.x2Text).getVisibility() != View.VISIBLE) {
                if (Looper.myLooper() == Looper.getMainLooper()) {
                    setChannelVisible(deviceType, true);
                } else {
                    new Handler().post(new BatteryRefreshTask(this, deviceType, 1));
                }
            }
            // Change check for the X2. It relies on setChannelVisible(MINI_X2, false) resetting
            // x2Level to -1.
            if (this.x2Level != battery) {
                this.x2Level = battery;
                ((TextView) this.binding.x2Text).setText(battery + "%");
                if (battery >= 100) {
                    ((ImageView) this.binding.x2LevelIcon).setImageResource(R.drawable.device_battery_100);
                } else if (battery >= 90) {
                    ((ImageView) this.binding.x2LevelIcon).setImageResource(R.drawable.device_battery_90);
                } else if (battery >= 80) {
                    ((ImageView) this.binding.x2LevelIcon).setImageResource(R.drawable.device_battery_80);
                } else if (battery >= 70) {
                    ((ImageView) this.binding.x2LevelIcon).setImageResource(R.drawable.device_battery_70);
                } else if (battery >= 60) {
                    ((ImageView) this.binding.x2LevelIcon).setImageResource(R.drawable.device_battery_60);
                } else if (battery >= 50) {
                    ((ImageView) this.binding.x2LevelIcon).setImageResource(R.drawable.device_battery_50);
                } else if (battery >= 40) {
                    ((ImageView) this.binding.x2LevelIcon).setImageResource(R.drawable.device_battery_40);
                } else if (battery >= 30) {
                    ((ImageView) this.binding.x2LevelIcon).setImageResource(R.drawable.device_battery_30);
                } else if (battery >= 20) {
                    ((ImageView) this.binding.x2LevelIcon).setImageResource(R.drawable.device_battery_20);
                } else if (battery >= 10) {
                    ((ImageView) this.binding.x2LevelIcon).setImageResource(R.drawable.device_battery_10);
                } else if (battery >= 0) {
                    ((ImageView) this.binding.x2LevelIcon).setImageResource(R.drawable.device_battery_0);
                }
                if (battery >= 20) {
                    ((TextView) this.binding.x2Text).setTextColor(this.context.getColor(R.color.color_battery_normal));
                    ((ImageView) this.binding.x2DeviceIcon).setImageResource(R.drawable.mini_x2_battery_64);
                    return;
                }
                ((TextView) this.binding.x2Text).setTextColor(this.context.getColor(R.color.color_no));
                ((ImageView) this.binding.x2DeviceIcon).setImageResource(R.drawable.mini_x2_battery_16);
            }
        }
    }

    /**
     * Showing only switches the three views to VISIBLE and keeps the last level drawn. Hiding
     * first restores the 0% look and sets the level back to -1, then makes the views INVISIBLE, so
     * their space stays reserved and the next reading redraws fully. Any exception is swallowed,
     * which can leave the views partly updated.
     */
    public final void setChannelVisible(DeviceType deviceType, boolean show) {
        try {
            if (deviceType.equals(DeviceType.MINI_SLIDER)) {
                if (show) {
                    ((TextView) this.binding.sliderText).setVisibility(View.VISIBLE);
                    ((ImageView) this.binding.sliderDeviceIcon).setVisibility(View.VISIBLE);
                    ((ImageView) this.binding.sliderLevelIcon).setVisibility(View.VISIBLE);
                    return;
                }
                ((TextView) this.binding.sliderText).setText("0%");
                ((TextView) this.binding.sliderText).setTextColor(this.context.getColor(R.color.color_no));
                ((ImageView) this.binding.sliderLevelIcon).setImageResource(R.drawable.device_battery_0);
                ((ImageView) this.binding.sliderDeviceIcon).setImageResource(R.drawable.mini_battery_16);
                this.sliderLevel = -1;
                ((TextView) this.binding.sliderText).setVisibility(View.INVISIBLE);
                ((ImageView) this.binding.sliderDeviceIcon).setVisibility(View.INVISIBLE);
                ((ImageView) this.binding.sliderLevelIcon).setVisibility(View.INVISIBLE);
                return;
            } else if (deviceType.equals(DeviceType.MINI_X2)) {
                if (show) {
                    ((TextView) this.binding.x2Text).setVisibility(View.VISIBLE);
                    ((ImageView) this.binding.x2DeviceIcon).setVisibility(View.VISIBLE);
                    ((ImageView) this.binding.x2LevelIcon).setVisibility(View.VISIBLE);
                    return;
                }
                ((TextView) this.binding.x2Text).setText("0%");
                ((TextView) this.binding.x2Text).setTextColor(this.context.getColor(R.color.color_no));
                ((ImageView) this.binding.x2LevelIcon).setImageResource(R.drawable.device_battery_0);
                ((ImageView) this.binding.x2DeviceIcon).setImageResource(R.drawable.mini_x2_battery_16);
                this.x2Level = -1;
                ((TextView) this.binding.x2Text).setVisibility(View.INVISIBLE);
                ((ImageView) this.binding.x2DeviceIcon).setVisibility(View.INVISIBLE);
                ((ImageView) this.binding.x2LevelIcon).setVisibility(View.INVISIBLE);
                return;
            } else {
                return;
            }
        } catch (Exception e) {
            // ignored
        }
    }

    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The isRegistered check keeps repeated attaches from registering twice or adding the
        // listener to the managers a second time.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
            // One listener instance is created once and reused, so removeListener in
            // onDetachedFromWindow removes the same object that was added.
            if (this.batteryListener == null) {
                this.batteryListener = new BleDispatchListener(this, 6);
            }
            this.sliderDevice.addListener(this.batteryListener);
            this.x2Device.addListener(this.batteryListener);
        }
        // Draws the current reading right away instead of waiting for the next update. A
        // disconnected device, or a missing device or battery value, leaves that channel as it
        // was.
        if (this.sliderDevice.isConnected()) {
            MiniDevice info = this.sliderDevice.miniDevice;
            if (info != null) {
                Integer battery = info.getBattery();
                if (battery != null) {
                    updateBattery(DeviceType.MINI_SLIDER, battery);
                }
            }
        }
        if (this.x2Device.isConnected()) {
            MiniDevice info2 = this.x2Device.miniDevice;
            if (info2 != null) {
                Integer battery2 = info2.getBattery();
                if (battery2 != null) {
                    updateBattery(DeviceType.MINI_X2, battery2);
                }
            }
        }
    }

    @Override
    public final void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Mirrors attach: listeners are removed only while the view is registered, that is, after
        // a matching attach.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
            if (this.batteryListener != null) {
                this.sliderDevice.removeListener(this.batteryListener);
                this.x2Device.removeListener(this.batteryListener);
            }
        }
    }

    /**
     * ThreadMode.MAIN makes EventBus deliver this on the main thread, so updateBattery takes its
     * direct path.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDeviceInfoReceive(MiniDevice device) {
        if (device != null) {
            // A device without a battery value is drawn as 0%, which also makes its channel
            // visible.
            updateBattery(device.getDeviceType(), device.getBattery() != null ? device.getBattery().intValue() : 0);
        }
    }

}
