/*
 * Fetches a product's firmware list when the dialog is shown and displays it in a RecyclerView.
 * When an item is tapped, it fetches that firmware's details, caches them and hands them to the
 * listener. setupViews must have created the adapter before the list response arrives. A failed,
 * empty or missing list shows a message and closes the dialog, while a non-empty list keeps it
 * open. Tapping an item closes the dialog at once, and the detail request then runs on its own.
 */
package com.pelrovan.ifootagemoco.ui.dialog;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.pelrovan.ifootagemoco.R;
import com.pelrovan.ifootagemoco.adapter.FirmwareListAdapter;
import com.pelrovan.ifootagemoco.bean.resp.FirmwareBaseData;
import com.pelrovan.ifootagemoco.bean.resp.FirmwareVersionEntity;
import com.pelrovan.ifootagemoco.bean.resp.RespFirmwareBaseData;
import com.pelrovan.ifootagemoco.bean.resp.RespFirmwareDetail;

import api.FirmwareApi;

import base.BaseDialog;

import java.util.List;

import manager.FirmwareManager;

import com.pelrovan.ifootagemoco.utils.JsonUtils;
import com.pelrovan.ifootagemoco.utils.ToastUtils;

public class FirmwareListDialog extends BaseDialog {
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    FirmwareListAdapter adapter;
    String productId;
    Context context;
    OnFirmwareChosenListener listener;

    public FirmwareListDialog(Context context, String productId, OnFirmwareChosenListener listener) {
        super(context);
        this.context = context;
        this.listener = listener;
        this.productId = productId;
    }

    private void onFirmwareListResponse(String content, long statusCode, String response) {
        // Only the response body is parsed; content and statusCode are passed in but never read.
        RespFirmwareBaseData firmwareBaseData = (RespFirmwareBaseData) JsonUtils.fromJson(RespFirmwareBaseData.class, response);
        if (firmwareBaseData.isSuccess()) {
            RespFirmwareBaseData.RepDataDTO repData = firmwareBaseData.getRepData();
            if (repData != null) {
                List<FirmwareBaseData> list = repData.getList();
                // A non-empty list is the only case that returns early and leaves the dialog open.
                // Every other outcome falls through to dismiss, including a successful response
                // with null repData, which closes without a toast.
                if (list != null && list.size() > 0) {
                    adapter.setFirmwares(list);
                    return;
                } else {
                    ToastUtils.showToast(context, context.getString(R.string.no_data));
                }
            }
        } else {
            ToastUtils.showToast(context, firmwareBaseData.getRepMsg());
        }
        dismiss();
    }

    private void onFirmwareItemClicked(FirmwareBaseData data) {
        // The dialog closes before the detail request is sent. The request is skipped when there
        // is no listener to receive its result.
        dismiss();
        if (data != null && listener != null) {
            requestFirmwareDetail(data);
        }
    }

    private void onFirmwareDetailResponse(String content, long statusCode, String response) {
        RespFirmwareDetail firmwareBaseData = (RespFirmwareDetail) JsonUtils.fromJson(RespFirmwareDetail.class, response);
        if (firmwareBaseData.isSuccess()) {
            if (firmwareBaseData.getRepData() != null) {
                FirmwareVersionEntity entity = firmwareBaseData.getRepData();
                if (entity != null && listener != null) {
                    // The entity is cached in FirmwareManager before the listener sees it.
                    FirmwareManager.getInstance().cacheFirmware(entity);
                    listener.onFirmwareChosen(entity);
                }
                dismiss();
            }
        } else {
            // On failure only a toast is shown, and this method does not dismiss the dialog.
            ToastUtils.showToast(context, firmwareBaseData.getRepMsg());
        }
    }

    private void requestFirmwareDetail(FirmwareBaseData data) {
        FirmwareApi.getFirmwareDetail(data.getUpdateId(), (content, statusCode, response) -> {
            onFirmwareDetailResponse(content, statusCode, response);
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_firmware_list;
    }

    @Override
    protected void setupViews() {
        adapter = new FirmwareListAdapter(context, (data) -> {
            onFirmwareItemClicked(data);
        });
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setAdapter(adapter);
    }

    public void loadFirmwareList() {
        FirmwareApi.getFirmwareList(productId, 1, 5, (content, statusCode, response) -> {
            onFirmwareListResponse(content, statusCode, response);
        });
    }

    @Override
    public void show() {
        super.show();
        // The request starts after super.show(), so the list is fetched again each time the dialog
        // is shown.
        loadFirmwareList();
    }

    public interface OnFirmwareChosenListener {
        void onFirmwareChosen(FirmwareVersionEntity firmware);

    }
}
