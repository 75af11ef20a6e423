/*
 * A Handler that runs in one of two modes, fixed by which constructor is used. With an ApiClient,
 * it runs on the main looper and turns a Map message into a ResultCallback call. That call carries
 * either the raw result or a JSON failure summary. With no arguments, it forwards dialog button
 * messages to a click listener or dismisses a dialog.
 */
package messaging

import android.content.DialogInterface
import android.os.Handler
import android.os.Looper
import android.os.Message
import app.network.ApiClient
import app.network.ResultCallback
import com.google.gson.Gson
import com.orhanobut.logger.Logger
import com.pelrovan.ifootagemoco.utils.NumericPatterns
import java.lang.ref.WeakReference

class CallbackHandler : Handler {

    /**
     * Set once by the constructor, and chooses the branch in handleMessage.
     */
    val mode: Int

    /**
     * The reference is weak, so a queued message does not keep the client alive. If the client has
     * been collected by the time the message runs, the message is dropped.
     */
    var targetRef: WeakReference<Any>? = null

    constructor(client: ApiClient?) : super(Looper.getMainLooper()) {
        mode = MODE_API_CLIENT
        targetRef = WeakReference<Any>(client)
    }

    /**
     * The no-argument Handler constructor binds to the looper of the thread that creates this
     * object.
     */
    constructor() : super() {
        mode = MODE_DIALOG
    }

    override fun handleMessage(msg: Message) {
        when (mode) {
            MODE_API_CLIENT -> {
                val client: ApiClient? = targetRef!!.get() as ApiClient?
                super.handleMessage(msg)
                try {
                    if (client != null) {
                        // msg.obj must be a Map that holds a callback and a url, plus either a
                        // result or a repCode and message. A wrong type throws and is caught
                        // below.
                        val data: Map<String, Any?> = msg.obj as Map<String, Any?>
                        val callback: ResultCallback? = data["callback"] as ResultCallback?
                        if (callback != null) {
                            val localUrl: String = data["url"] as String
                            System.currentTimeMillis()
                            val timestampN: String? = data["timestamp"] as String?
                            if (timestampN != null && NumericPatterns.numberPattern.matcher(timestampN)
                                    .matches()
                            ) {
                                timestampN.toLong()
                            }
                            // A what of 1 means success and 0 means failure; any other value
                            // reaches no callback.
                            when (msg.what) {
                                1 -> {
                                    val result: String = data["result"] as String
                                    callback.onResult(localUrl, result)
                                    Logger.d("url=$localUrl\n$result")
                                }
                                0 -> {
                                    val lResultCode: String? = data["repCode"] as String?
                                    val lResultMessage: String? = data["message"] as String?
                                    val res: MutableMap<String?, Any?> =
                                        HashMap<String?, Any?>()
                                    res["repCode"] = lResultCode
                                    res["repMsg"] = lResultMessage
                                    res["success"] = false
                                    // A failure goes through the same onResult as a success, as
                                    // JSON with repCode, repMsg and success set to false, so
                                    // callers tell the two apart by parsing the result.
                                    val result: String = Gson().toJson(res)
                                    callback.onResult(localUrl, result)
                                }
                            } // end 'switch(...)'
                        } // end 'if(callback != null)'
                    } // end 'if(client != null)'
                } catch (e: Exception) {
                    // Any exception, including one thrown by the callback, is printed and
                    // swallowed here, so it does not propagate out of handleMessage.
                    e.printStackTrace()
                }
            }
            MODE_DIALOG -> {
                when (msg.what) {
                    // These button constants are negative, so they never collide with the dismiss
                    // code 1 below.
                    DialogInterface.BUTTON_NEGATIVE, DialogInterface.BUTTON_NEUTRAL,
                    DialogInterface.BUTTON_POSITIVE -> {
                        val lListener: DialogInterface.OnClickListener =
                            msg.obj as DialogInterface.OnClickListener
                        val dialog: DialogInterface? = targetRef!!.get() as DialogInterface?
                        lListener.onClick(dialog, msg.what)
                    }
                    1 -> { // dismiss dialog
                        val d: DialogInterface = msg.obj as DialogInterface
                        d.dismiss()
                    }
                } // end (switch(...))
            }
        }
    }

    companion object {
        const val MODE_DIALOG = 0
        private const val MODE_API_CLIENT = 1
    }

}
