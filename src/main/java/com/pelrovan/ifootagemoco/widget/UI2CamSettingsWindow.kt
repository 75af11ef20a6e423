/*
 * A settings panel for the camera screen. Both constructors run initView, which loads the shared
 * ControlSaveParams, finds each row, attaches a click listener to it and ends with a first
 * refresh. refresh turns the saved values into on/off or seconds text. close hides the panel and,
 * when a host has been set, reaches the activity through that host to update the camera screen.
 */
package com.pelrovan.ifootagemoco.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import android.widget.TextView
import com.pelrovan.ifootagemoco.R
import com.pelrovan.ifootagemoco.bean.nano.ControlSaveParams
import com.pelrovan.ifootagemoco.bean.nano.settings.LampMode
import com.pelrovan.ifootagemoco.ui2.activity.Nano2CameraActivity
import app.nano2.ui.CameraEventForwarder
import app.ui.task.CamSettingsClickListener
import app.ui.task.CameraSettingsHost
import listener.RootClickListener

/**
 * 相机设置弹窗
 */
class UI2CamSettingsWindow : LinearLayout {

    lateinit var cameraActivity: Nano2CameraActivity

    lateinit var optionDelayed: TextView //延时
    /**
     * Null until setOnSettingListener is called; close skips the activity updates while it is
     * null.
     */
    var host: CameraSettingsHost? = null
    lateinit var controlSaveParams: ControlSaveParams
    @JvmField var lastTouchTime: Long = 0

    //根布局
    lateinit var rootLayout: LinearLayout
    lateinit var optionsLayout: LinearLayout
    lateinit var optionAntiShake: TextView
    lateinit var optionLevel: TextView
    lateinit var optionGuide: TextView
    lateinit var optionFlashlight: TextView
    lateinit var optionHDR: TextView
    lateinit var optionSaveOriginal: TextView
    lateinit var optionScreenSleep: TextView
    lateinit var optionReset: TextView

    /**
     * Runs once per instance, from whichever constructor is used. Calling it again would inflate a
     * second copy of the layout into this view.
     */
    fun initView(context: Context) {
        // Must run before refresh reads it at the end of this method, or the lateinit
        // access throws.
        controlSaveParams = (ControlSaveParams.Companion as ControlSaveParams.Companion).getInstance()
        // Because this view is passed as the parent, the layout's views are attached here and the
        // returned root is this view, so the lookups below search the newly inflated children.
        val root = LayoutInflater.from(context).inflate(R.layout.ui2_cam_rlsettings, this)

        // Listeners are set below in the same order as these lookups: the outer layout gets a
        // RootClickListener with 19, and the nine rows from anti-shake to reset each get a
        // CamSettingsClickListener with an index from 0 to 8.
        rootLayout = root.findViewById(R.id.ui2_cam_rl_settings)
        optionsLayout = root.findViewById(R.id.ll_popwindow)
        optionAntiShake = root.findViewById(R.id.tv_option_anti_shake)
        optionLevel = root.findViewById(R.id.tv_option_level)
        optionGuide = root.findViewById(R.id.tv_option_guide)
        optionDelayed = root.findViewById(R.id.tv_option_delayed)
        optionFlashlight = root.findViewById(R.id.tv_option_flashlight)
        optionHDR = root.findViewById(R.id.tv_option_hdr)
        optionSaveOriginal = root.findViewById(R.id.tv_option_save_original)
        optionScreenSleep = root.findViewById(R.id.tv_option_screen_sleep)
        optionReset = root.findViewById(R.id.tv_option_reset)


        //根布局点击事件
        rootLayout.setOnClickListener(
            RootClickListener(
                19,
                this
            )
        )

        //防抖设置
        optionAntiShake.setOnClickListener(
            CamSettingsClickListener(
                context,
                this,
                0
            )
        )

        //水平开关
        optionLevel.setOnClickListener(
            CamSettingsClickListener(
                context,
                this,
                1
            )
        )

        //九宫格
        optionGuide.setOnClickListener(
            CamSettingsClickListener(
                context,
                this,
                2
            )
        )

        //延时
        optionDelayed.setOnClickListener(
            CamSettingsClickListener(
                this,
                context,
                3
            )
        )

        //闪光灯
        optionFlashlight.setOnClickListener(
            CamSettingsClickListener(
                this,
                context,
                4
            )
        )

        //HDR
        optionHDR.setOnClickListener(
            CamSettingsClickListener(
                context,
                this,
                5
            )
        )

        //保存原照片
        optionSaveOriginal.setOnClickListener(
            CamSettingsClickListener(
                context,
                this,
                6
            )
        )

        //屏幕自动息屏
        optionScreenSleep.setOnClickListener(
            CamSettingsClickListener(
                context,
                this,
                7
            )
        )

        //重置
        optionReset.setOnClickListener(
            CamSettingsClickListener(
                this,
                context,
                8
            )
        )

        // Labels are read from the saved params only here and whenever refresh is called
        // again. After any setting changes, it has to be called again, or the row keeps its old
        // text.
        refresh()
    }

    /**
     * 更新属性文本(开\关)
     */
    fun refresh() {
        //防抖
        if (controlSaveParams.isAntiShake) {
            // Each boolean setting maps true to status_open and false to status_close. The same
            // pattern repeats for the rows below.
            optionAntiShake.text = context.getString(R.string.status_open)
        } else {
            optionAntiShake.text = context.getString(R.string.status_close)
        }

        //开水平仪
        if (controlSaveParams.isLevel) {
            optionLevel.text = context.getString(R.string.status_open)
        } else {
            optionLevel.text = context.getString(R.string.status_close)
        }

        //九宫格
        if (controlSaveParams.isNineGuide) {
            optionGuide.text = context.getString(R.string.status_open)
        } else {
            optionGuide.text = context.getString(R.string.status_close)
        }

        //延时
        val delayedT = controlSaveParams.delay
        // A delay of 0 reads as off, and any other value is shown as seconds, so a delay of 3
        // gives "3s".
        if (delayedT == 0) {
            optionDelayed.text = context.getString(R.string.status_close)
        } else {
            optionDelayed.text = "${delayedT}s"
        }

        //开闪光灯
        if (controlSaveParams.flashMode == LampMode.OFF) {
            // Only LampMode.OFF shows as off; every other flash mode shows as on.
            optionFlashlight.text = context.getString(R.string.status_close)
        } else {
            optionFlashlight.text = context.getString(R.string.status_open)
        }

        //HDR
        if (controlSaveParams.isHDR) {
            optionHDR.text = context.getString(R.string.status_open)
        } else {
            optionHDR.text = context.getString(R.string.status_close)
        }

        //保留原照片
        if (controlSaveParams.isSaveOriginalImages) {
            optionSaveOriginal.text = context.getString(R.string.status_open)
        } else {
            optionSaveOriginal.text = context.getString(R.string.status_close)
        }

        //自动息屏(Dark screen)
        if (controlSaveParams.isDarkScreen) {
            optionScreenSleep.text = context.getString(R.string.status_open)
        } else {
            // The reset row has no state, so refresh leaves its text unchanged.
            optionScreenSleep.text = context.getString(R.string.status_close)
        }
    }

    /** Hides the panel and lets the camera screen unselect its settings button, as BACK does. */
    fun close() {
        visibility = GONE
        // Reading host into a local means the null check and the cast act on the same value.
        val listener = host
        if (listener != null) {
            // The host is cast to CameraEventForwarder to reach the activity's binding and its
            // tracking callback.
            val activity = (listener as CameraEventForwarder).activity
            activity.binding.settingsButton.isSelected = false
            activity.onTrackingStopped()
        }
    }

    /**
     * Only one host is kept, and each call replaces the previous one.
     */
    fun setOnSettingListener(listener: CameraSettingsHost) {
        this.host = listener
    }

    /**
     * Only the attribute-set constructors exist, so this view is expected to be created from a
     * layout file.
     */
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        initView(context)
    }

    constructor(context: Context, attrs: AttributeSet, defStyle: Int) : super(
        context,
        attrs,
        defStyle
    ) {
        initView(context)
    }

    companion object {

        /**
         * Equal to the delay value that refresh displays as off.
         */
        const val DEFAULT_DELAY = 0

    }
}
