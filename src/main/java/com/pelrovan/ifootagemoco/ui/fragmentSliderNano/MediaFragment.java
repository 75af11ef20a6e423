/*
 * Two-page media screen: a ViewPager with a photo page and a video page, kept in step with two
 * radio buttons. Selecting a page checks its button, and checking a button moves the pager, so
 * either control drives the other. Activity results arriving here are passed on to both child
 * pages. New child fragments are created in each onViewCreated and held in fields for that
 * forwarding.
 */
package com.pelrovan.ifootagemoco.ui.fragmentSliderNano;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.pelrovan.ifootagemoco.R;
import com.pelrovan.ifootagemoco.adapter.FragAdapter;
import com.pelrovan.ifootagemoco.ui.base.BaseFragment;

import java.util.ArrayList;

public class MediaFragment extends BaseFragment {
    Unbinder unbinder;

    PhotoFragment photoFragment;
    VideoFragment videoFragment;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The child fields stay null until onViewCreated runs, so a result that arrives earlier is
        // not forwarded.
        if (photoFragment != null) {
            photoFragment.onActivityResult(resultCode, resultCode, data);
        }
        if (videoFragment != null) {
            videoFragment.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (contentView == null) {
            contentView = inflater.inflate(R.layout.fragment_media, container, false);
        }
        unbinder = ButterKnife.bind(this, contentView);
        return contentView;
    }

    @BindView(R.id.rbPhoto)
    RadioButton rbPhoto;
    @BindView(R.id.rbVideo)
    RadioButton rbVideo;
    @BindView(R.id.vp)
    ViewPager vp;

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        photoFragment = new PhotoFragment();
        videoFragment = new VideoFragment();

        // The child fragment manager ties both pages' lifecycles to this fragment.
        FragAdapter fragAdapter = new FragAdapter(getChildFragmentManager(), new ArrayList<Fragment>() {
            {
                add(photoFragment);
                add(videoFragment);
            }
        });
        vp.setAdapter(fragAdapter);
        // With only two pages, a limit of 2 keeps the page that is off screen created as well.
        vp.setOffscreenPageLimit(2);
        vp.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Position 0 is the photo page; every other position checks the video button.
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
        // This runs before the listeners are attached, so it does not call setCurrentItem; the
        // pager already starts at page 0.
        rbPhoto.setChecked(true);
        rbPhoto.setOnCheckedChangeListener((button, isChecked) -> {
            if (isChecked) {
                // setChecked on a button that is already checked, and setCurrentItem on the
                // current page, do not notify again, so the two listeners do not keep calling each
                // other.
                vp.setCurrentItem(0);
            }
        });

        rbVideo.setOnCheckedChangeListener((button, isChecked) -> {
            if (isChecked) {
                vp.setCurrentItem(1);
            }
        });
    }

    /**
     * Target of the debounced click bindings on both tabs; page switching itself happens in the
     * checked-change listeners above.
     */
    @OnClick({R.id.rbPhoto, R.id.rbVideo})
    public void onClick(View view) {
        view.getId();
    }
}
