/*
 * Sets up the app's shared services when it starts, but only in the app's main process. In order
 * it sets the debug flag, the video player backend, the crash handler, the ObjectBox store, the
 * logger, the language and host region, and a key-value SQLite table behind PreferenceWrapper. It
 * then configures the shared HTTP client with a device description and timeouts, requests the
 * server time and tracks activities. Last, it copies the bundled model files and hands unfinished
 * Video records on to CoverDownloads. Network replies come back to ResponseHandler objects, told
 * apart by codes 0 to 3, and to a CallbackHandler. The companion holds static state and runs the
 * firmware and crash-log requests.
 */
package com.pelrovan.ifootagemoco

import android.app.Activity
import android.app.ActivityManager
import android.app.Application
import android.content.pm.ApplicationInfo
import android.content.res.Resources
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import api.CrashApi
import api.FirmwareApi
import api.TimeSyncService
import com.coder.ffmpeg.jni.FFmpegConfig
import com.shuyu.gsyvideoplayer.player.IjkPlayerManager
import com.shuyu.gsyvideoplayer.player.PlayerFactory
import com.pelrovan.ifootagemoco.bean.DeviceData
import com.pelrovan.ifootagemoco.bean.MyObjectBox
import com.pelrovan.ifootagemoco.bean.Platform
import com.pelrovan.ifootagemoco.bean.resp.UserInfo
import com.pelrovan.ifootagemoco.bean.entities.Video
import com.pelrovan.ifootagemoco.bean.entities.Video_
import com.pelrovan.ifootagemoco.bean.req.ReqException
import com.pelrovan.ifootagemoco.bean.type.HostType
import com.pelrovan.ifootagemoco.bean.type.Language
import com.pelrovan.ifootagemoco.database.BufferBinding as SpDatabase
import com.pelrovan.ifootagemoco.database.SpTableOpenHelper
import com.pelrovan.ifootagemoco.database.TableSchema
import com.pelrovan.ifootagemoco.database.VideoRepository
import com.pelrovan.ifootagemoco.utils.CrashReporter
import com.pelrovan.ifootagemoco.utils.JsonUtils
import com.pelrovan.ifootagemoco.utils.MediaFileUtils
import com.pelrovan.ifootagemoco.utils.NumericPatterns
import com.pelrovan.ifootagemoco.utils.PreferenceWrapper
import app.media.internal.AppContainer
import app.media.internal.BtNameRepositoryHolder
import messaging.CallbackHandler as RequestDispatcher
import app.hostconfig.CallbackHandler
import app.hostconfig.DelayedTask
import app.hostconfig.HostConfig
import app.hostconfig.ResponseHandler
import app.hostconfig.VideoListener
import io.objectbox.BoxStore
import io.objectbox.query.QueryBuilder
import lifecycle.ActivityLifecycleTracker
import com.orhanobut.logger.AndroidLogAdapter
import com.orhanobut.logger.Logger
import app.media2.CoverDownloads
import app.network.ApiClient as HttpClient
import app.network.PassthroughInterceptor
import okhttp3.OkHttpClient
import app.media.internal.DeviceUtils
import app.media.internal.FeatureFlags
import org.apache.commons.io.IOUtils
import java.io.BufferedReader
import java.io.File
import java.io.FileOutputStream
import java.io.FileReader
import java.io.IOException
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicInteger

class MyApplication : IFootageMocoApplication() {
    @JvmField
    val mainHandler = Handler(Looper.getMainLooper())

    init {
        Handler(Looper.getMainLooper())
    }

    override fun onCreate() {
        super.onCreate()
        // This is set before the process check, so instance is filled in every process of the app;
        // the setup below runs only in the main one.
        instance = this

        val myPid = android.os.Process.myPid()
        val am = getSystemService(ACTIVITY_SERVICE) as ActivityManager
        val runningApps = am.runningAppProcesses
        // runningAppProcesses may be null. The name is then null, it does not equal packageName,
        // and all of the setup is skipped.
        val currentProcessName = runningApps?.firstOrNull { it.pid == myPid }?.processName
        // Only initialize in the main process
        if (currentProcessName == packageName) {
            // The flag follows the manifest's debuggable bit. It also turns on FFmpeg debug mode
            // here and picks the dev addresses in syncServerTime.
            FeatureFlags.enabledFlag = (applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE) != 0
            FFmpegConfig.setDebug(FeatureFlags.enabledFlag)

            PlayerFactory.setPlayManager(IjkPlayerManager::class.java)

            // CrashReporter handles uncaught exceptions on any thread that has no handler of its
            // own.
            Thread.setDefaultUncaughtExceptionHandler(CrashReporter())

            // The store must exist before the Video query at the end of onCreate, which reads
            // boxStore with !!.
            boxStore = MyObjectBox.builder().androidContext(this).build()
            Logger.addLogAdapter(AndroidLogAdapter())

            // The language has to be detected first: Language.ZH selects the china host type, and
            // every other language selects world.
            detectLanguage()

            if (HostConfig.language == Language.ZH) {
                HostConfig.setHostType(HostType.china)
            } else {
                HostConfig.setHostType(HostType.world)
            }

            AppContainer.instance.application = this

            val preferences = PreferenceWrapper.getInstance()
            // Defines one key-value table in moco.db (version 1). Each column entry gives a name,
            // a type and a default text, and only id carries the PK marker; booleans are kept as
            // INTEGER.
            SpTableOpenHelper(this, "moco.db", null, 1).apply {
                tables = ArrayList<TableSchema>().apply {
                    add(TableSchema().apply {
                        columns = arrayOf(
                            arrayOf<String?>("id", "INTEGER", "1", "PK"),
                            arrayOf<String?>("keyString", "TEXT", "", null),
                            arrayOf<String?>("valString", "TEXT", "", null),
                            arrayOf<String?>("valInteger", "INTEGER", "0", null),
                            arrayOf<String?>("valLong", "LONG", "0", null),
                            arrayOf<String?>("valFloat", "FLOAT", "0", null),
                            arrayOf<String?>("valDouble", "DOUBLE", "0", null),
                            arrayOf<String?>("valBoolean", "INTEGER", "0", null)
                        )
                    })
                }
                // Double-checked creation of the shared database instance
                preferences.delegate = synchronized(SpDatabase::class.java) {
                    // Only the first run creates the instance, with a fresh open counter, and
                    // records this helper as its openHelper. Later runs keep both and just return
                    // the existing instance.
                    if (SpDatabase.instance == null) {
                        synchronized(SpDatabase::class.java) {
                            if (SpDatabase.instance == null) {
                                SpDatabase.instance = SpDatabase(0, false).apply {
                                    openCounter = AtomicInteger()
                                }
                                SpDatabase.openHelper = this
                            }
                        }
                    }
                    // The value of the synchronized block, the shared instance, becomes the
                    // preference wrapper's delegate.
                    SpDatabase.instance
                }
            }

            HttpClient.instance.apply {
                DeviceUtils.appInstance = this@MyApplication
                app = this@MyApplication
                dispatcher = RequestDispatcher(this)
                platform = Platform()
                val screenWidth = DeviceUtils.getScreenWidth()
                val screenHeight = DeviceUtils.getScreenHeight()
                // Converts pixels to dp, rounded to the nearest whole number with the system
                // density. For example, 1080 px at density 2.75 gives 392.73 + 0.5, which toInt
                // truncates to 393.
                val dpi = (screenWidth / Resources.getSystem().displayMetrics.density + 0.5f).toInt()
                val dipi = (screenHeight / Resources.getSystem().displayMetrics.density + 0.5f).toInt()

                val osVersion = Build.VERSION.RELEASE
                val brand = Build.BRAND
                val model = Build.MODEL
                // Version name and code are filled in only when they are not already set. A failed
                // package lookup leaves the code at 0.
                if (TextUtils.isEmpty(versionName)) versionName = DeviceUtils.getAppVersionName()
                if (versionCode == 0) {
                    versionCode = try {
                        DeviceUtils.appInstance.packageManager.getPackageInfo(DeviceUtils.appInstance.packageName, 0).versionCode
                    } catch (e: Exception) {
                        e.printStackTrace()
                        0
                    }
                }
                // Produces a string such as
                // appVersion=1.0,appVerCode=1,osVersion=13,brand=b,model=m,px=1080x2400,dip=393x873.
                val device = StringBuilder().apply {
                    append("appVersion=").append(versionName)
                    append(",appVerCode=").append(versionCode)
                    append(",osVersion=").append(osVersion)
                    append(",brand=").append(brand)
                    append(",model=").append(model)
                    append(",px=").append(screenWidth).append("x").append(screenHeight)
                    append(",dip=").append(dpi).append("x").append(dipi)
                }.toString()
                // platform was assigned a few lines above, so the !! finds it set.
                platform!!.setDevice(device)

                // Connections and reads time out after 15 seconds and writes after 30; every
                // request passes through PassthroughInterceptor.
                httpClient = OkHttpClient.Builder().apply {
                    connectTimeout(15, TimeUnit.SECONDS)
                    writeTimeout(30, TimeUnit.SECONDS)
                    readTimeout(15, TimeUnit.SECONDS)
                    addInterceptor(PassthroughInterceptor())
                }.build()

                loadTokenInfo()
            }
            // Runs only after HttpClient has been configured above, because it posts through that
            // client.
            syncServerTime()

            // 监听当前App内的Activity生命周期
            registerActivityLifecycleCallbacks(ActivityLifecycleTracker(1, this))

            // 复制预置的模型文件到SD卡
            val modelsDir = getExternalFilesDir("models")
            // The directory is created only when external storage returned a path.
            if (null != modelsDir &&
                !modelsDir.exists()) modelsDir.mkdir()
            try {
                // Only models missing from the directory are copied, so existing files are never
                // overwritten. A null listing means nothing is copied.
                for (name in assets.list("models") ?: emptyArray()) {
                    val file = File(modelsDir, name)
                    if (!file.exists()) {
                        // A failed copy removes the partial file and the next model is tried; the
                        // streams are not closed on that path.
                        try {
                            val inputStream = assets.open("models/$name")
                            val outputStream = FileOutputStream(file)
                            IOUtils.copy(inputStream, outputStream)
                            inputStream.close()
                            outputStream.close()
                        } catch (e: IOException) {
                            // 预置ML模型文件复制失败
                            file.delete()
                        }
                    }
                }
            } catch (e: IOException) {
                // 读取assets/models下的模型文件失败
            }

            VideoRepository.instance.apply {
                val videoBox = MyApplication.boxStore!!.boxFor(Video::class.java)
                // Selects records that are not done and whose type is not exactly "Video"
                // (case-sensitive), in id order.
                videoBox.query().apply {
                    equal(Video_.isDone, false)
                    notEqual(Video_.type, "Video", QueryBuilder.StringOrder.CASE_SENSITIVE)
                    order(Video_.id)
                }.build().find().forEach { video ->
                    val path = video.outputVideoPath
                    // Records with an empty output path are skipped. For the others, any existing
                    // output file is deleted before organizeImageFiles gets the record's paths,
                    // fps, size, frameBite and a VideoListener for that record.
                    if (!TextUtils.isEmpty(path)) {
                        val file = File(path)
                        if (file.exists()) file.delete()
                        CoverDownloads.organizeImageFiles(
                            video.originImagesDirPath,
                            video.outputVideoPath,
                            video.fps,
                            video.width,
                            video.height,
                            video.frameBite,
                            VideoListener(video)
                        )
                    }
                }
            }
        }
    }

    @JvmField
    val primaryTask: DelayedTask = DelayedTask(this, 0)
    @JvmField
    val pageResetTask: DelayedTask = DelayedTask(this, 1)

    @JvmField
    var hasCreatedActivity: Boolean = true

    var userInfo: UserInfo? = null
        get() {
            if (field == null) {
                var userInfoStr = PreferenceWrapper.getInstance().getStringSetting("USER_INFO", null)
                if (!TextUtils.isEmpty(userInfoStr)) {
                    field = JsonUtils.fromJson(UserInfo::class.java, userInfoStr) as UserInfo?
                }
            }
            return field
        }

    fun detectLanguage() {
        // Builds a Language from the language and country of the first configured locale, and
        // writes it only when it differs from the current one.
        val language = Language.valueOf(resources.configuration.locales[0].language, resources.configuration.locales[0].country)
        if (HostConfig.language != language) {
            HostConfig.language = language
        }
    }

    companion object {
        @JvmField
        var instance: MyApplication? = null

        @JvmField
        var boxStore: BoxStore? = null

        /** The old Mini screens' link mode: 0 slider and X2 Mini linked side by side, 3 the small Mini. */
        @JvmField
        var deviceMode: Int = 0

        /** The firmware server the old Mini list compares versions against: 0 release, 1 test. */
        @JvmField
        var environment: Int = 0

        @JvmStatic
        fun requestFirmwareDeviceData(application: MyApplication) {
            FirmwareApi.instance.apply {
                val handler = ResponseHandler(application, 0)
                val params = HashMap<String, Any>()
                params["app"] = "moco"
                HttpClient.instance.post(HostConfig.getApiUrl() + "/version/get-firmware-device-data", params, handler)
            }
        }

        @JvmStatic
        fun uploadCrashLogs(application: MyApplication) {
            if (PreferenceWrapper.getInstance().getBooleanSetting("USER_AGREE_PRIVACY_POLICY", false)) {
                val timestampFormat = MediaFileUtils.timestampFormat
                val directory = File(application.getExternalFilesDir("data"), "crash")
                if (!directory.exists()) directory.mkdirs()
                // mkdirs may fail, so the directory's existence is checked again before listing
                // it.
                if (directory.exists() == true) {
                    val files = directory.listFiles()
                    if (files != null && files.isNotEmpty()) {
                        CrashApi.instance.apply {
                            val handler = CallbackHandler(0, directory)
                            val responses = ArrayList<ReqException?>()
                            val currentTimeMillis = System.currentTimeMillis()
                            val appVersionName = DeviceUtils.getAppVersionName()
                            files.forEach { file ->
                                if (file?.name?.endsWith(".log") == true && file.exists()) {
                                    // readLine drops line endings and none are added back, so the
                                    // content is the file's lines joined with no separator. A
                                    // directory whose name ends in .log gives empty content.
                                    val builder = StringBuffer()
                                    if (!file.isDirectory) {
                                        var fileReader: BufferedReader? = null
                                        try {
                                            fileReader = BufferedReader(FileReader(file))
                                            var line: String?
                                            while ((fileReader.readLine().also { line = it }) != null) {
                                                line?.apply {
                                                    builder.append(this)
                                                }
                                            }
                                            fileReader.close()
                                        } catch (e: IOException) {
                                            e.printStackTrace()
                                        } finally {
                                            fileReader?.apply {
                                                try {
                                                    close()
                                                } catch (ioException: IOException) {
                                                    ioException.printStackTrace()
                                                }
                                            }
                                        }
                                    }
                                    val stringBuilder = builder.toString()

                                    val name = file.name
                                    // The crash time comes from the file name. For example,
                                    // crash-12345.log becomes 12345 after the prefix, the suffix
                                    // and surrounding whitespace are removed. It is used only if
                                    // NumericPatterns.numberPattern matches; otherwise the time
                                    // taken before the loop is used.
                                    val replace1 = name.replace("crash-", "")
                                    val replace2 = replace1.replace("\\.log".toRegex(), "")
                                    val trim = replace2.trim { it <= ' ' }
                                    val crashTime = if (NumericPatterns.numberPattern.matcher(trim).matches()) trim.toLong() else currentTimeMillis
                                    responses.add(ReqException().apply {
                                        content = stringBuilder
                                        this.time = crashTime
                                        version = appVersionName
                                    })
                                }
                            }
                            // The whole list goes in one request. The request is sent even when no
                            // file ended in .log and the list is empty; the CallbackHandler is
                            // given the crash directory.
                            HttpClient.instance.post(HostConfig.getApiUrl() + "/exception/upload", responses, handler)
                        }
                    }
                }
            }
        }
    }

    @JvmField
    var timeSynced = false

    /**
     * Sends the model of every known device, joined with commas, as platform, together with
     * betaPermission. ResponseHandler with code 1 receives the reply.
     */
    fun requestFirmwareVersionList() {
        FirmwareApi.instance.apply {
            val repository = BtNameRepositoryHolder.get()
            val models = ArrayList<String?>()
            try {
                for (data in repository.loadDevices()) {
                    // An exception part-way through, including an entry that is not a DeviceData,
                    // ends the loop. The models gathered so far are still sent, which may be an
                    // empty string.
                    models.add((data as DeviceData).model)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
            val hasBetaPermission = this@MyApplication.betaPermission
            val handler = ResponseHandler(this@MyApplication, 1)
            val params = HashMap<String, Any>()
            params["platform"] = models.joinToString(",")
            params["hasBetaPermission"] = hasBetaPermission
            HttpClient.instance.post(HostConfig.getApiUrl() + "/version/get-firmware-version-list", params, handler)
        }
    }

    fun syncServerTime() {
        // Sends two server-time requests: one to the normal API URL, answered by code 2, and one
        // answered by code 3. The second goes to HostConfig.serverUrl when it is set. Otherwise it
        // picks a fixed address from the host type and FeatureFlags.enabledFlag, and with the flag
        // on both host types use the same dev address.
        if (!timeSynced) {
            TimeSyncService.instance.apply {
                HttpClient.instance.post(HostConfig.getApiUrl() + "/common/server-time", null, ResponseHandler(this@MyApplication, 2))
                HttpClient.instance.post((HostConfig.serverUrl ?: if (HostType.china == HostConfig.hostType) {
                    if (!FeatureFlags.enabledFlag) "https://api.vendor.example" else "http://dev.vendor.example:9395"
                } else {
                    if (!FeatureFlags.enabledFlag) "https://cnapi.vendor.example" else "http://dev.vendor.example:9395"
                }) + "/common/server-time", null, ResponseHandler(this@MyApplication, 3))
            }
        }
    }

    @JvmField
    var betaPermission = false

    @JvmField
    var activityStack: ArrayList<Activity?>? = null

    /**
     * Returns the last entry of activityStack, or null when the stack is null or empty.
     */
    fun getCurrentActivity(): Activity? = activityStack?.takeIf { it.size > 0 }?.last()

    @JvmField
    var pageClass: Class<*>? = null

    var count = 0
}
