package app.theme;

/**
 * Holds the attribute ids of one styleable array.
 */
public abstract class ThemeAttrs {

  // Attribute resource ids of a styleable array.
  public static final int[] attrIds =
      new int[] {
        2130969983,
        2130969984,
        2130969985,
        2130969986,
        2130969987,
        2130969988,
        2130969989,
      };
}
