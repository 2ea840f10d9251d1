package app.video.listeners;

/**
 * Receiver of AuctionsVideoPanel's callbacks: the live video fragment's LiveVideoListener, read back by the panel's click handler.
 */
public interface PanelDelegate2 {
}
