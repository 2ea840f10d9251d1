package app.mycollection.dao;

import androidx.sqlite.db.SupportSQLiteStatement;
import kotlin.Unit;
import java.util.concurrent.Callable;
import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

/**
 * Runs one statement of dao chosen by classId, with entityId bound at index 1 as its only
 * argument. 0 marks the gemstone story of that rowid removed; any other value deletes the card with that
 * MyJewelleryID.
 */
public final class LongBindTask implements Callable {
    // Selects which statement this task runs.
    public final int classId;
    public final MyCollectionDao dao;
    public final long entityId;

    public LongBindTask(MyCollectionDao dao, long entityId, int classId) {
        this.classId = classId;
        this.dao = dao;
        this.entityId = entityId;
    }

    public final Unit execute() {
        Unit unit = Unit.INSTANCE;
        switch (classId) {
            case 0:
                SharedSQLiteStatement sharedSQLiteStatement = this.dao.reviewRemoveStatement;
                SupportSQLiteStatement acquire = sharedSQLiteStatement.acquire();
                acquire.bindLong(1, this.entityId);
                RoomDatabase supportDatabase = this.dao.database;
                supportDatabase.beginTransaction();
                // If l() throws, o() is skipped, but k() and release still run. Every acquire is
                // therefore paired with one release.
                try {
                    acquire.executeUpdateDelete();
                    supportDatabase.setTransactionSuccessful();
                    return unit;
                } finally {
                    supportDatabase.endTransaction();
                    sharedSQLiteStatement.release(acquire);
                }
            default:
                SharedSQLiteStatement sharedSQLiteStatement2 = this.dao.itemSmallDeleteStatement;
                SupportSQLiteStatement acquire2 = sharedSQLiteStatement2.acquire();
                acquire2.bindLong(1, this.entityId);
                RoomDatabase supportDatabase2 = this.dao.database;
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
     * Every branch runs execute() and returns Unit.INSTANCE, so the caller gets no per-row result.
     */
    @Override
    public final Object call() {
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
