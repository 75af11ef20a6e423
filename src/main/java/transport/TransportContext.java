/*
 * Value that names where events go: a backend name, optional extras bytes and a priority. Equality
 * and hashing compare extras by content through Arrays, so two contexts whose byte arrays hold the
 * same bytes match even when the arrays are different objects.
 */
package transport;

import android.util.Base64;

import transportapi.Priority;

import java.util.Arrays;

public final class TransportContext {

    public final String backendName;
    public final byte[] extras;
    public final Priority priority;

    public TransportContext(String backendName, byte[] extras, Priority priority) {
        this.backendName = backendName;
        // The array is stored without copying, so later writes to it change this context and its
        // hash.
        this.extras = extras;
        this.priority = priority;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        } else if (obj instanceof TransportContext) {
            TransportContext that = (TransportContext) obj;
            return this.backendName.equals(that.backendName)
                    && Arrays.equals(this.extras, that.extras)
                    && this.priority.equals(that.priority);
        } else {
            return false;
        }
    }

    @Override
    public int hashCode() {
        int h = 1;
        h *= 1000003;
        h ^= backendName.hashCode();
        h *= 1000003;
        h ^= Arrays.hashCode(extras);
        h *= 1000003;
        h ^= priority.hashCode();
        return h;
    }

    @Override
    public String toString() {
        // Null extras print as an empty string; otherwise the bytes are Base64-encoded on one line
        // with no wrapping.
        String extrasEncoded = extras == null ? "" : Base64.encodeToString(extras, Base64.NO_WRAP);
        return "TransportContext(" +
                backendName + ", " +
                priority + ", " +
                extrasEncoded +
                ")";
    }

}
