package app.ui.task;

import android.widget.ImageView;

import enums.EnumLookups;
import lookup.EnumLookup;

/**
 * Holder for a shared lookup over the scale type enum.
 */
public abstract class ScaleTypes {
    // All ImageView.ScaleType entries, built once.
    public static final EnumLookup scaleTypes = EnumLookups.fromValues(ImageView.ScaleType.values());

}
