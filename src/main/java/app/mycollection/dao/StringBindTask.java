/*
 * Runs one of two dao statements that take a single string at index 1, each inside its own
 * transaction. The string comes from reviewText, and null is turned into SQL NULL. call() hands
 * off to execute(). execute() acquires the chosen shared statement, binds it, then runs and
 * commits it, and always releases it in finally.
 */
package app.mycollection.dao;

import androidx.sqlite.db.SupportSQLiteStatement;
import kotlin.Unit;
import java.util.concurrent.Callable;
import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

/**
 * Works like LongBindTask but binds reviewText at index 1. classId 0 deletes the cards pending a
 * share under that token; any other value clears the pending token of those cards.
 */
public final class StringBindTask implements Callable {
    // Selects which statement this task runs.
    public final int classId;
    public final MyCollectionDao dao;
    /**
     * May be null; execute() binds SQL NULL in that case instead of passing null to bindString.
     */
    public final String reviewText;

    public StringBindTask(MyCollectionDao dao, String reviewText, int classId) {
        this.classId = classId;
        this.dao = dao;
        this.reviewText = reviewText;
    }

    public final Unit execute() {
        Unit unit = Unit.INSTANCE;
        int i = classId;
        String str = this.reviewText;
        MyCollectionDao myCollectionDao = this.dao;
        switch (i) {
            case 0:
                SharedSQLiteStatement sharedSQLiteStatement = myCollectionDao.itemSmallPendingDeleteStatement;
                SupportSQLiteStatement acquire = sharedSQLiteStatement.acquire();
                // Index 1 is set on every run, with NULL when reviewText is null, so the statement
                // never runs with that parameter left unset.
                if (str == null) {
                    acquire.bindNull(1);
                } else {
                    acquire.bindString(1, str);
                }
                // The transaction opens only after binding; executeUpdateDelete then runs and is
                // committed by setTransactionSuccessful, or rolled back by endTransaction if it
                // throws.
                RoomDatabase supportDatabase = myCollectionDao.database;
                supportDatabase.beginTransaction();
                try {
                    acquire.executeUpdateDelete();
                    supportDatabase.setTransactionSuccessful();
                    return unit;
                } finally {
                    // Ends the transaction before handing the statement back, on both the success
                    // and the failure path.
                    supportDatabase.endTransaction();
                    sharedSQLiteStatement.release(acquire);
                }
            default:
                SharedSQLiteStatement sharedSQLiteStatement2 = myCollectionDao.itemSmallPendingClearStatement;
                SupportSQLiteStatement acquire2 = sharedSQLiteStatement2.acquire();
                if (str == null) {
                    acquire2.bindNull(1);
                } else {
                    acquire2.bindString(1, str);
                }
                RoomDatabase supportDatabase2 = myCollectionDao.database;
                supportDatabase2.beginTransaction();
                try {
                    acquire2.executeUpdateDelete();
                    supportDatabase2.setTransactionSuccessful();
                    return unit;
                } finally {
                    supportDatabase2.endTransaction();
                    sharedSQLiteStatement2.release(acquire2);
                }
        }
    }

    /**
     * The result is always Unit.INSTANCE, whatever classId is.
     */
    @Override
    public final Object call() {
        // execute() runs on whichever thread calls this, and its exceptions pass straight through.
        int i = classId;
        Unit unit = Unit.INSTANCE;
        switch (i) {
            case 0:
                execute();
                return unit;
            default:
                execute();
                return unit;
        }
    }
}
