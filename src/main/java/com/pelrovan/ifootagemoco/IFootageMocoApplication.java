/*
 * Starts with the application and keeps the process-wide objects of the older screens. onCreate
 * records the instance and opens the settings store. The old Bluetooth service is bound on first
 * request, and the bucket client and database session are created lazily on first use. Every
 * getter that builds something depends on onCreate having run first.
 */
package com.pelrovan.ifootagemoco;

import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Build;
import android.os.IBinder;

import com.alibaba.sdk.android.oss.OSS;
import com.alibaba.sdk.android.oss.OSSClient;
import com.pelrovan.ifootagemoco.gen.DaoMaster;
import com.pelrovan.ifootagemoco.gen.DaoSession;
import com.pelrovan.ifootagemoco.service.BLEService;
import com.pelrovan.ifootagemoco.utils.MySQLiteOpenHelper;
import com.pelrovan.ifootagemoco.utils.SPUtils;

import app.hostconfig.HostConfig;

/**
 * The older screens' application-wide state: DEVICE_TYPE is the device family the user picked
 * (0 mini slider, 1 S1A3, 3 nano), which decides how scan records are read.
 *
 * The running application (MyApplication) is this type, so the older screens' casts of the
 * application context hold. It hands them the old Bluetooth service (BLEService, reached by
 * binding it, as its ServiceBinder expects), the greenDAO session of gen/ and the client of the
 * firmware buckets.
 */
public class IFootageMocoApplication extends Application {
    /**
     * Mutable and static: whatever screen last set it decides how the next scan records are read.
     */
    public static int DEVICE_TYPE;

    /** Name of the greenDAO database of the older screens; apart from the current moco.db. */
    private static final String DAO_DATABASE_NAME = "ifootage.db";

    /**
     * Set in onCreate and null before it, so getContext and getDaoSession work only after the
     * application has started.
     */
    private static IFootageMocoApplication context;
    private static DaoSession daoSession;

    private OSS oss;
    private BLEService mBLEService;
    /**
     * Set true by a successful bindService and cleared on disconnect, so the service is bound at
     * most once at a time.
     */
    private boolean bleServiceBound;

    private final ServiceConnection bleServiceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            // Binders of any other type are ignored, leaving the service null.
            if (service instanceof BLEService.ServiceBinder) {
                mBLEService = ((BLEService.ServiceBinder) service).getServiec();
            }
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            // Clearing the flag lets the next getmBLEService call bind again.
            mBLEService = null;
            bleServiceBound = false;
        }
    };

    @Override
    public void onCreate() {
        super.onCreate();
        context = this;
        // The older screens' settings file (SPUtils) opens with the application.
        SPUtils.init(this);
    }

    /**
     * The old Bluetooth service. It is bound on the first call (the current screens do not use it,
     * so the running app starts without it); the binding arrives on the main looper, so the first
     * call can return null, as the older screens allow for.
     */
    public BLEService getmBLEService() {
        if (!bleServiceBound) {
            // If bindService returns false, the flag stays false and the next call tries again.
            bleServiceBound = bindService(new Intent(this, BLEService.class), bleServiceConnection,
                    Context.BIND_AUTO_CREATE);
        }
        return mBLEService;
    }

    /**
     * The client of the firmware buckets (FirmwareUtils lists a bucket and downloads its files).
     * The buckets are reached under the API host's /oss path, so the server setting
     * (HostConfig) points them at this machine too.
     */
    public synchronized OSS getOss() {
        if (oss == null) {
            // Built once. The method is synchronized, so concurrent first calls still create a
            // single client.
            oss = new OSSClient(this, HostConfig.getApiUrl() + "/oss");
        }
        return oss;
    }

    /** The application context, for code that has none of its own. */
    public static Context getContext() {
        return context;
    }

    /** The greenDAO session of gen/ (target modes, timelines, user info, videos), opened once. */
    public static synchronized DaoSession getDaoSession() {
        if (daoSession == null) {
            // Uses the static context, so it fails if called before onCreate has set it. The
            // database is opened writable and kept open for the process.
            MySQLiteOpenHelper helper = new MySQLiteOpenHelper(context, DAO_DATABASE_NAME, null);
            daoSession = new DaoMaster(helper.getWritableDb()).newSession();
        }
        return daoSession;
    }

    /** Whether the phone is a Samsung, whose screens need the device-specific paths. */
    public static boolean isSamsung() {
        // Compares the manufacturer name without regard to case.
        return "samsung".equalsIgnoreCase(Build.MANUFACTURER);
    }
}
