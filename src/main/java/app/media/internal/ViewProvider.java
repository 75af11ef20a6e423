/*
 * Abstract source of views by position, plus a check for whether any content exists.
 */
package app.media.internal;

import android.view.View;

public abstract class ViewProvider {
    public abstract View getViewAt(int position);
    public abstract boolean hasContent();
}
