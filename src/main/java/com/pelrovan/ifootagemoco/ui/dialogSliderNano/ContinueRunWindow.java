/*
 * A dialog fragment whose view is inflated fresh on each onCreateView, with no state of its own
 * kept between showings.
 */
package com.pelrovan.ifootagemoco.ui.dialogSliderNano;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.DialogFragment;

import com.pelrovan.ifootagemoco.R;

/**
 * Asks whether to continue the run the device reports after a reconnect (layout window_continue_run,
 * whose Yes button closes it). ui/PlatformActivity holds one and shows the same layout in its own
 * dialog.
 */
public class ContinueRunWindow extends DialogFragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.window_continue_run, container, false);
        // Yes only closes the dialog; no result or callback leaves this class.
        view.findViewById(R.id.bYes).setOnClickListener(v -> dismiss());
        return view;
    }
}
