package messaging.types;

import a8.k_2;

/**
 * Numbers are explicit, so reordering constants never changes what a() returns.
 */
public enum MessageType implements k_2 {
    UNKNOWN(0),
    DATA_MESSAGE(1),
    TOPIC(2),
    DISPLAY_NOTIFICATION(3);
    
    public final int number;

    MessageType(int number) {
        this.number = number;
    }

    @Override
    public final int a() {
        return this.number;
    }
}
