/*
 * JSON object whose members live in an OrderedMap; equality and hash both come from that map, so
 * two objects match exactly when their members do.
 */
package json;

import jsonutil.OrderedMap;

public final class JsonObject extends JsonElement {
    public final OrderedMap members = new OrderedMap(false);

    @Override
    public final boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        return other instanceof JsonObject && ((JsonObject) other).members.equals(this.members);
    }

    @Override
    public final int hashCode() {
        return members.hashCode();
    }
}
