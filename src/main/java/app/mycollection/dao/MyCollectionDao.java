package app.mycollection.dao;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.SharedSQLiteStatement;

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
    }
}
