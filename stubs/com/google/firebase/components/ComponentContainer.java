// Stand-in for Firebase components' ComponentContainer: the set of components registered for a type.
package com.google.firebase.components;

import java.util.Set;

public interface ComponentContainer {
    <T> Set<T> setOf(Qualified<T> anInterface);
}
