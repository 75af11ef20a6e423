/*
 * Binds the firmware list dialog's recyclerView field from the inflated layout and clears it on
 * unbind, which throws if called a second time.
 */
package com.pelrovan.ifootagemoco.ui.dialog;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelrovan.ifootagemoco.R;

public class FirmwareListDialog_ViewBinding implements Unbinder {
    private FirmwareListDialog target;

    public FirmwareListDialog_ViewBinding(FirmwareListDialog target, View source) {
        this.target = target;

        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        FirmwareListDialog target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Once this field is nulled, the dialog must not use recyclerView again.
        target.recyclerView = null;

    }
}
