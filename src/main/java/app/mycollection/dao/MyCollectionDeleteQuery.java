/*
 * Supplies Room with one of several fixed SQL statements for the collection tables, chosen by
 * kind: updates and deletes on the small item table for 0 to 5, a soft removal of one review by
 * rowid for 6, and whole-table deletes for 7 to 9. Any other kind, negatives included, falls to
 * the default, which empties the reviews table.
 */
package app.mycollection.dao;

import cx.amber.gemporia.core.data.room.AmberRoomDatabase;

import androidx.room.SharedSQLiteStatement;

public final class MyCollectionDeleteQuery extends SharedSQLiteStatement {
    public final int kind;

    public MyCollectionDeleteQuery(AmberRoomDatabase amberDatabase, int kind) {
        super(amberDatabase);
        this.kind = kind;
    }

    @Override
    public String createQuery() {
        // Callers bind the ? placeholders left to right: kind 0 takes eleven, ending with the
        // LookupToken; kinds 1 to 4 and 6 take one; kinds 5, 7, 8, 9 and the default take none.
        switch (kind) {
            case 0:
                return "UPDATE MyCollectionItemsSmall SET Title = ?, ImageUrl = ?, isRemoved = ?, PreviousCustomerName = ?, NextCustomerName = ?, SharedWithMeUtcDate = ?, SharedByMeUtcDate = ?, IsHidden = ?, ShareByMePendingToken = ?, IsOwnedByCustomer = ? WHERE LookupToken = ?";
            case 1:
                return "DELETE FROM MyCollectionItemsSmall WHERE MyJewelleryID = ?";
            case 2:
                return "UPDATE MyCollectionItemsSmall SET IsHidden = ? WHERE MyJewelleryGuid = ?";
            case 3:
                return "DELETE FROM MyCollectionItemsSmall WHERE ShareByMePendingToken = ?";
            case 4:
                return "UPDATE MyCollectionItemsSmall SET ShareByMePendingToken = NULL WHERE ShareByMePendingToken = ?";
            case 5:
                return "DELETE FROM MyCollectionItemsSmall";
            case 6:
                return "UPDATE MyCollectionProductReviews2 SET IsRemoved = 1 WHERE rowid = ?";
            case 7:
                return "DELETE FROM MyCollectionItemsLarge";
            case 8:
                return "DELETE FROM MyCollectionGemstones";
            case 9:
                return "DELETE FROM MyCollectionAttachments";
            default:
                return "DELETE FROM MyCollectionProductReviews2";
        }
    }
}
