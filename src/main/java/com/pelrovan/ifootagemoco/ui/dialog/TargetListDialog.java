/*
 * Shows a cancelable list of stored TargetMode entries in a RecyclerView with a close button.
 * createBinding inflates the layout and stores the binding. onLayoutReady then builds a
 * TargetAdapter with an item listener, a decoration and a callback, attaches it with a linear
 * layout manager, and fills it from DataUtils.getList. The adapter field is null until
 * onLayoutReady assigns it, and it is read there through null checks.
 */
package com.pelrovan.ifootagemoco.ui.dialog;

import A4.AlertClickListener;
import A4.TargetListDecoration;

import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;

import M1.DataUtils;

import Z3.TargetAdapter;
import Z3.TargetAdapterCallback;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pelrovan.ifootagemoco.R;
import com.pelrovan.ifootagemoco.bean.mini.TargetMode;
import com.pelrovan.ifootagemoco.database.AppDatabase;
import com.pelrovan.ifootagemoco.ui2.dialog.BaseCustomDialog;

import g4.TargetListDialogBinding;

import java.util.ArrayList;

import l.SelectionListener;

import l4.HostContext;

import kotlin.jvm.internal.Intrinsics;

import o4.TargetListItemListener;

import kotlin.Lazy;

public final class TargetListDialog extends BaseCustomDialog {

	public static final int defaultValue = 0;
	/**
	 * Selection listener supplied at construction and fixed for the life of the dialog.
	 */
	public final SelectionListener holder;
	public TargetListDialogBinding binding;
    public TargetAdapter adapter;

	public TargetListDialog(HostContext hostContext, SelectionListener selectionListener)
    {
        super(hostContext);

        Intrinsics.checkNotNullParameter(hostContext, "context");

        this.holder = selectionListener;

        // Cancelable, so a back press can close it.
        setCancelable(true);
    }

	@Override
	public final void onLayoutReady()
	{
        // The close button's listener is built with the tag 12 and this dialog.
        getMBinding().closeBtn.setOnClickListener(new AlertClickListener(12, this));

        RecyclerView listView = getMBinding().selectTargetListView;

        // The item listener is built with tag 0 and this dialog, and it is set on the adapter
        // before the adapter is used.
        TargetListItemListener itemListener = new TargetListItemListener(0, this);

        TargetAdapter adapter1 = new TargetAdapter(listView);

        adapter1.itemListener = itemListener;
        // The decoration is given the adapter, so the adapter has to exist before the decoration
        // is added.
        listView.addItemDecoration(new TargetListDecoration(2, adapter1));

        // The callback is built with the adapter itself and the tag 1.
        adapter1.callback = new TargetAdapterCallback(adapter1, 1);

        this.adapter = adapter1;

        // A LinearLayoutManager created with only a context lays items out vertically.
        getMBinding().selectTargetListView.setLayoutManager(new LinearLayoutManager(listView.getContext()));

        RecyclerView listView1 = getMBinding().selectTargetListView;

        TargetAdapter adapter = this.adapter;

        if(adapter != null)
        {
            listView1.setAdapter(adapter);

            // makes sure the database has been created before the list is read
            AppDatabase database = (AppDatabase) ((Lazy) AppDatabase.lazyInstance).getValue();

            // Replacing items and then calling notifyDataSetChanged redraws the whole list.
            ArrayList dataList = DataUtils.getList(TargetMode.class);

            adapter = this.adapter;

            if(adapter != null)
            {
                adapter.items = dataList;
                adapter.notifyDataSetChanged();

                return;
            }
        }

        // Reached only if adapter is null at either check, which raises
        // UninitializedPropertyAccessException.
        Intrinsics.throwUninitializedPropertyAccessException("adapter");
        throw null;
	}

	public final TargetListDialogBinding getMBinding() {
		TargetListDialogBinding currentBinding = this.binding;
		if (currentBinding != null) {
			return currentBinding;
		} else {
			Intrinsics.throwUninitializedPropertyAccessException("mBinding");
			throw null;
		}
	}

	public final void setMBinding(TargetListDialogBinding binding) {
		Intrinsics.checkNotNullParameter(binding, "<set-?>");
		this.binding = binding;
	}

	@Override
	public final ViewBinding createBinding()
	{
        View inflate = getMActivity().getLayoutInflater().inflate(R.layout.target_list_dialog, null, false);

        // the id of the view being looked up, reported if it is missing
        int id = R.id.close_btn;

        // select_target_title_view must exist but is not kept; the binding holds the close button
        // and the list.
        ImageView imageView = (ImageView) ViewBindings.findChildViewById(inflate, id);

        if (imageView != null) {
        	id = R.id.select_target_list_view;

            RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(inflate, id);

            if (recyclerView != null) {
                id = R.id.select_target_title_view;

                TextView textView = (TextView) ViewBindings.findChildViewById(inflate, id);

                if (textView != null) {
                    setMBinding(new TargetListDialogBinding((RelativeLayout) inflate, imageView, recyclerView));

                    return getMBinding();
                }
            }
        }

        String name = inflate.getResources().getResourceName(id);

        throw new NullPointerException("Missing required view with ID: ".concat(name));
    }

}
