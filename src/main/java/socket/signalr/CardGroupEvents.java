/*
 * Callbacks for card group joins, group replies and claim replies.
 */
package socket.signalr;

public interface CardGroupEvents {
    void onCardGroupJoined(String token, String message);

    void onCardGroupReplied(String message);

    void onClaimReplied(String token, boolean accepted);
}
