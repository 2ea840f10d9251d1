package app.mycollection.dao;

import android.database.Cursor;

import androidx.collection.LongSparseArray;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.DBUtil;

import java.util.ArrayList;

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
