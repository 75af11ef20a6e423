/*
 * Base for pages that fill a RelativeLayout with a subclass's inflated binding and hold the owning
 * activity, its MyApplication and a main-thread Handler. Subclasses supply createBinding,
 * setListeners and loadData. The constructor inflates the binding and schedules mRunnable to run
 * 30 ms later.
 */
package com.pelrovan.ifootagemoco.ui.page;

import tasks.PageRunnable;

import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;

import com.pelrovan.ifootagemoco.MyApplication;

import java.util.Objects;

import app.base.BaseActivity;

import androidx.viewbinding.ViewBinding;

public abstract class BasePage extends RelativeLayout {

    public static final int DEFAULT_LAYOUT = 0;

    public final PageRunnable mRunnable = new PageRunnable(26, this);
    public BaseActivity mActivity;
    public MyApplication mApplication;
    public Handler mHandler;

    public abstract ViewBinding createBinding();

    public abstract void setListeners();

    public abstract void loadData();

    public BasePage(@NonNull BaseActivity ctx) {
        super(ctx);
        mActivity = ctx;
        // Throws ClassCastException if the application is not a MyApplication, and
        // NullPointerException if it is null.
        mApplication = Objects.requireNonNull((MyApplication) mActivity.getApplication());
        // This runs inside the base constructor, before any subclass field initializers, so a
        // field that a subclass sets in createBinding must have no initializer or it is reset
        // afterwards. mActivity is assigned first because getLayoutInflater reads it.
        View rootView = createBinding().getRoot();
        addView(rootView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        mHandler = new Handler(Looper.getMainLooper());
        mHandler.postDelayed(mRunnable, 30);
    }

    public LayoutInflater getLayoutInflater() {
        return mActivity.getLayoutInflater();
    }

    @NonNull
    public final BaseActivity getMActivity() {
        return mActivity;
    }

    public final void setMActivity(@NonNull BaseActivity mActivity) {
        this.mActivity = mActivity;
    }

    public final MyApplication getMApplication() {
        return mApplication;
    }

    public final void setMApplication(@NonNull MyApplication mApplication) {
        this.mApplication = mApplication;
    }

    public final Handler getMHandler() {
        return mHandler;
    }

    public final void setMHandler(@NonNull Handler mHandler) {
        this.mHandler = mHandler;
    }

}
