/*
 * An immutable value holding the four credentials needed to join a card share group.
 * HubConnectionManager sends them as the JoinCardGroup arguments, or queues the object while
 * disconnected. Its equals lets that queue reject a group that is already waiting.
 */
package socket.signalr;

import util.Hashing;

public final class AuthCardShareGroup {

    public final String token;

    public final int customerId;

    public final String securityKey;

    public final int platformId;

    /**
     * The constructor takes customerId and platformId first, but the fields and toString list
     * token first. Positional callers must follow this signature.
     */
    public AuthCardShareGroup(int customerId, int platformId, String token, String securityKey) {
        hb.a_2.l("token", token);
        hb.a_2.l("securityKey", securityKey);
        this.token = token;
        this.customerId = customerId;
        this.securityKey = securityKey;
        this.platformId = platformId;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof AuthCardShareGroup)) {
            return false;
        }
        AuthCardShareGroup authCardShareGroup = (AuthCardShareGroup) obj;
        // All four fields must match. Two groups differing only in platformId are distinct, so
        // both can be queued.
        if (!hb.a_2.b(this.token, authCardShareGroup.token)) {
            return false;
        }
        if (this.customerId != authCardShareGroup.customerId) {
            return false;
        }
        if (!hb.a_2.b(this.securityKey, authCardShareGroup.securityKey)) {
            return false;
        }
        if (this.platformId != authCardShareGroup.platformId) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Starts from (token.hashCode() * 31 + customerId) * 31, passes that and securityKey to
        // Hashing.combine with 31, then adds platformId. Every field used by equals feeds in.
        return Hashing.combine(this.securityKey, ((this.token.hashCode() * 31) + this.customerId) * 31, 31) + this.platformId;
    }

    @Override
    public final String toString() {
        return "AuthCardShareGroup(token=" + this.token + ", customerId=" + this.customerId + ", securityKey=" + this.securityKey + ", platformId=" + this.platformId + ")";
    }
}
