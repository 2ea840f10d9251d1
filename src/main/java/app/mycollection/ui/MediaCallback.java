package app.mycollection.ui;

/** What a card's media list (ReviewAdapter) hands its clicks to (MediaCallbackHolder: the notes page). */
public interface MediaCallback {
}
