package com.pelrovan.ifootagemoco.database;

import kotlin.Lazy;
import kotlin.LazyKt;

/**
 * The app's object store access point, created on first use; callers read it through
 * lazyInstance before they query MyApplication.boxStore.
 */
public final class AppDatabase {
    public static final Lazy lazyInstance = LazyKt.lazy(AppDatabase::new);
}
