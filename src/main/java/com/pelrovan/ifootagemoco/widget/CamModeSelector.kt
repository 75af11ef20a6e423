/*
 * Shows a vertical list of three run modes (stop motion, timelapse and video) for one of two types
 * chosen by an integer: type 0 uses RunMode values and type 1 uses Nano2RunMode values. The type
 * comes from a layout attribute at construction and can be changed with setType, which rebuilds
 * the adapter's items and selects the last one. setCurrentMode moves the adapter's selection to
 * the entry whose enum matches, and setEnabled sets the adapter's multiSelect flag. onMeasure
 * limits the height to the list's content, and selection events go to a ModeSelectedListener held
 * by the adapter.
 */
package com.pelrovan.ifootagemoco.widget

import app.media.ui.MediaSelectorAdapter
import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.listener.ModeSelectedListener
import com.pelrovan.ifootagemoco.R
import com.pelrovan.ifootagemoco.bean.SelectorItemEntity
import com.pelrovan.ifootagemoco.bean.nano.enmus.RunMode
import com.pelrovan.ifootagemoco.bean.nano2.enmus.Nano2RunMode
import app.hostconfig.ResourceIds
import app.media.internal.DeviceUtils
import java.util.ArrayList

class CamModeSelector : RecyclerView {
    /**
     * Type 1, the Nano2RunMode list, is used when the layout attribute is absent.
     */
    private val defaultMode: Int = 1
    /**
     * The last height written into layoutParams, so onMeasure only writes it again when the value
     * changes.
     */
    private var measuredHeight = 0
    var mode: Int = defaultMode
    lateinit var modeAdapter: MediaSelectorAdapter

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        initView(context, attrs)
    }

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int
    ) : super(context, attrs, defStyleAttr) {
        initView(context, attrs)
    }

    private fun initView(context: Context, attrs: AttributeSet?) {//初始化
        // 获取属性集合
        val typedArray = context.obtainStyledAttributes(attrs, ResourceIds.attrIdsSet2)
        // 获取属性
        mode = typedArray.getInt(0, defaultMode)
        modeAdapter = MediaSelectorAdapter(context, this)
        layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        adapter = modeAdapter
        // setType must come after the adapter is assigned, because it reads the adapter's items
        // and scrolls through modeAdapter.recyclerView.
        setType(mode)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        // The limit starts from the shorter screen side, so the list never exceeds it in either
        // orientation.
        var newHeight = DeviceUtils.getScreenWidth()
        DeviceUtils.getScreenHeight().let {
            if (it <= newHeight)
                newHeight = it
        }
        val itemHeight = context.resources.getDimension(R.dimen.dp_41)
        // Example: if dp_41 resolves to 41.0 px, three items give 123 px, and on a 1080 x 2340
        // screen the limit starts at 1080 and then drops to 123.
        val adapterHeight = Math.round(itemHeight * modeAdapter.itemCount)
        if (adapterHeight <= newHeight) {
            newHeight = adapterHeight
        }
        // The limit goes into layoutParams.height, not into this pass's measured size, so it takes
        // effect the next time the view is measured.
        if (measuredHeight != newHeight) {
            measuredHeight = newHeight
            layoutParams.height = measuredHeight
        }
    }

    fun setCurrentMode(mode: Any) {//当前模式
        // The current entry is looked up first, so asking for the mode that is already selected
        // returns without a redraw.
        val entity = modeAdapter.items!![modeAdapter.selectedIndex] as SelectorItemEntity
        // The argument must be a RunMode for type 0 and a Nano2RunMode for type 1; any other class
        // throws ClassCastException in these casts.
        when (this.mode) {
            0 -> {
                val runMode = mode as RunMode
                if (runMode == entity.itemObj as RunMode) {
                    return
                }
            }

            defaultMode -> {
                val runMode = mode as Nano2RunMode
                if (runMode == entity.itemObj as Nano2RunMode) {
                    return
                }
            }
        }
        // A linear search by equality of the stored enum; a mode that is not in the list leaves
        // the selection unchanged.
        for ((index, data) in modeAdapter.items!!.withIndex()) {
            val runMode = data as SelectorItemEntity
            if (runMode.itemObj == mode) {
                modeAdapter.selectedIndex = index
                modeAdapter.notifyDataSetChanged()
                return
            }
        }
    }

    override fun setEnabled(enabled: Boolean) {
        super.setEnabled(enabled)
        // The enabled state is passed to the adapter as its multiSelect flag, and every row is
        // redrawn to show it.
        modeAdapter.multiSelect = enabled
        modeAdapter.notifyDataSetChanged()
    }

    fun setOnItemSelectedListener(listener: ModeSelectedListener) {
        modeAdapter.listener = listener
    }

    fun setType(mode: Int) {//选择模式
        this.mode = mode
        val list = ArrayList<SelectorItemEntity>()
        // Both types build the same three labels in the same order, and only the enum class behind
        // each label differs; any other type value leaves the list empty.
        when (mode) {
            0 -> {
                var name = context.getString(R.string.mode_stop_motion)
                var enum = RunMode.StopMotion                                            // 枚举
                list.add(SelectorItemEntity(name, enum))
                name = context.getString(R.string.mode_timelapse)
                enum = RunMode.Timelapse                                                // 枚举
                list.add(SelectorItemEntity(name, enum))
                name = context.getString(R.string.mode_video)
                enum = RunMode.Video                                                    // 枚举
                list.add(SelectorItemEntity(name, enum))
            }

            defaultMode -> {
                var name = context.getString(R.string.mode_stop_motion)
                var enum = Nano2RunMode.StopMotion                                        // 枚举
                list.add(SelectorItemEntity(name, enum))
                name = context.getString(R.string.mode_timelapse)
                enum = Nano2RunMode.Timelapse                                            // 枚举
                list.add(SelectorItemEntity(name, enum))
                name = context.getString(R.string.mode_video)
                enum = Nano2RunMode.Video                                                // 枚举
                list.add(SelectorItemEntity(name, enum))
            }
        }
        modeAdapter.items = list
        // The last entry, video, starts selected: lastIndex is 2 for the three entries built
        // above.
        modeAdapter.selectedIndex = list.lastIndex
        modeAdapter.notifyDataSetChanged()
        // 将选中的视图滚动到指定的位置
        modeAdapter.recyclerView!!.scrollToPosition(modeAdapter.selectedIndex)
    }
}
