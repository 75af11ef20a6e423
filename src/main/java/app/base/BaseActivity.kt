/*
 * Provides the shared base for the app's screens: it builds each screen from its view binding,
 * tracks it in the application's activity list, and shows progress and message dialogs that close
 * themselves after a delay. Dialog work runs on the main thread, and calls from other threads are
 * handed to UI-thread tasks. The dismissal timers use main-looper handlers that are re-armed on
 * every show call. Permission requests go through XXPermissions and are gated on the stored
 * privacy-policy flag. Activity launches pass one extra under extraKey and are debounced through
 * the application's pageClass and pageResetTask.
 */
package app.base

import android.app.Activity
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.content.Intent
import android.view.KeyEvent
import androidx.viewbinding.ViewBinding
import app.activity.AppContextHolder
import app.camera.settings.ConfirmDialog
import app.camera.settings.MessageDialog
import app.camera.settings.MultiTypeDialog
import app.databinding.TimePopupBinding
import app.dispatch.EventDispatcher
import androidx.core.graphics.Insets
import app.hostconfig.HostConfig
import com.pelrovan.ifootagemoco.utils.ToastUtils
import androidx.activity.result.ActivityResultLauncher
import app.tasks.DispatchRunnable
import app.util.SizeComparator
import app.view.ZoomFocusUpdater
import app.wheel.WheelBinding
import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.XXPermissions
import com.pelrovan.ifootagemoco.MyApplication
import com.pelrovan.ifootagemoco.bean.mini.TimelineData
import com.pelrovan.ifootagemoco.bean.type.Language
import com.pelrovan.ifootagemoco.database.BufferBinding
import com.pelrovan.ifootagemoco.utils.JsonUtils
import com.pelrovan.ifootagemoco.utils.PreferenceWrapper
import kotlin.jvm.internal.Ref

abstract class BaseActivity : AppContextHolder() {

    /**
     * Every extra sent to a started activity or returned as a result uses this one key; values
     * that are not strings are stored as JSON.
     */
    @JvmField
    val extraKey = "extraObject"
    @JvmField
    var progressDialog: MessageDialog? = null
    @JvmField
    var messageDialog: MultiTypeDialog? = null
    lateinit var mApplication: MyApplication
    @JvmField
    var progressView: Insets? = null
    @JvmField
    var choiceDialog: MultiTypeDialog? = null
    var progressHandler: Handler? = null
    var messageHandler: Handler? = null

    /**
     * The two dismiss tasks are single instances, so removeCallbacks in the schedule methods can
     * cancel a pending dismissal before posting a new one.
     */
    val dismissProgressTask = DismissDialogTask(this, 1)

    val dismissMessageTask = DismissDialogTask(this, 0)

    abstract fun initView()

    open fun onTimeout() {
        // Default empty implementation
    }

    abstract fun initData()

    fun getApp(): MyApplication = mApplication

    fun getMyApplication(): MyApplication = mApplication

    open fun onResultText(result: String) {
        // Default empty implementation
    }

    fun showLoading(delayMs: Long) {
        // A negative delay is clamped to zero, so showLoading(-5) schedules the dismissal with no
        // delay and shows an empty message.
        showProgress(if (delayMs <= 0L) 0L else delayMs, "")
    }

    fun showProgress(delayMs: Long, message: String) {
        // On the main thread the dialog is created on the first call and reused after that. Off
        // the main thread the message goes to a DispatchRunnable posted to the UI thread.
        if (Thread.currentThread() == Looper.getMainLooper().thread) {
            progressDialog?.dismiss()
            if (progressDialog == null) {
                progressDialog = MessageDialog(this, SizeComparator(26))
            }
            progressDialog?.showMessage(message)
        } else {
            runOnUiThread(DispatchRunnable(this, 7, message))
        }
        // The timer restarts on every call. For example, showProgress(3000, m) followed one second
        // later by showProgress(5000, m) dismisses at the six-second mark.
        scheduleProgressDismiss(delayMs)
    }

    fun requestStoragePermission(callback: OnPermissionCallback) {
        XXPermissions.with(this)
            .permission(*HostConfig.storagePermissions)
            .request(callback)

        // Number of earlier storage permission requests stored in the tb_sp table
        val preferences = PreferenceWrapper.getInstance()
        // Without a database delegate the stored count falls back to zero.
        val dbHelper = preferences.delegate as BufferBinding?
        val grantCount: Long
        if (dbHelper != null) {
            // Reads valLong from the first tb_sp row whose keyString is req_storage_permission.
            val cursor = dbHelper.openDatabase()
                .rawQuery("select * from tb_sp where keyString=? limit 0,1", arrayOf("req_storage_permission"))
            grantCount = if (cursor.moveToFirst()) cursor.getLong(cursor.getColumnIndexOrThrow("valLong")) else 0L
            cursor.close()
            (preferences.delegate as BufferBinding).closeDatabase()
        } else {
            grantCount = 0L
        }

        // The toast depends only on the stored count. The permission request above has already
        // been sent either way.
        if (grantCount > 0L) {
            ToastUtils.showToast(getApp(), 2131886611)
        }
    }

    fun requestBasicPermissions(callback: OnPermissionCallback) {
        // Does nothing when the media permissions are already granted or when the privacy-policy
        // flag is unset, which defaults to false.
        if (isPermissionGranted() || !isAgreePrivacyPolicy()) return

        // For both Chinese languages a confirmation dialog comes first and receives the callback
        // through WheelBinding. Other languages request the permissions at once.
        if (HostConfig.language == Language.ZH || HostConfig.language == Language.ZH_TRAD) {
            ConfirmDialog(
                this,
                getString(2131886672),
                getString(2131886666),
                WheelBinding(this, 27, callback)
            ).show()
        } else {
            requestPermissions(callback)
        }
    }

    fun requestPermissions(callback: OnPermissionCallback) {
        XXPermissions.with(this)
            .permission(*HostConfig.mediaPermissions)
            .request(callback)
    }

    fun isPermissionGranted(): Boolean {
        return XXPermissions.isGranted(this, *HostConfig.mediaPermissions)
    }

    fun showPrivacyPolicyDialog(callback: OnPermissionCallback) {
        // The check uses HostConfig.blePermissions, which isStorageGranted reads.
        if (isStorageGranted() || !isAgreePrivacyPolicy()) return

        // The message sits in an ObjectRef so that TimePopupBinding gets the same holder. Below
        // API 31 a different string replaces it.
        val messageRef = Ref.ObjectRef<String>()
        messageRef.element = getString(2131886663)

        if (Build.VERSION.SDK_INT < 31) {
            messageRef.element = getString(2131886664)
        }

        ConfirmDialog(
            this,
            getString(2131886672),
            messageRef.element,
            TimePopupBinding(this, messageRef, callback)
        ).show()
    }

    private fun isAgreePrivacyPolicy(): Boolean {
        val preferenceWrapper = PreferenceWrapper.getInstance()
        return preferenceWrapper.getBooleanSetting("USER_AGREE_PRIVACY_POLICY", false)
    }

    fun isStorageGranted(): Boolean {
        return XXPermissions.isGranted(this, *HostConfig.blePermissions)
    }

    fun dismissDialogs() {
        // Off the main thread the progress dialog is closed by a UI-thread task and the field is
        // not cleared here. The message dialog is always dismissed on the current thread.
        if (progressDialog != null && progressDialog!!.isShowing) {
            if (Thread.currentThread() == Looper.getMainLooper().thread) {
                progressDialog!!.dismiss()
                progressDialog = null
            } else {
                runOnUiThread(DismissDialogTask(this, 2))
            }
        }
        messageDialog?.dismiss()
        messageDialog = null
    }

    fun showMessageDialog(
        title: String,
        message: String,
        closeOnTouchOutside: Boolean,
        timeoutMs: Long
    ) {
        if (Thread.currentThread() == Looper.getMainLooper().thread) {
            messageDialog?.dismiss()
            // Each call replaces the earlier dialog with a new one, and the timer below restarts.
            messageDialog = MultiTypeDialog(this, title, message, closeOnTouchOutside)
            messageDialog!!.show()
        } else {
            runOnUiThread(ShowDialogTask(this, title, message, closeOnTouchOutside))
        }
        scheduleMessageDismiss(timeoutMs)
    }

    fun startActivityWithExtra(targetActivity: Class<*>, extra: Any?) {
        val intent = Intent(this, targetActivity)
        if (extra != null) {
            if (extra is String) {
                intent.putExtra(extraKey, extra)
            } else {
                intent.putExtra(extraKey, JsonUtils.toJson(extra))
            }
        }
        // A request for the class already held in pageClass returns before starting anything. Each
        // launch records the class and re-posts pageResetTask for 1000 ms later.
        if (getApp().pageClass != null && getApp().pageClass?.name == targetActivity.name) return

        val myApp = getApp()
        myApp.pageClass = targetActivity
        myApp.mainHandler.removeCallbacks(myApp.pageResetTask)
        myApp.mainHandler.postDelayed(myApp.pageResetTask, 1000L)
        startActivity(intent)
    }

    fun finishWithResult(traceData: TimelineData?) {
        val callingActivity = callingActivity
        // A result is set only when the caller is in this package. A null traceData is returned as
        // an empty string.
        if (callingActivity != null && callingActivity.packageName == this.packageName) {
            val intent = getIntent()
            if (traceData != null) {
                intent.putExtra(extraKey, JsonUtils.toJson(traceData))
            } else {
                intent.putExtra(extraKey, "")
            }
            setResult(Activity.RESULT_OK, intent)
        }
        finish()
    }

    fun getExtraString(): String? {
        val callingActivity = callingActivity
        // Callers from another package get null instead of the extra.
        return if (callingActivity != null && callingActivity.packageName != this.packageName) {
            null
        } else getIntent()?.getStringExtra(extraKey)
    }

    abstract fun createBinding(): ViewBinding

    fun showProgressWithRes(res: Int, delayMs: Long) {
        val msg = getString(res)
        val duration = if (delayMs <= 0L) 0L else delayMs
        showProgress(duration, msg)
    }

    fun launchActivity(launcher: ActivityResultLauncher<Intent>, targetActivity: Class<*>, extra: Any?) {
        val intent = Intent(this, targetActivity)
        if (extra != null) {
            if (extra is String) {
                intent.putExtra(extraKey, extra)
            } else {
                intent.putExtra(extraKey, JsonUtils.toJson(extra))
            }
        }
        // Unlike startActivityWithExtra, a repeated class still re-arms pageResetTask, then
        // returns without launching.
        if (getApp().pageClass != null && getApp().pageClass?.name == targetActivity.name) {
            val myApp = getApp()
            myApp.pageClass = targetActivity
            myApp.mainHandler.removeCallbacks(myApp.pageResetTask)
            myApp.mainHandler.postDelayed(myApp.pageResetTask, 1000L)
            return
        }
        val myApp = getApp()
        myApp.pageClass = targetActivity
        myApp.mainHandler.removeCallbacks(myApp.pageResetTask)
        myApp.mainHandler.postDelayed(myApp.pageResetTask, 1000L)
        launcher.launch(intent)
    }

    /**
     * This method is final, so subclasses set up through createBinding, initView and initData. The
     * binding is created only after the activity is registered and the language is detected, and
     * initView runs before initData.
     */
    final override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mApplication = getApplication() as MyApplication
        val myApp = getApp()
        if (myApp.activityStack == null) {
            myApp.activityStack = ArrayList()
        }
        myApp.activityStack!!.add(this)
        myApp.hasCreatedActivity = true
        getApp().detectLanguage()
        val root = createBinding().root
        this.setContentView(root)
        ZoomFocusUpdater.setWindowInsetsListener(
            root, EventDispatcher(8, this)
        )
        initView()
        initData()
    }

    fun showResult(result: List<*>, triggerEvent: Boolean) {
        if (triggerEvent) {
            // Uses choiceDialog's callback cast to String as the message, or an empty string when
            // it is absent.
            val message = choiceDialog?.callback as String? ?: ""
            ConfirmDialog(
                this, getString(2131886582), message,
                getString(2131886164), getString(2131886329),
                Camera2Renderer(this, 0, result)
            ).show()
        } else {
            choiceDialog?.dismiss()
            ToastUtils.showToast(this, getString(2131886582))
        }
    }

    /**
     * The handler is created lazily on the main looper, so this can be called from any thread.
     */
    fun scheduleProgressDismiss(delayMs: Long) {
        if (progressHandler == null) {
            progressHandler = Handler(Looper.getMainLooper())
        }
        progressHandler?.removeCallbacks(dismissProgressTask)
        progressHandler?.postDelayed(dismissProgressTask, delayMs)
    }

    fun scheduleMessageDismiss(delayMs: Long) {
        if (messageHandler == null) {
            messageHandler = Handler(Looper.getMainLooper())
        }
        messageHandler?.removeCallbacks(dismissMessageTask)
        messageHandler?.postDelayed(dismissMessageTask, delayMs)
    }

    override fun onDestroy() {
        progressHandler?.removeCallbacks(dismissProgressTask)
        if (progressDialog?.isShowing == true) {
            progressDialog?.dismiss()
        }
        messageDialog?.let {
            if (it.isShowing) it.dismiss()
        }

        // When the last activity leaves the list, primaryTask is posted 500 ms later, replacing
        // any pending post.
        val myApp = getApp()
        val activityStack = myApp.activityStack
        if (activityStack != null) {
            activityStack.remove(this)
            if (myApp.activityStack!!.size == 0) {
                myApp.mainHandler.removeCallbacks(myApp.primaryTask)
                myApp.mainHandler.postDelayed(myApp.primaryTask, 500L)
            }
        }
        super.onDestroy()
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // While the choice dialog is showing, Back only closes it and returns false without
            // calling super.
            return if (choiceDialog != null && choiceDialog!!.isShowing) {
                choiceDialog?.dismiss()
                false
            } else {
                super.onKeyDown(keyCode, event)
            }
        }
        return super.onKeyDown(keyCode, event)
    }

    override fun onStop() {
        choiceDialog?.dismiss()
        super.onStop()
    }

    companion object {
        @JvmStatic
        fun showMessage(activity: BaseActivity, resId: Int) {
            val msg = activity.getString(resId)
            // Shows the resource text as the title with an empty message, closable by touching
            // outside, and dismissed after 10000 ms.
            activity.showMessageDialog(msg, "", true, 10000)
        }
    }
}
