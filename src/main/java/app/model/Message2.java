/*
 * Value object wrapping a non-null message string; equality and the hash follow the string only,
 * and toString of "hi" gives "Message(message=hi)".
 */
package app.model;

import kotlin.jvm.internal.Intrinsics;

public final class Message2 {
    public final String message;

    public Message2(String message) {
        Intrinsics.checkNotNullParameter(message, "message");
        this.message = message;
    }

    public String toString() {
        return "Message(message=" + message + ")";
    }

    public int hashCode() {
        String str = this.message;
        return (str != null ? str.hashCode() : 0);
    }

    public boolean equals(Object obj) {
        if (this != obj) {
            return (obj instanceof Message2) && Intrinsics.areEqual(this.message, ((Message2) obj).message);
        }
        return true;
    }
}
