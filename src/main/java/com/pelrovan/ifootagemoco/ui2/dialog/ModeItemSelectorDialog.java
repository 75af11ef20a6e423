/*
 * Lists items in a vertical RecyclerView through a SelectorAdapter, with one position marked as
 * selected. Callers assign items, selectedPosition and listener directly on the public fields
 * before the layout is ready. onLayoutReady builds a fresh adapter from those fields each time and
 * routes item clicks to an ItemClickHandler built with this dialog.
 */
package com.pelrovan.ifootagemoco.ui2.dialog;

import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;

import app.adapter.SelectorAdapter;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import g4.ModeItemSelectorBinding;

import java.util.ArrayList;
import java.util.Objects;

import l.ItemClickHandler;

import l4.HostContext;

import r4.ModeSelectListener;

public final class ModeItemSelectorDialog extends BaseCustomDialog {

    public ModeItemSelectorBinding binding;
    public ArrayList items;
    public SelectorAdapter adapter;
    public ModeSelectListener listener;
    public int selectedPosition;

    public ModeItemSelectorDialog(HostContext context) {
        super(context);
    }


    @Override
    public final ViewBinding createBinding() {
        View view = getMActivity().getLayoutInflater().inflate(2131492978, null, false);
        int id = 2131297151;
        RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(view, 2131297151);
        if (recyclerView != null) {
            id = 2131297179;
            // This child is only checked for presence and is not kept in the binding, but its
            // absence still fails the inflate with its resource name.
            if (ViewBindings.findChildViewById(view, 2131297179) != null) {
                setMBinding(new ModeItemSelectorBinding((RelativeLayout) view, recyclerView));
                return getMBinding();
            }
        }
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void dismissOverlay() {
        // Closing throws NullPointerException if listener was never assigned.
        Objects.requireNonNull(listener);
        super.dismissOverlay();
    }

    @Override
    public final void onLayoutReady() {
        RecyclerView recyclerView = getMBinding().recyclerView;
        // items and selectedPosition must be set before onLayoutReady, since the adapter gets them only
        // here and is rebuilt each bind.
        ItemClickHandler clickHandler = new ItemClickHandler(25, this);
        SelectorAdapter modeAdapter = new SelectorAdapter(recyclerView, 0);
        modeAdapter.items = items;
        // selectedPosition is copied as an int, so changing the field afterwards does not move the
        // adapter's mark until the next onLayoutReady.
        modeAdapter.selectedIndex = selectedPosition;
        modeAdapter.listener = clickHandler;
        adapter = modeAdapter;
        // A LinearLayoutManager built with only a context lays items out vertically.
        getMBinding().recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        getMBinding().recyclerView.setAdapter(adapter);
    }

    public final ModeItemSelectorBinding getMBinding() {
        return binding;
    }

    public final void setMBinding(ModeItemSelectorBinding modeItemSelectorBinding) {
        this.binding = modeItemSelectorBinding;
    }
}
