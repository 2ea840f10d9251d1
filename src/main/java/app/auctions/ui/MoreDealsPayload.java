/*
 * Payload marker that tells the more-deals adapter to refresh only a card's time-left text.
 */
package app.auctions.ui;

public enum MoreDealsPayload {
	EndTimer;
}
