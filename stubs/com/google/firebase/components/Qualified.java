// Stand-in for Firebase components' Qualified: a component type, here without a qualifier annotation.
package com.google.firebase.components;

/**
 * There is no equals or hashCode here, unlike Firebase's Qualified, so two instances for the same
 * type are not equal.
 */
public final class Qualified<T> {
    private final Class<? extends T> type;

    private Qualified(Class<? extends T> type) {
        this.type = type;
    }

    public static <T> Qualified<T> unqualified(Class<T> type) {
        return new Qualified<>(type);
    }
}
