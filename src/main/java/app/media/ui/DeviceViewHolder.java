package app.media.ui;

import C0.a_2;

import app.adapter.BindingViewHolder;

/**
 * Holder for device list rows; clicks are handled by DeviceClickListener.
 */
public final class DeviceViewHolder extends BindingViewHolder {
    public DeviceViewHolder(a_2 binding) {
        super(binding);
    }
}
