package app.camera2;

import com.pelrovan.ifootagemoco.ui.activity.nano.NanoControllerActivity;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.TreeMap;
import java.util.TreeSet;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentSkipListMap;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import com.google.gson.internal.LinkedTreeMap;
import com.google.gson.internal.ObjectConstructor;

/**
 * One class serving several callback roles; kind picks the behaviour in each.
 */
public final class CollectionFactory implements ActivityResultCallback, ObjectConstructor {
    public final int kind;

    public CollectionFactory(int i) {
        this.kind = i;
    }

    // The writer role (writing.Writable, a library internal the tree lacks) cannot exist here; its
    // original lines are kept below.
    //     @Override
    //     public void write(Writer writer, Payload payload) {
    //         // Kinds 14 to 17 map to writer steps; any other kind closes the writer.
    //         switch (this.kind) {
    //             case 14:
    //                 writer.begin(payload);
    //                 return;
    //             case 15:
    //                 writer.finish(payload);
    //                 return;
    //             case 16:
    //                 writer.update(payload);
    //                 return;
    //             case 17:
    //                 writer.reset();
    //                 return;
    //             default:
    //                 writer.close();
    //                 return;
    //         }
    //     }

    // Builds an empty container of the kind chosen at construction.
    @Override
    public Object construct() {
        // Kinds 1 to 8 pick a container type, and every other kind yields a TreeMap, so an unknown
        // kind still returns a usable map. Tree-based containers need comparable elements or keys.
        switch (this.kind) {
            case 1:
                return new LinkedHashMap();
            case 2:
                return new LinkedTreeMap(true);
            case 3:
                return new TreeSet();
            case 4:
                return new LinkedHashSet();
            case 5:
                return new ArrayDeque();
            case 6:
                return new ArrayList();
            case 7:
                return new ConcurrentSkipListMap();
            case 8:
                return new ConcurrentHashMap();
            default:
                return new TreeMap();
        }
    }

    @Override
    public void onActivityResult(Object obj) {
        // The cast throws ClassCastException when obj is not an a_2.
        ActivityResult activityResult = (ActivityResult) obj;
        int i = NanoControllerActivity.ZERO_INDEX;
        activityResult.getClass();
    }
}
