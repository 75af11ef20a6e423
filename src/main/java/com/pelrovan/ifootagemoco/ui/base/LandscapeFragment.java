/*
 * Turns the host screen sideways on every resume, letting the sensor choose between the two
 * landscape directions.
 */
package com.pelrovan.ifootagemoco.ui.base;

import android.content.pm.ActivityInfo;

/**
 * The older pages shown sideways (the Mini's manual, timeline and target pages, which hold two
 * joysticks).
 */
public class LandscapeFragment extends BaseFragment {

    @Override
    public void onResume() {
        super.onResume();
        // The request stays on the activity after this page leaves, until another page or screen
        // sets its own.
        if (getActivity() != null) {
            getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
        }
    }
}
