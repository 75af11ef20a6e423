/*
 * Recreates saved view positions from a parcel: every instance builds a PositionSavedState and
 * allocates PositionSavedState arrays, whatever its kind.
 */
package app.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import app.ui.task.PositionSavedState;

/**
 * Parcelable creator shared by saved states; kind selects the state class (18 = PositionSavedState,
 * the only kind in use).
 */
public final class StateCreator implements Parcelable.Creator {
    public final int kind;

    public StateCreator(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object createFromParcel(Parcel parcel) {
        // kind is not consulted here; reading the parcel is left to the PositionSavedState
        // constructor.
        return new PositionSavedState(parcel);
    }

    @Override
    public final Object[] newArray(int size) {
        return new PositionSavedState[size];
    }
}
