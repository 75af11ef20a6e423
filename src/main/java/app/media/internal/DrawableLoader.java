/*
 * Loads a drawable for a resource id, first through a theme-wrapped lookup and, when that path is
 * unavailable or misses the resource, through Resources.getDrawable with the given or the
 * context's theme.
 */
package app.media.internal;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;

import resources.ResourceCache;
import themes.ThemedContext;

public abstract class DrawableLoader {

  /**
   * Shared across threads; once a NoClassDefFoundError is seen, every later call skips the wrapped
   * lookup.
   */
  public static volatile boolean useNativeDrawable = true;

  public static Drawable loadDrawable(Context appContext, Context themedContext, int resId, Resources.Theme theme) {
    Drawable drawable = null;
    try {
      if (useNativeDrawable) {
        return wrapWithTheme(themedContext, resId, theme);
      }
    } catch (NoClassDefFoundError ncdfe) {
      useNativeDrawable = false;
    } catch (IllegalStateException e) {
      // Rethrown only when both contexts belong to the same package; otherwise the context's own
      // getDrawable is used.
      if (appContext.getPackageName().equals(themedContext.getPackageName())) {
        throw e;
      }

      return themedContext.getDrawable(resId);
    } catch (Resources.NotFoundException e) {
    }
    // A resource missing from the wrapped lookup also ends up here, retried with the context's
    // theme when none was given.
    if (theme == null) {
      theme = themedContext.getTheme();
    }
    ThreadLocal typedValues = ResourceCache.typedValues;
    drawable = themedContext.getResources().getDrawable(resId, theme);
    return drawable;
  }

  public static Drawable wrapWithTheme(Context applicationContext, int icon, Resources.Theme theme) {
    Context context = applicationContext;
    if (theme != null) {
      // The context is wrapped only when a theme is given, carrying that theme and its resources'
      // configuration.
      context = new ThemedContext(applicationContext);
      ((ThemedContext)context).theme = theme;
      ((ThemedContext)context).applyOverrideConfiguration(theme.getResources().getConfiguration());
    }
    return DrawableLookup.getDrawable(context, icon);
  }
}
