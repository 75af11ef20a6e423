/*
 * Keeps a page's layout in step with the phone's orientation. onResume lets the sensor turn the
 * screen and records the orientation the page starts in. onConfigurationChanged calls the
 * subclass's changeOrientation only when the reported orientation differs from the one recorded.
 */
package com.pelrovan.ifootagemoco.ui.base;

import android.content.pm.ActivityInfo;
import android.content.res.Configuration;

/**
 * The older pages that follow the phone's orientation (Bluetooth lists, panorama and grid pages):
 * when the phone turns, the page rebuilds itself for the new orientation in changeOrientation.
 */
public abstract class AutoFragment extends BaseFragment {

    /**
     * This is the last orientation passed on or read at resume. It stays UNDEFINED until the first
     * onResume, so a change that arrives before any resume is passed on.
     */
    private int orientation = Configuration.ORIENTATION_UNDEFINED;

    /** The phone turned to orientation (Configuration.ORIENTATION_PORTRAIT or _LANDSCAPE). */
    public abstract void changeOrientation(int orientation);

    @Override
    public void onResume() {
        super.onResume();
        if (getActivity() != null) {
            getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
            // Read after the orientation request, so a page resumed sideways starts from landscape
            // and doesn't rebuild itself on the next change into landscape.
            orientation = getResources().getConfiguration().orientation;
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Configuration changes that leave the orientation as it was, such as a keyboard or size
        // change, reach here too; this comparison keeps them from rebuilding the page.
        if (newConfig.orientation != orientation) {
            orientation = newConfig.orientation;
            changeOrientation(newConfig.orientation);
        }
    }
}
