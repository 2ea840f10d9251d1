package app.mycollection.dao;

import kotlin.Unit;

import cx.amber.gemporia.core.data.room.mycollection.entities.MyCollectionItemLarge;

import java.util.concurrent.Callable;

import androidx.room.RoomDatabase;

/**
 * Runs one large-item write for the DAO. Kind 0 inserts and returns the new row id as a Long; any
 * other kind updates the item (matched by rowid) and returns Unit.INSTANCE.
 */
public final class InsertItemLargeCallable implements Callable {
    public final int kind;
    public final MyCollectionDao dao;
    public final MyCollectionItemLarge item;

    public InsertItemLargeCallable(MyCollectionDao myCollectionDao, MyCollectionItemLarge myCollectionItemLarge, int i) {
        this.kind = i;
        this.dao = myCollectionDao;
        this.item = myCollectionItemLarge;
    }

    @Override // java.util.concurrent.Callable
    public final Object call() {
        int i = this.kind;
        MyCollectionItemLarge myCollectionItemLarge = this.item;
        MyCollectionDao myCollectionDao = this.dao;
        switch (i) {
            case 0:
                RoomDatabase database = myCollectionDao.database;
                // endTransaction() in finally runs whether the write returns or throws.
                // setTransactionSuccessful() is reached only when the write completes without an
                // exception.
                database.beginTransaction();
                try {
                    long insertAndReturnId = myCollectionDao.itemLargeInsertAdapter.insertAndReturnId(myCollectionItemLarge);
                    database.setTransactionSuccessful();
                    // The id is boxed because call() returns Object.
                    return Long.valueOf(insertAndReturnId);
                } finally {
                    database.endTransaction();
                }
            default:
                RoomDatabase database2 = myCollectionDao.database;
                database2.beginTransaction();
                try {
                    myCollectionDao.itemLargeUpdateAdapter.handle(myCollectionItemLarge);
                    database2.setTransactionSuccessful();
                } finally {
                    database2.endTransaction();
                }
                return Unit.INSTANCE;
        }
    }
}
