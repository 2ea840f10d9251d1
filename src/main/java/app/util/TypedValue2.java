package app.util;

import java.net.URL;

/**
 * Pairs a kind tag with a value; kind 0 holds a URL.
 */
public final class TypedValue2 {
    public final int kind;
    public final Object value;


    public TypedValue2(int kind, Object value) {
        this.kind = kind;
        this.value = value;
    }

    @Override
    public final String toString() {
        // A kind 0 value must be a URL or the cast throws. Other kinds print Object's default
        // form.
        switch (this.kind) {
            case 0:
                return ((URL) this.value).toString();
            default:
                return super.toString();
        }
    }
}
