/*
 * Runs one of several argument-free update or delete statements that the dao holds ready, each
 * inside its own database transaction. A caller builds the task with a dao and a classId, and
 * call() hands off to execute(). execute() picks one shared statement, acquires it, runs it,
 * commits and hands it back. The task keeps no state beyond its two final fields, so one instance
 * can be run again and will repeat the same statement.
 */
package app.mycollection.dao;

import androidx.sqlite.db.SupportSQLiteStatement;
import kotlin.Unit;
import java.util.concurrent.Callable;
import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

/**
 * Runs one argument-free statement of dao, chosen by classId. 0 and 1 both use
 * clearItemsSmallStatement, 2 uses clearItemsLargeStatement, 3 clearGemstonesStatement and 4
 * clearAttachmentsStatement. Any other value, negatives included, uses clearReviewsStatement.
 */
public final class StatementTask implements Callable {
    // Selects which statement this task runs.
    public final int classId;
    /**
     * Holds both the shared statements and the RoomDatabase whose transaction wraps each run;
     * every branch reads from this one instance.
     */
    public final MyCollectionDao dao;

    /**
     * Stores the arguments as given. dao is only dereferenced when execute() runs, so a null dao
     * fails there with a NullPointerException, not here.
     */
    public StatementTask(MyCollectionDao dao, int classId) {
        this.classId = classId;
        this.dao = dao;
    }

    /**
     * Every branch keeps the same order: acquire, begin, execute, mark successful, then in finally
     * end the transaction and release. setTransactionSuccessful comes after executeUpdateDelete,
     * so if the statement throws, that call is skipped and endTransaction rolls the change back.
     * The row count that executeUpdateDelete returns is dropped.
     */
    public final Unit execute() {
        Unit unit = Unit.INSTANCE;
        int i = classId;
        MyCollectionDao myCollectionDao = this.dao;
        switch (i) {
            case 0:
                SharedSQLiteStatement sharedSQLiteStatement = myCollectionDao.clearItemsSmallStatement;
                SupportSQLiteStatement acquire = sharedSQLiteStatement.acquire();
                // The statement is acquired before beginTransaction, so if acquire throws, no
                // transaction has been opened that would need ending.
                RoomDatabase supportDatabase = myCollectionDao.database;
                supportDatabase.beginTransaction();
                try {
                    acquire.executeUpdateDelete();
                    supportDatabase.setTransactionSuccessful();
                    // This return still runs the finally block first, so the transaction is closed
                    // and the statement released before the caller gets Unit.
                    return unit;
                } finally {
                    // This runs on success and on failure alike, so the transaction never stays
                    // open and the shared statement always goes back to the dao for the next task
                    // to acquire.
                    supportDatabase.endTransaction();
                    sharedSQLiteStatement.release(acquire);
                }
            case 1:
                SharedSQLiteStatement sharedSQLiteStatement2 = myCollectionDao.clearItemsSmallStatement;
                SupportSQLiteStatement acquire2 = sharedSQLiteStatement2.acquire();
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
            case 2:
                SharedSQLiteStatement sharedSQLiteStatement3 = myCollectionDao.clearItemsLargeStatement;
                SupportSQLiteStatement acquire3 = sharedSQLiteStatement3.acquire();
                RoomDatabase supportDatabase3 = myCollectionDao.database;
                supportDatabase3.beginTransaction();
                try {
                    acquire3.executeUpdateDelete();
                    supportDatabase3.setTransactionSuccessful();
                    return unit;
                } finally {
                    supportDatabase3.endTransaction();
                    sharedSQLiteStatement3.release(acquire3);
                }
            case 3:
                SharedSQLiteStatement sharedSQLiteStatement4 = myCollectionDao.clearGemstonesStatement;
                SupportSQLiteStatement acquire4 = sharedSQLiteStatement4.acquire();
                RoomDatabase supportDatabase4 = myCollectionDao.database;
                supportDatabase4.beginTransaction();
                try {
                    acquire4.executeUpdateDelete();
                    supportDatabase4.setTransactionSuccessful();
                    return unit;
                } finally {
                    supportDatabase4.endTransaction();
                    sharedSQLiteStatement4.release(acquire4);
                }
            case 4:
                SharedSQLiteStatement sharedSQLiteStatement5 = myCollectionDao.clearAttachmentsStatement;
                SupportSQLiteStatement acquire5 = sharedSQLiteStatement5.acquire();
                RoomDatabase supportDatabase5 = myCollectionDao.database;
                supportDatabase5.beginTransaction();
                try {
                    acquire5.executeUpdateDelete();
                    supportDatabase5.setTransactionSuccessful();
                    return unit;
                } finally {
                    supportDatabase5.endTransaction();
                    sharedSQLiteStatement5.release(acquire5);
                }
            default:
                // Same acquire, begin, execute, commit, release order as the numbered cases, on a
                // different dao statement.
                SharedSQLiteStatement sharedSQLiteStatement6 = myCollectionDao.clearReviewsStatement;
                SupportSQLiteStatement acquire6 = sharedSQLiteStatement6.acquire();
                RoomDatabase supportDatabase6 = myCollectionDao.database;
                supportDatabase6.beginTransaction();
                try {
                    acquire6.executeUpdateDelete();
                    supportDatabase6.setTransactionSuccessful();
                    return unit;
                } finally {
                    supportDatabase6.endTransaction();
                    sharedSQLiteStatement6.release(acquire6);
                }
        }
    }

    /**
     * All branches do the same thing, so the switch adds no behaviour and the return is always
     * Unit.INSTANCE.
     */
    @Override
    public final Object call() {
        // Any exception from execute(), for example one thrown by executeUpdateDelete, leaves
        // call() unchanged after the finally block has ended the transaction and released the
        // statement.
        int i = classId;
        Unit unit = Unit.INSTANCE;
        switch (i) {
            case 0:
                execute();
                return unit;
            case 1:
                execute();
                return unit;
            case 2:
                execute();
                return unit;
            case 3:
                execute();
                return unit;
            case 4:
                execute();
                return unit;
            default:
                execute();
                return unit;
        }
    }
}
