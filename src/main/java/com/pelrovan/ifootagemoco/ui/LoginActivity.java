/*
 * Hosts a two-page pager with login at index 0 and registration at index 1, plus two header tabs
 * that switch pages. Tapping a tab sets the alpha of both tab images and animates the pager.
 * Swiping reaches onPageSelected, which applies the same alpha pair, so the header matches the
 * page whichever way the user moves.
 */
package com.pelrovan.ifootagemoco.ui;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.pelrovan.ifootagemoco.R;
import com.pelrovan.ifootagemoco.adapter.FragmentAdapter;
import com.pelrovan.ifootagemoco.ui.base.BaseActivity;

public class LoginActivity extends BaseActivity {

    @BindView(R.id.headImage)
    ImageView headImage;
    @BindView(R.id.login)
    TextView login;
    @BindView(R.id.loginImage)
    ImageView loginImage;
    @BindView(R.id.loginRl)
    RelativeLayout loginRl;
    @BindView(R.id.register)
    TextView register;
    @BindView(R.id.registerImage)
    ImageView registerImage;
    @BindView(R.id.registerRl)
    RelativeLayout registerRl;
    @BindView(R.id.mViewPager)
    ViewPager mViewPager;

    private FragmentAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.login_layout);
        // Binding must follow setContentView because the views are looked up in the inflated
        // layout, and init needs mViewPager to be set already.
        ButterKnife.bind(this);
        init();
    }

    private void init() {
        // Array order fixes the page indexes, 0 for login and 1 for register, and the listener and
        // click handlers rely on those numbers.
        Fragment[] fragments = {new LoginFragment(), new RegisterFragment()};
        adapter = new FragmentAdapter(getSupportFragmentManager());
        adapter.setFragments(fragments);
        mViewPager.setAdapter(adapter);
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                // Any index other than 1 counts as the login page, so index 0 gives login alpha
                // 1.0 and register alpha 0.3.
                if (i == 1) {
                    loginImage.setAlpha(0.3f);
                    registerImage.setAlpha(1.0f);
                } else {
                    loginImage.setAlpha(1.0f);
                    registerImage.setAlpha(0.3f);
                }
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
    }

    @OnClick(R.id.loginRl)
    void login() {
        loginImage.setAlpha(1.0f);
        registerImage.setAlpha(0.3f);
        // The smooth scroll also fires onPageSelected(0), which repeats these alpha values, so the
        // tap path and the swipe path never disagree.
        mViewPager.setCurrentItem(0, true);
    }

    @OnClick(R.id.registerRl)
    void register() {
        loginImage.setAlpha(0.3f);
        registerImage.setAlpha(1.0f);
        mViewPager.setCurrentItem(1, true);
    }

    @Override
    public boolean isFullScreen() {
        return false;
    }
}
