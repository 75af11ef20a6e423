package com.pelrovan.ifootagemoco.widget;

import app.media.internal.DisplayUtil;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pelrovan.ifootagemoco.R;

import app.ui.task.ActionListener;

/**
 * Container with a RecyclerView and an indicator view; the indicator starts hidden.
 */
public class ThumbnailRecyclerview extends RelativeLayout {

    public Context context;
    public View indicatorView;

    public ThumbnailRecyclerview(Context context) {
        super(context);
        getContext();
        new LinearLayoutManager(RecyclerView.VERTICAL);

        initView(context);

    }

    public ThumbnailRecyclerview(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        getContext();
        new LinearLayoutManager(RecyclerView.VERTICAL);

        initView(context);
    }

    public ThumbnailRecyclerview(Context context, AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
        getContext();
        new LinearLayoutManager(RecyclerView.VERTICAL);

        initView(context);
    }
    /**
     * The recycler view found here is kept only as a local; only the indicator is stored.
     */
    public final void initView(Context context) {
        this.context = context;

        View.inflate(getContext(), 2131493148, this);
        RecyclerView recyclerView = findViewById(R.id.recycler_view);
        View findViewById = findViewById(R.id.indicator_view);
        indicatorView = findViewById;
        // Indicator width is one eleventh of screen width, e.g. 1080 px wide gives 98 px (integer
        // division).
        findViewById.getLayoutParams().width = DisplayUtil.getDisplayMetrics(this.context).widthPixels / 11;
        indicatorView.setVisibility(View.GONE);
    }

    /**
     * Always throws, so callers must not use edit mode on this view.
     */
    public void setEditMode(boolean b) {
        throw null;
    }

    public void setOnItemSelectListener(ActionListener listener) {
    }



}
