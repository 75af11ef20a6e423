/*
 * Base for pages that are RelativeLayouts hosted by a BaseActivity. The constructor asks the
 * subclass for its view binding and adds that root view to fill the page. It then posts a ViewTask
 * built on this page to a main-thread Handler with a 30 ms delay. As a result, createBinding runs
 * inside this constructor, before any subclass constructor body or field initializer.
 */
package com.pelrovan.ifootagemoco.ui2.page;

import androidx.viewbinding.ViewBinding;

import app.sheet.ViewTask;

import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import com.pelrovan.ifootagemoco.MyApplication;

import app.base.BaseActivity;

public abstract class BasePage extends RelativeLayout {
   public static final int DEFAULT_VALUE = 0;
   public final ViewTask delayedTask;
   public BaseActivity mActivity;
   public MyApplication mApplication;
   public Handler mHandler;

   public abstract ViewBinding createBinding();

   public abstract void initData();

   public abstract void setupListeners();

   public BasePage(BaseActivity activity) {
      super(activity);
      this.delayedTask = new ViewTask(26, this);
      // Must be set before createBinding runs, because subclasses inflate through
      // getLayoutInflater, which reads mActivity.
      this.mActivity = activity;
      this.mApplication = (MyApplication) activity.getApplication();
      View rootView = this.createBinding().getRoot();
      // -1 is LayoutParams.MATCH_PARENT, so the root view, inflated by subclasses with a null
      // parent, fills this page in both directions.
      this.addView(rootView, new LayoutParams(-1, -1));
      this.mHandler = new Handler(Looper.getMainLooper());
      this.mHandler.postDelayed(this.delayedTask, 30L);
   }

   public final BaseActivity getMActivity() {
      return this.mActivity;
   }

   public final MyApplication getMApplication() {
      return this.mApplication;
   }

   public final Handler getMHandler() {
      return this.mHandler;
   }

   public LayoutInflater getLayoutInflater() {
      LayoutInflater layoutInflater = this.mActivity.getLayoutInflater();
      return layoutInflater;
   }

   public final void setMActivity(BaseActivity activity) {
      this.mActivity = activity;
   }

   public final void setMApplication(MyApplication application) {
      this.mApplication = application;
   }

   public final void setMHandler(Handler handler) {
      this.mHandler = handler;
   }

   /**
    * Does nothing by default; subclasses receive the page that has just become selected.
    */
   public void onPageSelected(BasePage selectedPage) {
   }
}
