package app.video.listeners;

/**
 * Receiver of a video panel's callbacks (GemporiaVideoPanel, BaseAuctionFragment); the panels call nothing on it.
 */
public interface PanelDelegate {
}
