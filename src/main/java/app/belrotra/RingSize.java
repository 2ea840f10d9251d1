/*
 * Pairs a variation ID with its display label. equals, hashCode and toString all use both fields,
 * so the same ID with another label is a different value.
 */
package app.belrotra;

public final class RingSize
{
    public final String textToDisplay;
    public final int variationID;
    
    public RingSize(final int variationID, final String textToDisplay) {
        this.variationID = variationID;
        this.textToDisplay = textToDisplay;
    }
    
    @Override
    public final int hashCode() {
        // Example: ID 2 with label "6" gives 2 * 31 + 54 = 116. A null label throws here, though
        // equals accepts it.
        return this.variationID * 31 + this.textToDisplay.hashCode();
    }
    
    @Override
    public final boolean equals(final Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof RingSize)) {
            return false;
        }
        final RingSize ringSize = (RingSize)o;
        if (this.variationID != ringSize.variationID) {
            return false;
        }
        if (!kotlin.jvm.internal.Intrinsics.areEqual(this.textToDisplay, ringSize.textToDisplay)) {
            return false;
        }
        return true;
    }
    
    @Override
    public final String toString() {
        return "RingSize(variationID=" + this.variationID + ", textToDisplay=" + this.textToDisplay + ")";
    }
}
