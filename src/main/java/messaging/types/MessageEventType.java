package messaging.types;

import a8.k_2;

/**
 * Numbers are explicit, so reordering constants never changes what a() returns.
 */
public enum MessageEventType implements k_2 {
    UNKNOWN_EVENT(0),
    MESSAGE_DELIVERED(1),
    MESSAGE_OPEN(2);
    
    public final int number;

    MessageEventType(int number) {
        this.number = number;
    }

    @Override
    public final int a() {
        return this.number;
    }
}
