/*
 * Holds one eager instance; getSession asks IFootageMocoApplication for its session on every call
 * and caches nothing, so it returns whatever session the application holds at that moment.
 */
package com.pelrovan.ifootagemoco.utils;

import com.pelrovan.ifootagemoco.IFootageMocoApplication;
import com.pelrovan.ifootagemoco.gen.DaoSession;

/**
 * The oldest screens' handle on the greenDAO database (utils/FfmpegUtils, ui/OriginImgsPreviewActivity,
 * fragmentSliderNano/PhotoFragment): one instance whose session is the application's
 * (IFootageMocoApplication.getDaoSession, database "ifootage.db").
 */
public final class DBHelper {
    private static final DBHelper INSTANCE = new DBHelper();

    private DBHelper() {
    }

    public static DBHelper getInstance() {
        return INSTANCE;
    }

    public DaoSession getSession() {
        return IFootageMocoApplication.getDaoSession();
    }
}
