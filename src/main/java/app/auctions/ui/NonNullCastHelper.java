package app.auctions.ui;

/**
 * The call returns normally only for null.
 */
public abstract class NonNullCastHelper {
    // Throws ClassCastException for any non-null argument
    public static void ensureNull(Object obj) {
        if (obj != null) {
            throw new ClassCastException();
        }
    }
}
