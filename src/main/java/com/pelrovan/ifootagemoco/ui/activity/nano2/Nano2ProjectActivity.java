/*
 * Shows the Nano2 project list as a two-column grid and asks the device for its project settings
 * each time the screen resumes. inflateBinding builds and stores the binding, and it must run
 * before initData and setListeners, because both reach the views through getMBinding. initData
 * restores the saved control mode and attaches a ProjectAdapter. onResume clears the current
 * project and sends a read command whose reply goes to a ProjectReadCallback. onDestroy drops
 * whatever is still queued on the main-thread handler.
 */
package com.pelrovan.ifootagemoco.ui.activity.nano2;

import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.datepicker.m_2;
import com.pelrovan.ifootagemoco.R;
import com.pelrovan.ifootagemoco.bean.nano2.ProjectItem;
import com.pelrovan.ifootagemoco.bean.nano2.enmus.ControlBy;
import com.pelrovan.ifootagemoco.bean.nano2.enmus.Nano2Cmd;
import com.pelrovan.ifootagemoco.bean.nano2.enmus.Nano2RW;

import adapter.ProjectAdapter;

import ble.BleController;

import databinding.ActivityNano2HomeBinding;

import swipe.RefreshListener;

import camera.BaseCameraActivity;
import camera.ProjectReadCallback;
import camera.ProjectSelectionListener;

import androidx.viewbinding.ViewBindings;

import androidx.viewbinding.ViewBinding;

public final class Nano2ProjectActivity extends BaseCameraActivity {

    public static final int DEFAULT_VALUE = 0;

    /**
     * Bound to the main looper, so any work posted here runs on the UI thread.
     */
    public final Handler mHandler = new Handler(Looper.getMainLooper());
    public ProjectAdapter mAdapter;
    /**
     * Kept as the mode when initData finds no saved control mode name.
     */
    public ControlBy mControlBy = ControlBy.ManualJoystick;
    public ProjectItem mProject;

    public ActivityNano2HomeBinding mBinding;

    public Nano2ProjectActivity() {
    }

    @Override
    public final void initData() {
        super.initData();
        String lastValue = getControlByName();
        // A saved name must match a ControlBy constant exactly, since valueOf throws
        // IllegalArgumentException for any other string; a null name leaves ManualJoystick in
        // place.
        if (lastValue != null) {
            mControlBy = ControlBy.valueOf(lastValue);
        }

        RecyclerView recyclerView = (RecyclerView) getMBinding().recyclerView;
        mAdapter = new ProjectAdapter(this, recyclerView, new ProjectSelectionListener(this));
        ((RecyclerView) getMBinding().recyclerView).setLayoutManager(new GridLayoutManager(this, 2));
        ((RecyclerView) getMBinding().recyclerView).setAdapter(mAdapter);
    }

    public final ActivityNano2HomeBinding getMBinding() {
        return mBinding;
    }

    @Override
    public final void onDestroy() {
        // A null token removes every pending callback and message, so nothing queued on mHandler
        // runs after the activity is destroyed.
        mHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    @Override
    public final void onResume() {
        // Cleared before the read is sent, so a project chosen during an earlier visit does not
        // stay set.
        mProject = null;
        BleController controller = getBleController();
        ProjectReadCallback callback = new ProjectReadCallback(this, 0);
        // Sent on every resume, the first included, so the settings are requested again each time
        // the screen returns to the front.
        controller.send(controller.createCommand(Nano2RW.Read, Nano2Cmd.ProjectSettings_01, null), callback);
        super.onResume();
    }

    @NonNull
    @Override
    public final ViewBinding inflateBinding() {
        View view = getLayoutInflater().inflate(R.layout.activity_nano2_project, null, false);
        // id always holds the view being looked up, so the exception below names the first one
        // missing, in the order back, mSwipeRefresh, recyclerView.
        int id = R.id.back;
        ImageButton backButton = (ImageButton) ViewBindings.findChildViewById(view, R.id.back);
        if (backButton != null) {
            id = R.id.mSwipeRefresh;
            SwipeRefreshLayout swipeRefresh = (SwipeRefreshLayout) ViewBindings.findChildViewById(view,
                    R.id.mSwipeRefresh);
            if (swipeRefresh != null) {
                id = R.id.recyclerView;
                RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(view, R.id.recyclerView);
                if (recyclerView != null) {
                    // Stored in the field before returning, because getMBinding returns null until
                    // this line has run.
                    mBinding = new ActivityNano2HomeBinding((RelativeLayout) view, backButton, swipeRefresh,
                            recyclerView, 0);
                    return getMBinding();
                }
            }
        }
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void setListeners() {
        ((ImageButton) getMBinding().backButton).setOnClickListener(new m_2(9, this));
        ((SwipeRefreshLayout) getMBinding().swipeRefresh).setOnRefreshListener(new RefreshListener(17, this));
    }

}
