/*
 * Gives immutable sets equality and hashing that follow the Set contract.
 */
package app.media.internal;

import java.util.Iterator;
import java.util.Set;

public abstract class ImmutableSetBase extends ImmutableArrayCollection implements Set {

  public transient ImmutableListBase asListCache;

  public boolean equals(Object object) {
    if (object == this) {
      return true;
    } else {
      Set set;
      if (object == this) {
        return true;
      } else if (!(object instanceof Set)) {
        return false;
      } else {
        set = (Set) object;

        try {
          boolean equal;
          // Equal sizes plus containsAll mean equal sets; a NullPointerException or
          // ClassCastException from containsAll counts as not equal.
          if (this.size() == set.size()) {
            if (this.containsAll(set)) {
              equal = true;
            } else {
              equal = false;
            }

            return equal;
          }
        } catch (NullPointerException | ClassCastException e) {
          return false;
        }

        return false;
      }
    }
  }

  public int hashCode() {
    Iterator iterator = this.iterator();
    int hash = 0;

    // Sum of element hashes with null as 0, so the result does not depend on iteration order.
    while (iterator.hasNext()) {
      Object e = iterator.next();
      hash += e != null ? e.hashCode() : 0;
    }
    return hash;
  }
}
