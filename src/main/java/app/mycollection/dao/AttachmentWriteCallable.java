/*
 * Packages one attachment write as a Callable bound to a DAO, an entity and a kind chosen at
 * construction. call() does the insert itself and sends every other kind to handleAttachment. Each
 * path wraps its single adapter call in its own transaction on the DAO's database, so an adapter
 * call that throws leaves nothing committed.
 */
package app.mycollection.dao;

import kotlin.Unit;

import cx.amber.gemporia.core.data.room.mycollection.entities.MyCollectionAttachment;

import java.util.concurrent.Callable;

import androidx.room.RoomDatabase;

/**
 * Single-attachment write. Kind 0 inserts and returns a Long id, kind 1 deletes, and any other
 * kind updates. The delete and update paths return Unit.INSTANCE.
 */
public final class AttachmentWriteCallable implements Callable {
    public final int kind;
    public final MyCollectionDao dao;
    public final MyCollectionAttachment attachment;

    public AttachmentWriteCallable(MyCollectionDao myCollectionDao, MyCollectionAttachment myCollectionAttachment, int i) {
        this.kind = i;
        this.dao = myCollectionDao;
        this.attachment = myCollectionAttachment;
    }

    /**
     * Covers only the delete and update paths. Called directly with kind 0, it falls to the
     * default branch and updates rather than inserts.
     */
    public final Unit handleAttachment() {
        int i = this.kind;
        Unit unit = Unit.INSTANCE;
        MyCollectionAttachment myCollectionAttachment = this.attachment;
        MyCollectionDao myCollectionDao = this.dao;
        switch (i) {
            case 1:
                RoomDatabase database = myCollectionDao.database;
                database.beginTransaction();
                try {
                    myCollectionDao.attachmentDeleteAdapter.handle(myCollectionAttachment);
                    // Success is marked only after handle returns, so an exception from the
                    // adapter skips this line and endTransaction then rolls the delete back.
                    database.setTransactionSuccessful();
                    return unit;
                } finally {
                    database.endTransaction();
                }
            default:
                RoomDatabase database2 = myCollectionDao.database;
                database2.beginTransaction();
                try {
                    myCollectionDao.attachmentUpdateAdapter.handle(myCollectionAttachment);
                    database2.setTransactionSuccessful();
                    return unit;
                } finally {
                    database2.endTransaction();
                }
        }
    }

    @Override // java.util.concurrent.Callable
    public final Object call() {
        int i = this.kind;
        MyCollectionDao myCollectionDao = this.dao;
        switch (i) {
            // The insert path stays in call() because it must return the adapter's Long id, which
            // handleAttachment's Unit return type cannot carry.
            case 0:
                RoomDatabase database = myCollectionDao.database;
                database.beginTransaction();
                try {
                    long insertAndReturnId = myCollectionDao.attachmentInsertAdapter.insertAndReturnId(this.attachment);
                    database.setTransactionSuccessful();
                    return Long.valueOf(insertAndReturnId);
                } finally {
                    database.endTransaction();
                }
            case 1:
                return handleAttachment();
            default:
                return handleAttachment();
        }
    }
}
