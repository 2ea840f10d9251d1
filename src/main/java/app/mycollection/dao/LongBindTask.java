package app.mycollection.dao;

import c2.j_2;
import dh.m_2;
import java.util.concurrent.Callable;
import y1.b0_2;
import y1.p0_2;

/**
 * Runs one statement of dao chosen by classId, with entityId bound at index 1 as its only
 * argument. 0 picks gemstoneUpdateAdapter; any other value picks itemSmallHideStatement.
 */
public final class LongBindTask implements Callable {
    // Selects which statement this task runs.
    public final int classId;
    public final MyCollectionDao dao;
    public final long entityId;

    public LongBindTask(MyCollectionDao dao, long entityId, int classId) {
        this.classId = classId;
        this.dao = dao;
        this.entityId = entityId;
    }

    public final m_2 execute() {
        m_2 unit = m_2.a;
        switch (classId) {
            case 0:
                p0_2 sharedSQLiteStatement = this.dao.gemstoneUpdateAdapter;
                j_2 acquire = sharedSQLiteStatement.acquire();
                acquire.v(1, this.entityId);
                b0_2 supportDatabase = this.dao.database;
                supportDatabase.c();
                // If l() throws, o() is skipped, but k() and release still run. Every acquire is
                // therefore paired with one release.
                try {
                    acquire.l();
                    supportDatabase.o();
                    return unit;
                } finally {
                    supportDatabase.k();
                    sharedSQLiteStatement.release(acquire);
                }
            default:
                p0_2 sharedSQLiteStatement2 = this.dao.itemSmallHideStatement;
                j_2 acquire2 = sharedSQLiteStatement2.acquire();
                acquire2.v(1, this.entityId);
                b0_2 supportDatabase2 = this.dao.database;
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
     * Every branch runs execute() and returns m_2.a, so the caller gets no per-row result.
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
