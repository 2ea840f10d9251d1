/*
 * Pairs an order id with a card id as a value object. Equality and the hash use both fields: the
 * id is compared as a number, and the card id with a null-tolerant check.
 */
package app.register.model;

public final class RegisterPartExisting {
    public final long orderId;

    public final String cardId;

    public RegisterPartExisting(long orderId, String cardId) {
        this.orderId = orderId;
        this.cardId = cardId;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof RegisterPartExisting)) {
            return false;
        }
        RegisterPartExisting registerPartExisting = (RegisterPartExisting) obj;
        if (this.orderId != registerPartExisting.orderId) {
            return false;
        }
        if (!java.util.Objects.equals(this.cardId, registerPartExisting.cardId)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        long id = this.orderId;
        // The long is folded into an int by XORing its high 32 bits into its low 32 bits, so
        // orderId 5 gives 5. That is multiplied by 31 and added to the card id's hash, which
        // requires cardId to be non-null.
        return this.cardId.hashCode() + (((int) (id ^ (id >>> 32))) * 31);
    }

    @Override
    public final String toString() {
        return "RegisterPartExisting(orderId=" + this.orderId + ", cardId=" + this.cardId + ")";
    }
}
