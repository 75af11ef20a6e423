/*
 * Shows a web page inside a WebView. initView configures the view and attaches a Chrome client, a
 * page client and a JavaScript bridge. It then reads a JSON extra holding a title and a URL and
 * loads the page, or finishes at once if the extra is empty. Both the on-screen button and the
 * hardware back key go through handleBackPress, which leaves fullscreen video first, then steps
 * back through page history, and only then closes. The Chrome client hands fullscreen video to
 * this activity through fullViewAddView, which lays it over the whole window.
 */
package com.pelrovan.ifootagemoco.ui2.activity

import android.annotation.SuppressLint
import android.content.pm.ActivityInfo
import android.text.TextUtils
import android.view.KeyEvent
import android.view.View
import android.webkit.WebSettings
import android.webkit.WebView
import android.widget.FrameLayout
import app.base.BaseActivity
import com.pelrovan.ifootagemoco.R
import com.pelrovan.ifootagemoco.bean.WebViewData
import com.pelrovan.ifootagemoco.utils.JsonUtils
import com.pelrovan.ifootagemoco.widget.webview.FullscreenHolder
import databinding.ActivityWebViewBinding
import app.nano2.ui.WebViewLongClickListener
import androidx.viewbinding.ViewBinding
import webview.JsBridge
import webview.WebChromeHandler
import webview.WebClientHandler
import webview.WebViewFullscreenCallback

/**
 * Implements the fullscreen callback so the Chrome client can give its video view to this
 * activity.
 */
class WebViewActivity : BaseActivity(), WebViewFullscreenCallback {
    lateinit var mBinding: ActivityWebViewBinding    //界面绑定
    private var title: String? = null
    private var url: String? = null
    /**
     * Kept as a field because handleBackPress asks it whether a fullscreen view is showing.
     */
    private var chromeClient: WebChromeHandler? = null        //webview全屏回调
    /**
     * Created anew on every fullViewAddView call and attached to the window's decor view.
     */
    private var fullscreenHolder: FullscreenHolder? = null; //webview视频全屏容器

    override fun createBinding(): ViewBinding {
        mBinding = ActivityWebViewBinding.inflate(layoutInflater)
        return mBinding
    }

    override fun initData() {
        // The on-screen back button follows exactly the same path as the hardware back key.
        mBinding.backButton.setOnClickListener { handleBackPress() }
    }

    @SuppressLint("SetJavaScriptEnabled")
    override fun initView() {
        // 初始化WebView设置
        try {
            mBinding.webView.settings.apply {
                allowFileAccess = true                        // 允许访问文件
                setSupportZoom(true)                        // 支持缩放
                builtInZoomControls = true                    // 设置内置的缩放控件
                displayZoomControls = false                    // 隐藏原生的缩放控件
                useWideViewPort = true
                setSupportMultipleWindows(false)            // 多窗口
                javaScriptEnabled = true                    // 支持 Javascript 交互
                setGeolocationEnabled(true)                    // 启用地理定位
                domStorageEnabled = true                    // 启用DOM 缓存
                layoutAlgorithm = WebSettings.LayoutAlgorithm.NORMAL    //设置webkit渲染等级
                mixedContentMode = WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE    // https页面中只加载http图片与视频，不加载http脚本
                textZoom = 100                                                //字体大小
            }
            // Cache and history are cleared before the first load, so canGoBack in handleBackPress
            // only sees pages opened in this activity.
            mBinding.webView.clearCache(true)
            mBinding.webView.clearHistory()
            WebView.setWebContentsDebuggingEnabled(true)
            // 设置滚动条大小
            mBinding.webView.scrollBarSize = resources.getDimension(R.dimen.dp_1).toInt()
            // 设置全屏接口
            chromeClient = WebChromeHandler()
            chromeClient!!.activity = this
            // 设置 webview 加载监听
            mBinding.webView.webChromeClient = chromeClient
            // Page scripts reach the JsBridge object through the global JavaScript name
            // injectedObject, which works only because JavaScript was enabled above.
            mBinding.webView.addJavascriptInterface(JsBridge(), "injectedObject")
            // 设置Browse 监听
            val webClient = WebClientHandler()
            webClient.activity = this//绑定activity.
            mBinding.webView.webViewClient = webClient
            // Long presses on the page go to WebViewLongClickListener, which is given this
            // activity.
            mBinding.webView.setOnLongClickListener(WebViewLongClickListener(this))
        } catch (_: Exception) {
        }
        // 获取网址信息
        val parameter = getExtraString()
        // An empty extra means there is nothing to show, so the activity closes instead of staying
        // blank.
        if (!TextUtils.isEmpty(parameter)) {
            // The cast requires JsonUtils to return a WebViewData; a null or any other type throws
            // ClassCastException here, outside the try block above.
            val news = JsonUtils.json2Bean(WebViewData::class.java, parameter) as WebViewData
            title = news.title
            url = news.url
            // 标题
            mBinding.titleView.text = title
            // 加载网页
            if (!TextUtils.isEmpty(url)) url!!.endsWith("mp4", false)
           // A page with a title but an empty URL keeps the activity open with only the title
           // shown.
           if (!TextUtils.isEmpty(url)) mBinding.webView.loadUrl(url!!)
        } else {
            finish()
        }
    }
    private fun handleBackPress() {
        // Order matters: fullscreen video is closed first, so one back press leaves fullscreen
        // without also moving the page underneath back.
        if (chromeClient!!.customView != null) {
            //隐藏全屏布局
            chromeClient!!.onHideCustomView()
            //还原屏幕方向
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        } else if (mBinding.webView.canGoBack()) {
            mBinding.webView.goBack()
        } else {
            // Reached only when there is no fullscreen view and no page history left.
            finishAfterTransition()
            finish()
        }
    }
    /** webview视频全屏监听 */
    override fun fullViewAddView(view: View?) {
        // An activity window's decor view is a FrameLayout, so the holder added here covers the
        // whole window, above the activity's own layout.
        val decor = window.decorView as FrameLayout
        fullscreenHolder = FullscreenHolder(this)
        fullscreenHolder!!.addView(view)
        decor.addView(fullscreenHolder)
    }

    // 用于网页的返回键
    override fun onKeyDown(keyCode: Int, evt: KeyEvent?): Boolean {
        // Every back key event is consumed here; all other keys return false without calling
        // super, so they count as unhandled.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            handleBackPress()
            return true
        }
        return false
    }

    companion object {
        private const val INITIAL_VALUE = 0x00
    }
}
