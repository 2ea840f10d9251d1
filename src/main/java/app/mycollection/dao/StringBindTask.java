package app.mycollection.dao;

import c2.j_2;
import dh.m_2;
import java.util.concurrent.Callable;
import y1.b0_2;
import y1.p0_2;

/**
 * Works like LongBindTask but binds reviewText at index 1. classId 0 uses
 * productReviewUpdateAdapter; any other value uses itemSmallUpdateAdapter.
 */
public final class StringBindTask implements Callable {
    // Selects which statement this task runs.
    public final int classId;
    public final MyCollectionDao dao;
    public final String reviewText;

    public StringBindTask(MyCollectionDao dao, String reviewText, int classId) {
        this.classId = classId;
        this.dao = dao;
        this.reviewText = reviewText;
    }

    public final m_2 execute() {
        m_2 unit = m_2.a;
        int i = classId;
        String str = this.reviewText;
        MyCollectionDao myCollectionDao = this.dao;
        switch (i) {
            case 0:
                p0_2 sharedSQLiteStatement = myCollectionDao.productReviewUpdateAdapter;
                j_2 acquire = sharedSQLiteStatement.acquire();
                // A null reviewText takes the N(1) path, and i(1, str) is reached only with
                // non-null text. Both switch branches keep this split.
                if (str == null) {
                    acquire.N(1);
                } else {
                    acquire.i(1, str);
                }
                b0_2 supportDatabase = myCollectionDao.database;
                supportDatabase.c();
                // k() and the release sit in finally, so they run even when l() or o() throws. o()
                // runs only after l() returns.
                try {
                    acquire.l();
                    supportDatabase.o();
                    return unit;
                } finally {
                    supportDatabase.k();
                    sharedSQLiteStatement.release(acquire);
                }
            default:
                p0_2 sharedSQLiteStatement2 = myCollectionDao.itemSmallUpdateAdapter;
                j_2 acquire2 = sharedSQLiteStatement2.acquire();
                if (str == null) {
                    acquire2.N(1);
                } else {
                    acquire2.i(1, str);
                }
                b0_2 supportDatabase2 = myCollectionDao.database;
                supportDatabase2.c();
                try {
                    acquire2.l();
                    supportDatabase2.o();
                    return unit;
                } finally {
                    supportDatabase2.k();
                    sharedSQLiteStatement2.release(acquire2);
                }
        }
    }

    /**
     * The result is always m_2.a, whatever classId is.
     */
    @Override
    public final Object call() {
        int i = classId;
        m_2 unit = m_2.a;
        switch (i) {
            case 0:
                execute();
                return unit;
            default:
                execute();
                return unit;
        }
    }
}
