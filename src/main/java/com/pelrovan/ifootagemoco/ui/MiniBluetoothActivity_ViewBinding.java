/*
 * Binds MiniBluetoothActivity's layout views with ButterKnife. The constructor finds each required
 * view in mSource and stores it in the matching activity field, then routes bBack clicks to the
 * activity's onClick through a debouncing listener. unbind nulls those fields and detaches the
 * listener, and only one unbind per instance is allowed.
 */
package com.pelrovan.ifootagemoco.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelrovan.ifootagemoco.R;
import com.pelrovan.ifootagemoco.widget.DoubleBatteryView;

public class MiniBluetoothActivity_ViewBinding implements Unbinder {
    private MiniBluetoothActivity target;
    private View bBackView;

    public MiniBluetoothActivity_ViewBinding(MiniBluetoothActivity mTarget, View mSource) {
        this.target = mTarget;
        // Throws if the id is absent or the view has the wrong class; the quoted text names the
        // field in that error.
        mTarget.rlTop =  Utils.findRequiredViewAsType(mSource, R.id.rlTop, "field 'rlTop'", RelativeLayout.class);
        mTarget.rlContent =  Utils.findRequiredViewAsType(mSource, R.id.rlContent, "field 'rlContent'", RelativeLayout.class);
        mTarget.rv =  Utils.findRequiredViewAsType(mSource, R.id.rv, "field 'rv'", RecyclerView.class);
        mTarget.tvTips =  Utils.findRequiredViewAsType(mSource, R.id.tvTips, "field 'tvTips'", TextView.class);
        mTarget.tvLocationTips =  Utils.findRequiredViewAsType(mSource, R.id.tvLocationTips, "field 'tvLocationTips'", TextView.class);
        mTarget.llLoading =  Utils.findRequiredViewAsType(mSource, R.id.llLoading, "field 'llLoading'", LinearLayout.class);
        mTarget.ivLoading =  Utils.findRequiredViewAsType(mSource, R.id.ivLoading, "field 'ivLoading'", ImageView.class);
        mTarget.mSwipeRefresh =  Utils.findRequiredViewAsType(mSource, R.id.mSwipeRefresh, "field 'mSwipeRefresh'", SwipeRefreshLayout.class);
        mTarget.battery =  Utils.findRequiredViewAsType(mSource, R.id.battery, "field 'battery'", DoubleBatteryView.class);
        View view =  Utils.findRequiredView(mSource, R.id.bBack, "method 'onClick'");
        this.bBackView = view;
        // DebouncingOnClickListener suppresses rapid repeat clicks, so a quick double tap calls
        // goBack once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View mView) {
                mTarget.onClick(mView);
            }
        });
    }

    @Override
    public void unbind() {
        MiniBluetoothActivity mTarget = this.target;
        // target is nulled on the first unbind, so a second call throws here.
        if (mTarget == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        mTarget.rlTop = null;
        mTarget.rlContent = null;
        mTarget.rv = null;
        mTarget.tvTips = null;
        mTarget.tvLocationTips = null;
        mTarget.llLoading = null;
        mTarget.ivLoading = null;
        mTarget.mSwipeRefresh = null;
        mTarget.battery = null;
        // Removing the listener drops the anonymous class's reference to the activity held by the
        // view.
        this.bBackView.setOnClickListener(null);
        this.bBackView = null;
    }
}
