/*
 * Packages one product-review write as a Callable over a DAO, in the same shape as the attachment
 * writer. call() does the insert inline so it can return the adapter's Long id, and passes delete
 * and every other kind to handleReview. Each path opens its own transaction on the DAO's database
 * and commits only when the adapter call returns normally.
 */
package app.mycollection.dao;

import kotlin.Unit;

import cx.amber.gemporia.core.data.room.mycollection.entities.MyCollectionProductReview2;

import java.util.concurrent.Callable;

import androidx.room.RoomDatabase;

/**
 * Single-review write with the same kind rule as attachments: 0 inserts and returns a Long id, 1
 * deletes, and any other kind updates. Delete and update return Unit.INSTANCE.
 */
public final class ReviewWriteCallable implements Callable {
    public final int kind;
    public final MyCollectionDao dao;
    public final MyCollectionProductReview2 review;

    public ReviewWriteCallable(MyCollectionDao myCollectionDao, MyCollectionProductReview2 myCollectionProductReview2, int i) {
        this.kind = i;
        this.dao = myCollectionDao;
        this.review = myCollectionProductReview2;
    }

    /**
     * Handles delete (kind 1) and update (every other kind). A direct call with kind 0 takes the
     * update branch.
     */
    public final Unit handleReview() {
        int i = this.kind;
        Unit unit = Unit.INSTANCE;
        MyCollectionProductReview2 myCollectionProductReview2 = this.review;
        MyCollectionDao myCollectionDao = this.dao;
        switch (i) {
            case 1:
                RoomDatabase database = myCollectionDao.database;
                database.beginTransaction();
                try {
                    myCollectionDao.productReviewDeleteAdapter.handle(myCollectionProductReview2);
                    database.setTransactionSuccessful();
                    return unit;
                } finally {
                    // endTransaction sits in finally so the transaction is closed even when the
                    // adapter throws. In that case the transaction is rolled back, because success
                    // was never marked.
                    database.endTransaction();
                }
            default:
                RoomDatabase database2 = myCollectionDao.database;
                database2.beginTransaction();
                try {
                    myCollectionDao.productReviewUpdateAdapter.handle(myCollectionProductReview2);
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
            case 0:
                RoomDatabase database = myCollectionDao.database;
                database.beginTransaction();
                try {
                    // The insertion adapter returns the new rowid here, boxed to Long. Callers
                    // therefore get a Long from kind 0 and Unit from the other kinds, and must
                    // cast by kind.
                    long insertAndReturnId = myCollectionDao.productReviewInsertAdapter.insertAndReturnId(this.review);
                    database.setTransactionSuccessful();
                    return Long.valueOf(insertAndReturnId);
                } finally {
                    database.endTransaction();
                }
            case 1:
                return handleReview();
            default:
                return handleReview();
        }
    }
}
