/*
 * Runs one pre-built SQL update on the DAO's shared statement, filling its eleven placeholders
 * from fields captured at construction. call() acquires the statement, binds the values and runs
 * it inside a transaction, then ends the transaction and hands the statement back. Null strings
 * are written as SQL NULL, and the three flags as 1 or 0. The update's row count is dropped and
 * Unit.INSTANCE is returned.
 */
package app.mycollection.dao;

import kotlin.Unit;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.concurrent.Callable;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

/**
 * Every field is final and set once in the constructor, so an instance always replays the same
 * update, and each run of call() binds the same values again.
 */
public final class SharedItemUpdateCallable implements Callable {
    public final MyCollectionDao dao;
    public final String myJewelleryId;
    public final String jewelleryGemId;
    public final boolean leadGemstone;
    public final String gemstone;
    public final String gemstoneType;
    public final String size;
    public final String carats;
    public final boolean hidden;
    public final String lookupToken;
    public final boolean ownedByCustomer;
    public final String shareByMePendingToken;

    /**
     * The parameter order here does not decide the binding order. The bind indices in call() alone
     * decide where each value lands; for example, leadGemstone goes to placeholder 3 and hidden to
     * placeholder 8.
     */
    public SharedItemUpdateCallable(MyCollectionDao myCollectionDao, String myJewelleryId, String jewelleryGemId, boolean leadGemstone, String gemstone, String gemstoneType, String size, String carats, boolean hidden, String lookupToken, boolean ownedByCustomer, String shareByMePendingToken) {
        this.dao = myCollectionDao;
        this.myJewelleryId = myJewelleryId;
        this.jewelleryGemId = jewelleryGemId;
        this.leadGemstone = leadGemstone;
        this.gemstone = gemstone;
        this.gemstoneType = gemstoneType;
        this.size = size;
        this.carats = carats;
        this.hidden = hidden;
        this.lookupToken = lookupToken;
        this.ownedByCustomer = ownedByCustomer;
        this.shareByMePendingToken = shareByMePendingToken;
    }

    @Override // java.util.concurrent.Callable
    public final Object call() {
        MyCollectionDao myCollectionDao = this.dao;
        SharedSQLiteStatement sharedStatement = myCollectionDao.sharedItemUpdateStatement;
        // The acquired statement belongs to this call until the finally block releases it back to
        // the shared holder, where later calls can acquire it.
        SupportSQLiteStatement statement = sharedStatement.acquire();
        String myJewelleryId = this.myJewelleryId;
        // Each nullable String goes to bindNull when null and bindString otherwise. The indices must follow the
        // placeholder order of the query behind sharedItemUpdateStatement.
        if (myJewelleryId == null) {
            statement.bindNull(1);
        } else {
            statement.bindString(1, myJewelleryId);
        }
        String jewelleryGemId = this.jewelleryGemId;
        if (jewelleryGemId == null) {
            statement.bindNull(2);
        } else {
            statement.bindString(2, jewelleryGemId);
        }
        // Booleans become integers, with true bound as 1 and false as 0, for leadGemstone here and
        // for hidden and ownedByCustomer below.
        statement.bindLong(3, this.leadGemstone ? 1L : 0L);
        String gemstone = this.gemstone;
        if (gemstone == null) {
            statement.bindNull(4);
        } else {
            statement.bindString(4, gemstone);
        }
        String gemstoneType = this.gemstoneType;
        if (gemstoneType == null) {
            statement.bindNull(5);
        } else {
            statement.bindString(5, gemstoneType);
        }
        String size = this.size;
        if (size == null) {
            statement.bindNull(6);
        } else {
            statement.bindString(6, size);
        }
        String carats = this.carats;
        if (carats == null) {
            statement.bindNull(7);
        } else {
            statement.bindString(7, carats);
        }
        statement.bindLong(8, this.hidden ? 1L : 0L);
        String lookupToken = this.lookupToken;
        if (lookupToken == null) {
            statement.bindNull(9);
        } else {
            statement.bindString(9, lookupToken);
        }
        statement.bindLong(10, this.ownedByCustomer ? 1L : 0L);
        String shareByMePendingToken = this.shareByMePendingToken;
        if (shareByMePendingToken == null) {
            statement.bindNull(11);
        } else {
            statement.bindString(11, shareByMePendingToken);
        }
        RoomDatabase database = myCollectionDao.database;
        // Binding finishes before the transaction begins. Only the execution sits inside the
        // transaction.
        database.beginTransaction();
        try {
            // executeUpdateDelete returns the number of rows changed, and that number is not kept.
            statement.executeUpdateDelete();
            database.setTransactionSuccessful();
        } finally {
            // The transaction ends before the statement is released, on success and on exception
            // alike.
            database.endTransaction();
            sharedStatement.release(statement);
        }
        // Reached only when execution and the finally block both complete; an exception from the
        // update propagates to the caller after the cleanup.
        return Unit.INSTANCE;
    }
}
