package app.mycollection.dao;

import cx.amber.gemporia.core.data.room.mycollection.entities.MyCollectionItemSmall;

import java.util.concurrent.Callable;

import y1.b0_2;

/**
 * Kind 0 inserts a small item and returns its row id as a Long. Any other kind deletes it and
 * returns the delete adapter's handle result as an Integer, so callers must cast by kind.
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
                b0_2 database = myCollectionDao.database;
                database.c();
                try {
                    long insertAndReturnId = myCollectionDao.itemSmallInsertAdapter.insertAndReturnId(myCollectionItemSmall);
                    database.o();
                    return Long.valueOf(insertAndReturnId);
                } finally {
                    database.k();
                }
            default:
                b0_2 database2 = myCollectionDao.database;
                database2.c();
                try {
                    // database.o() is reached only when handle returns without throwing;
                    // database.k() runs either way.
                    int handle = myCollectionDao.itemSmallDeleteAdapter.handle(myCollectionItemSmall) + 0;
                    database2.o();
                    return Integer.valueOf(handle);
                } finally {
                    database2.k();
                }
        }
    }
}
