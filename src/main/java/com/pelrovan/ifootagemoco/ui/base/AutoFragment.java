package com.pelrovan.ifootagemoco.ui.base;

import android.content.pm.ActivityInfo;

/**
 * The older pages that follow the phone's orientation (Bluetooth lists, panorama and grid pages).
 */
public class AutoFragment extends BaseFragment {

    @Override
    public void onResume() {
        super.onResume();
        if (getActivity() != null) {
            getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
        }
    }
}
