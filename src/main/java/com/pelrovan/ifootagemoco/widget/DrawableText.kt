/*
 * Shows an image and a text label side by side, each wrapped in its own RelativeLayout with a
 * cover view of the same size on top. All setup happens in initAttributes, which reads the
 * orientation, enabled flag and cover color, then the DrawableText attributes, builds both pairs
 * and adds them in the order chosen by gravity. setEnabled fills both covers with the disable
 * color while the view is disabled. setSelected and the setText overloads update the label through
 * refreshText, which shows selectedText only while the view is selected and that text is not
 * empty. startBlink and stopBlink start and cancel a UiCountDownTimer bound to this view.
 */
package com.pelrovan.ifootagemoco.widget

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.text.format.DateUtils
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import com.pelrovan.ifootagemoco.R
import com.pelrovan.ifootagemoco.utils.UiCountDownTimer
import dimen.DimensionReader
import app.hostconfig.ResourceIds

class DrawableText : LinearLayout {
    /**
     * Holds the value read from android:orientation; LinearLayout reads that attribute itself for
     * the real layout, and setMOrientation changes only this field.
     */
    private var orientation = 0
    var drawableResourceId = 0
    /**
     * WRAP_CONTENT (-2) unless the layout gives a size; the -2f fallback in initAttributes keeps
     * that meaning.
     */
    var drawableWidth: Int = ViewGroup.LayoutParams.WRAP_CONTENT
    var drawableHeight: Int = ViewGroup.LayoutParams.WRAP_CONTENT
    var scaleType: ImageView.ScaleType = ImageView.ScaleType.MATRIX
    /**
     * 0 or 1 puts the image before the text, and any other value puts the text first. It is read
     * only during construction.
     */
    private var gravity = 0
    var textSize = 0f
    var textColor = 0
    var textColorResourceId = 0
    var textMarginStart = 0
    var textMarginEnd = 0
    var textMarginTop = 0
    var textMarginBottom = 0
    var defaultText = ""
    var selectedText = ""
    /**
     * 0 means no tint, so a disabled view keeps transparent covers.
     */
    var disableCoverColor = 0
    lateinit var imageView: ImageView
    lateinit var imageCover: View                                      // 透明图
    lateinit var textView: TextView
    lateinit var textCover: View                                       // 透明图
    /**
     * True from startBlink until stopBlink.
     */
    var isCountingDown = false
    private var timer: UiCountDownTimer? = null
    /**
     * One day, 86,400,000 ms; ticking every 300 ms, that is about 288,000 ticks before the timer
     * runs out on its own.
     */
    private val totalMillis:Long = (DateUtils.DAY_IN_MILLIS) * 1         // 倒计时总时长
    private val tickIntervalMillis:Long = 300                                     // 倒计时间隔

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        initAttributes(context, attrs)
    }

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int
    ) : super(context, attrs, defStyleAttr) {
        initAttributes(context, attrs)
    }

    private fun initAttributes(context: Context, attrs: AttributeSet?) {
        // 读取布局方向
        var typedArray = context.obtainStyledAttributes(attrs, intArrayOf(android.R.attr.orientation))
        // Defaults to 0, LinearLayout's horizontal value, when the attribute is absent.
        orientation = typedArray.getInt(0, 0)
        typedArray.recycle()
        // 解析自定义属性
        typedArray = context.obtainStyledAttributes(attrs, ResourceIds.attrIdsSet4)
        val isEnable = typedArray.getBoolean(1, true)
        disableCoverColor = typedArray.getColor(0, 0)
        typedArray = context.obtainStyledAttributes(attrs, R.styleable.DrawableText)
        // 获取 src 的资源ID
        drawableResourceId = typedArray.getResourceId(2, 0)
        // 获取宽度值
        drawableWidth = Math.round(typedArray.getDimension(3, -2f))
        // 获取高度值
        drawableHeight = Math.round(typedArray.getDimension(0, -2f))
        // 获取缩放类型
        val scaleTypeIndex = typedArray.getInt(1, 0)
        // Picks the ScaleType whose ordinal equals the attribute value. 0 gives MATRIX, and a
        // value outside the enum's range keeps the MATRIX default.
        for (index in ImageView.ScaleType.entries) {
            if (scaleTypeIndex == index.ordinal) {
                scaleType = index
            }
        }
        // Together with the COMPLEX_UNIT_PX call below, this value is used as a raw pixel count.
        textSize = DimensionReader.readDimension(R.dimen.sp_16, 13, context, typedArray).toFloat()
        textColor = typedArray.getColor(7, Color.BLACK)
        // When set, this color resource takes priority over textColor, so state-dependent colors
        // can come from a ColorStateList.
        textColorResourceId = typedArray.getResourceId(8, 0)
        textMarginStart = typedArray.getDimensionPixelSize(11, 0)
        textMarginEnd = typedArray.getDimensionPixelSize(10, 0)
        textMarginTop = typedArray.getDimensionPixelSize(12, 0)
        textMarginBottom = typedArray.getDimensionPixelSize(9, 0)
        // Missing strings become empty, so refreshText never sees null.
        defaultText = typedArray.getString(6) ?: ""

        selectedText = typedArray.getString(5) ?: ""
        gravity = typedArray.getInt(4, 0)
        // 创建 ImageView 的实例
        imageView = ImageView(context)
        // Generated ids let each cover align to its view with RelativeLayout rules.
        imageView.id = generateViewId()
        imageView.setImageResource(drawableResourceId)
        imageView.scaleType = scaleType
        var imageParams = RelativeLayout.LayoutParams(drawableWidth, drawableHeight)
        imageView.layoutParams = imageParams
        // 透明遮罩
        imageCover = View(context)
        imageCover.id = generateViewId()
        // MATCH_PARENT plus the four ALIGN rules makes the cover span exactly the image's bounds.
        // The rules are added after the params are assigned, which still works because the view
        // keeps this same params object.
        imageParams = RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT)
        imageCover.layoutParams = imageParams
        imageParams.addRule(RelativeLayout.ALIGN_LEFT, imageView.id)
        imageParams.addRule(RelativeLayout.ALIGN_TOP, imageView.id)
        imageParams.addRule(RelativeLayout.ALIGN_BOTTOM, imageView.id)
        imageParams.addRule(RelativeLayout.ALIGN_RIGHT, imageView.id)
        // 设置子视图的位置和大小
        val imageLayout = RelativeLayout(context)
        imageLayout.layoutParams = LayoutParams(
            LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT
        )
        imageLayout.addView(imageView)
        // Added after the image, so the cover draws on top of it.
        imageLayout.addView(imageCover)

        // 创建 TextView 的实例
        textView = TextView(context)
        if (textColorResourceId != 0) {
            val color: ColorStateList = resources.getColorStateList(textColorResourceId, null)
            textView.setTextColor(color)
        } else {
            textView.setTextColor(textColor)
        }
        textView.id = generateViewId()
        // COMPLEX_UNIT_PX applies textSize as pixels with no further sp scaling.
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize)
        textView.gravity = Gravity.CENTER

        // 设置 TextView 的布局参数
        var textParams = RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT)
        textView.layoutParams = textParams

        (textView.layoutParams as RelativeLayout.LayoutParams).setMargins(
            textMarginStart, textMarginTop, textMarginEnd, textMarginBottom)
        // Needs textView to exist; the view is not selected during construction, so this shows
        // defaultText.
        refreshText()
        // 透明遮罩
        textCover = View(context)
        textCover.id = generateViewId()
        textParams = RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT)
        textCover.layoutParams = textParams
        textParams.addRule(RelativeLayout.ALIGN_LEFT, textView.id)
        textParams.addRule(RelativeLayout.ALIGN_TOP, textView.id)
        textParams.addRule(RelativeLayout.ALIGN_BOTTOM, textView.id)
        textParams.addRule(RelativeLayout.ALIGN_RIGHT, textView.id)

        // 设置子视图的位置和大小
        val textLayout = RelativeLayout(context)
        textLayout.layoutParams = LayoutParams(
            LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT
        )
        textLayout.addView(textView)
        // The cover is added last so it paints over the label.
        textLayout.addView(textCover)

        // 添加子视图到布局中
        if (gravity == 0 || gravity == 1) {
            // Example: gravity 1 gives image then text, while gravity 2 gives text then image.
            addView(imageLayout)
            addView(textLayout)
        } else {
            addView(textLayout)
            addView(imageLayout)
        }
        // Runs last because setEnabled paints both covers, which must already exist.
        isEnabled = isEnable                                                        // 设置可用状态
    }

    fun setText(text: String) {                                   // 设置文本
        // Only the unselected text changes; while the view is selected and selectedText is not
        // empty, the shown text stays the same.
        defaultText = text
        refreshText()
    }

    fun setText(resourceId: Int) {                                  // 设置文本
        defaultText = resources.getString(resourceId)
        refreshText()
    }
    fun refreshText() {
        // Example: selected with selectedText "On" shows "On"; selected with an empty
        // selectedText, or not selected, shows defaultText.
        if (isSelected) {                                                   // 检查是否选中
            if (selectedText.isEmpty()) {                                   // 检查文本
                textView.text = defaultText
            } else {                                                        // 刷新文本
                textView.text = selectedText
            }
        } else {                                                            // 刷新文本
            textView.text = defaultText
        }
    }
    fun startBlink() {
        // A second call while a timer exists is ignored, so at most one timer drives the view.
        if (timer != null) {
            return
        }
        // A new timer is built on every start because stopBlink drops the old one.
        timer = UiCountDownTimer(this, totalMillis, tickIntervalMillis)
        isCountingDown = true
        timer?.start()
    }
    fun stopBlink() {
        isCountingDown = false
        timer?.cancel()
        timer = null
        // The image is set visible on every stop, even when no timer was running.
        imageView.visibility = VISIBLE
    }
    /** 获取方向 */
    fun getMOrientation(): Int {
        return orientation
    }
    /** 设置方向 */
    fun setMOrientation(mOrientation: Int) {
        // Changes only the stored field; children that are already laid out do not move.
        this.orientation = mOrientation
    }
    /** 获取平衡类型 */
    fun getMGravity(): Int {
        return gravity
    }
    /** 设置平衡类型 */
    fun setMGravity(mGravity: Int) {
        // The child order was fixed in initAttributes, so this only changes the stored value.
        this.gravity = mGravity
    }
    /* 设置资源ID */
    fun setDrawableResource(imageResource: Int) {
        this.drawableResourceId = imageResource
        // Updates the image shown together with the stored id, keeping the two in step.
        imageView.setImageResource(imageResource)
    }
    override fun setEnabled(enabled: Boolean) {                               // 设置可用状态
        super.setEnabled(enabled)
        // Both children share the enabled state, so their state-based drawables and colors follow
        // it.
        imageView.isEnabled = enabled
        textView.isEnabled = enabled

        // 检查可用状态
        if (enabled) {
            imageCover.setBackgroundColor(Color.TRANSPARENT)
            textCover.setBackgroundColor(Color.TRANSPARENT)
        } else if (disableCoverColor != 0) {
            imageCover.setBackgroundColor(disableCoverColor)
            textCover.setBackgroundColor(disableCoverColor)
        } else {
            imageCover.setBackgroundColor(Color.TRANSPARENT)
            textCover.setBackgroundColor(Color.TRANSPARENT)
        }
    }
    override fun setSelected(selected: Boolean) {
        // Selection is passed to both children and the label is refreshed, because the text can
        // differ while the view is selected.
        super.setSelected(selected)
        imageView.isSelected = selected
        textView.isSelected = selected
        refreshText()
    }
}
