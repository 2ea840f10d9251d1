/*
 * Holds a single static array of four attribute ids.
 */
package app.theme;

public abstract class ThemeAttrs {
    // Attribute resource ids
    public static final int[] attrIds = {2130968847, 2130968848, 2130968849, 2130968850};
}
