/*
 * Two stateless static conversions. buildOptions copies a detector's mode and settings, plus
 * optional model fields, into a nested options record. convertDetections wraps each detection of a
 * result list in a new element and passes the filled array to j_2.i.
 */
package app.media.internal;

import O1.T6;
import O1.U6;
import O1.j_2;
import O1.o_2;
import O1.q5_2;
import O1.r5_2;
import O1.s5_2;
import O1.u5_2;
import O1.x6;
import O1.y6;

import android.util.Log;

import java.util.Arrays;
import java.util.Iterator;

public abstract class ObjectDetectionMapper {

    /**
     * The source kind starts as URI and becomes LOCAL only when od.e.a is non-null. fp may be
     * null, in which case fields s, q and t of the training record stay unset.
     */
    public static y6 buildOptions(G3.b_2 od, x3.b_2 fp) {
        r5_2 is = r5_2.URI;

        if (od.e.a != null) {
            is = r5_2.LOCAL;
        }

        J4.a_2 customTraining = new J4.a_2(1);
        customTraining.r = q5_2.CUSTOM_OBJECT_DETECTION;
        customTraining.p = is;

        if (fp != null) {
            // The mask clears the sign bit, so a negative fp.a becomes non-negative. For example,
            // -1 becomes 0x7FFFFFFFFFFFFFFF.
            customTraining.s = 0x7FFFFFFFFFFFFFFFL & fp.a;
            customTraining.q = fp.b;
            customTraining.t = fp.c;
        }

        O1.P4_2 options = new O1.P4_2(2);

        x6 rtVisionMode;

        // Mode 1 maps to STREAM and mode 2 to SINGLE_IMAGE. Any other value is logged and sent as
        // MODE_UNSPECIFIED, so an unknown mode does not stop the build.
        switch (od.a) {
        case 1:
            rtVisionMode = x6.STREAM;
            break;
        case 2:
            rtVisionMode = x6.SINGLE_IMAGE;
            break;
        default:
            Log.e("CustomODTLoggingUtils", "Unexpected detector mode: " + od.a);
            rtVisionMode = x6.MODE_UNSPECIFIED;
            break;
        }

        options.p = rtVisionMode;
        options.q = od.b;
        options.r = od.c;
        // The training record reaches options through two wrappers: holder.p holds an s5_2 around
        // it, and options.u holds a u5_2 around holder.
        D2.h_2 holder = new D2.h_2(7, false);
        holder.p = new s5_2(customTraining);
        options.u = new u5_2(holder);
        // Same sign-bit mask in int form: an od.d of -5 becomes 2147483643.
        options.s = 0x7FFFFFFF & od.d;
        options.t = -1f;

        return new y6(options);
    }

    public static o_2 convertDetections(J3.d_2 de) {
        Object[] objects = new Object[4];
        Iterator iterator = de.c.iterator();
        int count = 0;
        while (iterator.hasNext()) {
            J3.e_2 modelObjectDetection = (J3.e_2) iterator.next();
            K3.c_2 trackingObject = new K3.c_2(10, false);
            // Defaults to UNKNOWN and is replaced by the first T6 constant whose o equals the
            // detection's a. This scans all constants once per detection.
            T6 objectCategory = T6.UNKNOWN;
            for (T6 v : T6.values()) {
                if (v.o == modelObjectDetection.a) {
                    objectCategory = v;
                    break;
                }
            }

            trackingObject.p = objectCategory;
            trackingObject.q = modelObjectDetection.b;
            U6 detection = new U6(trackingObject);

            // Grow the backing array by about half when it is full.
            int newCount = count + 1;
            int capacity = objects.length;
            if (capacity < newCount) {
                // Starting from capacity 4, the fifth detection grows the array to 4 + 2 + 1 = 7,
                // then to 11, 17 and so on.
                int newCapacity = capacity + (capacity >> 1) + 1;
                // Only reached when the sum overflows to a negative value. The size then falls
                // back to twice the highest one bit of count, and if that doubling also overflows,
                // the next check clamps it to Integer.MAX_VALUE.
                if (newCapacity < newCount) {
                    int highestOneBit = Integer.highestOneBit(count);
                    newCapacity = highestOneBit + highestOneBit;
                }
                if (newCapacity < 0) {
                    newCapacity = Integer.MAX_VALUE;
                }
                objects = Arrays.copyOf(objects, newCapacity);
            }
            objects[count] = detection;
            count = newCount;
        }

        // The array may be longer than count, and slots from count onward are null. An empty list
        // passes 0 with the initial four null slots.
        return j_2.i(count, objects);
    }
}
