/*
 * Resolves the box from the entity's runtime class or from the class passed in, so every entity
 * class the store knows works without a separate DAO per type. One shared instance exists. save,
 * delete and the queries are static, and insert and findAll only forward to them. queryAll copies
 * the box's results into a new ArrayList on each call, so callers can change that list without
 * changing the store.
 */
package com.pelrovan.ifootagemoco.database;

import com.pelrovan.ifootagemoco.MyApplication;

import java.util.ArrayList;

import kotlin.Lazy;
import kotlin.LazyKt;

/**
 * The one facade over the ObjectBox store (MyApplication.boxStore) that the screens name as
 * VideoRepository, VideoDatabase, DatabaseManager, DatabaseProvider, AppDatabase and TimelineSaver:
 * each entity (Video, TimelineData, TargetMode) is kept in the box of its own class.
 */
public final class VideoRepository {
    public static final VideoRepository instance = new VideoRepository();
    public static final Lazy lazyInstance = LazyKt.lazyOf(instance);

    public static VideoRepository getInstance() {
        return instance;
    }

    /**
     * The Video box, for callers that insert a new recording.
     */
    public static VideoRepository videoDao() {
        return instance;
    }

    /**
     * Puts the entity into the box of its class and returns its id.
     */
    public static long save(Object entity) {
        return MyApplication.boxStore.boxFor((Class) entity.getClass()).put(entity);
    }

    public long insert(Object entity) {
        return save(entity);
    }

    public static void delete(Object entity) {
        MyApplication.boxStore.boxFor((Class) entity.getClass()).remove(entity);
    }

    public static ArrayList queryAll(Class entityClass) {
        return new ArrayList(MyApplication.boxStore.boxFor(entityClass).getAll());
    }

    public static ArrayList findAll(Class entityClass) {
        return queryAll(entityClass);
    }
}
