/*
 * Holds one shared static array, attrs, of two int constants.
 */
package navindicator;

public abstract class ThemeAttrs {
    public static final int[] attrs = new int[]{2130968954, 2130969776};
}
