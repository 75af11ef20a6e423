/*
 * Shows a left-anchored exposure panel with ISO and shutter-speed pickers, an auto/manual switch
 * and a white-balance list. inflateBinding builds mBinding. setUp then wires the adapters,
 * listeners and initial selections from iso, shutterValue, manual, whiteBalance, isoItems and
 * shutterItems, so those fields need their values before setUp runs. In auto mode the pickers list
 * the preset items, and ItemSelectListener writes each swiped value back into the dialog and
 * forwards it to changeListener. In manual mode each picker shows only the current value.
 */
package app.dialog

import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import app.base.BaseActivity
import app.databinding.GridActivityBinding
import app.nano2.ui.SettingsHolder
import com.pelrovan.ifootagemoco.R
import com.pelrovan.ifootagemoco.widget.IFootageSwitch
import com.zhpan.bannerview.BannerViewPager

class ExposureDialog(
    context: BaseActivity,
) : BaseDialog(context) {
  /**
   * Set only by inflateBinding; setUp and getBinding read it, so reading it before inflateBinding
   * throws.
   */
  lateinit var mBinding: GridActivityBinding
  @JvmField var shutterValue: Long = 0L
  @JvmField var iso: Int = 0
  /**
   * When true, each picker shows a single page holding the raw value and ItemSelectListener
   * ignores swipes; the mode switch is shown checked when this is false.
   */
  @JvmField var manual: Boolean = false
  var whiteBalance: Int = 0
  /**
   * ISO presets must hold Int values and shutterItems must hold Long values, because setIsoValue,
   * setShutterValue and ItemSelectListener cast them; both lists must be filled before setUp.
   */
  var isoItems: java.util.ArrayList<app.media.ui.TextValueItem> = arrayListOf()
  var shutterItems: java.util.ArrayList<app.media.ui.TextValueItem> = arrayListOf()
  /**
   * These adapters and the pagers below are created in setUp, so setIsoValue and setShutterValue
   * throw if called before setUp has run.
   */
  lateinit var isoAdapter: app.media.ui.TextItemDelegate
  lateinit var shutterAdapter: app.media.ui.TextItemDelegate
  lateinit var vpIso: BannerViewPager
  lateinit var vpShutter: BannerViewPager
  lateinit var wbAdapter: app.adapter.SelectorAdapter
  var wbItems: java.util.ArrayList<com.pelrovan.ifootagemoco.bean.SelectorItemEntity> =
      arrayListOf()
  /**
   * Receives each auto-mode pick from ItemSelectListener, and dismiss reaches through it to the
   * activity's exposure button; when it is null both steps are skipped.
   */
  @JvmField var changeListener: app.nano2.ui.CameraEventForwarder? = null
  /**
   * Read only in setUp, where it becomes the switch row's left margin, so changing it later does
   * not move a dialog that is already set up.
   */
  var leftMargin: Int = 0


  /**
   * Looks up each required view in turn, and id holds the ID looked up last, so a null lookup
   * makes the exception below name the missing view. The two label views must exist even though
   * they are not passed into the binding, and the inflated root must be a RelativeLayout or the
   * cast throws.
   */
  override fun inflateBinding(): ViewBinding {
        val inflater = context.layoutInflater.inflate(R.layout.widget_settings_tabs, null, false)
        var id = R.id.btn_back
        val btnBack = inflater.findViewById<ImageButton>(id)
        if (btnBack != null) {
          id = R.id.ll_tab_container
          val llTabContainer = inflater.findViewById<LinearLayout>(id)
          if (llTabContainer != null) {
            id = R.id.iso_pager
            val isoPager = inflater.findViewById<BannerViewPager>(id)
            if (isoPager != null) {
              id = R.id.shutter_pager
              val shutterPager = inflater.findViewById<BannerViewPager>(id)
              if (shutterPager != null) {
                id = R.id.ll_shutter_iso_switch
                val llShutterIsoSwitch = inflater.findViewById<RelativeLayout>(id)
                if (llShutterIsoSwitch != null) {
                  id = R.id.ll_tab_1
                  val ll_tab_1 = inflater.findViewById<LinearLayout>(id)
                  if (ll_tab_1 != null) {
                    id = R.id.ll_tab_2
                    val llTab2 = inflater.findViewById<LinearLayout>(id)
                    if (llTab2 != null) {
                      id = R.id.rv_tab_2
                      val rvTab2 = inflater.findViewById<RecyclerView>(id)
                      if (rvTab2 != null) {
                        val root = inflater as RelativeLayout
                        id = R.id.switch_mode
                        val switchMode = inflater.findViewById<IFootageSwitch>(id)
                        if (switchMode != null) {
                          id = R.id.tv_shutter_label
                          val tvShutterLabel = inflater.findViewById<TextView>(id)
                          if (tvShutterLabel != null) {
                            id = R.id.tv_iso_label
                            val tvIsoLabel = inflater.findViewById<TextView>(id)
                            if (tvIsoLabel != null) {
                              id = R.id.tv_wb_value
                              val tvWbValue = inflater.findViewById<TextView>(id)
                              if (tvWbValue != null) {
                                this.mBinding =
                                    GridActivityBinding(
                                        root,
                                        btnBack,
                                        llTabContainer,
                                        isoPager,
                                        shutterPager,
                                        llShutterIsoSwitch,
                                        ll_tab_1,
                                        llTab2,
                                        rvTab2,
                                        root,
                                        switchMode,
                                        tvWbValue,
                                        4,
                                    )
                                return mBinding
                              }
                            }
                          }
                        }
                      }
                    }
                  }
                }
              }
            }
          }
        }

        throw NullPointerException(
            "Missing required view with ID: ${inflater.resources.getResourceName(id)}",
        )
      }

  override fun getGravity(): Int {
    return 3 // Gravity.LEFT
  }

  override fun setUp() {
        removeDim()
        val llShutterIsoSwitchParams =
            (mBinding.llShutterIsoSwitch as RelativeLayout).layoutParams as RelativeLayout.LayoutParams
        // Changes the existing params object in place, shifting the switch row right by leftMargin
        // pixels.
        llShutterIsoSwitchParams.leftMargin = leftMargin
        (mBinding.switchMode as IFootageSwitch).setChecked(!manual)
        isoAdapter = app.media.ui.TextItemDelegate()
        vpIso = mBinding.isoPager as BannerViewPager
        vpIso.setAdapter(isoAdapter)
        // Each pager gets its items and initial page before its ItemSelectListener is registered,
        // so the initial positioning cannot reach changeListener.
        setIsoValue(iso)
        vpIso.registerOnPageChangeCallback(ItemSelectListener(this, 0))
        shutterAdapter = app.media.ui.TextItemDelegate()
        vpShutter = mBinding.shutterPager as BannerViewPager
        vpShutter.setAdapter(shutterAdapter)
        setShutterValue(shutterValue)
        vpShutter.registerOnPageChangeCallback(ItemSelectListener(this, 1))
        // Each entry pairs a label with a white-balance code from 1 to 8, and that code is matched
        // against whiteBalance below.
        wbItems =
            arrayListOf<com.pelrovan.ifootagemoco.bean.SelectorItemEntity>().apply {
              add(
                  com.pelrovan.ifootagemoco.bean.SelectorItemEntity(
                      context.getString(R.string.air_print), 1))
              add(
                  com.pelrovan.ifootagemoco.bean.SelectorItemEntity(
                      context.getString(R.string.wb_1),
                      2,
                  ))
              add(com.pelrovan.ifootagemoco.bean.SelectorItemEntity(context.getString(R.string.auto), 3))
              add(
                  com.pelrovan.ifootagemoco.bean.SelectorItemEntity(
                      context.getString(R.string.wb_3), 4))
              add(
                  com.pelrovan.ifootagemoco.bean.SelectorItemEntity(
                      context.getString(R.string.day_light),
                      5,
                  ))
              add(com.pelrovan.ifootagemoco.bean.SelectorItemEntity(context.getString(R.string.cloudy),
                      6))
              add(
                  com.pelrovan.ifootagemoco.bean.SelectorItemEntity(
                      context.getString(R.string.fluorescent),
                      7,
                  ))
              add(
                  com.pelrovan.ifootagemoco.bean.SelectorItemEntity(
                      context.getString(R.string.tungsten),
                      8,
                  ))
            }
        wbAdapter =
            app.adapter.SelectorAdapter(
                mBinding.rvTab2 as RecyclerView,
                wbItems,
                app.mini.callbacks.MultiPointFlingCallback(14, this),
            )
        (mBinding.rvTab2 as RecyclerView).layoutManager = LinearLayoutManager(context)
        (mBinding.rvTab2 as RecyclerView).adapter = wbAdapter
        val adapter = wbAdapter
        val targetValue = whiteBalance
        // Index 0 is the fallback when no code matches, for example when whiteBalance is still 0.
        // With whiteBalance 5 the fifth entry, at index 4, is selected. Entries whose itemObj is
        // not an Int never match.
        adapter.selectedIndex = 0
        adapter.items.forEachIndexed { index, item ->
          val rawValue = (item as com.pelrovan.ifootagemoco.bean.SelectorItemEntity).itemObj
          if (rawValue is Int && (targetValue == rawValue)) {
            adapter.selectedIndex = index
          }
        }
        adapter.updateIfIdle()
        // Scrolls so the selected row is visible; the value label then shows that same row's text.
        adapter.recyclerView?.scrollToPosition(adapter.selectedIndex)
        (mBinding.tvWbValue as TextView).text = (wbAdapter.items[wbAdapter.selectedIndex] as com.pelrovan.ifootagemoco.bean.SelectorItemEntity).text
        (mBinding.llTabContainer as LinearLayout).setOnClickListener(TabSwitchListener(this, 0))
        (mBinding.btnBack as ImageButton).setOnClickListener(TabSwitchListener(this, 1))
        (mBinding.switchMode as IFootageSwitch).setOnCheckedChangeListener(SettingsHolder(3, this))
        (mBinding.rootLayout as RelativeLayout).setOnClickListener(TabSwitchListener(this, 2))
      }

  /**
   * Clears the selected state of the activity's exposure button only when changeListener is set,
   * then closes through the base class.
   */
  override fun dismiss() {
    changeListener?.also { (it.activity.binding.exposureButton as ImageView).setSelected(false) }
    super.dismiss()
  }

  fun getBinding(): GridActivityBinding {
    return mBinding
  }

  /**
   * @param value = iso
   */
  fun setIsoValue(value: Int) {
        // Stores the requested value first; in auto mode the loop below replaces it with the
        // nearest preset.
        this.iso = value
        var isoPos = 0
        // Manual mode shows the raw value as the only page and sets selectedPosition to -1, so no
        // entry is marked as selected.
        if (manual) {
          val list = java.util.ArrayList<app.media.ui.TextValueItem>()
          list.add(app.media.ui.TextValueItem("" + iso, iso))
          vpIso.create(list)
          isoAdapter.selectedPosition = -1
          isoAdapter.notifyDataSetChanged()
        } else {
          // With an empty isoItems the pager is empty, iso keeps the raw value, and page 0 is
          // requested.
          vpIso.create(isoItems)
          // Any preset closer than this start value replaces the default. An exact match sets min
          // to 0, which no later difference can beat, although a later exact duplicate still takes
          // over. Ties keep the earlier preset because the test is strict. Example: presets 100,
          // 200 and 400 with value 300 give differences of 200, 100 and 100, so iso becomes 200 at
          // index 1.
          var min = 10000000
          isoItems.forEachIndexed { index, item ->
            if (item.value == value) {
              this.iso = item.value as Int
              isoPos = index
              min = 0
            } else {
              val itemValue = item.value as Int
              val diff = Math.abs(itemValue - value)
              if (diff < min) {
                val temp = diff
                this.iso = itemValue
                isoPos = index
                min = temp
              }
            }
          }
          // Jumps straight to the chosen page without a scroll animation.
          vpIso.setCurrentItem(isoPos, false)
        }
      }

  /**
   * @param value = shutterSpeed
   */
  fun setShutterValue(value: Long) {
        // Works like setIsoValue with Long values; in manual mode the single page is labelled
        // through ShutterFormat.
        this.shutterValue = value
        if (manual) {
          val list = java.util.ArrayList<app.media.ui.TextValueItem>()
          list.add(
              app.media.ui.TextValueItem(
                  app.format.ShutterFormat.instance.format(
                      shutterValue),
                  shutterValue,
              ),
          )
          vpShutter.create(list)
          shutterAdapter.selectedPosition = -1
          shutterAdapter.notifyDataSetChanged()
        } else {
          vpShutter.create(shutterItems)
          var shuPos = 0
          // Example: presets 250, 500 and 1000 with value 600 give differences of 350, 100 and
          // 400, so shutterValue becomes 500 at index 1.
          var min = 1000000000000L
          shutterItems.forEachIndexed { index, item ->
            if (item.value == value) {
              shutterValue = item.value as Long
              shuPos = index
              min = 0L
            } else {
              val itemValue = item.value as Long
              val diff = Math.abs(itemValue - value)
              if (diff < min) {
                shutterValue = itemValue
                shuPos = index
                min = diff
              }
            }
          }
          vpShutter.setCurrentItem(shuPos, false)
        }
      }
}
