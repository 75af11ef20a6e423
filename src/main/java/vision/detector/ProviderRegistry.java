/*
 * Builds a map from each registered class to one provider, out of a set of registrations.
 */
package vision.detector;

import com.google.android.gms.common.internal.Preconditions;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Set;

public final class ProviderRegistry {

    public final HashMap providers;

    public ProviderRegistry(Set set) {
        HashMap map = new HashMap();
        HashMap priorities = new HashMap();
        this.providers = map;
        Iterator it = set.iterator();
        while (it.hasNext()) {
            InterfaceRegistration interfaceRegistration = (InterfaceRegistration) it.next();
            Class cls = interfaceRegistration.type;
            // Every class is stored with priority 100, so 100 < priority never holds and a later
            // registration of a mapped class replaces the earlier one; the set's iteration order
            // decides which provider is kept.
            if (map.containsKey(cls)) {
                Integer priority = (Integer) priorities.get(cls);
                Preconditions.checkNotNull(priority);
                if (100 < priority.intValue()) {
                    continue;
                }
            }
            map.put(cls, interfaceRegistration.provider);
            priorities.put(cls, 100);
        }
    }
}
