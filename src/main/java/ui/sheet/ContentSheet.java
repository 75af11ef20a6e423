/*
 * A final subclass of BaseSheet that declares no members of its own.
 */
package ui.sheet;

import app.media2.BaseSheet;

public final class ContentSheet extends BaseSheet {
}
