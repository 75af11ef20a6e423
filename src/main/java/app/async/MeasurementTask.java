/*
 * Runs one of many unrelated small jobs chosen by the integer kind fixed at construction. Each job
 * reads the two untyped payload slots, first and second, and casts them to the types its caller
 * stored there. Kind 11 runs a long, ordered startup of the measurement components, from component
 * creation through consent defaults to upload and trigger scheduling. Most other kinds forward a
 * stored value to a callback, listener, connector or store. Kind 1 drains a task queue and can
 * re-dispatch itself. toString has its own form only for kind 0.
 */
package app.async;

import app.camera.CameraCommandCallback;
import app.camera.ToStringHelper;

import app.dispatch.TaskQueue;

import app.media.internal.Futures;

import app.util.ValueConsumer;

import org.greenrobot.eventbus.EventBus;
import app.worker.PendingPost;

import app.theme.ThemeCache;

import app.measurement.ConsentStatus;
import app.measurement.PackageIds;
import app.measurement.ServiceSettings;
import app.measurement.BooleanFlag;
import app.measurement.ConsentStore;
import app.measurement.ScreenService;
import app.measurement.AppMeasurementStore;
import app.measurement.TcfPrefListener;
import app.measurement.ClientBridge;
import app.measurement.ConsentRunnable;
import app.measurement.AppRecord;
import app.measurement.MeasurementUtils;
import app.measurement.EventReceiver;
import app.measurement.DiagnosticLogger;
import app.measurement.LogIdentity;
import app.measurement.LogWriter;
import app.measurement.JobSchedulerHelper;
import app.measurement.ScreenEvent;
import app.measurement.PreferenceStore;
import app.measurement.InstallReferrerHolder;
import app.measurement.ServiceConnector;
import app.measurement.ReferrerCallback;
import app.measurement.ConsentUpdateTask;
import app.measurement.MeasurementConfig;
import app.measurement.TaskExecutor;
import app.measurement.ServiceTask;
import app.measurement.AppMeasurement;
import app.measurement.ServiceConnection;
import app.measurement.ConsentNotifier;
import app.measurement.UploadCounter;
import app.measurement.ConsentTask;
import app.measurement.JobService;
import app.measurement.ConsentSettings;
import app.measurement.StartupComponent;
import app.measurement.EventSink;
import app.measurement.UploadScheduler;
import app.measurement.ConsentType;
import app.measurement.AppFlags;
import app.measurement.ConsentState;
import app.measurement.TriggerUri;
import app.measurement.AppIdentity;
import app.measurement.AppRecordHolder;
import app.measurement.FirstOpenStore;

import app.tasks.TaskResult;
import app.tasks.ListenerEntry;
import app.tasks.CompletionListener;
import app.tasks.FailureListener;
import app.tasks.SuccessListener;

import app.activity.ActivityRecreator;
import app.activity.RecreatorCallbacks;
import app.binder.BaseProxy;
import app.binding.WheelBinding;
import app.common.PackageCheck;
import app.common.PackageWrapper;
import app.compat.ReceiverCompat;
import app.component.ComponentBase;
import app.connection.ConnectionResult;
import app.executor.ThreadConfig;
import app.tasks.FontCallback;
import coordinator.ActivityHolder;
import app.monitor.HealthMonitor;
import app.player.RenderHolder;
import app.prefs.StringPreference;
import app.render.RenderView;
import app.render.SurfaceListener;
import app.service.ServiceLookup;
import app.threads.SizeComparator;
import app.view.ViewHolder;

import android.app.Application;
import android.app.job.JobParameters;
import android.app.job.JobScheduler;
import android.content.ComponentName;
import android.content.Context;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.os.BaseBundle;
import android.os.Build;
import android.os.Bundle;
import android.os.Parcel;
import android.os.RemoteException;
import android.os.StrictMode;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;
import android.util.SparseArray;
import android.view.Surface;
import android.view.View;

import app.context.DelayedAction;

import com.google.android.gms.internal.measurement.G_2;
import com.google.android.gms.internal.measurement.J_2;
import com.google.android.gms.internal.measurement.P3_2;
import com.google.android.gms.internal.measurement.c0_2;
import com.google.android.gms.measurement.internal.AppMeasurementDynamiteService;
import com.shuyu.gsyvideoplayer.render.view.GSYVideoGLView;
import com.pelrovan.ifootagemoco.database.BufferBinding;

import app.ui.ActivityUtils;

import java.lang.reflect.Method;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.EnumMap;
import java.util.List;
import java.util.Random;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;

import app.scheduler.TaskScheduler;
import app.scheduler.CrashReporter;

/** Runnable whose work is selected by {@link #kind}. */
public final class MeasurementTask implements Runnable {
    /**
     * Chooses the branch in run() and toString(). Kinds 0 to 28 have their own case in run(); any
     * other value falls to the default branch, which expects two ViewHolder payloads.
     */
    public final int kind;
    /**
     * Its meaning depends on kind: for example a TaskQueue for kind 1, the AppMeasurement for kind
     * 11 and a ListenerEntry for kinds 25 to 27. Each case casts it without checking, so a wrong
     * type fails with ClassCastException when run() executes.
     */
    public Object first;
    /**
     * Case 1 is the only branch that reassigns a payload. It stores each next queued task here so
     * the task survives a re-dispatch of this same instance.
     */
    public Object second;

    /**
     * Both payloads start null. They are public, so a caller can fill them before the task runs.
     */
    public MeasurementTask(int kind) {
        this.kind = kind;
    }

    /**
     * The argument order is (second, kind, first), unlike the four-argument form, so swapping the
     * two objects at a call site swaps their roles in run().
     */
    public MeasurementTask(Object second, int kind, Object first) {
        this.kind = kind;
        this.second = second;
        this.first = first;
    }

    /**
     * marker is never read. This constructor differs from the three-argument one only in parameter
     * order.
     */
    public MeasurementTask(Object first, Object second, int kind, boolean marker) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    /**
     * Always builds a kind 10 task. The callback goes to first and the service to second; the
     * third argument is ignored.
     */
    public MeasurementTask(ReferrerCallback callback, J_2 referrerService, ReferrerCallback unusedCallback) {
        this.kind = 10;
        this.second = referrerService;
        this.first = callback;
    }

    /**
     * Always builds a kind 8 task. A fresh BufferBinding in second supplies the PendingPost that
     * case 8 polls and hands to the EventBus in first.
     */
    public MeasurementTask(EventBus eventBus) {
        this.kind = 8;
        this.first = eventBus;
        this.second = new BufferBinding(8, false);
    }

    /**
     * Run only through kind 11, on the measurement worker thread. first must hold the
     * AppMeasurement and second the ServiceSettings. The method creates and initializes the
     * components in a fixed order, then applies consent defaults, persists first-open and app ids,
     * wires receivers, uploads and trigger fetches, and sets the initialized flag last. Several
     * components refuse a second initialization, so the task can run only once per AppMeasurement.
     */
    private final void initializeMeasurement() {
        AppMeasurement appMeasurement = (AppMeasurement) this.first;
        TaskExecutor taskExecutor = appMeasurement.executor;
        AppMeasurement.requireReady(taskExecutor);
        // Every later checkOnWorkerThread call relies on this check, because the whole sequence
        // below runs on the executor's worker thread.
        taskExecutor.checkOnWorkerThread();
        StartupComponent startupComponent = new StartupComponent(appMeasurement);
        startupComponent.attach();
        // The startup component is attached before it is published on appMeasurement, so no other
        // code sees it half set up.
        appMeasurement.startupComponent = startupComponent;
        ServiceSettings serviceSettings = (ServiceSettings) this.second;
        long serviceVersion = serviceSettings.version;
        AppIdentity appIdentity = new AppIdentity(appMeasurement);
        // A zero cached time and a null instance key mean no key is known yet. Kind 13 later
        // treats a change away from null as a first assignment, not as a change that resets data.
        appIdentity.cachedTime = 0L;
        appIdentity.instanceKey = null;
        appIdentity.serviceVersion = serviceVersion;
        appIdentity.register();
        appMeasurement.appIdentity = appIdentity;
        ClientBridge clientBridge = new ClientBridge(appMeasurement);
        clientBridge.register();
        appMeasurement.clientBridge = clientBridge;
        ServiceConnector serviceConnector = new ServiceConnector(appMeasurement);
        serviceConnector.register();
        appMeasurement.serviceConnector = serviceConnector;
        MeasurementUtils measurementUtils = appMeasurement.utils;
        // Each component guards against double initialization, so running kind 11 a second time on
        // the same AppMeasurement throws here, before any state is touched again.
        if (measurementUtils.initialized) {
            throw new IllegalStateException("Can't initialize twice");
        }
        measurementUtils.checkOnWorkerThread();
        SecureRandom secureRandom = new SecureRandom();
        long randomId = secureRandom.nextLong();
        // A zero id is drawn again once. If the second draw is also zero, only a warning is logged
        // and that value is stored.
        if (randomId == 0) {
            randomId = secureRandom.nextLong();
            if (randomId == 0) {
                measurementUtils.logger().warning.log("Utils falling back to Random for random id");
            }
        }
        // Each component that finishes initializing adds one to the shared initializedCount. The
        // total is compared with componentCount further down.
        measurementUtils.randomSeed.set(randomId);
        ((AppMeasurement) measurementUtils.owner).initializedCount.incrementAndGet();
        measurementUtils.initialized = true;
        PreferenceStore preferenceStore2 = appMeasurement.preferences;
        if (preferenceStore2.initialized) {
            throw new IllegalStateException("Can't initialize twice");
        }
        // Mode 0 is Context.MODE_PRIVATE, so this preferences file belongs to the app alone.
        SharedPreferences sharedPreferences = ((AppMeasurement) preferenceStore2.owner).context.getSharedPreferences("com.google.android.gms.measurement.prefs", 0);
        preferenceStore2.preferences = sharedPreferences;
        // The flag is read before it is written, so the first launch sees false and stores true,
        // and every later launch sees true.
        boolean hasBeenOpened = sharedPreferences.getBoolean("has_been_opened", false);
        preferenceStore2.hasBeenOpened = hasBeenOpened;
        if (!hasBeenOpened) {
            SharedPreferences.Editor editorEdit = preferenceStore2.preferences.edit();
            editorEdit.putBoolean("has_been_opened", true);
            editorEdit.apply();
        }
        // A negative flag value is clamped to 0. The argument check just below still requires a
        // value above 0, so a flag of -5 becomes 0 and is rejected there.
        long monitorInterval = Math.max(0L, ((Long) AppFlags.monitorInterval.get(null)).longValue());
        HealthMonitor healthMonitor = new HealthMonitor();
        healthMonitor.store = preferenceStore2;
        CameraCommandCallback.checkNotEmpty("health_monitor");
        CameraCommandCallback.checkArgument(monitorInterval > 0);
        // All three keys share the "health_monitor" prefix that checkNotEmpty validated above, and
        // they keep the monitor's start, count and value apart in the same preferences.
        healthMonitor.startKey = "health_monitor:start";
        healthMonitor.countKey = "health_monitor:count";
        healthMonitor.valueKey = "health_monitor:value";
        healthMonitor.interval = monitorInterval;
        preferenceStore2.healthMonitor = healthMonitor;
        ((AppMeasurement) preferenceStore2.owner).initializedCount.incrementAndGet();
        preferenceStore2.initialized = true;
        AppIdentity appIdentity2 = appMeasurement.appIdentity;
        if (appIdentity2.initialized) {
            throw new IllegalStateException("Can't initialize twice");
        }
        AppMeasurement appMeasurement2 = (AppMeasurement) appIdentity2.owner;
        Context context = appMeasurement2.context;
        String resourcePackage = appMeasurement2.resourcePackage;
        String packageName2 = context.getPackageName();
        Context context2 = appMeasurement2.context;
        PackageManager packageManager2 = context2.getPackageManager();
        // These defaults are kept when no PackageManager is available. Integer.MIN_VALUE marks an
        // unknown version code.
        String installerPackage = "unknown";
        String versionName = "Unknown";
        int versionCode = Integer.MIN_VALUE;
        String appName;
        if (packageManager2 == null) {
            DiagnosticLogger identityLogger = appIdentity2.logger();
            LogIdentity appId = DiagnosticLogger.forAppId(packageName2);
            identityLogger.error.logArg("PackageManager is null, app identity information might be inaccurate. appId", appId);
            appName = "Unknown";
        } else {
            try {
                // The call throws IllegalArgumentException for a package the system does not know.
                // installerPackage then stays "unknown".
                installerPackage = packageManager2.getInstallerPackageName(packageName2);
            } catch (IllegalArgumentException e) {
                DiagnosticLogger identityLogger = appIdentity2.logger();
                LogIdentity appId = DiagnosticLogger.forAppId(packageName2);
                identityLogger.error.logArg("Error retrieving app installer package name. appId", appId);
            }
            // A null installer means a manual install. The com.android.vending installer is stored
            // as an empty string, and any other installer name is kept as given. For example, null
            // becomes "manual_install" and "com.android.vending" becomes "".
            if (installerPackage == null) {
                installerPackage = "manual_install";
            } else if ("com.android.vending".equals(installerPackage)) {
                installerPackage = "";
            }
            appName = "Unknown";
            try {
                // Flags 0 asks for basic package info only. That is enough for the label, the
                // version name and the version code.
                PackageInfo packageInfo = packageManager2.getPackageInfo(context2.getPackageName(), 0);
                if (packageInfo != null) {
                    CharSequence applicationLabel = packageManager2.getApplicationLabel(packageInfo.applicationInfo);
                    // An empty or null label leaves appName as "Unknown".
                    if (!TextUtils.isEmpty(applicationLabel)) {
                        appName = applicationLabel.toString();
                    }
                    versionName = packageInfo.versionName;
                    versionCode = packageInfo.versionCode;
                }
            } catch (PackageManager.NameNotFoundException e) {
                DiagnosticLogger identityLogger = appIdentity2.logger();
                LogIdentity appId = DiagnosticLogger.forAppId(packageName2);
                identityLogger.error.logArgs("Error retrieving package info. appId, appName", appId, appName);
                // A lookup failure marks the version code as unknown again. versionName stays at
                // its default because the failure happens before it is assigned.
                versionCode = Integer.MIN_VALUE;
            }
        }
        appIdentity2.packageName = packageName2;
        appIdentity2.installerPackage = installerPackage;
        appIdentity2.versionName = versionName;
        appIdentity2.versionCode = versionCode;
        appIdentity2.appName = appName;
        appIdentity2.resetTime = 0L;
        String suppliedAppId = appMeasurement2.suppliedAppId;
        // A supplied app id counts only when it is non-empty and the origin is exactly "am".
        boolean useSuppliedAppId = !TextUtils.isEmpty(suppliedAppId) && "am".equals(appMeasurement2.origin);
        int state = appMeasurement2.measurementState();
        // Only state 0 means collection is enabled. States 1, 3, 4, 6, 7 and 8 each log their own
        // reason, and any other value, such as 2 or 5, logs a generic message plus an internal
        // error.
        if (state == 0) {
            appIdentity2.logger().verbose.log("App measurement collection enabled");
        } else if (state == 1) {
            appIdentity2.logger().info.log("App measurement deactivated via the manifest");
        } else if (state == 3) {
            appIdentity2.logger().info.log("App measurement disabled by setAnalyticsCollectionEnabled(false)");
        } else if (state == 4) {
            appIdentity2.logger().info.log("App measurement disabled via the manifest");
        } else if (state == 6) {
            appIdentity2.logger().serviceWarning.log("App measurement deactivated via resources. This method is being deprecated. Please refer to https://firebase.google.com/support/guides/disable-analytics");
        } else if (state == 7) {
            appIdentity2.logger().info.log("App measurement disabled via the global data collection setting");
        } else if (state == 8) {
            appIdentity2.logger().info.log("App measurement disabled due to denied storage consent");
        } else {
            appIdentity2.logger().info.log("App measurement disabled");
            appIdentity2.logger().internalError.log("Invalid scion state in identity");
        }
        boolean enabled = state == 0;
        // Both ids are reset first, so a failed resource lookup below leaves empty strings, or the
        // supplied admob id, rather than stale values.
        appIdentity2.gmpAppId = "";
        appIdentity2.admobAppId = "";
        if (useSuppliedAppId) {
            appIdentity2.admobAppId = suppliedAppId;
        }
        List<String> safelisted = null;
        try {
            CameraCommandCallback.checkNotNull(context2);
            Resources resources = context2.getResources();
            // getIdentifier returns 0 when no such resource exists. Lookups use resourcePackage
            // when it is set, otherwise the package from PackageIds.
            int identifier = resources.getIdentifier("google_app_id", "string", !TextUtils.isEmpty(resourcePackage) ? resourcePackage : PackageIds.resourcePackage(context2));
            String string;
            if (identifier != 0) {
                try {
                    string = resources.getString(identifier);
                } catch (Resources.NotFoundException e) {
                    string = null;
                }
            } else {
                string = null;
            }
            appIdentity2.gmpAppId = !TextUtils.isEmpty(string) ? string : "";
            // The admob id is read from resources only when a google_app_id string was found. That
            // read replaces any supplied id, even when it yields null.
            if (!TextUtils.isEmpty(string)) {
                CameraCommandCallback.checkNotNull(context2);
                Resources resources2 = context2.getResources();
                int admobIdentifier = resources2.getIdentifier("admob_app_id", "string", TextUtils.isEmpty(resourcePackage) ? PackageIds.resourcePackage(context2) : resourcePackage);
                String admobAppId;
                if (admobIdentifier != 0) {
                    try {
                        admobAppId = resources2.getString(admobIdentifier);
                    } catch (Resources.NotFoundException e) {
                        admobAppId = null;
                    }
                } else {
                    admobAppId = null;
                }
                appIdentity2.admobAppId = admobAppId;
            }
            // The log shows the gmp id, or the admob id when the gmp id is empty.
            if (enabled) {
                appIdentity2.logger().verbose.logArgs("App measurement enabled for app package, google app id", appIdentity2.packageName, TextUtils.isEmpty(appIdentity2.gmpAppId) ? appIdentity2.admobAppId : appIdentity2.gmpAppId);
            }
        } catch (IllegalStateException e) {
            DiagnosticLogger identityLogger = appIdentity2.logger();
            LogIdentity appId = DiagnosticLogger.forAppId(packageName2);
            identityLogger.error.logArgs("Fetching Google App Id failed with exception. appId", appId, e);
        }
        appIdentity2.safelistedEvents = null;
        MeasurementConfig measurementConfig = appMeasurement2.config;
        measurementConfig.getClass();
        CameraCommandCallback.checkNotEmpty("analytics.safelisted_events");
        // The metadata entry holds the resource id of a string array, not the list itself. A
        // missing bundle or missing key leaves resourceId null, and no list is loaded.
        BaseBundle metadata = measurementConfig.metadata();
        Integer resourceId;
        if (metadata == null) {
            measurementConfig.logger().error.log("Failed to load metadata: Metadata bundle is null");
            resourceId = null;
        } else if (metadata.containsKey("analytics.safelisted_events")) {
            resourceId = metadata.getInt("analytics.safelisted_events");
        } else {
            resourceId = null;
        }
        if (resourceId != null) {
            try {
                String[] stringArray = ((AppMeasurement) measurementConfig.owner).context.getResources().getStringArray(resourceId);
                if (stringArray != null) {
                    safelisted = Arrays.asList(stringArray);
                }
            } catch (Resources.NotFoundException e) {
                measurementConfig.logger().error.logArg("Failed to load string array from metadata: resource not found", e);
            }
        }
        // An empty list is ignored with a warning, so safelistedEvents stays null. A null list
        // passes the validation loop unchanged and is stored as null.
        if (safelisted != null && safelisted.isEmpty()) {
            appIdentity2.logger().serviceWarning.log("Safelisted event list is empty. Ignoring");
        } else {
            // The list is kept only when every entry is a valid event name.
            boolean allValid = true;
            if (safelisted != null) {
                for (String event : safelisted) {
                    // The loop stops at the first invalid name, so if the second of three names
                    // fails, the third is never checked.
                    if (!appIdentity2.utils().isValidEventName("safelisted event", event)) {
                        allValid = false;
                        break;
                    }
                }
            }
            if (allValid) {
                appIdentity2.safelistedEvents = safelisted;
            }
        }
        if (packageManager2 != null) {
            // instantApp is stored as 1 or 0. It is always 0 when no PackageManager exists.
            appIdentity2.instantApp = PackageCheck.check(context2) ? 1 : 0;
        } else {
            appIdentity2.instantApp = 0;
        }
        ((AppMeasurement) appIdentity2.owner).initializedCount.incrementAndGet();
        appIdentity2.initialized = true;
        JobSchedulerHelper jobSchedulerHelper = new JobSchedulerHelper(appMeasurement);
        jobSchedulerHelper.register();
        appMeasurement.jobSchedulerHelper = jobSchedulerHelper;
        if (jobSchedulerHelper.initialized) {
            throw new IllegalStateException("Can't initialize twice");
        }
        // "jobscheduler" is the Context.JOB_SCHEDULER_SERVICE name, so the result is the system
        // JobScheduler.
        jobSchedulerHelper.jobScheduler = (JobScheduler) ((AppMeasurement) jobSchedulerHelper.owner).context.getSystemService("jobscheduler");
        ((AppMeasurement) jobSchedulerHelper.owner).initializedCount.incrementAndGet();
        jobSchedulerHelper.initialized = true;
        DiagnosticLogger diagnosticLogger = appMeasurement.logger;
        AppMeasurement.requireReady(diagnosticLogger);
        Long version = 118003L;
        LogWriter logWriter = diagnosticLogger.info;
        logWriter.logArg("App measurement initialized, version", version);
        AppMeasurement.requireReady(diagnosticLogger);
        logWriter.log("To enable debug logging run: adb shell setprop log.tag.FA VERBOSE");
        String debugPackage = appIdentity.debugPackage();
        boolean noSuppliedAppId = TextUtils.isEmpty(appMeasurement.suppliedAppId);
        MeasurementConfig measurementConfig3 = appMeasurement.config;
        if (noSuppliedAppId) {
            if (measurementUtils.isFastDebugEnabled(debugPackage, measurementConfig3.debugApp)) {
                AppMeasurement.requireReady(diagnosticLogger);
                logWriter.log("Faster debug mode event logging enabled. To disable, run:\n  adb shell setprop debug.firebase.analytics.app .none.");
            } else {
                AppMeasurement.requireReady(diagnosticLogger);
                logWriter.log("To enable faster debug mode event logging run:\n  adb shell setprop debug.firebase.analytics.app " + debugPackage);
            }
        }
        AppMeasurement.requireReady(diagnosticLogger);
        diagnosticLogger.debug.log("Debug-level message logging enabled");
        int componentCount = appMeasurement.componentCount;
        AtomicInteger atomicInteger = appMeasurement.initializedCount;
        // A mismatch is only logged and startup continues. For example, 6 expected and 5 counted
        // logs both numbers.
        if (componentCount != atomicInteger.get()) {
            AppMeasurement.requireReady(diagnosticLogger);
            diagnosticLogger.error.logArgs("Not all components initialized", Integer.valueOf(componentCount), Integer.valueOf(atomicInteger.get()));
        }
        // The measurement is marked initialized here, before consent, uploads and triggers are set
        // up below. Code running between here and the final flag sees a partly configured
        // instance.
        appMeasurement.initialized = true;
        c0_2 initialParams = serviceSettings.initialParams;
        TaskExecutor taskExecutor2 = appMeasurement.executor;
        AppMeasurement.requireReady(taskExecutor2);
        taskExecutor2.checkOnWorkerThread();
        BooleanFlag batchFlag = AppFlags.batchUploads;
        // Batches need both the batchUploads flag and upload mode 2.
        boolean batchesEnabled = measurementConfig3.isEnabled(null, batchFlag) && appMeasurement.uploadComponent().mode() == 2;
        P3_2.a();
        boolean triggersAvailable = false;
        if (measurementConfig3.isEnabled(null, AppFlags.triggerFetch)) {
            AppMeasurement.requireInitialized(measurementUtils);
            measurementUtils.checkOnWorkerThread();
            // Trigger URIs count as available only when the triggerFetch flag is on and
            // triggerUriMode returns 1.
            triggersAvailable = measurementUtils.triggerUriMode() == 1L;
        }
        if (triggersAvailable || batchesEnabled) {
            AppMeasurement.requireInitialized(measurementUtils);
            measurementUtils.checkOnWorkerThread();
            // The triggers action is registered whenever either feature is active. The batches
            // action is added only when the batch flag is on, even if the upload mode is not 2.
            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction("com.google.android.gms.measurement.TRIGGERS_AVAILABLE");
            AppMeasurement appMeasurement3 = (AppMeasurement) measurementUtils.owner;
            if (appMeasurement3.config.isEnabled(null, batchFlag)) {
                intentFilter.addAction("com.google.android.gms.measurement.BATCHES_AVAILABLE");
            }
            EventReceiver eventReceiver = new EventReceiver(appMeasurement3);
            ReceiverCompat.register(appMeasurement3.context, eventReceiver, intentFilter);
            measurementUtils.logger().debug.log("Registered app receiver");
        }
        if (batchesEnabled) {
            // The first batch upload is scheduled with the configured delay, and only when
            // batching is fully enabled.
            appMeasurement.uploadComponent().scheduleUpload((Long) AppFlags.uploadDelay.get(null));
        }
        AppMeasurement.requireInitialized(preferenceStore2);
        ConsentState consentState = preferenceStore2.consentState();
        ConsentStatus adStorage = measurementConfig3.consentDefault("google_analytics_default_allow_ad_storage", false);
        ConsentStatus analyticsStorage = measurementConfig3.consentDefault("google_analytics_default_allow_analytics_storage", false);
        ConsentStatus uninitialized = ConsentStatus.UNINITIALIZED;
        ConsentType analyticsType = ConsentType.ANALYTICS_STORAGE;
        ConsentStore consentStore = appMeasurement.consentStore;
        ConsentState overrideState = null;
        // Manifest defaults use source -10. They replace stored consent only when at least one of
        // the two defaults is set and canOverride allows it against the stored source, which reads
        // as 100 when no source was ever stored.
        if ((adStorage != uninitialized || analyticsStorage != uninitialized) && ConsentState.canOverride(-10, preferenceStore2.getPreferences().getInt("consent_source", 100))) {
            EnumMap enumMap = new EnumMap(ConsentType.class);
            enumMap.put(ConsentType.AD_STORAGE, adStorage);
            enumMap.put(analyticsType, analyticsStorage);
            overrideState = new ConsentState(enumMap, -10);
        } else {
            boolean defaultsApplied = false;
            if (!TextUtils.isEmpty(appMeasurement.identity().getGmpAppId())) {
                int source = consentState.source;
                // With the repeated comparisons, the condition accepts stored sources 0, 10, 30
                // and 40 only.
                if (source == 0 || source == 30 || source == 10 || source == 30 || source == 30 || source == 40) {
                    AppMeasurement.requireActive(consentStore);
                    // When a gmp id exists, the stored state is replaced by a default state at
                    // source -10. This also stops the initial-params bundle from being considered.
                    consentStore.setConsent(new ConsentState(-10), false);
                    defaultsApplied = true;
                }
            }
            // The bundle path is used only without a gmp app id and only with non-null initial
            // params. Its state carries source 30.
            if (!defaultsApplied && TextUtils.isEmpty(appMeasurement.identity().getGmpAppId()) && initialParams != null) {
                Bundle bundle = initialParams.u;
                if (bundle != null && ConsentState.canOverride(30, preferenceStore2.getPreferences().getInt("consent_source", 100))) {
                    ConsentState bundleState = ConsentState.fromBundle(30, bundle);
                    // Only a bundle that sets at least one consent type overrides the stored state.
                    for (Object status : bundleState.values.values()) {
                        if ((ConsentStatus) status != uninitialized) {
                            overrideState = bundleState;
                            break;
                        }
                    }
                }
            }
        }
        // An override is persisted first and then becomes the effective state. Without the
        // reassignment, applyConsent would apply the stale stored state.
        if (overrideState != null) {
            AppMeasurement.requireActive(consentStore);
            consentStore.setConsent(overrideState, true);
            consentState = overrideState;
        }
        AppMeasurement.requireActive(consentStore);
        consentStore.applyConsent(consentState);
        preferenceStore2.checkOnWorkerThread();
        // The DMA source comes from the stored settings string. The checks below compare new
        // settings against it.
        int dmaSource = ConsentSettings.parse(preferenceStore2.getPreferences().getString("dma_consent_settings", null)).source;
        ConsentStatus adPersonalization = measurementConfig3.consentDefault("google_analytics_default_allow_ad_personalization_signals", true);
        // The ad personalization default is only logged here. It is not applied in this method.
        if (adPersonalization != uninitialized) {
            AppMeasurement.requireReady(diagnosticLogger);
            diagnosticLogger.verbose.logArg("Default ad personalization consent from Manifest", adPersonalization);
        }
        ConsentStatus adUserData = measurementConfig3.consentDefault("google_analytics_default_allow_ad_user_data", true);
        AppMeasurement appMeasurement4 = (AppMeasurement) consentStore.owner;
        // Three paths decide the DMA consent, in order. A manifest ad-user-data default wins when
        // canOverride allows source -10. Otherwise a gmp id with stored source 0 or 30 resets to
        // empty settings at -10. Otherwise, without a gmp id, the initial-params bundle may apply.
        if (adUserData != uninitialized && ConsentState.canOverride(-10, dmaSource)) {
            AppMeasurement.requireActive(consentStore);
            EnumMap enumMap2 = new EnumMap(ConsentType.class);
            enumMap2.put(ConsentType.AD_USER_DATA, adUserData);
            consentStore.setDmaConsent(new ConsentSettings(enumMap2, -10, null, null), true);
        } else if (!TextUtils.isEmpty(appMeasurement.identity().getGmpAppId()) && (dmaSource == 0 || dmaSource == 30)) {
            AppMeasurement.requireActive(consentStore);
            consentStore.setDmaConsent(new ConsentSettings((Boolean) null, -10, (Boolean) null, (String) null), true);
        } else {
            if (TextUtils.isEmpty(appMeasurement.identity().getGmpAppId()) && initialParams != null) {
                Bundle bundle = initialParams.u;
                if (bundle != null && ConsentState.canOverride(30, dmaSource)) {
                    ConsentSettings bundleSettings = ConsentSettings.fromBundle(30, bundle);
                    for (Object status : bundleSettings.values.values()) {
                        if ((ConsentStatus) status != uninitialized) {
                            AppMeasurement.requireActive(consentStore);
                            consentStore.setDmaConsent(bundleSettings, true);
                            break;
                        }
                    }
                }
            }
            if (TextUtils.isEmpty(appMeasurement.identity().getGmpAppId()) && initialParams != null) {
                Bundle bundle = initialParams.u;
                // The personalized-ads user property is written only when no value was stored
                // before, so an existing choice is never replaced from the bundle.
                if (bundle != null && preferenceStore2.personalizedAdsPref.get() == null) {
                    Boolean personalizedAds = ConsentSettings.personalizedAds(bundle);
                    if (personalizedAds != null) {
                        AppMeasurement.requireActive(consentStore);
                        String value = personalizedAds.toString();
                        // getClass only checks that the clock is non-null. The timestamp itself is
                        // wall-clock time.
                        appMeasurement4.clock.getClass();
                        long currentTimeMillis = System.currentTimeMillis();
                        consentStore.setUserProperty(initialParams.s, "allow_personalized_ads", value, false, currentTimeMillis);
                    }
                }
            }
        }
        Boolean tcfEnabled = measurementConfig3.booleanSetting("google_analytics_tcf_data_enabled");
        // TCF handling is on by default: a missing setting counts as enabled, and only an explicit
        // false turns it off.
        if (tcfEnabled == null || tcfEnabled.booleanValue()) {
            AppMeasurement.requireReady(diagnosticLogger);
            diagnosticLogger.debug.log("TCF client enabled.");
            AppMeasurement.requireActive(consentStore);
            consentStore.checkOnWorkerThread();
            consentStore.logger().debug.log("Register tcfPrefChangeListener.");
            // The runnable and listener are created once per consent store and reused on later
            // calls. SharedPreferences holds listeners weakly, so this field keeps the listener
            // reachable.
            if (consentStore.tcfListener == null) {
                consentStore.tcfRunnable = new ConsentRunnable(consentStore, appMeasurement4, 2);
                TcfPrefListener tcfPrefListener = new TcfPrefListener();
                tcfPrefListener.store = consentStore;
                consentStore.tcfListener = tcfPrefListener;
            }
            consentStore.prefs().defaultPreferences().registerOnSharedPreferenceChangeListener(consentStore.tcfListener);
            AppMeasurement.requireActive(consentStore);
            consentStore.updateTcf();
        }
        FirstOpenStore firstOpenStore = preferenceStore2.firstOpen;
        long storedFirstOpen = firstOpenStore.get();
        long firstOpenTime = appMeasurement.firstOpenTime;
        // First open is persisted only when none is stored, so later launches keep the original
        // time.
        if (storedFirstOpen == 0L) {
            AppMeasurement.requireReady(diagnosticLogger);
            Long firstOpenValue = firstOpenTime;
            diagnosticLogger.verbose.logArg("Persisting first open", firstOpenValue);
            firstOpenStore.set(firstOpenTime);
        }
        AppMeasurement.requireActive(consentStore);
        ConsentNotifier consentNotifier = consentStore.consentNotifier;
        // The pending preference is cleared only when consent exists and the notifier asks for a
        // reset.
        if (consentNotifier.hasConsent() && consentNotifier.needsReset()) {
            PreferenceStore preferenceStore4 = consentNotifier.owner.preferences;
            AppMeasurement.requireInitialized(preferenceStore4);
            preferenceStore4.pendingPref.set(null);
        }
        if (!appMeasurement.canUpload()) {
            // When uploads are impossible, diagnostics are logged only if measurement itself is
            // enabled. A deliberately disabled app stays silent.
            if (appMeasurement.isMeasurementEnabled()) {
                AppMeasurement.requireInitialized(measurementUtils);
                if (!measurementUtils.hasPermission("android.permission.INTERNET")) {
                    AppMeasurement.requireReady(diagnosticLogger);
                    diagnosticLogger.error.log("App is missing INTERNET permission");
                }
                if (!measurementUtils.hasPermission("android.permission.ACCESS_NETWORK_STATE")) {
                    AppMeasurement.requireReady(diagnosticLogger);
                    diagnosticLogger.error.log("App is missing ACCESS_NETWORK_STATE permission");
                }
                Context context4 = appMeasurement.context;
                // Manifest component checks are skipped for restricted packages and when the
                // config asks to skip them.
                if (!PackageWrapper.of(context4).isRestricted() && !measurementConfig3.skipManifestChecks()) {
                    if (!MeasurementUtils.isReceiverEnabled(context4)) {
                        AppMeasurement.requireReady(diagnosticLogger);
                        diagnosticLogger.error.log("AppMeasurementReceiver not registered/enabled");
                    }
                    if (!MeasurementUtils.isServiceEnabled(context4)) {
                        AppMeasurement.requireReady(diagnosticLogger);
                        diagnosticLogger.error.log("AppMeasurementService not registered/enabled");
                    }
                }
                AppMeasurement.requireReady(diagnosticLogger);
                diagnosticLogger.error.log("Uploading is not possible. App measurement disabled");
            }
        } else {
            boolean noGmpAppId = TextUtils.isEmpty(appMeasurement.identity().getGmpAppId());
            StringPreference instanceIdPref = preferenceStore2.instanceIdPref;
            boolean hasAppIds = !noGmpAppId;
            // Either id is enough. For example, an empty gmp id with a non-empty admob id still
            // counts as having app ids.
            if (noGmpAppId) {
                AppIdentity identity = appMeasurement.identity();
                identity.checkRegistered();
                hasAppIds = !TextUtils.isEmpty(identity.admobAppId);
            }
            if (hasAppIds) {
                appMeasurement.ensureReady();
                String gmpAppId = appMeasurement.identity().getGmpAppId();
                preferenceStore2.checkOnWorkerThread();
                String storedGmpAppId = preferenceStore2.getPreferences().getString("gmp_app_id", null);
                AppIdentity identity = appMeasurement.identity();
                identity.checkRegistered();
                String admobAppId = identity.admobAppId;
                preferenceStore2.checkOnWorkerThread();
                // measurement_enabled is read before the whole preferences file is cleared and
                // written back afterwards. Without that, a stored opt-out would be lost on an app
                // id change. The data store is then reset, the service reconnected, first open
                // restored and the instance id dropped.
                if (MeasurementUtils.appIdsChanged(gmpAppId, storedGmpAppId, admobAppId, preferenceStore2.getPreferences().getString("admob_app_id", null))) {
                    AppMeasurement.requireReady(diagnosticLogger);
                    diagnosticLogger.info.log("Rechecking which service to use due to a GMP App Id change");
                    preferenceStore2.checkOnWorkerThread();
                    preferenceStore2.checkOnWorkerThread();
                    Boolean measurementEnabled;
                    if (preferenceStore2.getPreferences().contains("measurement_enabled")) {
                        measurementEnabled = preferenceStore2.getPreferences().getBoolean("measurement_enabled", true);
                    } else {
                        measurementEnabled = null;
                    }
                    SharedPreferences.Editor editorEdit3 = preferenceStore2.getPreferences().edit();
                    editorEdit3.clear();
                    editorEdit3.apply();
                    if (measurementEnabled != null) {
                        preferenceStore2.checkOnWorkerThread();
                        SharedPreferences.Editor editorEdit4 = preferenceStore2.getPreferences().edit();
                        editorEdit4.putBoolean("measurement_enabled", measurementEnabled);
                        editorEdit4.apply();
                    }
                    appMeasurement.dataStore().resetData();
                    appMeasurement.serviceConnector.disconnect();
                    appMeasurement.serviceConnector.connect();
                    firstOpenStore.set(firstOpenTime);
                    instanceIdPref.set(null);
                }
                // Both ids are stored on every start, changed or not, so the next start compares
                // against the current values.
                String newGmpAppId = appMeasurement.identity().getGmpAppId();
                preferenceStore2.checkOnWorkerThread();
                SharedPreferences.Editor editorEdit5 = preferenceStore2.getPreferences().edit();
                editorEdit5.putString("gmp_app_id", newGmpAppId);
                editorEdit5.apply();
                AppIdentity identity2 = appMeasurement.identity();
                identity2.checkRegistered();
                String newAdmobAppId = identity2.admobAppId;
                preferenceStore2.checkOnWorkerThread();
                SharedPreferences.Editor editorEdit6 = preferenceStore2.getPreferences().edit();
                editorEdit6.putString("admob_app_id", newAdmobAppId);
                editorEdit6.apply();
            }
            // Without analytics storage consent, the stored instance id is dropped before it is
            // handed to the consent store.
            if (!preferenceStore2.consentState().isGranted(analyticsType)) {
                instanceIdPref.set(null);
            }
            AppMeasurement.requireActive(consentStore);
            consentStore.setInstanceId(instanceIdPref.get());
            AppMeasurement.requireInitialized(measurementUtils);
            // The class is loaded only to test that it is present. When it is missing, any stored
            // rollouts value is cleared with a warning.
            try {
                ((AppMeasurement) measurementUtils.owner).context.getClassLoader().loadClass("com.google.firebase.remoteconfig.FirebaseRemoteConfig");
            } catch (ClassNotFoundException e) {
                StringPreference rolloutsPref = preferenceStore2.rolloutsPref;
                if (!TextUtils.isEmpty(rolloutsPref.get())) {
                    AppMeasurement.requireReady(diagnosticLogger);
                    diagnosticLogger.warning.log("Remote config removed with active feature rollouts");
                    rolloutsPref.set(null);
                }
            }
            boolean hasIds = !TextUtils.isEmpty(appMeasurement.identity().getGmpAppId());
            if (!hasIds) {
                AppIdentity identity = appMeasurement.identity();
                identity.checkRegistered();
                hasIds = !TextUtils.isEmpty(identity.admobAppId);
            }
            if (hasIds) {
                boolean measurementEnabled = appMeasurement.isMeasurementEnabled();
                SharedPreferences preferences = preferenceStore2.preferences;
                // The deferred-collection flag is written once, when the key is absent and
                // collection was not deactivated in the manifest. It stores the inverse of whether
                // measurement is enabled.
                if (preferences == null || !preferences.contains("deferred_analytics_collection")) {
                    Boolean deactivated = measurementConfig3.booleanSetting("firebase_analytics_collection_deactivated");
                    if (!(deactivated != null && deactivated.booleanValue())) {
                        preferenceStore2.setDeferredCollection(!measurementEnabled);
                    }
                }
                if (measurementEnabled) {
                    AppMeasurement.requireActive(consentStore);
                    consentStore.enableCollection();
                }
                EventSink eventSink = appMeasurement.eventSink;
                AppMeasurement.requireActive(eventSink);
                eventSink.session.checkOnWorkerThread();
                // The AtomicReference is created here and not kept, so the fetched value is not
                // read in this method.
                appMeasurement.remoteService().fetchValue(new AtomicReference<>());
                appMeasurement.remoteService().sendConsent(preferenceStore2.storedState.read());
            }
        }
        P3_2.a();
        if (measurementConfig3.isEnabled(null, AppFlags.triggerFetch)) {
            AppMeasurement.requireInitialized(measurementUtils);
            measurementUtils.checkOnWorkerThread();
            if (measurementUtils.triggerUriMode() == 1L) {
                // Target time in ms since boot = flag seconds × 1000 + a random 0–4999 ms. For
                // example, a flag of 90 with a random 2000 gives 92000; 60000 ms after boot the
                // delay is 32000, while 200000 ms after boot the negative difference is raised to
                // the 500 ms floor.
                long fetchTime = ((Integer) AppFlags.triggerFetchDelay.get(null)).intValue() * 1000L + new Random().nextInt(5000);
                appMeasurement.clock.getClass();
                long delay = Math.max(500L, fetchTime - SystemClock.elapsedRealtime());
                if (delay > 500L) {
                    AppMeasurement.requireReady(diagnosticLogger);
                    Long delayValue = delay;
                    diagnosticLogger.verbose.logArg("Waiting to fetch trigger URIs until some time after boot. Delay in millis", delayValue);
                }
                AppMeasurement.requireActive(consentStore);
                consentStore.checkOnWorkerThread();
                // The runnable is created once per store and rescheduled with each new delay.
                if (consentStore.triggerRunnable == null) {
                    consentStore.triggerRunnable = new ConsentRunnable(consentStore, appMeasurement4, 0);
                }
                consentStore.triggerRunnable.schedule(delay);
            }
        }
        // Set last, so a reader of this flag sees it only after every step above has finished.
        preferenceStore2.initializedFlag.set(true);
    }

    @Override
    public final void run() {
        switch (this.kind) {
            // The awaited future's ExecutionException is unwrapped to its cause before it is
            // passed to fail. Other runtime exceptions and errors are passed as they are. Only
            // after success is the binding completed, the registering state cleared, status set to
            // 1 and the next triggers processed.
            case 0: {
                WheelBinding wheelBinding = (WheelBinding) this.first;
                ResumeConfirmListener listener = (ResumeConfirmListener) this.second;
                try {
                    Futures.await(listener);
                } catch (ExecutionException e) {
                    wheelBinding.fail(e.getCause());
                    return;
                } catch (RuntimeException | Error e2) {
                    wheelBinding.fail(e2);
                    return;
                }
                ConsentStore consentStore = (ConsentStore) wheelBinding.link;
                consentStore.checkOnWorkerThread();
                wheelBinding.complete();
                consentStore.registering = false;
                consentStore.triggerStatus = 1;
                DiagnosticLogger logger = consentStore.logger();
                TriggerUri triggerUri = (TriggerUri) wheelBinding.value;
                logger.debug.logArg("Successfully registered trigger URI", triggerUri.uri);
                consentStore.processTriggers();
                return;
            }
            case 1: {
                // Runs queued tasks, handing the worker back to the scheduler after 16 tasks when asked to.
                int i = 0;
                TaskQueue taskQueue;
                TaskScheduler taskScheduler;
                while (true) {
                    try {
                        ((Runnable) this.second).run();
                    } catch (Throwable th) {
                        // A failing task is reported and the loop goes on, so one exception does
                        // not strand the rest of the queue.
                        CrashReporter.handle(DelayedAction.INSTANCE, th);
                    }
                    taskQueue = (TaskQueue) this.first;
                    Runnable nextTask = taskQueue.nextTask();
                    if (nextTask == null) {
                        return;
                    }
                    this.second = nextTask;
                    if (++i < 16) {
                        continue;
                    }
                    taskScheduler = taskQueue.scheduler;
                    if (taskScheduler.needsDispatch(taskQueue)) {
                        break;
                    }
                }
                taskScheduler.dispatch(taskQueue, this);
                return;
            }
            // first holds the activity to record as the callbacks' current activity.
            case 2:
                ((RecreatorCallbacks) this.second).currentActivity = this.first;
                return;
            // first holds the callbacks object and second the Application it is unregistered from.
            case 3:
                ((Application) this.second).unregisterActivityLifecycleCallbacks((RecreatorCallbacks) this.first);
                return;
            // Prefers the three-argument stop method with a reason string and falls back to the
            // two-argument one. A plain RuntimeException whose message starts with "Unable to
            // stop" is rethrown. Any other RuntimeException is swallowed silently, and any other
            // Throwable is logged.
            case 4:
                try {
                    Method method = ActivityRecreator.stopWithReasonMethod;
                    Object activityToken = this.first;
                    Object activityThread = this.second;
                    if (method != null) {
                        method.invoke(activityThread, activityToken, Boolean.FALSE, "AppCompat recreation");
                        return;
                    } else {
                        ActivityRecreator.stopMethod.invoke(activityThread, activityToken, Boolean.FALSE);
                        return;
                    }
                } catch (RuntimeException e3) {
                    if (e3.getClass() != RuntimeException.class || e3.getMessage() == null || !e3.getMessage().startsWith("Unable to stop")) {
                        return;
                    }
                    throw e3;
                } catch (Throwable th2) {
                    Log.e("ActivityRecreator", "Exception while invoking performStopActivity", th2);
                    return;
                }
            case 5: {
                // The callback is read from the holder at run time, so a target cleared before the
                // task runs is skipped.
                FontCallback fontCallback = (FontCallback) ((ActivityHolder) this.second).target;
                if (fontCallback != null) {
                    fontCallback.onFontRetrieved((Typeface) this.first);
                }
                return;
            }
            // second is the consumer and first the value it receives.
            case 6:
                ((ValueConsumer) this.second).accept(this.first);
                return;
            case 7: {
                ThreadConfig threadConfig = (ThreadConfig) this.first;
                // With preventNetwork set, any network access on this thread kills the process.
                // The policy stays on the thread after the task ends.
                if (threadConfig.preventNetwork) {
                    StrictMode.setThreadPolicy(new StrictMode.ThreadPolicy.Builder().detectNetwork().penaltyDeath().build());
                }
                try {
                    ((Runnable) this.second).run();
                } catch (Throwable th3) {
                    // getClass only checks that errorStrategy is non-null. Level 6 is Log.ERROR,
                    // so the throwable is logged only when that tag is loggable at error level.
                    threadConfig.errorStrategy.getClass();
                    if (Log.isLoggable("GlideExecutor", 6)) {
                        Log.e("GlideExecutor", "Request threw uncaught throwable", th3);
                    }
                }
                return;
            }
            case 8: {
                // Each kind 8 task expects exactly one queued post. A run with nothing to poll
                // throws instead of delivering nothing.
                PendingPost pendingPost = ((BufferBinding) this.second).poll();
                if (pendingPost == null) {
                    throw new IllegalStateException("No pending post available");
                }
                ((EventBus) this.first).deliver(pendingPost);
                return;
            }
            // On the main thread the task only re-posts itself to the scheduler's executor. Off
            // the main thread it clears pendingTime and calls execute only if the value was
            // nonzero. A second run after one request therefore finds 0 and does nothing.
            case 9: {
                ((UploadScheduler) this.second).ensureActive();
                if (SizeComparator.isMainThread()) {
                    ((UploadScheduler) this.second).executor().post(this);
                } else {
                    boolean pending = ((UploadCounter) this.first).pendingTime != 0L;
                    ((UploadCounter) this.first).pendingTime = 0L;
                    if (pending) {
                        ((UploadCounter) this.first).execute();
                    }
                }
                return;
            }
            // Sends a Bundle carrying the package name as transaction code 1. A null reply and any
            // exception are only logged. Whatever the outcome, the branch ends by throwing
            // IllegalStateException after the worker-thread check.
            case 10: {
                ReferrerCallback referrerCallback = (ReferrerCallback) this.first;
                InstallReferrerHolder referrerHolder = referrerCallback.holder;
                AppMeasurement appMeasurement = referrerHolder.measurement;
                TaskExecutor taskExecutor = appMeasurement.executor;
                AppMeasurement.requireReady(taskExecutor);
                taskExecutor.checkOnWorkerThread();
                J_2 referrerService = (J_2) this.second;
                DiagnosticLogger diagnosticLogger = appMeasurement.logger;
                Bundle bundle = new Bundle();
                bundle.putString("package_name", referrerCallback.packageName);
                try {
                    BaseProxy proxy = (com.google.android.gms.internal.measurement.L) referrerService;
                    Parcel request = proxy.obtainParcel();
                    G_2.c(request, bundle);
                    Parcel reply = proxy.transact(request, 1);
                    Bundle response = (Bundle) G_2.a(reply, Bundle.CREATOR);
                    reply.recycle();
                    if (response == null) {
                        AppMeasurement.requireReady(diagnosticLogger);
                        diagnosticLogger.error.log("Install Referrer Service returned a null response");
                    }
                } catch (Exception e4) {
                    AppMeasurement.requireReady(diagnosticLogger);
                    String message = e4.getMessage();
                    diagnosticLogger.error.logArg("Exception occurred while retrieving the Install Referrer", message);
                }
                TaskExecutor taskExecutor2 = referrerHolder.measurement.executor;
                AppMeasurement.requireReady(taskExecutor2);
                taskExecutor2.checkOnWorkerThread();
                throw new IllegalStateException("Unexpected call on client side");
            }
            // All measurement startup work lives in initializeMeasurement.
            case 11:
                initializeMeasurement();
                return;
            // A null property value removes the property from the app record, and a non-null value
            // sets it. When no record exists for the app id, nothing changes.
            case 12: {
                ConsentTask consentTask = (ConsentTask) this.first;
                consentTask.store.checkStarted();
                AppRecordHolder appRecordHolder = (AppRecordHolder) this.second;
                Object value = appRecordHolder.property.value();
                AppMeasurementStore appMeasurementStore = consentTask.store;
                if (value == null) {
                    appMeasurementStore.getClass();
                    String appId = appRecordHolder.appId;
                    CameraCommandCallback.checkNotNull(appId);
                    AppRecord appRecord = appMeasurementStore.findApp(appId);
                    if (appRecord != null) {
                        appMeasurementStore.removeProperty(appRecordHolder, appRecord);
                    }
                } else {
                    appMeasurementStore.getClass();
                    String appId = appRecordHolder.appId;
                    CameraCommandCallback.checkNotNull(appId);
                    AppRecord appRecord = appMeasurementStore.findApp(appId);
                    if (appRecord != null) {
                        appMeasurementStore.setProperty(appRecordHolder, appRecord);
                    }
                }
                return;
            }
            case 13: {
                ComponentBase component = (ConsentStore) this.second;
                AppIdentity appIdentity = ((AppMeasurement) component.owner).identity();
                String currentKey = appIdentity.instanceKey;
                String newKey = (String) this.first;
                // A reset needs a previous key that differs from the new one. For example, null to
                // "a" does not reset, "a" to "a" does not reset, "a" to "b" resets, and "a" to
                // null resets too.
                boolean changed = currentKey != null && !currentKey.equals(newKey);
                appIdentity.instanceKey = newKey;
                if (changed) {
                    ((AppMeasurement) component.owner).identity().resetInstanceData();
                }
                return;
            }
            case 14: {
                ConsentStore consentStore = (ConsentStore) this.second;
                consentStore.checkOnWorkerThread();
                // Triggers are queued only on API 30 and above. On older versions the list in
                // first is ignored.
                if (Build.VERSION.SDK_INT >= 30) {
                    SparseArray timestamps = consentStore.prefs().triggerTimestamps();
                    for (TriggerUri triggerUri : (List<TriggerUri>) this.first) {
                        // Skip triggers that are not newer than the stored timestamp for their source.
                        if (timestamps.contains(triggerUri.sourceId) && (Long) timestamps.get(triggerUri.sourceId) >= triggerUri.timestamp) {
                            continue;
                        }
                        // Only triggers newer than the stored timestamp for their source reach the
                        // queue. With a stored 100, a trigger at 100 is skipped and one at 101 is
                        // added.
                        consentStore.pendingTriggers().add(triggerUri);
                    }
                    consentStore.processTriggers();
                }
                return;
            }
            // An interceptor can be set when none is present or when the same one is set again.
            // Replacing a different one fails checkState with "EventInterceptor already set."
            case 15: {
                ConsentStore consentStore = ((AppMeasurementDynamiteService) this.first).o.consentStore;
                AppMeasurement.requireActive(consentStore);
                WheelBinding interceptor = (WheelBinding) this.second;
                consentStore.checkOnWorkerThread();
                consentStore.checkRegistered();
                WheelBinding currentInterceptor = consentStore.eventInterceptor;
                if (interceptor != currentInterceptor) {
                    CameraCommandCallback.checkState("EventInterceptor already set.", currentInterceptor == null);
                }
                consentStore.eventInterceptor = interceptor;
                return;
            }
            case 16: {
                ConsentStore consentStore = (ConsentStore) this.first;
                ComponentBase component = consentStore.component();
                Long sessionId;
                // A session id is reported only with analytics storage consent, an unexpired
                // session and a nonzero stored id. Every other case yields null.
                if (!component.prefs().consentState().isGranted(ConsentType.ANALYTICS_STORAGE)) {
                    component.logger().serviceWarning.log("Analytics storage consent denied; will not get session id");
                    sessionId = null;
                } else {
                    PreferenceStore preferenceStore = component.prefs();
                    ((AppMeasurement) component.owner).clock.getClass();
                    if (!preferenceStore.isSessionExpired(System.currentTimeMillis()) && component.prefs().sessionId.get() != 0L) {
                        sessionId = component.prefs().sessionId.get();
                    } else {
                        sessionId = null;
                    }
                }
                AppMeasurement appMeasurement = (AppMeasurement) consentStore.owner;
                com.google.android.gms.internal.measurement.V_2 receiver = (com.google.android.gms.internal.measurement.V_2) this.second;
                // A found id goes through the utils helper. Otherwise h is called with null and a
                // RemoteException is only logged.
                if (sessionId != null) {
                    MeasurementUtils measurementUtils = appMeasurement.utils;
                    AppMeasurement.requireInitialized(measurementUtils);
                    measurementUtils.deliverLong(receiver, sessionId);
                } else {
                    try {
                        receiver.h(null);
                    } catch (RemoteException e5) {
                        DiagnosticLogger diagnosticLogger = appMeasurement.logger;
                        AppMeasurement.requireReady(diagnosticLogger);
                        diagnosticLogger.error.logArg("getSessionId failed with exception", e5);
                    }
                }
                return;
            }
            case 17: {
                ComponentBase component = (ConsentStore) this.first;
                PreferenceStore preferenceStore = component.prefs();
                preferenceStore.checkOnWorkerThread();
                preferenceStore.checkOnWorkerThread();
                ConsentSettings storedSettings = ConsentSettings.parse(preferenceStore.getPreferences().getString("dma_consent_settings", null));
                ConsentSettings consentSettings = (ConsentSettings) this.second;
                int storedSource = storedSettings.source;
                int proposedSource = consentSettings.source;
                // New DMA settings are stored only when canOverride accepts their source against
                // the stored one. Otherwise the proposed source is logged and nothing changes.
                if (ConsentState.canOverride(proposedSource, storedSource)) {
                    SharedPreferences.Editor editorEdit = preferenceStore.getPreferences().edit();
                    editorEdit.putString("dma_consent_settings", consentSettings.serialized);
                    editorEdit.apply();
                    component.logger().verbose.logArg("Setting DMA consent(FE)", consentSettings);
                    AppMeasurement appMeasurement = (AppMeasurement) component.owner;
                    ServiceConnector connector = ServiceLookup.connector(appMeasurement);
                    // A local connector, or a remote service at version 241200 or above, gets a
                    // ConsentUpdateTask. An older remote service, such as 241199, gets a
                    // ServiceTask of kind 4 with a fresh app record, and only when canSend allows
                    // it.
                    if (!connector.isRemote() || connector.utils().serviceVersion() >= 241200) {
                        ServiceConnector connector2 = ServiceLookup.connector(appMeasurement);
                        ConsentUpdateTask consentUpdateTask = new ConsentUpdateTask(0);
                        consentUpdateTask.connector = connector2;
                        connector2.enqueue(consentUpdateTask);
                    } else {
                        ServiceConnector connector3 = ServiceLookup.connector(appMeasurement);
                        if (connector3.canSend()) {
                            AppRecord appRecord = connector3.buildAppRecord(false);
                            connector3.enqueue(new ServiceTask(connector3, appRecord, 4));
                        }
                    }
                } else {
                    DiagnosticLogger diagnosticLogger = component.logger();
                    Integer proposed = proposedSource;
                    diagnosticLogger.info.logArg("Lower precedence consent source ignored, proposed source", proposed);
                }
                return;
            }
            // second must be a Boolean. A null value fails with NullPointerException when it is
            // unboxed.
            case 18:
                ((ConsentStore) this.first).setMeasurementEnabled((Boolean) this.second, true);
                return;
            case 19: {
                ServiceConnector connector = (ServiceConnector) this.first;
                ScreenService screenService = connector.service;
                // Without a bound service, the screen is dropped and an error is logged.
                if (screenService == null) {
                    connector.logger().error.log("Failed to send current screen to service");
                } else {
                    try {
                        ScreenEvent screenEvent = (ScreenEvent) this.second;
                        // A null event sends id 0 and null names, which clears the current screen
                        // on the service side. markActivity runs only after a send that did not
                        // throw.
                        if (screenEvent == null) {
                            screenService.sendScreen(0L, null, null, ((AppMeasurement) connector.owner).context.getPackageName());
                        } else {
                            screenService.sendScreen(screenEvent.id, screenEvent.screenName, screenEvent.screenClass, ((AppMeasurement) connector.owner).context.getPackageName());
                        }
                        connector.markActivity();
                    } catch (RemoteException e6) {
                        connector.logger().error.logArg("Failed to send current screen to the service", e6);
                    }
                }
                return;
            }
            case 20: {
                ServiceConnector connector = ((ServiceConnection) this.first).connector;
                connector.checkOnWorkerThread();
                // Only the first disconnect notice after a connection clears the service and
                // reconnects. Later notices find null and do nothing.
                if (connector.service != null) {
                    connector.service = null;
                    connector.logger().verbose.logArg("Disconnected from device MeasurementService", (ComponentName) this.second);
                    connector.checkOnWorkerThread();
                    connector.connect();
                }
                return;
            }
            case 21: {
                ServiceConnection serviceConnection = (ServiceConnection) this.first;
                ServiceConnector connector = serviceConnection.connector;
                // The service is always cleared. A retry follows unless the disconnectCheck flag
                // is on and the error code is 7777. With the flag off, every failure retries.
                connector.service = null;
                if (!((AppMeasurement) connector.owner).config.isEnabled(null, AppFlags.disconnectCheck) || ((ConnectionResult) this.second).errorCode != 7777) {
                    serviceConnection.connector.retryConnection();
                }
                return;
            }
            // first holds the JobParameters and the holder's target is the job service that
            // finishes them.
            case 22:
                Log.v("FA", "AppMeasurementJobService processed last Scion upload request.");
                ((JobService) ((ActivityHolder) this.second).target).finishJob((JobParameters) this.first);
                return;
            case 23: {
                AppMeasurementStore appMeasurementStore = (AppMeasurementStore) this.second;
                appMeasurementStore.checkStarted();
                appMeasurementStore.executor().checkOnWorkerThread();
                // The pending list is created on first use. The new task is appended and
                // processing runs at once on the worker thread.
                if (appMeasurementStore.pendingTasks == null) {
                    appMeasurementStore.pendingTasks = new ArrayList<>();
                }
                appMeasurementStore.pendingTasks.add((Runnable) this.first);
                appMeasurementStore.processPending();
                return;
            }
            case 24: {
                RenderView renderView = ((RenderHolder) this.first).renderView;
                // The surface is forwarded only when a view exists and its GL view holds a
                // SurfaceListener.
                if (renderView != null) {
                    SurfaceListener surfaceListener = ((GSYVideoGLView) renderView).t;
                    if (surfaceListener != null) {
                        surfaceListener.onSurfaceAvailable((Surface) this.second);
                    }
                }
                return;
            }
            case 25:
                // Each listener callback runs while holding the entry's lock, so it is serialized
                // with any other code that synchronizes on the same lock.
                synchronized (((ListenerEntry) this.first).lock) {
                    ((CompletionListener) ((ListenerEntry) this.first).listener).onComplete((TaskResult) this.second);
                }
                return;
            case 26:
                synchronized (((ListenerEntry) this.first).lock) {
                    FailureListener failureListener = (FailureListener) ((ListenerEntry) this.first).listener;
                    Exception exception = ((TaskResult) this.second).getException();
                    // A failure callback requires a non-null exception in the result.
                    CameraCommandCallback.checkNotNull(exception);
                    failureListener.onFailure(exception);
                }
                return;
            case 27:
                synchronized (((ListenerEntry) this.first).lock) {
                    ((SuccessListener) ((ListenerEntry) this.first).listener).onSuccess(((TaskResult) this.second).getResult());
                }
                return;
            case 28: {
                TaskResult taskResult = (TaskResult) this.second;
                // An Exception from the callable is stored as is. Any other Throwable, such as an
                // Error, is wrapped in a RuntimeException first, so the result always holds an
                // Exception.
                try {
                    taskResult.setResult(((Callable) this.first).call());
                } catch (Exception e7) {
                    taskResult.setException(e7);
                } catch (Throwable th4) {
                    taskResult.setException(new RuntimeException(th4));
                }
                return;
            }
            default: {
                ThemeCache themeCache = ThemeCache.getInstance();
                themeCache.getClass();
                // This branch must run on the main thread. It marks the theme cache ready and the
                // state done, detaches the draw listener held in second and clears the pending
                // entries.
                ActivityUtils.assertMainThread();
                themeCache.ready.set(true);
                ((ViewHolder) this.first).state.done = true;
                View view = ((ViewHolder) this.first).view;
                ViewHolder drawListener = (ViewHolder) this.second;
                view.getViewTreeObserver().removeOnDrawListener(drawListener);
                ((ViewHolder) this.first).state.pending.clear();
                return;
            }
        }
    }

    /**
     * Only kind 0 gets a custom string. It names this class and links one node holding the
     * WheelBinding from first. Every other kind uses Object.toString.
     */
    @Override
    public String toString() {
        switch (this.kind) {
            case 0: {
                ToStringHelper toStringHelper = new ToStringHelper(MeasurementTask.class.getSimpleName(), 9);
                // The new node is linked after the current tail and then becomes the tail, so the
                // helper's node chain stays in order.
                WheelBinding holder = new WheelBinding(11, false);
                ((WheelBinding) toStringHelper.tail).link = holder;
                toStringHelper.tail = holder;
                holder.value = (WheelBinding) this.first;
                return toStringHelper.toString();
            }
            default:
                return super.toString();
        }
    }
}
