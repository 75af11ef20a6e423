/*
 * Binds UserGuideActivity's views with ButterKnife: it fills the webView, center, title,
 * progressBar and errorView fields. It also routes taps on center to onClick and taps on back to
 * onClick1, both through debouncing listeners. unbind clears the fields and listeners once; a
 * second call throws.
 */
package com.pelrovan.ifootagemoco.ui;

import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelrovan.ifootagemoco.R;

public class UserGuideActivity_ViewBinding implements Unbinder {
    private UserGuideActivity target;
    private View centerView;
    private View backView;

    public UserGuideActivity_ViewBinding(UserGuideActivity mTarget, View mSource) {
        this.target = mTarget;
        mTarget.webView =  Utils.findRequiredViewAsType(mSource, R.id.webView, "field 'webView'", WebView.class);
        // One lookup serves both the center field and its click handler; castView then checks that
        // it is a LinearLayout.
        View view =  Utils.findRequiredView(mSource, R.id.center, "field 'center' and method 'onClick'");
        mTarget.center =  Utils.castView(view, R.id.center, "field 'center'", LinearLayout.class);
        this.centerView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View mView) {
                mTarget.onClick();
            }
        });
        mTarget.title =  Utils.findRequiredViewAsType(mSource, R.id.title, "field 'title'", TextView.class);
        mTarget.progressBar =  Utils.findRequiredViewAsType(mSource, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
        // errorView is typed as a plain View, so no cast or type check is needed.
        mTarget.errorView =  Utils.findRequiredView(mSource, R.id.errorView, "field 'errorView'");
        View view1 =  Utils.findRequiredView(mSource, R.id.back, "method 'onClick1'");
        this.backView = view1;
        view1.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View mView) {
                mTarget.onClick1();
            }
        });
    }

    @Override
    public void unbind() {
        UserGuideActivity mTarget = this.target;
        // A cleared target means unbind already ran, so this second call is rejected.
        if (mTarget == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        mTarget.webView = null;
        mTarget.center = null;
        mTarget.title = null;
        mTarget.progressBar = null;
        mTarget.errorView = null;
        // Removing both listeners drops the views' references to the activity through the
        // anonymous classes.
        this.centerView.setOnClickListener(null);
        this.centerView = null;
        this.backView.setOnClickListener(null);
        this.backView = null;
    }
}
