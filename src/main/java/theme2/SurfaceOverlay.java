/*
 * Computes elevation-tinted surface colors from theme values read once in the constructor: an
 * enabled flag, overlay alpha, overlay color, surface color and the display density.
 * applyElevationOverlay changes only colors that match the themed surface once made opaque, and it
 * keeps the input's own alpha.
 */
package theme2;

import app.media.internal.ColorAttributes;
import app.media2.ThemeAttributes;

import graphics.ColorMath;

import android.content.Context;
import android.graphics.Color;
import android.util.DisplayMetrics;

public final class SurfaceOverlay
{
  /**
   * Math.round(5.1) makes this 5; it is used as the alpha of the overlay color.
   */
  public static final int ELEVATION_DP = (int)Math.round(5.1000000000000005D);
  
  public final boolean enabled;

  public final int overlayAlpha;
  
  public final int overlayColor;
  
  public final int surfaceColor;
  
  public final float density;
  
  public SurfaceOverlay(Context context)
  {
    boolean bool = ThemeAttributes.getBoolean(context, 2130969059, false);
    int alpha = ColorAttributes.getInt(context, 2130969058, 0);
    int color = ColorAttributes.getInt(context, 2130969057, 0);
    int surface = ColorAttributes.getInt(context, 2130968908, 0);
    DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
    enabled = bool;
    overlayAlpha = alpha;
    overlayColor = color;
    surfaceColor = surface;
    density = displayMetrics.density;
  }
  
  public final int applyElevationOverlay(float elevation, int surfaceColor)
  {
    int result = surfaceColor;
    if (enabled) {
      if (ColorMath.setAlpha(surfaceColor, 255) == this.surfaceColor)
      {
        float fraction;
        if ((density <= 0.0F) || (elevation <= 0.0F)) {
          fraction = 0.0F;
        } else {
          // Elevation is divided by density, grows logarithmically and is capped at 1. For
          // example, elevation 8 at density 2 gives (ln 5 × 4.5 + 2) / 100 ≈ 0.092.
          fraction = Math.min(((float)Math.log1p(elevation / density) * 4.5F + 2.0F) / 100.0F, 1.0F);
        }
        int alpha = Color.alpha(surfaceColor);
        int color = ColorAttributes.blend(ColorMath.setAlpha(surfaceColor, 255), fraction, overlayAlpha);
        int i = color;
        if (fraction > 0.0F)
        {
          i = color;
          // Compositing is skipped when the fraction is zero, because density or elevation is not
          // positive, or when the overlay color is 0.
          if (overlayColor != 0) {
            i = ColorMath.compositeColors(ColorMath.setAlpha(overlayColor, ELEVATION_DP), color);
          }
        }
        result = ColorMath.setAlpha(i, alpha);
      }
    }
    return result;
  }
}
