/*
 * Runs one delayed step on the application object, picked by action: 0 kills the process only when
 * no activity is tracked, 1 clears pageClass, 2 requests firmware device data, 3 requests the
 * firmware version list, and 4 or any other value syncs server time. ResponseHandler posts actions
 * 2 to 5 on the main handler as retries.
 */
package app.hostconfig;

import android.os.Process;

import com.pelrovan.ifootagemoco.MyApplication;

import io.objectbox.BoxStore;

import java.util.ArrayList;

public final class DelayedTask implements Runnable {
    public final int action;
    public final MyApplication application;

    public DelayedTask(MyApplication application, int action) {
        this.action = action;
        this.application = application;
    }

    @Override
    public final void run() {
        MyApplication application = this.application;
        switch (this.action) {
            case 0:
                ArrayList activityStack = application.activityStack;
                // A null or empty activity stack ends the process; with any activity recorded the
                // task does nothing.
                if (activityStack == null || activityStack.size() == 0) {
                    Process.killProcess(Process.myPid());
                    break;
                }
                break;
            case 1:
                application.pageClass = null;
                return;
            case 2:
                MyApplication.requestFirmwareDeviceData(application);
                return;
            case 3:
                BoxStore boxStore = MyApplication.boxStore;
                application.requestFirmwareVersionList();
                return;
            case 4:
                BoxStore boxStore2 = MyApplication.boxStore;
                application.syncServerTime();
                return;
            default:
                BoxStore boxStore3 = MyApplication.boxStore;
                application.syncServerTime();
                return;
        }
    }
}
