/*
 * Wraps one MessagingEvent in a final field; class loading also sets DEFAULT_VALUE to zero.
 */
package messaging.types;

import app.support.w_2;

public final class EventHolder {
    public static final int DEFAULT_VALUE;
    public final MessagingEvent event;

    public EventHolder(MessagingEvent event) {
        this.event = event;
    }

    static {
        DEFAULT_VALUE = 0;
        new w_2(29);
    }
}
