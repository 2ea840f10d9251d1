package app.cynozo.ui;

/**
 * Abstract, so it is never instantiated; only the static check is used.
 */
public abstract class CastHelper
{
    // Throws for any non-null value; only null passes.
    public static void failIfNotNull(final Object value) {
        if (value != null) {
            throw new ClassCastException();
        }
    }
}
