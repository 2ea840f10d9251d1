/*
 * Bulk-inserts a captured list of entities through one of two DAO insertion adapters, run as a
 * Callable. The whole list goes in under a single transaction, so an exception on any element
 * rolls back the rows already written before it. An empty list commits a transaction that writes
 * nothing.
 */
package app.mycollection.dao;

import kotlin.Unit;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import androidx.room.RoomDatabase;

/**
 * Writes a whole list in one transaction: kind 0 hands it to the gemstone adapter,
 * any other kind to the attachment adapter. The list elements must match that adapter's entity
 * type.
 */
public final class InsertListCallable implements Callable {
    public final int kind;
    public final MyCollectionDao dao;
    /**
     * Stored as the reference passed to the constructor, not a copy, so the list's contents at the
     * time call() runs are what gets inserted.
     */
    public final List items;

    public InsertListCallable(MyCollectionDao myCollectionDao, ArrayList arrayList, int i) {
        this.kind = i;
        this.dao = myCollectionDao;
        this.items = arrayList;
    }

    public final Unit insertAll() {
        int i = this.kind;
        Unit unit = Unit.INSTANCE;
        List items = this.items;
        MyCollectionDao myCollectionDao = this.dao;
        switch (i) {
            case 0:
                RoomDatabase database = myCollectionDao.database;
                database.beginTransaction();
                try {
                    myCollectionDao.gemstoneInsertAdapter.insert(items);
                    database.setTransactionSuccessful();
                    return unit;
                } finally {
                    database.endTransaction();
                }
            default:
                RoomDatabase database2 = myCollectionDao.database;
                database2.beginTransaction();
                try {
                    myCollectionDao.attachmentInsertAdapter.insert(items);
                    database2.setTransactionSuccessful();
                    return unit;
                } finally {
                    database2.endTransaction();
                }
        }
    }

    @Override // java.util.concurrent.Callable
    public final Object call() {
        // Both branches call insertAll, which makes its own kind check, so every kind returns
        // Unit.INSTANCE.
        switch (this.kind) {
            case 0:
                return insertAll();
            default:
                return insertAll();
        }
    }
}
