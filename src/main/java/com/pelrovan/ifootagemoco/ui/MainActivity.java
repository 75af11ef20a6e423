/*
 * Main screen with three pages, device, media and profile, switched by a bottom navigation bar.
 * Startup binds the views, asks SystemUtils to check permissions, builds the pages and selects the
 * device page. It also shows a privacy dialog until the user agrees and asks FirmwareUtils to sync
 * firmware. Activity results go to the media page, the only fragment the activity keeps a
 * reference to.
 */
package com.pelrovan.ifootagemoco.ui;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.pelrovan.ifootagemoco.Config;
import com.pelrovan.ifootagemoco.R;
import com.pelrovan.ifootagemoco.adapter.FragAdapter;
import com.pelrovan.ifootagemoco.ui.base.BaseActivity;
import com.pelrovan.ifootagemoco.ui.fragmentSliderNano.DeviceFragment;
import com.pelrovan.ifootagemoco.ui.fragmentSliderNano.MediaFragment;
import com.pelrovan.ifootagemoco.ui.fragmentSliderNano.ProfileFragment;
import com.pelrovan.ifootagemoco.utils.FirmwareUtils;
import com.pelrovan.ifootagemoco.utils.SPUtils;
import com.pelrovan.ifootagemoco.utils.SystemUtils;
import com.pelrovan.ifootagemoco.widget.NoScrollViewPager;

import java.util.ArrayList;

public class MainActivity extends BaseActivity {


    /**
     * Kept so onActivityResult can reach it, and it is null until initView runs in onCreate.
     */
    MediaFragment mediaFragment;
    @BindView(R.id.viewPager)
    NoScrollViewPager viewPager;
    @BindView(R.id.bottomNavigationView)
    BottomNavigationView bottomNavigationView;
    private int tabSelect = 0;

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results for every request code go to the media page, whatever started the request.
        mediaFragment.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_launcher);
        ButterKnife.bind(this);
        SystemUtils.checkPermission(this);
        initView();

        FirmwareUtils.syncFirwareIfNetConnect(this, Config.BUCKET_NAME, null);
    }


    private void initView() {
        mediaFragment = new MediaFragment();
        FragAdapter fragmentAdapter = new FragAdapter(getSupportFragmentManager(), new ArrayList<Fragment>() {
            {
                add(new DeviceFragment());
                add(mediaFragment);
                add(new ProfileFragment());
            }
        });
        viewPager.setAdapter(fragmentAdapter);
        // A limit of 3 covers every page from any position, so none of the three fragments is
        // destroyed when the user moves between tabs.
        viewPager.setOffscreenPageLimit(3);

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });


        // Returning true makes the bar show the tapped item as selected.
        bottomNavigationView.setOnNavigationItemSelectedListener(item -> {
            onTabItemSelected(item.getItemId());
            return true;
        });
        // Opens on the device page, index 0.
        onTabItemSelected(R.id.item_device);
        Boolean agree = SPUtils.getBoolean("USER_AGREE_PRIVACY_POLICY", false);
        if (!agree)
            showPrivacyDialog();

    }

    private void onTabItemSelected(int itemId) {
        // Item ids map to pager indexes 0 to 2, and an id outside the three cases changes nothing.
        switch (itemId) {
            case R.id.item_device:
                tabSelect = 0;
                viewPager.setCurrentItem(0);
                break;
            case R.id.item_media:
                tabSelect = 1;
                viewPager.setCurrentItem(1);
                break;
            case R.id.item_user:
                tabSelect = 2;
                viewPager.setCurrentItem(2);
                break;
        }
    }

    private void showPrivacyDialog() {
        View dialogView = getLayoutInflater().inflate(R.layout.dialog_privacy, null);
        TextView content = dialogView.findViewById(R.id.content);
        Button yes = dialogView.findViewById(R.id.bYes);
        Button no = dialogView.findViewById(R.id.bNo);

        SpannableString ss = new SpannableString(getString(R.string.privacy_dialog_tips));
        // indexOf finds where each bracketed title starts in the tips text. If a title is missing,
        // the index is -1 and setSpan rejects the range.
        int clickStartPosition1 = getString(R.string.privacy_dialog_tips).indexOf("《服务协议》");
        int clickStartPosition2 = getString(R.string.privacy_dialog_tips).indexOf("《隐私政策》");
        // each bracketed title is six characters long
        ForegroundColorSpan foregroundColorSpan1 = new ForegroundColorSpan(Color.parseColor("#BE1C4F85"));
        // SPAN_EXCLUSIVE_EXCLUSIVE stops text inserted at either edge of the span from taking the
        // colour.
        ss.setSpan(foregroundColorSpan1, clickStartPosition1, clickStartPosition1 + 6, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        ForegroundColorSpan foregroundColorSpan2 = new ForegroundColorSpan(Color.parseColor("#BE1C4F85"));
        ss.setSpan(foregroundColorSpan2, clickStartPosition2, clickStartPosition2 + 6, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);


        ClickableSpan clickableSpan1 = new ClickableSpan() {
            @Override
            public void onClick(View view) {
                PdfActivity.go(getContext(), "隐私政策");
            }
        };
        ClickableSpan clickableSpan2 = new ClickableSpan() {
            @Override
            public void onClick(View view) {
                PdfActivity.go(getContext(), "隐私政策");
            }
        };


        // Clickable spans respond to taps only once the TextView uses LinkMovementMethod, which is
        // set on the next line.
        ss.setSpan(clickableSpan1, clickStartPosition1, clickStartPosition1 + 6, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        ss.setSpan(clickableSpan2, clickStartPosition2, clickStartPosition2 + 6, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        content.setMovementMethod(LinkMovementMethod.getInstance());
        content.setText(ss);

        // The dialog is not cancelable, so back or an outside tap cannot close it and only the two
        // buttons can.
        AlertDialog dialog = new AlertDialog.Builder(this).setView(dialogView).setCancelable(false).create();
        dialog.show();


        yes.setOnClickListener(v -> {
            dialog.dismiss();
            // A stored true stops the dialog on later launches. The No button stores false, so the
            // dialog returns the next time this screen is created.
            SPUtils.putBoolean("USER_AGREE_PRIVACY_POLICY", true);
        });

        no.setOnClickListener(v -> {
            dialog.dismiss();
            SPUtils.putBoolean("USER_AGREE_PRIVACY_POLICY", false);
        });

    }

    @Override
    public boolean isFullScreen() {
        return false;
    }

}
