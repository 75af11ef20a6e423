/*
 * Holds one volatile state object, set by the constructor and meant to be swapped atomically
 * through the shared static updater, next to a plain public counter.
 */
package app.concurrent.state;

import base.AbstractState;

import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

public final class AtomicState extends AbstractState {

    // Looks up the volatile state field by its name.
    public static final AtomicReferenceFieldUpdater stateUpdater = AtomicReferenceFieldUpdater.newUpdater(AtomicState.class, Object.class,
            "_state$volatile");


    /**
     * The updater finds this field by its exact name string, so renaming it makes class
     * initialization fail.
     */
    private volatile Object _state$volatile;

    public int count;

    public AtomicState(Object initialState) {
        this._state$volatile = initialState;
    }


}
