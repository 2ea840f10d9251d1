package app.resources;

/**
 * The array holds one attribute id, so it is only ever read at index 0.
 */
public abstract class ResourceIds {
    // Attribute resource ids of a styleable
    public static final int[] attributes = {
            2130969455,
    };
}
