/*
 * Inflates the Nano scan layout with no parent and hands each view found by ID to the constructor,
 * which only stores them.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.pelrovan.ifootagemoco.R;

/**
 * Views of the Nano (v1) scan-and-connect screen: the device list and the firmware update panel.
 */
public final class BluetoothNanoBinding implements ViewBinding {
    /**
     * The inflated layout root itself, which getRoot returns.
     */
    public final LinearLayout rootView;
    public final ImageButton backButton;
    public final TextView updateHintText;
    public final LinearLayout firmwarePanel;
    public final SwipeRefreshLayout refreshLayout;
    public final ProgressBar progressBar;
    public final RecyclerView recyclerView;
    public final TextView firmwareText;

    public BluetoothNanoBinding(LinearLayout rootView, ImageButton backButton, TextView updateHintText, LinearLayout firmwarePanel, SwipeRefreshLayout refreshLayout, ProgressBar progressBar, RecyclerView recyclerView, TextView firmwareText) {
        this.rootView = rootView;
        this.backButton = backButton;
        this.updateHintText = updateHintText;
        this.firmwarePanel = firmwarePanel;
        this.refreshLayout = refreshLayout;
        this.progressBar = progressBar;
        this.recyclerView = recyclerView;
        this.firmwareText = firmwareText;
    }

    /**
     * Unlike the Mini list binding, this checks nothing. findViewById returns null for an absent
     * ID, which leaves that field null. Its inferred result is cast to each parameter type, so a
     * view of another class throws ClassCastException.
     */
    public static BluetoothNanoBinding inflate(LayoutInflater inflater) {
        View root = inflater.inflate(R.layout.activity_nano_bluetooth, null, false);
        // The argument order must follow the constructor: back button, hint text, firmware panel,
        // refresh, progress, list, then firmware text.
        return new BluetoothNanoBinding((LinearLayout) root, root.findViewById(R.id.nano_bt_back), root.findViewById(R.id.nano_bt_update_hint),
                root.findViewById(R.id.nano_bt_firmware_panel), root.findViewById(R.id.nano_bt_refresh), root.findViewById(R.id.nano_bt_progress),
                root.findViewById(R.id.nano_bt_list), root.findViewById(R.id.nano_bt_firmware_text));
    }

    @Override
    public View getRoot() {
        return this.rootView;
    }
}
