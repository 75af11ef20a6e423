/*
 * Static helpers that set one kind of inset on a platform WindowInsets.Builder, create a builder
 * either empty or seeded from existing insets, and store styleable attribute data on a
 * CoordinatorLayout. Each setter changes the given builder in place and returns nothing, so
 * several can be applied to one builder before it is built.
 */
package coordinator;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Insets;
import android.util.AttributeSet;
import android.view.WindowInsets;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

public abstract class WindowInsetsHelper {
    public static void applyStableInsets(final WindowInsets.Builder builder, Insets stableInsets) {
        builder.setStableInsets(stableInsets);
    }

    public static void applySystemWindowInsets(final WindowInsets.Builder builder,
            Insets systemInsets) {
        builder.setSystemWindowInsets(systemInsets);
    }

    public static void applyMandatorySystemGestureInsets(final WindowInsets.Builder builder, Insets insets) {
        builder.setMandatorySystemGestureInsets(insets);
    }

    public static void applySystemGestureInsets(final WindowInsets.Builder builder,
                                                Insets insets) {
        builder.setSystemGestureInsets(insets);
    }

    public static void applyTappableElementInsets(final WindowInsets.Builder builder,
                                                  Insets insets) {
        builder.setTappableElementInsets(insets);
    }

    public static WindowInsets.Builder newInsetsBuilder() {
        return new WindowInsets.Builder();
    }

    /**
     * The builder starts with every inset value of the given insets, so later setters replace only
     * the types they name.
     */
    public static WindowInsets.Builder newInsetsBuilderFrom(WindowInsets insets) {
        return new WindowInsets.Builder(insets);
    }

    /**
     * Passes 0 as the default style attribute and a fixed default style resource, whereas
     * saveStyleableData below uses the caller's default style attribute and 0 as the resource.
     */
    public static void saveDefaultStyleable(CoordinatorLayout coordinator, Context context, int[] attrs, AttributeSet set, TypedArray a) {
        coordinator.saveAttributeDataForStyleable(context, attrs, set, a, 0, 2131952867);
    }

    public static void saveStyleableData(CoordinatorLayout coordinator, Context context, int[] attrs, AttributeSet set, TypedArray a, int defStyleAttr) {
        coordinator.saveAttributeDataForStyleable(context, attrs, set, a, defStyleAttr, 0);
    }
}
