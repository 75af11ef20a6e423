/*
 * Reports uncaught exceptions to a server before passing them on. At construction it captures
 * whatever default handler exists. On a crash it turns the throwable's stack trace into a string
 * and wraps it in a ReqException stamped with the current time and app version name. It posts that
 * one-element list to the "/exception/upload" path under the configured API URL, then hands the
 * crash to the captured handler.
 */
package com.pelrovan.ifootagemoco.utils;

import app.media.internal.DeviceUtils;
import app.hostconfig.HostConfig;
import app.network.ApiClient;
import api.CrashApi;

import com.pelrovan.ifootagemoco.bean.req.ReqException;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.ArrayList;

public final class CrashReporter implements Thread.UncaughtExceptionHandler {
    /**
     * The handler that was the default when this instance was built, or null if none was set.
     */
    public final Thread.UncaughtExceptionHandler defaultHandler;

    public CrashReporter() {
        // Read only once, so later changes to the default handler are never seen by this instance.
        Thread.UncaughtExceptionHandler defaultUncaughtExceptionHandler = Thread.getDefaultUncaughtExceptionHandler();
        this.defaultHandler = defaultUncaughtExceptionHandler;
    }

    @Override
    public final void uncaughtException(Thread thread, Throwable th) {
        StringWriter stringWriter = new StringWriter();
        th.printStackTrace(new PrintWriter(stringWriter));
        String stackTrace = stringWriter.toString();

        // resolves the lazily created reporter instance
        CrashApi reporter = CrashApi.instance;
        // The result is discarded; the call throws NullPointerException when the instance is null.
        reporter.getClass();
        ArrayList arrayList = new ArrayList();
        ReqException reqException = new ReqException();
        reqException.setContent(stackTrace);
        reqException.setTime(System.currentTimeMillis());
        reqException.setVersion(DeviceUtils.getAppVersionName());
        arrayList.add(reqException);
        // loads ApiClient before the upload
        Object client = ApiClient.instance;
        ApiClient.getInstance().post(HostConfig.getApiUrl().concat("/exception/upload"), arrayList, null);

        // The captured handler runs only after the upload call returns. With no captured handler,
        // nothing else happens here.
        if (this.defaultHandler != null) {
            this.defaultHandler.uncaughtException(thread, th);
        }
    }
}
