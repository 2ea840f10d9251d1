package app.mycollection.dao;

import java.util.concurrent.Callable;

import y1.b0_2;
import y1.p0_2;

/**
 * Runs the DAO's shared update statement with eleven bound values. The statement object is shared
 * through sharedItemUpdateStatement, so it is acquired for this call and released afterwards.
 */
public final class SharedItemUpdateCallable implements Callable {
    public final MyCollectionDao dao;
    public final String myJewelleryId;
    public final String jewelleryGemId;
    public final boolean leadGemstone;
    public final String gemstone;
    public final String gemstoneType;
    public final String size;
    public final String carats;
    public final boolean hidden;
    public final String lookupToken;
    public final boolean ownedByCustomer;
    public final String shareByMePendingToken;

    /**
     * Parameter order is the binding order, 1 to 11. Swapping two String arguments silently writes
     * them to each other's columns.
     */
    public SharedItemUpdateCallable(MyCollectionDao myCollectionDao, String myJewelleryId, String jewelleryGemId, boolean leadGemstone, String gemstone, String gemstoneType, String size, String carats, boolean hidden, String lookupToken, boolean ownedByCustomer, String shareByMePendingToken) {
        this.dao = myCollectionDao;
        this.myJewelleryId = myJewelleryId;
        this.jewelleryGemId = jewelleryGemId;
        this.leadGemstone = leadGemstone;
        this.gemstone = gemstone;
        this.gemstoneType = gemstoneType;
        this.size = size;
        this.carats = carats;
        this.hidden = hidden;
        this.lookupToken = lookupToken;
        this.ownedByCustomer = ownedByCustomer;
        this.shareByMePendingToken = shareByMePendingToken;
    }

    @Override // java.util.concurrent.Callable
    public final Object call() {
        MyCollectionDao myCollectionDao = this.dao;
        p0_2 sharedStatement = myCollectionDao.sharedItemUpdateStatement;
        // The acquired statement must reach sharedStatement.release on every path through the try,
        // which is why release sits in the finally.
        c2.j_2 statement = sharedStatement.acquire();
        String myJewelleryId = this.myJewelleryId;
        // Each nullable String goes to N when null and i otherwise. The indices must follow the
        // placeholder order of the query behind sharedItemUpdateStatement.
        if (myJewelleryId == null) {
            statement.N(1);
        } else {
            statement.i(1, myJewelleryId);
        }
        String jewelleryGemId = this.jewelleryGemId;
        if (jewelleryGemId == null) {
            statement.N(2);
        } else {
            statement.i(2, jewelleryGemId);
        }
        // Booleans are stored as 1 or 0 at fixed positions 3, 8 and 10.
        statement.v(3, this.leadGemstone ? 1L : 0L);
        String gemstone = this.gemstone;
        if (gemstone == null) {
            statement.N(4);
        } else {
            statement.i(4, gemstone);
        }
        String gemstoneType = this.gemstoneType;
        if (gemstoneType == null) {
            statement.N(5);
        } else {
            statement.i(5, gemstoneType);
        }
        String size = this.size;
        if (size == null) {
            statement.N(6);
        } else {
            statement.i(6, size);
        }
        String carats = this.carats;
        if (carats == null) {
            statement.N(7);
        } else {
            statement.i(7, carats);
        }
        statement.v(8, this.hidden ? 1L : 0L);
        String lookupToken = this.lookupToken;
        if (lookupToken == null) {
            statement.N(9);
        } else {
            statement.i(9, lookupToken);
        }
        statement.v(10, this.ownedByCustomer ? 1L : 0L);
        String shareByMePendingToken = this.shareByMePendingToken;
        if (shareByMePendingToken == null) {
            statement.N(11);
        } else {
            statement.i(11, shareByMePendingToken);
        }
        b0_2 database = myCollectionDao.database;
        // Binding finishes before database.c(). Only the execution sits between database.c() and
        // database.k().
        database.c();
        try {
            statement.l();
            database.o();
        } finally {
            // database.k() runs before the statement is released, on success and on exception
            // alike.
            database.k();
            sharedStatement.release(statement);
        }
        return dh.m_2.a;
    }
}
