package app.mycollection.dao;

import cx.amber.gemporia.core.data.room.mycollection.entities.MyCollectionProductReview2;

import java.util.concurrent.Callable;

import y1.b0_2;

/**
 * Single-review write with the same kind rule as attachments: 0 inserts and returns a Long id, 1
 * deletes, and any other kind updates. Delete and update return dh.m_2.a.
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
     * Serves kinds 1 and up only; kind 0 is handled inline in call().
     */
    public final dh.m_2 handleReview() {
        int i = this.kind;
        dh.m_2 unit = dh.m_2.a;
        MyCollectionProductReview2 myCollectionProductReview2 = this.review;
        MyCollectionDao myCollectionDao = this.dao;
        switch (i) {
            case 1:
                b0_2 database = myCollectionDao.database;
                database.c();
                try {
                    myCollectionDao.productReviewDeleteAdapter.handle(myCollectionProductReview2);
                    database.o();
                    return unit;
                } finally {
                    database.k();
                }
            default:
                b0_2 database2 = myCollectionDao.database;
                database2.c();
                try {
                    myCollectionDao.productReviewUpdateAdapter.handle(myCollectionProductReview2);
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
                    long insertAndReturnId = myCollectionDao.productReviewInsertAdapter.insertAndReturnId(this.review);
                    database.o();
                    return Long.valueOf(insertAndReturnId);
                } finally {
                    database.k();
                }
            case 1:
                return handleReview();
            default:
                return handleReview();
        }
    }
}
