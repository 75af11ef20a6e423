/*
 * Static ObjectBox access through MyApplication.boxStore, which must be open before any call; each
 * box is picked from the entity's runtime class.
 */
package app.media.internal;

import com.pelrovan.ifootagemoco.MyApplication;

import java.util.ArrayList;

import io.objectbox.Box;

/**
 * Saves, lists and deletes entities (saved timelines, target modes, videos) in the application's
 * ObjectBox store.
 */
public final class TimelineSaver {

    private TimelineSaver() {
    }

    @SuppressWarnings("unchecked")
    private static Box<Object> boxOf(Object entity) {
        // The box comes from getClass, so a subclass instance uses the subclass's box; the
        // unchecked cast lets put and remove accept Object.
        return (Box<Object>) MyApplication.boxStore.boxFor(entity.getClass());
    }

    /** Inserts or updates the entity and returns its id. */
    public static long save(Object entity) {
        return boxOf(entity).put(entity);
    }

    public static void delete(Object entity) {
        boxOf(entity).remove(entity);
    }

    public static <T> ArrayList<T> findAll(Class<T> entityClass) {
        // getAll is copied into a new list that callers may change freely; an empty box gives an
        // empty list.
        return new ArrayList<>(MyApplication.boxStore.boxFor(entityClass).getAll());
    }
}
