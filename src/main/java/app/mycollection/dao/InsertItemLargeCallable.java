package app.mycollection.dao;

import cx.amber.gemporia.core.data.room.mycollection.entities.MyCollectionItemLarge;

import java.util.concurrent.Callable;

import y1.b0_2;

/**
 * Runs one large-item write for the DAO. Kind 0 inserts and returns the new row id as a Long; any
 * other kind deletes the item and returns dh.m_2.a.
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
                b0_2 database = myCollectionDao.database;
                // database.k() in finally runs whether the write returns or throws. database.o()
                // is reached only when the write completes without an exception.
                database.c();
                try {
                    long insertAndReturnId = myCollectionDao.itemLargeInsertAdapter.insertAndReturnId(myCollectionItemLarge);
                    database.o();
                    // The id is boxed because call() returns Object.
                    return Long.valueOf(insertAndReturnId);
                } finally {
                    database.k();
                }
            default:
                b0_2 database2 = myCollectionDao.database;
                database2.c();
                try {
                    myCollectionDao.itemLargeDeleteAdapter.handle(myCollectionItemLarge);
                    database2.o();
                } finally {
                    database2.k();
                }
                return dh.m_2.a;
        }
    }
}
