/*
 * Enum of three constants naming auction item flags; it holds no behavior.
 */
package app.auction.ui;

public enum AuctionItemState {
  IsItemSelected,
  HasRequestedDemo,
  IsRequestingDemo;
}
