/*
 * Saves one integer position with a view's parent state. writeToParcel appends it after the
 * superclass data, and the parcel constructor reads it back in that same order.
 */
package app.ui.task;

import android.os.Parcel;
import android.os.Parcelable;
import android.view.View;

import app.parcel.StateCreator;

public final class PositionSavedState extends View.BaseSavedState {
    public static final Parcelable.Creator<PositionSavedState> CREATOR = new StateCreator(18);
    public int savedPosition;

    public PositionSavedState(Parcel parcel) {
        super(parcel);
        savedPosition = parcel.readInt();
    }

    /**
     * Wraps the superclass state; savedPosition stays 0 until it is assigned.
     */
    public PositionSavedState(Parcelable parcelable) {
        super(parcelable);
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        super.writeToParcel(out, flags);
        out.writeInt(this.savedPosition);
    }
}
