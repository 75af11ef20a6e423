/*
 * Holds THEME_ATTR_IDS, a fixed array of thirteen integer attribute ids filled once at class load.
 */
package theme;

public abstract class ThemeAttrs {
	public static final int[] THEME_ATTR_IDS;

	static {
		THEME_ATTR_IDS = new int[] { 16843071, 16843072, 2130968770, 2130968771, 2130968772, 2130968774, 2130968775, 2130968776, 2130968940, 2130968941, 2130968943, 2130968944, 2130968946 };
	}

}
