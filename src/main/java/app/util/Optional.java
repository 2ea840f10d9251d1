package app.util;

import java.util.NoSuchElementException;

public final class Optional {
    public final Object value;

    /**
     * This is the empty instance, so get throws and isPresent returns false.
     */
    public Optional() {
        this.value = null;
    }


    /**
     * @return the value guaranteed not to be empty.
     * @throws NoSuchElementException if no value is present.
     */
    public final Object get() {
        if (value == null) {
            throw new NoSuchElementException("No value present");
        }
        return value;
    }

    /**
     * @return true if there is a value present; false otherwise.
     */
    public final boolean isPresent() {
        return value != null;
    }

    /**
     * Constructs result with defined value.
     *
     * @param value guaranteed to be not null.
     */
    public Optional(Object value) {
        // Rejecting null keeps a null value as the only marker of an empty instance.
        if (value == null) {
            throw new NullPointerException("value for optional is empty.");
        }
        this.value = value;
    }
}
