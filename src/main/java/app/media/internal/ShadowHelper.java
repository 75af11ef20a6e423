/*
 * Helpers for shadow backgrounds. One picks a DrawingHandler by shape type. The others push a
 * corner radius, or the summed offset of ancestor views, into a ViewGroup's background, but only
 * when that background is a D2.k_2.
 */
package app.media.internal;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import java.util.WeakHashMap;
import androidx.core.view.ViewCompat;

public abstract class ShadowHelper {
  public static DrawingHandler createLayoutAnimator(
      int shadowShapeType) {
    // Type 1 selects one implementation. 0 and any other value fall through to the default.
    switch (shadowShapeType) {
      case 1:
        return new D2.e_2();
      case 0:
      default:
        return new D2.n_2();
    }
  }

  public static void applyCornerRadius(ViewGroup viewGroup, float radius) {
    Drawable background = viewGroup.getBackground();
    // A background of any other class, or none at all, is left untouched.
    if (!(background instanceof D2.k_2)) {
      return;
    }

    ((D2.k_2) background).l(radius);
  }

  public static void updateParentOffset(View view, D2.k_2 shadowDrawable) {
    // Nothing is done unless o.b is non-null and its a flag is true.
    if (shadowDrawable.o.b == null || !shadowDrawable.o.b.a) {
      return;
    }

    float offset = 0;
    // Climbs while each parent is a View, adding Q.F_2.e of every ancestor, and stops at the first
    // parent that is not a View.
    for (ViewParent parent = view.getParent(); parent instanceof View; parent = parent.getParent()) {
      WeakHashMap viewMap = ViewCompat.a;
      offset += Q.F_2.e((View) parent);
    }

    // Only a changed total is stored and followed by v(), so repeating the call on an unchanged
    // hierarchy does no further work.
    if (shadowDrawable.o.l != offset) {
      shadowDrawable.o.l = offset;
      shadowDrawable.v();
    }
  }

  /**
   * Same background check as applyCornerRadius, then updateParentOffset measured from the group
   * itself.
   */
  public static void refreshParentOffset(ViewGroup viewGroup) {
    Drawable background = viewGroup.getBackground();
    if (background instanceof D2.k_2) {
      updateParentOffset(viewGroup, (D2.k_2) background);
    }
  }
}
