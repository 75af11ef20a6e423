/*
 * Portrait fragment that inflates the community layout on its first onCreateView and returns that
 * same cached view on every later call while the instance lives.
 */
package com.pelrovan.ifootagemoco.ui.fragmentSliderMini;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.pelrovan.ifootagemoco.R;
import com.pelrovan.ifootagemoco.ui.base.PortraitFragment;

public class CommunityFragment extends PortraitFragment {
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (contentView == null) {
            contentView = inflater.inflate(R.layout.community_layout, container, false);
        }
        return contentView;
    }
}
