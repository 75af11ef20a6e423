/*
 * Wraps a RecyclerView inflated from a layout resource, and holds a thumbs ThumbAdapter and an
 * item listener that callers assign through its public fields and setter. Each constructor builds
 * a vertical LinearLayoutManager and then inflates the content; setEditMode passes the flag to the
 * adapter and refreshes it only when the flag changes.
 */
package com.pelrovan.ifootagemoco.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pelrovan.ifootagemoco.R;

import thumbs.ThumbAdapter;

import app.ui.task.ThumbItemSelectListener;

public class ThumbRecyclerview extends RelativeLayout {

    public static final int DEFAULT_POSITION = 0;

    public RecyclerView recyclerView;

    public ThumbAdapter adapter;

    public ThumbItemSelectListener itemSelectListener;
    public Context context;

    public final LinearLayoutManager layoutManager;

    public ThumbRecyclerview(Context context) {
        super(context);
        getContext();
        layoutManager = new LinearLayoutManager(context, RecyclerView.VERTICAL, false);

        initView(context);

    }

    public ThumbRecyclerview(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        getContext();
        layoutManager = new LinearLayoutManager(context, RecyclerView.VERTICAL, false);

        initView(context);
    }

    public ThumbRecyclerview(Context context, AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
        getContext();
        layoutManager = new LinearLayoutManager(context, RecyclerView.VERTICAL, false);

        initView(context);
    }
    /**
     * Inflates the layout with this view as the parent, so recycler_view can be found among its
     * children straight after.
     */
    public final void initView(Context context) {
        this.context = context;

        View.inflate(getContext(), 2131493135, this);
        recyclerView = (RecyclerView) findViewById(R.id.recycler_view);

    }
    /**
     * adapter must be assigned before this is called, because it is read without a null check;
     * passing the current flag again skips the refresh.
     */
    public void setEditMode(boolean z) {
        ThumbAdapter thumbAdapter = this.adapter;
        if (thumbAdapter.editMode != z) {
            thumbAdapter.editMode = z;
            thumbAdapter.refresh();
        }
    }
    public void setOnItemSelectListener(ThumbItemSelectListener thumbItemSelectListener) {
        this.itemSelectListener = thumbItemSelectListener;
    }
}
