package app.mycollection.dao;

import cx.amber.gemporia.core.data.room.mycollection.entities.MyCollectionItemSmall;

import java.util.concurrent.Callable;

import androidx.room.RoomDatabase;

/**
 * Kind 0 inserts a small item and returns its row id as a Long. Any other kind updates it (matched
 * by rowid) and returns the update adapter's handle result, the number of rows changed, as an
 * Integer, so callers must cast by kind.
 */
public final class InsertItemSmallCallable implements Callable {
    public final int kind;
    public final MyCollectionDao dao;
    public final MyCollectionItemSmall item;

    public InsertItemSmallCallable(MyCollectionDao myCollectionDao, MyCollectionItemSmall myCollectionItemSmall, int i) {
        this.kind = i;
        this.dao = myCollectionDao;
        this.item = myCollectionItemSmall;
    }

    @Override // java.util.concurrent.Callable
    public final Object call() {
        int i = this.kind;
        MyCollectionItemSmall myCollectionItemSmall = this.item;
        MyCollectionDao myCollectionDao = this.dao;
        switch (i) {
            case 0:
                RoomDatabase database = myCollectionDao.database;
                database.beginTransaction();
                try {
                    long insertAndReturnId = myCollectionDao.itemSmallInsertAdapter.insertAndReturnId(myCollectionItemSmall);
                    database.setTransactionSuccessful();
                    return Long.valueOf(insertAndReturnId);
                } finally {
                    database.endTransaction();
                }
            default:
                RoomDatabase database2 = myCollectionDao.database;
                database2.beginTransaction();
                try {
                    // setTransactionSuccessful() is reached only when handle returns without
                    // throwing; endTransaction() runs either way.
                    int handle = myCollectionDao.itemSmallUpdateAdapter.handle(myCollectionItemSmall) + 0;
                    database2.setTransactionSuccessful();
                    return Integer.valueOf(handle);
                } finally {
                    database2.endTransaction();
                }
        }
    }
}
