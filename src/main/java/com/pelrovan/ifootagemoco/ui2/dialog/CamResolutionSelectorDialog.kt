/*
 * Resolution picker shown as an overlay. A SelectorAdapter over the given entries, preselected at
 * selectedIndex, fills a vertical list inside a panel shifted right by marginLeft. Each
 * dismissOverlay call notifies the ModeSelectedListener before the base class removes the overlay.
 */
package com.pelrovan.ifootagemoco.ui2.dialog

import A4.AlertClickListener
import androidx.viewbinding.ViewBinding
import app.adapter.SelectorAdapter
import android.graphics.Color
import androidx.recyclerview.widget.LinearLayoutManager
import com.pelrovan.ifootagemoco.bean.SelectorItemEntity
import app.listener.ModeSelectedListener
import g4.CamResolutionBinding
import l4.HostContext
import m4.AdapterCallback

class CamResolutionSelectorDialog(
    activity: HostContext,
    /**
     * 分辨率参数列表
     */
    private val resolutions: ArrayList<SelectorItemEntity>,
    private var selectedIndex: Int,
    private val marginLeft: Int,
    val dismissListener: ModeSelectedListener):BaseCustomDialog(activity) {

    lateinit var mBinding: CamResolutionBinding

    companion object {
        const val UNSET=0
    }

    lateinit var resolutionAdapter: SelectorAdapter

    override fun createBinding(): ViewBinding {
        mBinding = CamResolutionBinding.inflate(mActivity.layoutInflater)
        return mBinding
    }

    override fun dismissOverlay() {
        dismissListener.onDismiss()
        super.dismissOverlay()
    }

    /**
     * Runs on each show, so a new adapter starts from selectedIndex every time.
     */
    override fun onLayoutReady() {
        setBackgroundColor(Color.TRANSPARENT)
        //设置弹窗 列表
        resolutionAdapter = SelectorAdapter(mBinding.resolutionList, 0)
        resolutionAdapter.items = resolutions
        resolutionAdapter.selectedIndex = selectedIndex
        resolutionAdapter.listener = AdapterCallback(15, this)
        mBinding.resolutionList.layoutManager = LinearLayoutManager(context)
        mBinding.resolutionList.adapter = resolutionAdapter

        //设置弹窗位置
        val layoutParams = mBinding.panel.layoutParams as LayoutParams
        // Edits the panel's existing layout params in place.
        layoutParams.leftMargin = marginLeft

        mBinding.content.setOnClickListener(AlertClickListener(18,this))
    }

}
