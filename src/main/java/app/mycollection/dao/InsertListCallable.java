package app.mycollection.dao;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import y1.b0_2;

/**
 * Writes a whole list in one database.c()/k() bracket: kind 0 hands it to the gemstone adapter,
 * any other kind to the attachment adapter. The list elements must match that adapter's entity
 * type.
 */
public final class InsertListCallable implements Callable {
    public final int kind;
    public final MyCollectionDao dao;
    public final List items;

    public InsertListCallable(MyCollectionDao myCollectionDao, ArrayList arrayList, int i) {
        this.kind = i;
        this.dao = myCollectionDao;
        this.items = arrayList;
    }

    public final dh.m_2 insertAll() {
        int i = this.kind;
        dh.m_2 unit = dh.m_2.a;
        List items = this.items;
        MyCollectionDao myCollectionDao = this.dao;
        switch (i) {
            case 0:
                b0_2 database = myCollectionDao.database;
                database.c();
                try {
                    myCollectionDao.gemstoneInsertAdapter.insert(items);
                    database.o();
                    return unit;
                } finally {
                    database.k();
                }
            default:
                b0_2 database2 = myCollectionDao.database;
                database2.c();
                try {
                    myCollectionDao.attachmentInsertAdapter.insert(items);
                    database2.o();
                    return unit;
                } finally {
                    database2.k();
                }
        }
    }

    @Override // java.util.concurrent.Callable
    public final Object call() {
        switch (this.kind) {
            case 0:
                return insertAll();
            default:
                return insertAll();
        }
    }
}
