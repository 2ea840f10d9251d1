package app.video.listeners;

/**
 * Receiver of MessageStudioEditText's keyboard events: the message studio's StudioEventListener, read back by the edit text.
 */
public interface KeyboardDelegate {
}
