package app.mycollection.dao;

import cx.amber.gemporia.core.data.room.mycollection.entities.MyCollectionAttachment;

import java.util.concurrent.Callable;

import y1.b0_2;

/**
 * Single-attachment write. Kind 0 inserts and returns a Long id, kind 1 deletes, and any other
 * kind updates. The delete and update paths return dh.m_2.a.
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
     * Handles only the delete and update kinds; call() never reaches this method for kind 0.
     */
    public final dh.m_2 handleAttachment() {
        int i = this.kind;
        dh.m_2 unit = dh.m_2.a;
        MyCollectionAttachment myCollectionAttachment = this.attachment;
        MyCollectionDao myCollectionDao = this.dao;
        switch (i) {
            case 1:
                b0_2 database = myCollectionDao.database;
                database.c();
                try {
                    myCollectionDao.attachmentDeleteAdapter.handle(myCollectionAttachment);
                    database.o();
                    return unit;
                } finally {
                    database.k();
                }
            default:
                b0_2 database2 = myCollectionDao.database;
                database2.c();
                try {
                    myCollectionDao.attachmentUpdateAdapter.handle(myCollectionAttachment);
                    database2.o();
                    return unit;
                } finally {
                    database2.k();
                }
        }
    }

    @Override // java.util.concurrent.Callable
    public final Object call() {
        int i = this.kind;
        MyCollectionDao myCollectionDao = this.dao;
        switch (i) {
            case 0:
                b0_2 database = myCollectionDao.database;
                database.c();
                try {
                    long insertAndReturnId = myCollectionDao.attachmentInsertAdapter.insertAndReturnId(this.attachment);
                    database.o();
                    return Long.valueOf(insertAndReturnId);
                } finally {
                    database.k();
                }
            case 1:
                return handleAttachment();
            default:
                return handleAttachment();
        }
    }
}
