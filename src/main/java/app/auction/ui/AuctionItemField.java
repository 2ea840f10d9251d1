/*
 * Enum of five constants naming auction item values; it holds no behavior.
 */
package app.auction.ui;

public enum AuctionItemField {
  ItemTitle,
  ItemPriceLabel,
  ItemPriceString,
  IsBasketBtnVisible,
  EstRetailValue
}
