/*
 * Turns every ResolutionMode constant into a ResolutionModel for the settings list.
 */
package app.camera.tables;

import com.pelrovan.ifootagemoco.bean.nano.settings.ResolutionMode;
import com.pelrovan.ifootagemoco.bean.nano.settings.ResolutionModel;

import java.util.ArrayList;
import java.util.List;

import kotlin.LazyKt;

/**
 * The resolutions listed by the camera settings dialog: one model per ResolutionMode, in
 * declaration order. Reached through the lazy instance.
 */
public final class ResolutionTable {
    /**
     * Held as Object, so callers cast it to kotlin Lazy and call getValue, which creates the table
     * on first use.
     */
    public static final Object instance = LazyKt.lazy(ResolutionTable::new);

    /**
     * Builds a new list on every call, in ResolutionMode.values() order, so a caller may change it
     * without affecting later calls.
     */
    public final List<ResolutionModel> getList() {
        ArrayList<ResolutionModel> list = new ArrayList<>();
        for (ResolutionMode mode : ResolutionMode.values()) {
            list.add(new ResolutionModel(mode));
        }
        return list;
    }
}
