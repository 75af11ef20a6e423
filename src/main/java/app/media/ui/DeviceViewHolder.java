/*
 * Holder for device list rows that passes its view binding to the shared binding-based holder.
 */
package app.media.ui;

import androidx.viewbinding.ViewBinding;

import app.adapter.BindingViewHolder;

public final class DeviceViewHolder extends BindingViewHolder {
    public DeviceViewHolder(ViewBinding binding) {
        super(binding);
    }
}
