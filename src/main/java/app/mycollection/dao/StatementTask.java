package app.mycollection.dao;

import c2.j_2;
import dh.m_2;
import java.util.concurrent.Callable;
import y1.b0_2;
import y1.p0_2;

/**
 * Runs one argument-free statement of dao, chosen by classId. 0 and 1 both use
 * itemSmallMarkRemovedStatement, 2 uses itemSmallShareStatement, 3 itemSmallOrderStatement and 4
 * itemSmallTokenStatement. Any other value, negatives included, uses itemSmallDeleteAllStatement.
 */
public final class StatementTask implements Callable {
    // Selects which statement this task runs.
    public final int classId;
    public final MyCollectionDao dao;

    public StatementTask(MyCollectionDao dao, int classId) {
        this.classId = classId;
        this.dao = dao;
    }

    public final m_2 execute() {
        m_2 unit = m_2.a;
        int i = classId;
        MyCollectionDao myCollectionDao = this.dao;
        switch (i) {
            case 0:
                p0_2 sharedSQLiteStatement = myCollectionDao.itemSmallMarkRemovedStatement;
                // Nothing is bound before l(), so the statement runs as acquired.
                j_2 acquire = sharedSQLiteStatement.acquire();
                b0_2 supportDatabase = myCollectionDao.database;
                supportDatabase.c();
                // Every case keeps the same order: c() before l(), o() only once l() returns, then
                // k() and release in finally on every exit. A throw still releases the acquired
                // statement. Keep this order when adding a case.
                try {
                    acquire.l();
                    supportDatabase.o();
                    return unit;
                } finally {
                    supportDatabase.k();
                    sharedSQLiteStatement.release(acquire);
                }
            case 1:
                p0_2 sharedSQLiteStatement2 = myCollectionDao.itemSmallMarkRemovedStatement;
                j_2 acquire2 = sharedSQLiteStatement2.acquire();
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
            case 2:
                p0_2 sharedSQLiteStatement3 = myCollectionDao.itemSmallShareStatement;
                j_2 acquire3 = sharedSQLiteStatement3.acquire();
                b0_2 supportDatabase3 = myCollectionDao.database;
                supportDatabase3.c();
                try {
                    acquire3.l();
                    supportDatabase3.o();
                    return unit;
                } finally {
                    supportDatabase3.k();
                    sharedSQLiteStatement3.release(acquire3);
                }
            case 3:
                p0_2 sharedSQLiteStatement4 = myCollectionDao.itemSmallOrderStatement;
                j_2 acquire4 = sharedSQLiteStatement4.acquire();
                b0_2 supportDatabase4 = myCollectionDao.database;
                supportDatabase4.c();
                try {
                    acquire4.l();
                    supportDatabase4.o();
                    return unit;
                } finally {
                    supportDatabase4.k();
                    sharedSQLiteStatement4.release(acquire4);
                }
            case 4:
                p0_2 sharedSQLiteStatement5 = myCollectionDao.itemSmallTokenStatement;
                j_2 acquire5 = sharedSQLiteStatement5.acquire();
                b0_2 supportDatabase5 = myCollectionDao.database;
                supportDatabase5.c();
                try {
                    acquire5.l();
                    supportDatabase5.o();
                    return unit;
                } finally {
                    supportDatabase5.k();
                    sharedSQLiteStatement5.release(acquire5);
                }
            // An unknown classId lands here rather than failing.
            default:
                p0_2 sharedSQLiteStatement6 = myCollectionDao.itemSmallDeleteAllStatement;
                j_2 acquire6 = sharedSQLiteStatement6.acquire();
                b0_2 supportDatabase6 = myCollectionDao.database;
                supportDatabase6.c();
                try {
                    acquire6.l();
                    supportDatabase6.o();
                    return unit;
                } finally {
                    supportDatabase6.k();
                    sharedSQLiteStatement6.release(acquire6);
                }
        }
    }

    /**
     * All branches do the same thing, so the switch adds no behaviour and the return is always
     * m_2.a.
     */
    @Override
    public final Object call() {
        int i = classId;
        m_2 unit = m_2.a;
        switch (i) {
            case 0:
                execute();
                return unit;
            case 1:
                execute();
                return unit;
            case 2:
                execute();
                return unit;
            case 3:
                execute();
                return unit;
            case 4:
                execute();
                return unit;
            default:
                execute();
                return unit;
        }
    }
}
