/*
 * Shows photos and videos on a two-page ViewPager, page 0 holding PhotoFragment and page 1
 * VideoFragment, with two radio buttons kept in step with the pager in both directions. Activity
 * results are forwarded to both fragments, and the back button finishes the activity.
 */
package com.pelrovan.ifootagemoco.ui;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.View;
import android.widget.RadioButton;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.pelrovan.ifootagemoco.R;
import com.pelrovan.ifootagemoco.adapter.FragAdapter;
import com.pelrovan.ifootagemoco.ui.base.BaseActivity;
import com.pelrovan.ifootagemoco.ui.fragmentSliderNano.PhotoFragment;
import com.pelrovan.ifootagemoco.ui.fragmentSliderNano.VideoFragment;

import java.util.ArrayList;

public class MediaActivity extends BaseActivity {

    @BindView(R.id.rbPhoto)
    RadioButton rbPhoto;
    @BindView(R.id.rbVideo)
    RadioButton rbVideo;
    @BindView(R.id.vp)
    ViewPager vp;
    PhotoFragment photoFragment;
    VideoFragment videoFragment;

    @Override
    public boolean isFullScreen() {
        return true;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    /**
     * Every result goes to both fragments, so each must ignore request codes it did not issue.
     * Relies on onCreate having set both fields.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        photoFragment.onActivityResult(requestCode, resultCode, data);
        videoFragment.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_media);
        ButterKnife.bind(this);
        // After recreation the pager shows the restored fragments, so keep references to those.
        for (Fragment f : getSupportFragmentManager().getFragments()) {
            if (f instanceof PhotoFragment) {
                photoFragment = (PhotoFragment) f;
            } else if (f instanceof VideoFragment) {
                videoFragment = (VideoFragment) f;
            }
        }
        // New instances are made only when none was restored, as on first creation.
        if (photoFragment == null) {
            photoFragment = new PhotoFragment();
        }
        if (videoFragment == null) {
            videoFragment = new VideoFragment();
        }


        // List order fixes page positions: index 0 is photo and index 1 is video, matching
        // onPageSelected and the radio listeners.
        FragAdapter adapter = new FragAdapter(getSupportFragmentManager(), new ArrayList<Fragment>() {{
            add(photoFragment);
            add(videoFragment);
        }});

        vp.setAdapter(adapter);
        // A limit of 2 covers the only other page, so neither fragment is destroyed while swiping.
        vp.setOffscreenPageLimit(2);
        vp.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Any position other than 0 maps to video, since there are only two pages.
                if (position == 0) {
                    rbPhoto.setChecked(true);
                } else {
                    rbVideo.setChecked(true);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        // Checked before the listeners below are attached, so this initial state does not call
        // setCurrentItem.
        rbPhoto.setChecked(true);

        // A radio change moves the pager, and its onPageSelected then checks the same button
        // again; checking an already checked button raises no change, so the two listeners settle
        // instead of looping.
        rbPhoto.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked)
                vp.setCurrentItem(0);
        });
        rbVideo.setOnCheckedChangeListener(((buttonView, isChecked) -> {
            if (isChecked)
                vp.setCurrentItem(1);

        }));
    }

    @OnClick({R.id.rbPhoto, R.id.rbVideo})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rbPhoto:
                break;
            case R.id.rbVideo:
                break;
        }
    }

    @OnClick(R.id.ibBack)
    public void onClick() {
        finish();
    }
}
