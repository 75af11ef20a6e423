/*
 * Builds main-thread Handlers whose messages are asynchronous, so sync barriers on the looper do
 * not hold them back. The companion's init block runs once, when the companion is first used, and
 * wraps such a handler for the main looper in a HandlerDispatcher. createMainHandler picks how to
 * create the handler based on the API level.
 */
package app.concurrent

import android.os.Build
import android.os.Handler
import android.os.Looper
import android.view.Choreographer

/**
 * 主线程 Handler：创建异步 Handler。
 */
abstract class MainHandler {
    companion object {
        @Volatile
        private var choreographer: Choreographer? = null

        /**
         * runCatching turns any reflection or dispatcher failure into null, so loading the
         * companion never throws.
         */
        init {
            runCatching {
                HandlerDispatcher(createMainHandler(Looper.getMainLooper()), false)
            }.getOrNull()
        }

        // API 28 起用 Handler.createAsync；更早版本通过带 async 参数的构造函数创建，找不到时退回普通 Handler
        @JvmStatic
        fun createMainHandler(looper: Looper): Handler {
            if (Build.VERSION.SDK_INT >= 28) {
                val createAsync = Handler::class.java.getDeclaredMethod(
                    "createAsync",
                    Looper::class.java
                )
                // createAsync is static, so invoke takes null as its receiver.
                return createAsync.invoke(null, looper) as Handler
            } else {
                try {
                    val constructor = Handler::class.java.getDeclaredConstructor(
                        Looper::class.java,
                        Handler.Callback::class.java,
                        Boolean::class.javaPrimitiveType
                    )
                    // The arguments are the looper, a null callback, and true for the async flag.
                    return constructor.newInstance(looper, null, true)
                } catch (t: NoSuchMethodException) {
                    return Handler(looper)
                }
            }
        }
    }
}
