/*
 * Holds one public static array of integer ids, kept in this fixed order.
 */
package app.ui.styles;

public abstract class StyleableIds {
    public static final int[] attrIds = {16842948, 16842987, 16842993, 2130969072, 2130969073, 2130969074, 2130969075, 2130969076, 2130969262, 2130969592, 2130969688, 2130969703};
}
