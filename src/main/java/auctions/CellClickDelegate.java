package auctions;

/**
 * What a TV schedule cell's click goes to (TvScheduleCellClickDelegate, read back by
 * app.auctions.ui.CellClickListener); it declares nothing.
 */
public interface CellClickDelegate {
}
