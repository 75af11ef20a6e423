/*
 * Base for full-screen dialogs shown inside one overlay layout, which is kept on the HostContext
 * and shared by the dialogs that use it. The constructor inflates the subclass binding and sizes
 * this view and its root to the screen. showDialog creates the overlay when needed, puts this
 * dialog in it alone, colours and animates it, then calls onLayoutReady. dismissOverlay detaches
 * and clears the overlay.
 */
package com.pelrovan.ifootagemoco.ui2.dialog

import A4.AlertClickListener
import androidx.viewbinding.ViewBinding
import app.media.internal.DeviceUtils
import android.graphics.Color
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import android.widget.RelativeLayout
import androidx.core.view.children
import com.pelrovan.ifootagemoco.R
import l4.HostContext

/**
 *
 * 1.通过addView(View) 方式,重写showDialog方式,添加更新画中画的视图,到 container容器中
 * 2.通过removeView(View) 方式，重写dismissOverlay，从container容器中移除画中画图层
 * 3.窗口工作状态判断
 */
abstract class BaseCustomDialog(val mActivity:HostContext):RelativeLayout(mActivity) {
    private var cancelable=true
    private var bindingView: ViewBinding
    private var backgroundColor = Color.parseColor("#4D000000")
    /**
     * createBinding runs inside the base constructor, before any subclass property initializer, so
     * a subclass cannot use its own initialized fields there.
     */
    init {
        bindingView = createBinding()

        val contentView = bindingView.root as ViewGroup

        val width: Int = DeviceUtils.getScreenWidth()
        val height: Int = DeviceUtils.getScreenHeight()

        val params = LayoutParams(width,height)
        params.addRule(CENTER_IN_PARENT)
        layoutParams = params //弹窗样式设置
        addView(contentView)

        contentView.layoutParams = LayoutParams(width, height)

        setCancelable(cancelable)
    }

    fun setCancelable(cancelable: Boolean) {
        this.cancelable = cancelable
        if (cancelable) {
            // Reads the first child of the inflated root, so the layout needs at least one child.
            // A clickable view consumes the touches it receives, so they do not reach the views
            // behind it.
            val rootView:View = (bindingView.root as ViewGroup).getChildAt(0)
            rootView.apply {
                isFocusable = true
                isClickable = true
            }
        } else {
            //不可取消
            this.rootView.apply {
                isFocusable = false
                isClickable = false
            }
        }
    }

    /**
     * 创建视图View
     */
    abstract fun createBinding(): ViewBinding
    abstract fun onLayoutReady()

    /**
     * 移除画中画图层
     */
    open fun dismissOverlay(){
        // Clearing the reference makes isShowing return false and makes the next showDialog attach
        // a new overlay.
        if (mActivity.overlayLayout != null) {
            (mActivity.superRootLayoutBinding.container as RelativeLayout).removeView(mActivity.overlayLayout)
            mActivity.overlayLayout = null
        }
    }

    /**
     * 窗口是否打开中
     */
    fun isShowing():Boolean{
        // True only while this exact dialog is a direct child of the current overlay.
        val overlayLayout = mActivity.overlayLayout ?: return false
        return overlayLayout.children.any { view ->
            view is BaseCustomDialog && view == this
        }
    }

    /**
     * 显示为画中画图层
     */
    open fun showDialog(){
        if (mActivity.overlayAnimation == null){
            mActivity.overlayAnimation = AnimationUtils.loadAnimation(mActivity,R.anim.anim_fade_in)
        }else{
            mActivity.overlayAnimation?.cancel()
        }

        if (mActivity.overlayLayout == null){
            mActivity.overlayLayout = RelativeLayout(mActivity).apply {
                layoutParams = RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.MATCH_PARENT,
                    RelativeLayout.LayoutParams.MATCH_PARENT
                )
                (mActivity.superRootLayoutBinding.container as RelativeLayout).addView(this)
                setOnClickListener(AlertClickListener(5,mActivity))
            }
        }


        mActivity.overlayLayout?.apply {
            if (childCount >0){
                //移除其他视图
                val otherView = (mActivity.superRootLayoutBinding.contentContainer as RelativeLayout).getChildAt(0)
                if (otherView is BaseCustomDialog){
                    otherView.dismissOverlay()
                }
            }
            // Emptying the overlay keeps one dialog at a time. It also detaches this view if it is
            // already shown, since addView rejects a view that still has a parent.
            removeAllViews()
            addView(this@BaseCustomDialog)
            setBackgroundColor(backgroundColor)
            requestLayout()
            invalidate()
            startAnimation(mActivity.overlayAnimation)
        }
        // Runs on every show, after the overlay is coloured. A colour a subclass sets in here
        // therefore applies from the next showDialog on.
        onLayoutReady()
    }

    fun getBackgroundColor(): Int {
        return backgroundColor
    }

    /**
     * Only records the colour and does not call super, so this view's own background is untouched;
     * showDialog paints the overlay with it.
     */
    override fun setBackgroundColor(color: Int) {
        backgroundColor = color
    }

}
