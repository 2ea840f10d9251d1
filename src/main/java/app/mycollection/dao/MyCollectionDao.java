package app.mycollection.dao;

import android.database.Cursor;

import androidx.collection.LongSparseArray;
import androidx.lifecycle.LiveData;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.DBUtil;

import java.util.ArrayList;
import java.util.List;

import cx.amber.gemporia.core.data.room.mycollection.entities.MyCollectionAttachment;
import cx.amber.gemporia.core.data.room.mycollection.entities.MyCollectionGemstone;
import cx.amber.gemporia.core.data.room.mycollection.entities.MyCollectionItemLarge;
import cx.amber.gemporia.core.data.room.mycollection.entities.MyCollectionProductReview2;

import cx.amber.gemporia.core.data.room.AmberRoomDatabase;

/**
 * Room access to the My Collection tables, created once by AmberRoomDatabase_Impl.collectionDao().
 * The writes are the callables of this package (InsertItemSmallCallable, InsertItemLargeCallable,
 * InsertListCallable, AttachmentWriteCallable, ReviewWriteCallable, SharedItemUpdateCallable);
 * each runs one of the adapters or statements below inside a transaction on database. The SQL of
 * each is in MyCollectionInsertAdapter, MyCollectionEntityAdapter and MyCollectionDeleteQuery,
 * picked by kind.
 */
public final class MyCollectionDao {
    public final AmberRoomDatabase database;

    // INSERT OR IGNORE INTO MyCollectionItemsSmall: -1 when MyJewelleryID or MyJewelleryGuid is taken
    public final EntityInsertionAdapter<Object> itemSmallInsertAdapter;
    // UPDATE OR ABORT MyCollectionItemsSmall ... WHERE rowid = ?
    public final EntityDeletionOrUpdateAdapter<Object> itemSmallUpdateAdapter;
    // INSERT OR IGNORE INTO MyCollectionItemsLarge
    public final EntityInsertionAdapter<Object> itemLargeInsertAdapter;
    // UPDATE OR ABORT MyCollectionItemsLarge ... WHERE rowid = ?
    public final EntityDeletionOrUpdateAdapter<Object> itemLargeUpdateAdapter;
    // INSERT OR REPLACE INTO MyCollectionGemstones
    public final EntityInsertionAdapter<Object> gemstoneInsertAdapter;
    // INSERT OR REPLACE INTO MyCollectionAttachments
    public final EntityInsertionAdapter<Object> attachmentInsertAdapter;
    // UPDATE OR ABORT MyCollectionAttachments ... WHERE rowid = ?
    public final EntityDeletionOrUpdateAdapter<Object> attachmentUpdateAdapter;
    // DELETE FROM MyCollectionAttachments WHERE rowid = ?
    public final EntityDeletionOrUpdateAdapter<Object> attachmentDeleteAdapter;
    // INSERT OR REPLACE INTO MyCollectionProductReviews2
    public final EntityInsertionAdapter<Object> productReviewInsertAdapter;
    // UPDATE OR ABORT MyCollectionProductReviews2 ... WHERE rowid = ?
    public final EntityDeletionOrUpdateAdapter<Object> productReviewUpdateAdapter;
    // DELETE FROM MyCollectionProductReviews2 WHERE rowid = ?
    public final EntityDeletionOrUpdateAdapter<Object> productReviewDeleteAdapter;
    // UPDATE MyCollectionItemsSmall SET Title = ?, ... WHERE LookupToken = ? (eleven placeholders)
    public final SharedSQLiteStatement sharedItemUpdateStatement;
    // UPDATE MyCollectionItemsSmall SET IsHidden = ? WHERE MyJewelleryGuid = ?
    public final SharedSQLiteStatement itemSmallHiddenStatement;
    // by one long: UPDATE MyCollectionProductReviews2 SET IsRemoved = 1 WHERE rowid = ?, and
    // DELETE FROM MyCollectionItemsSmall WHERE MyJewelleryID = ?
    public final SharedSQLiteStatement reviewRemoveStatement;
    public final SharedSQLiteStatement itemSmallDeleteStatement;
    // by one string: DELETE ... WHERE ShareByMePendingToken = ?, and the token cleared
    public final SharedSQLiteStatement itemSmallPendingDeleteStatement;
    public final SharedSQLiteStatement itemSmallPendingClearStatement;
    // the five tables emptied (StatementTask)
    public final SharedSQLiteStatement clearItemsSmallStatement;
    public final SharedSQLiteStatement clearItemsLargeStatement;
    public final SharedSQLiteStatement clearGemstonesStatement;
    public final SharedSQLiteStatement clearAttachmentsStatement;
    public final SharedSQLiteStatement clearReviewsStatement;

    public MyCollectionDao(AmberRoomDatabase database) {
        this.database = database;
        this.itemLargeInsertAdapter = new MyCollectionInsertAdapter(database, 0);
        this.gemstoneInsertAdapter = new MyCollectionInsertAdapter(database, 1);
        this.attachmentInsertAdapter = new MyCollectionInsertAdapter(database, 2);
        this.itemSmallInsertAdapter = new MyCollectionInsertAdapter(database, 3);
        this.productReviewInsertAdapter = new MyCollectionInsertAdapter(database, 4);
        this.attachmentUpdateAdapter = new MyCollectionEntityAdapter(this, database, 0);
        this.productReviewUpdateAdapter = new MyCollectionEntityAdapter(this, database, 1);
        this.attachmentDeleteAdapter = new MyCollectionEntityAdapter(this, database, 2);
        this.productReviewDeleteAdapter = new MyCollectionEntityAdapter(this, database, 3);
        this.itemSmallUpdateAdapter = new MyCollectionEntityAdapter(this, database, 4);
        this.itemLargeUpdateAdapter = new MyCollectionEntityAdapter(this, database, 5);
        this.sharedItemUpdateStatement = new MyCollectionDeleteQuery(database, 0);
        this.itemSmallDeleteStatement = new MyCollectionDeleteQuery(database, 1);
        this.itemSmallHiddenStatement = new MyCollectionDeleteQuery(database, 2);
        this.itemSmallPendingDeleteStatement = new MyCollectionDeleteQuery(database, 3);
        this.itemSmallPendingClearStatement = new MyCollectionDeleteQuery(database, 4);
        this.clearItemsSmallStatement = new MyCollectionDeleteQuery(database, 5);
        this.reviewRemoveStatement = new MyCollectionDeleteQuery(database, 6);
        this.clearItemsLargeStatement = new MyCollectionDeleteQuery(database, 7);
        this.clearGemstonesStatement = new MyCollectionDeleteQuery(database, 8);
        this.clearAttachmentsStatement = new MyCollectionDeleteQuery(database, 9);
        this.clearReviewsStatement = new MyCollectionDeleteQuery(database, 10);
    }

    // Relation loads of QueryCallable kind 1: each fills the map's keys (MyJewelleryID) from its
    // table, read by column name.

    public void loadItemsLarge(LongSparseArray<MyCollectionItemLarge> map) {
        RoomSQLiteQuery query = byJewelleryId("MyCollectionItemsLarge", "MyJewelleryID", map);
        Cursor c = DBUtil.query(database, query, false, null);
        try {
            while (c.moveToNext()) {
                long id = c.getLong(c.getColumnIndexOrThrow("MyJewelleryID"));
                if (map.containsKey(id)) {
                    map.put(id, new MyCollectionItemLarge(id, s(c, "SGL_Cert"), s(c, "MetalWeight"), s(c, "TotalGemQty"),
                            s(c, "TotalCarats"), s(c, "Dimension"), s(c, "LimitedEdition"), s(c, "Hallmarked"), s(c, "ProductCode"),
                            s(c, "VariationOption"), s(c, "LeadGemstone"), s(c, "JewelleryType"), s(c, "Collection"), s(c, "Metal"),
                            s(c, "Origin"), s(c, "MyNotes"), c.getLong(c.getColumnIndexOrThrow("rowid"))));
                }
            }
        } finally {
            c.close();
            query.release();
        }
    }

    public void loadGemstones(LongSparseArray<ArrayList> map) {
        RoomSQLiteQuery query = byJewelleryId("MyCollectionGemstones", "MyJewelleryID", map);
        Cursor c = DBUtil.query(database, query, false, null);
        try {
            while (c.moveToNext()) {
                ArrayList list = map.get(c.getLong(c.getColumnIndexOrThrow("MyJewelleryID")));
                if (list != null) {
                    list.add(new MyCollectionGemstone(c.getLong(c.getColumnIndexOrThrow("MyJewelleryID")), s(c, "JewelleryGemID"),
                            s(c, "Gemstone"), s(c, "GemstoneType"), s(c, "GemstoneVariation"), s(c, "Size"), s(c, "Origin"),
                            s(c, "Quantity"), s(c, "Carats"), s(c, "Shape"), s(c, "Cut"), s(c, "CutGrade"), s(c, "Family"),
                            s(c, "Settings"), s(c, "Grade"), s(c, "Hardness"), s(c, "DiamondColour"), s(c, "SpecificGravity"),
                            s(c, "CrystalGroup"), s(c, "RefractiveIndex"), s(c, "CriticalAngle"), s(c, "CuttingAngle"),
                            s(c, "GiaClarity"), s(c, "Care"), s(c, "ChemicalComposition"), s(c, "OriginLongitude"),
                            s(c, "OriginLatitude"), s(c, "OriginZoomLevel"), s(c, "OriginIsoAlpha3"), s(c, "Clarity"),
                            s(c, "Treatment"), s(c, "GemstoneText"), c.getInt(c.getColumnIndexOrThrow("IsLeadGemstone")) != 0,
                            c.getLong(c.getColumnIndexOrThrow("rowid"))));
                }
            }
        } finally {
            c.close();
            query.release();
        }
    }

    public void loadAttachments(LongSparseArray<ArrayList> map) {
        RoomSQLiteQuery query = byJewelleryId("MyCollectionAttachments", "MyJewelleryID", map);
        Cursor c = DBUtil.query(database, query, false, null);
        try {
            while (c.moveToNext()) {
                ArrayList list = map.get(c.getLong(c.getColumnIndexOrThrow("MyJewelleryID")));
                if (list != null) {
                    list.add(new MyCollectionAttachment(c.getLong(c.getColumnIndexOrThrow("MyJewelleryID")), s(c, "LocalFilename"),
                            s(c, "GlobalFilename"), s(c, "Guid"), c.getInt(c.getColumnIndexOrThrow("IsDeleted")) != 0,
                            c.getLong(c.getColumnIndexOrThrow("rowid"))));
                }
            }
        } finally {
            c.close();
            query.release();
        }
    }

    public void loadProductReviews(LongSparseArray<MyCollectionProductReview2> map) {
        RoomSQLiteQuery query = byJewelleryId("MyCollectionProductReviews2", "JewelleryID", map);
        Cursor c = DBUtil.query(database, query, false, null);
        try {
            while (c.moveToNext()) {
                long id = c.getLong(c.getColumnIndexOrThrow("JewelleryID"));
                int assetColumn = c.getColumnIndexOrThrow("AssetID");
                if (map.containsKey(id)) {
                    map.put(id, new MyCollectionProductReview2(s(c, "Topic"), c.isNull(assetColumn) ? null : c.getInt(assetColumn),
                            s(c, "Filename"), s(c, "Created"), s(c, "StreamURL"), s(c, "ReviewTitle"), s(c, "ThumbnailFilename"),
                            c.getInt(c.getColumnIndexOrThrow("IsRemoved")) != 0, id, c.getInt(c.getColumnIndexOrThrow("TopicID")),
                            c.getLong(c.getColumnIndexOrThrow("rowid"))));
                }
            }
        } finally {
            c.close();
            query.release();
        }
    }

    /**
     * The cards that pass the search filter, as MyCollectionItemSmallSearchable rows (QueryCallable
     * kind 0 reads the columns by position), owned cards first, then by purchase date. Null filter
     * values are off; showNotOwned lets cards given away show as well. Re-runs when the tables change.
     */
    public LiveData<List<Object>> observeFilteredItems(String jewelleryType, String anyGemstone, String leadGemstone,
            String collection, String metal, String origin, boolean descending, boolean showHidden,
            boolean showNotOwned, String query) {
        RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("SELECT DISTINCT strftime('%s', PurchaseDateUTC) AS Epoch, "
                + "S.MyJewelleryID, ProductCode, L.MyJewelleryID, JewelleryType, Collection, Metal, L.Origin, PurchaseDateUTC, "
                + "Title, ImageUrl, IsRemoved, PreviousCustomerName, NextCustomerName, SharedByMeUtcDate, SharedWithMeUtcDate, "
                + "MyJewelleryGuid, IsHidden, LookupToken, OrderId, ShareByMePendingToken, S.rowid, IsOwnedByCustomer, LeadGemstone "
                + "FROM MyCollectionItemsSmall AS S LEFT JOIN MyCollectionItemsLarge AS L ON S.MyJewelleryID = L.MyJewelleryID "
                + "LEFT JOIN MyCollectionGemstones AS G ON S.MyJewelleryID = G.MyJewelleryID "
                + "WHERE (? IS NULL OR L.JewelleryType = ?) AND (? IS NULL OR G.Gemstone = ?) AND (? IS NULL OR L.LeadGemstone = ?) "
                + "AND (? IS NULL OR L.Collection = ?) AND (? IS NULL OR L.Metal = ?) AND (? IS NULL OR L.Origin = ?) "
                + "AND (S.IsHidden = 0 OR S.IsHidden = ?) AND (IsOwnedByCustomer = 1 OR ? = 1) "
                + "AND (ProductCode LIKE '%'||?||'%' OR Title LIKE '%'||?||'%') "
                + "ORDER BY IsOwnedByCustomer DESC, CASE WHEN ? = 1 THEN PurchaseDateUTC END DESC, "
                + "CASE WHEN ? = 0 THEN PurchaseDateUTC END ASC", 18);
        String[] filters = {jewelleryType, anyGemstone, leadGemstone, collection, metal, origin};
        for (int i = 0; i < filters.length; i++) {
            bindOrNull(statement, 2 * i + 1, filters[i]);
            bindOrNull(statement, 2 * i + 2, filters[i]);
        }
        statement.bindLong(13, showHidden ? 1 : 0);
        statement.bindLong(14, showNotOwned ? 1 : 0);
        bindOrNull(statement, 15, query);
        bindOrNull(statement, 16, query);
        statement.bindLong(17, descending ? 1 : 0);
        statement.bindLong(18, descending ? 1 : 0);
        return database.getInvalidationTracker().createLiveData(new String[]{"MyCollectionItemsSmall",
                "MyCollectionItemsLarge", "MyCollectionGemstones"}, false, new QueryCallable(this, statement, 0));
    }

    /** The share tokens of the cards the customer is gifting, while the gifts wait to be claimed. */
    public LiveData<List<Object>> tokensPendingShare() {
        RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("SELECT ShareByMePendingToken FROM MyCollectionItemsSmall "
                + "WHERE ShareByMePendingToken IS NOT NULL AND ShareByMePendingToken != ''", 0);
        return database.getInvalidationTracker().createLiveData(new String[]{"MyCollectionItemsSmall"}, false,
                new QueryCallable(this, statement, 4));
    }

    /** How many cards the customer had and no longer owns (given away). */
    public LiveData<Integer> unownedItemsCount() {
        RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("SELECT COUNT(*) FROM MyCollectionItemsSmall WHERE IsOwnedByCustomer = 0", 0);
        return database.getInvalidationTracker().createLiveData(new String[]{"MyCollectionItemsSmall"}, false,
                new QueryCallable(this, statement, 5));
    }

    /** The card's attachments that are not deleted, re-read when they change (the media viewer's pages). */
    public LiveData<List<Object>> attachmentsOf(long myJewelleryId) {
        RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("SELECT * FROM MyCollectionAttachments WHERE MyJewelleryID = ? AND IsDeleted = 0", 1);
        statement.bindLong(1, myJewelleryId);
        return database.getInvalidationTracker().createLiveData(new String[]{"MyCollectionAttachments"}, false,
                new QueryCallable(this, statement, 14));
    }

    /** The card's gemstone story unless removed, or null, re-read when it changes. */
    public LiveData<Object> storyOf(long myJewelleryId) {
        RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("SELECT * FROM MyCollectionProductReviews2 WHERE JewelleryID = ? AND IsRemoved = 0", 1);
        statement.bindLong(1, myJewelleryId);
        return database.getInvalidationTracker().createLiveData(new String[]{"MyCollectionProductReviews2"}, false,
                new QueryCallable(this, statement, 17));
    }

    private static void bindOrNull(RoomSQLiteQuery statement, int index, String value) {
        if (value == null) {
            statement.bindNull(index);
        } else {
            statement.bindString(index, value);
        }
    }

    private static RoomSQLiteQuery byJewelleryId(String table, String column, LongSparseArray<?> keys) {
        StringBuilder sql = new StringBuilder("SELECT * FROM `" + table + "` WHERE `" + column + "` IN (");
        for (int i = 0; i < keys.size(); i++) {
            sql.append(i == 0 ? "?" : ",?");
        }
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire(sql.append(")").toString(), keys.size());
        for (int i = 0; i < keys.size(); i++) {
            query.bindLong(i + 1, keys.keyAt(i));
        }
        return query;
    }

    private static String s(Cursor cursor, String column) {
        int index = cursor.getColumnIndexOrThrow(column);
        return cursor.isNull(index) ? null : cursor.getString(index);
    }
}
