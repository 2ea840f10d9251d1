/*
 * Holds two fixed arrays of attribute resource ids for styled-attribute lookups, one for theme
 * attributes and one for tab attributes. Both are filled once in the static initializer.
 */
package app.base;

/**
 * Attribute resource ids used for styled attribute lookups.
 */
public abstract class ThemeAttrs {
    public static final int[] tabAttrs;

    public static final int[] themeAttrs;

    static {
        themeAttrs = new int[]{
                2130968668,
                2130968669,
                2130968671,
                2130968674};

        tabAttrs = new int[]{
                2130968973,
                2130968992,
                2130969435,
                2130969659};
    }
}
