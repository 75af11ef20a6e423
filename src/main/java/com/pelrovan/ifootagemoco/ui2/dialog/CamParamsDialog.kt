/*
 * Camera parameter panel with ISO and shutter pagers, an auto/manual switch and a white balance
 * list. In manual mode each pager gets one entry holding the current value. In auto mode it gets
 * the full list, the closest entry is chosen, and that entry replaces the stored value.
 * onLayoutReady creates the lateinit pagers and adapters, so it must run before any setter.
 * onSwitchChanged reports mode changes to the CamParamsListener, which also hears of dismissal.
 */
package com.pelrovan.ifootagemoco.ui2.dialog

import androidx.viewbinding.ViewBinding
import M1.CameraHelper
import a4.ValuePagerAdapter
import a4.ValueItem
import android.graphics.Color
import androidx.recyclerview.widget.LinearLayoutManager
import com.pelrovan.ifootagemoco.R
import com.pelrovan.ifootagemoco.bean.SelectorItemEntity
import com.zhpan.bannerview.BannerViewPager
import g4.CamParamsBinding
import l4.HostContext
import m4.IndexedCallback
import r4.PickerChangeListener
import s4.CamParamsListener
import s4.PageChangeListener
import s4.ParamsClickListener
import Z3.ModeAdapter
import kotlin.math.abs

/**
 * 相机参数调整对话框
 */
class CamParamsDialog(
    activity: HostContext,
    /**
     * iso列表  Int
     */
    private val isoList: ArrayList<ValueItem>,
    /**
     * iso
     */
    private var isoValue: Int,
    /**
     * 快门值列表 long
     */
    private val shutterList: ArrayList<ValueItem>,
    /**
     * 快门值
     */
    private var shutterValue: Long,
    /**
     * 手动模式
     */
    var manualMode: Boolean,


    private var selectedWb: Int,
    private val marginLeft: Int,
    private val dismissListener: CamParamsListener?):BaseCustomDialog(activity) {

    lateinit var mBinding: CamParamsBinding

    companion object {

        const val DEFAULT_VALUE = 0

        /**
         * @param isAuto    是否是自动模式
         * @param changeState 模式是否改变
         */
        @JvmStatic
        fun onSwitchChanged(dialog: CamParamsDialog, isAuto: Boolean, changeState: Boolean) {
            // When the mode changed, manualMode becomes the inverse of isAuto and the listener
            // receives the values from before re-applying them. In auto mode they may then be
            // snapped: ISO 320 is reported, then stored as 400 if the list is 100, 200, 400.
            if (changeState) {
                dialog.manualMode = !isAuto
                dialog.dismissListener?.onModeChanged(
                    dialog.manualMode,
                    dialog.isoValue,
                    dialog.shutterValue
                )
                dialog.setIsoValue(dialog.isoValue)
                dialog.setShutterValue(dialog.shutterValue)
            }
        }
    }

    lateinit var isoAdapter:ValuePagerAdapter
    lateinit var shutterAdapter:ValuePagerAdapter


    lateinit var vpIso:BannerViewPager
    lateinit var vpShutter:BannerViewPager



    /**
     * 设置iso值
     */
    private fun setIsoValue(value:Int){
        // Manual mode builds a single entry from the value's text and the value itself, clears the
        // adapter selection with -1, and does not check the value against isoList.
        isoValue = value
        if (manualMode) {
            val valueList: ArrayList<ValueItem> = ArrayList<ValueItem>()
            valueList.add(ValueItem("${value}", value))
            vpIso.b(valueList)
            isoAdapter.selectedIndex = -1
            isoAdapter.refresh()
        } else {
            vpIso.b(isoList)
            //计算当前最适合的iso值
            var minOffset=10000000
            // Nearest entry by absolute difference: for 320 against 100, 200, 400, the offsets
            // 220, 120, 80 pick index 2 and isoValue becomes 400. Strict < keeps the first of
            // equally close entries. An exact match sets the offset to 0, so only a later exact
            // duplicate replaces it. An empty list leaves index 0 and the value as given.
            var index=0
            for ((i,item) in isoList.withIndex()) {
                // Throws ClassCastException if an entry's value is not an Int.
                val sv = item.value as Int
                if (sv==value){
                    minOffset=0
                    index=i
                    isoValue = sv
                }else{
                    //寻找离value值最近的一个值(取绝对值)
                    val offset = abs(sv-value)
                    if (offset<minOffset){
                        minOffset = offset
                        index = i
                        isoValue = sv
                    }
                }
            }
            vpIso.d(index,false)
        }
    }

    /**
     * 设置CMOS快门
     */
    private fun setShutterValue(value:Long){
        // Same scheme as setIsoValue, using Long values. The manual entry takes its text from
        // CameraHelper.getShutterValue. The auto search never picks an entry 1000000000000 or more
        // away unless it matches exactly.
        shutterValue = value
        if (manualMode) {
            val s = CameraHelper.getInstance().getShutterValue(value)
            val list= ArrayList<ValueItem>()
            list.add(ValueItem(s, value))
            vpShutter.b(list)
            shutterAdapter.selectedIndex = -1
            shutterAdapter.refresh()
        } else {
            vpShutter.b(shutterList);
            //计算当前最适合的快门值
            var minOffset=1000000000000L
            var index=0
            for ((i,item) in shutterList.withIndex()) {
                val sv = item.value as Long
                if (sv==value){
                    minOffset=0
                    index=i
                    shutterValue = sv
                }else{
                    //寻找离value值最近的一个值(取绝对值)
                    val offset = abs(sv-value)
                    if (offset<minOffset){
                        minOffset = offset
                        index = i
                        shutterValue = sv
                    }
                }
            }
            vpShutter.d(index,false)
        }
    }

    lateinit var wbAdapter: ModeAdapter
    var wbItems:ArrayList<SelectorItemEntity> = ArrayList()

    /**
     * Runs from the base constructor, before this class's property initializers. Because mBinding
     * is lateinit with no initializer, the value set here stays.
     */
    override fun createBinding(): ViewBinding {
        mBinding = CamParamsBinding.inflate(mActivity.layoutInflater)
        return mBinding
    }

    /**
     * Runs on every showDialog, so adapters, the white balance list and all listeners are rebuilt
     * each time the dialog is shown.
     */
    override fun onLayoutReady() {
        setBackgroundColor(Color.TRANSPARENT)
        val layoutParams = mBinding.panel.layoutParams as LayoutParams
        layoutParams.leftMargin = marginLeft


        //切换框
        mBinding.modeSwitch.isChecked = !manualMode


        isoAdapter = ValuePagerAdapter()
        vpIso = mBinding.isoPager
        vpIso.w = isoAdapter
        setIsoValue(isoValue)
        vpIso.x = PageChangeListener(this, 0)



        shutterAdapter = ValuePagerAdapter()
        vpShutter = mBinding.shutterPager
        vpShutter.w = shutterAdapter
        setShutterValue(shutterValue)
        vpShutter.x = PageChangeListener(this, 1)


        // 初始化白平衡列表的选中项值
        wbItems = ArrayList()
        // Eight white balance entries, tagged 1 to 8 in order; selectedWb is matched against these
        // tags.
        wbItems.add(
            SelectorItemEntity(
                context.getString(R.string.text_auto),
                1
            )
        )
        wbItems.add(
            SelectorItemEntity(
                context.getString(R.string.text_sun_light),
                2
            )
        )
        wbItems.add(
            SelectorItemEntity(
                context.getString(R.string.text_cloudy_day),
                3
            )
        )
        wbItems.add(
            SelectorItemEntity(
                context.getString(R.string.text_shaded_day),
                4
            )
        )
        wbItems.add(
            SelectorItemEntity(
                context.getString(R.string.text_fluorescent_lamp),
                5
            )
        )
        wbItems.add(
            SelectorItemEntity(
                context.getString(R.string.text_tungsten_lamp),
                6
            )
        )
        wbItems.add(
            SelectorItemEntity(
                context.getString(R.string.text_kelvin),
                7
            )
        )

        wbItems.add(
            SelectorItemEntity(
                context.getString(R.string.text_custom),
                8
            )
        )

        wbAdapter = ModeAdapter(mBinding.wbList, wbItems, IndexedCallback(21, this))
        mBinding.wbList.layoutManager = LinearLayoutManager(context)
        mBinding.wbList.adapter = wbAdapter
        val selectedMode: Int = selectedWb
        var defaultPosition = 0
        // The last entry whose Int tag equals selectedWb wins. With no match, position 0 (the
        // entry tagged 1) stays selected.
        for ((index, item) in wbAdapter.items.withIndex()) {
            val tag = item.itemObj
            if (tag is Int) {
                if (selectedMode == tag) {
                    defaultPosition = index
                }
            }
        }

        wbAdapter.selectedPosition = defaultPosition
        wbAdapter.refresh()
        wbAdapter.recyclerView?.g0(defaultPosition)

        //显示当前的白平衡值
        mBinding.wbValue.text = wbAdapter.items[wbAdapter.selectedPosition].text


        mBinding.isoRow.setOnClickListener(ParamsClickListener(this, 0))
        mBinding.shutterRow.setOnClickListener(ParamsClickListener(this, 1))
        // The switch state was set from manualMode above, before this listener exists, so on the
        // first show that assignment is not reported as a change.
        mBinding.modeSwitch.setOnCheckedChangeListener(
            PickerChangeListener(
                7,
                this
            )
        )
        mBinding.wbRow.setOnClickListener(ParamsClickListener(this, 2))
    }

    /**
     * The listener is told before the shared overlay is removed.
     */
    override fun dismissOverlay() {
        dismissListener?.onDismiss()
        super.dismissOverlay()
    }

    /**
     * 设置当前的ISO
     */
    fun setCurrentIso(iso:Int){
        // Skips the update when the value equals the stored one. In auto mode the stored value is
        // the snapped entry, so passing 320 again after it became 400 reruns the search.
        if (iso!=isoValue){
            setIsoValue(iso)
        }
    }

    /**
     * 设置当前的快门
     */
    fun setCurrentShutter(shutter:Long){
        // Same rule as setCurrentIso, for shutter values.
        if (shutter!=shutterValue){
            setShutterValue(shutter)
        }
    }






}
