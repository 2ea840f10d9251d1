/*
 * Runs one prepared Room query against the collection DAO's database and turns the cursor into the
 * value the selected kind asks for: a single row object, a list, an integer, or a composed card
 * with its related rows. The kind number picks the branch both in call() and again inside the
 * helpers loadList() and loadReview(), so the same number must reach matching cases in each. Each
 * branch opens its cursor and closes it in a finally block before returning. Some kinds release
 * the shared statement as soon as they finish, and the rest release it only in finalize(), so each
 * statement is released once per kind from 0 to 17.
 */
package app.mycollection.dao;

import android.database.Cursor;

import cx.amber.gemporia.core.data.room.mycollection.entities.MyCollectionAttachment;
import cx.amber.gemporia.core.data.room.mycollection.entities.MyCollectionItemLarge;
import cx.amber.gemporia.core.data.room.mycollection.entities.MyCollectionItemSmall;
import cx.amber.gemporia.core.data.room.mycollection.entities.MyCollectionItemSmallSearchable;
import cx.amber.gemporia.core.data.room.mycollection.entities.MyCollectionProductReview2;

import java.util.ArrayList;
import java.util.concurrent.Callable;

import app.search.OriginLatLng;
import app.search.SearchSuggestion;
import androidx.collection.LongSparseArray;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import cx.amber.gemporia.core.data.room.mycollection.MyCollectionAuthCard;

/**
 * Holds one statement and one kind, so an instance answers exactly one query; call() reads the
 * three final fields and never changes them.
 */
public final class QueryCallable implements Callable {

    // Selects which query this callable runs and how its result is read.
    public final int kind;
    /**
     * DAO whose database every branch queries; kind 1 also passes keyed maps to its loaders.
     */
    public final MyCollectionDao holder;
    /**
     * Statement run by every branch and released once, either at the end of a run or in
     * finalize(), depending on the kind.
     */
    public final RoomSQLiteQuery query;

    /**
     * Takes the DAO, statement and kind in that order, which differs from the field order, so call
     * sites must pass the kind last.
     */
    public QueryCallable(MyCollectionDao holderDao, RoomSQLiteQuery statement, int requestKind) {
        this.kind = requestKind;
        this.holder = holderDao;
        this.query = statement;
    }

    /**
     * Reads at most the first row of a review query and returns null when the query yields no
     * rows; extra rows are ignored.
     */
    public final MyCollectionProductReview2 loadReview() {
        // Kind 16 is the only case that also releases the statement here; every other kind falls
        // through to the shared path below, which only closes the cursor.
        switch (this.kind) {
            case 16: {
                // The false argument leaves the cursor as the database returns it, with no copying
                // step.
                Cursor cursor = DBUtil.query(this.holder.database, this.query, false);
                try {
                    // Columns are looked up by name, so this mapping keeps working if the SELECT
                    // reorders its columns, and it throws if a named column is missing.
                    int column = CursorUtil.getColumnIndexOrThrow(cursor, "Topic");
                    int column2 = CursorUtil.getColumnIndexOrThrow(cursor, "AssetID");
                    int column3 = CursorUtil.getColumnIndexOrThrow(cursor, "Filename");
                    int column4 = CursorUtil.getColumnIndexOrThrow(cursor, "Created");
                    int column5 = CursorUtil.getColumnIndexOrThrow(cursor, "StreamURL");
                    int column6 = CursorUtil.getColumnIndexOrThrow(cursor, "ReviewTitle");
                    int column7 = CursorUtil.getColumnIndexOrThrow(cursor, "ThumbnailFilename");
                    int column8 = CursorUtil.getColumnIndexOrThrow(cursor, "IsRemoved");
                    int column9 = CursorUtil.getColumnIndexOrThrow(cursor, "JewelleryID");
                    int column10 = CursorUtil.getColumnIndexOrThrow(cursor, "TopicID");
                    int column11 = CursorUtil.getColumnIndexOrThrow(cursor, "rowid");
                    MyCollectionProductReview2 productReview = null;
                    // moveToFirst() is false on an empty result, which leaves productReview null
                    // as the returned value.
                    if (cursor.moveToFirst()) {
                        String topic = cursor.isNull(column) ? null : cursor.getString(column);
                        Integer assetId = cursor.isNull(column2) ? null : Integer.valueOf(cursor.getInt(column2));
                        String filename = cursor.isNull(column3) ? null : cursor.getString(column3);
                        String created = cursor.isNull(column4) ? null : cursor.getString(column4);
                        String streamUrl = cursor.isNull(column5) ? null : cursor.getString(column5);
                        String reviewTitle = cursor.isNull(column6) ? null : cursor.getString(column6);
                        String thumbnailFilename = cursor.isNull(column7) ? null : cursor.getString(column7);
                        // Any non-zero stored integer reads as true, e.g. 1 or 2 give true and 0
                        // gives false.
                        boolean isRemoved = cursor.getInt(column8) != 0;
                        Long jewelleryId = cursor.isNull(column9) ? null : Long.valueOf(cursor.getLong(column9));
                        int topicId = cursor.getInt(column10);
                        // rowid is read as a long and passed last to the constructor.
                        long rowId = cursor.getLong(column11);
                        productReview = new MyCollectionProductReview2(topic, assetId, filename, created, streamUrl, reviewTitle, thumbnailFilename, isRemoved, jewelleryId, topicId, rowId);
                    }
                    return productReview;
                } finally {
                    cursor.close();
                    // Released in the same finally as the cursor, so the statement is freed even
                    // when a column lookup throws.
                    this.query.release();
                }
            }
        }
        // Same mapping as kind 16 but with no release here; finalize() releases the statement for
        // kind 17, which reaches this path.
        Cursor cursor = DBUtil.query(this.holder.database, this.query, false);
        try {
            int column = CursorUtil.getColumnIndexOrThrow(cursor, "Topic");
            int column2 = CursorUtil.getColumnIndexOrThrow(cursor, "AssetID");
            int column3 = CursorUtil.getColumnIndexOrThrow(cursor, "Filename");
            int column4 = CursorUtil.getColumnIndexOrThrow(cursor, "Created");
            int column5 = CursorUtil.getColumnIndexOrThrow(cursor, "StreamURL");
            int column6 = CursorUtil.getColumnIndexOrThrow(cursor, "ReviewTitle");
            int column7 = CursorUtil.getColumnIndexOrThrow(cursor, "ThumbnailFilename");
            int column8 = CursorUtil.getColumnIndexOrThrow(cursor, "IsRemoved");
            int column9 = CursorUtil.getColumnIndexOrThrow(cursor, "JewelleryID");
            int column10 = CursorUtil.getColumnIndexOrThrow(cursor, "TopicID");
            int column11 = CursorUtil.getColumnIndexOrThrow(cursor, "rowid");
            MyCollectionProductReview2 productReview = null;
            if (cursor.moveToFirst()) {
                String topic = cursor.isNull(column) ? null : cursor.getString(column);
                Integer assetId = cursor.isNull(column2) ? null : Integer.valueOf(cursor.getInt(column2));
                String filename = cursor.isNull(column3) ? null : cursor.getString(column3);
                String created = cursor.isNull(column4) ? null : cursor.getString(column4);
                String streamUrl = cursor.isNull(column5) ? null : cursor.getString(column5);
                String reviewTitle = cursor.isNull(column6) ? null : cursor.getString(column6);
                String thumbnailFilename = cursor.isNull(column7) ? null : cursor.getString(column7);
                boolean isRemoved = cursor.getInt(column8) != 0;
                Long jewelleryId = cursor.isNull(column9) ? null : Long.valueOf(cursor.getLong(column9));
                int topicId = cursor.getInt(column10);
                long rowId = cursor.getLong(column11);
                productReview = new MyCollectionProductReview2(topic, assetId, filename, created, streamUrl, reviewTitle, thumbnailFilename, isRemoved, jewelleryId, topicId, rowId);
            }
            return productReview;
        } finally {
            // Only the cursor is closed on this path, so the statement stays usable until
            // finalize() runs.
            cursor.close();
        }
    }

    /**
     * Maps every row of the result into a list, choosing the element type by kind; kind 15 and any
     * kind without its own case fall to the attachment mapping at the end, which also releases the
     * statement.
     */
    public final ArrayList loadList() {
        switch (this.kind) {
            case 0: {
                // Kind 0 reads columns by fixed position rather than by name, so it depends on the
                // SELECT keeping this exact column layout; column 1 supplies the id and several
                // positions (for example 9 before 10 before 8) are passed out of order.
                Cursor cursor = DBUtil.query(this.holder.database, this.query, false);
                try {
                    // The list is sized from the cursor's row count up front, so an empty result
                    // gives an empty list, never null.
                    ArrayList items = new ArrayList(cursor.getCount());
                    while (cursor.moveToNext()) {
                        // Positions 0, 2, 3, 11, 16, 19 and 21 are skipped by this mapping, and 17
                        // and 22 are read as integer flags where non-zero means true.
                        items.add(new MyCollectionItemSmallSearchable(
                                cursor.getLong(1),
                                cursor.isNull(9) ? null : cursor.getString(9),
                                cursor.isNull(10) ? null : cursor.getString(10),
                                cursor.isNull(8) ? null : cursor.getString(8),
                                cursor.isNull(12) ? null : cursor.getString(12),
                                cursor.isNull(13) ? null : cursor.getString(13),
                                cursor.isNull(15) ? null : cursor.getString(15),
                                cursor.isNull(14) ? null : cursor.getString(14),
                                cursor.getInt(17) != 0,
                                cursor.isNull(18) ? null : cursor.getString(18),
                                cursor.isNull(20) ? null : cursor.getString(20),
                                cursor.getInt(22) != 0,
                                cursor.isNull(4) ? null : cursor.getString(4),
                                cursor.isNull(23) ? null : cursor.getString(23),
                                cursor.isNull(5) ? null : cursor.getString(5),
                                cursor.isNull(6) ? null : cursor.getString(6),
                                cursor.isNull(7) ? null : cursor.getString(7)));
                    }
                    return items;
                } finally {
                    cursor.close();
                }
            }
            // Suggestions read columns 4 down to 0 in reverse order, with column 1 read as an int
            // and the rest as nullable strings.
            case 2: {
                Cursor cursor = DBUtil.query(this.holder.database, this.query, false);
                try {
                    ArrayList suggestions = new ArrayList(cursor.getCount());
                    while (cursor.moveToNext()) {
                        suggestions.add(new SearchSuggestion(
                                cursor.isNull(4) ? null : cursor.getString(4),
                                cursor.isNull(3) ? null : cursor.getString(3),
                                cursor.isNull(2) ? null : cursor.getString(2),
                                cursor.getInt(1),
                                cursor.isNull(0) ? null : cursor.getString(0)));
                    }
                    return suggestions;
                } finally {
                    cursor.close();
                    // Kinds 2 and 3 release the statement right after reading, so finalize()
                    // leaves these kinds to its default branch.
                    this.query.release();
                }
            }
            // Kind 3 maps positions 1 through 15 in order except for the 9/8 swap, then passes
            // column 0 last as the final long argument.
            case 3: {
                Cursor cursor = DBUtil.query(this.holder.database, this.query, false);
                try {
                    // Columns 5, 11 and 15 are integer flags (non-zero means true) and column 13
                    // is a plain int.
                    ArrayList items = new ArrayList(cursor.getCount());
                    while (cursor.moveToNext()) {
                        // Columns 9 and 8 are passed in this order on purpose of the query's layout.
                        items.add(new MyCollectionItemSmall(
                                cursor.getLong(1),
                                cursor.isNull(2) ? null : cursor.getString(2),
                                cursor.isNull(3) ? null : cursor.getString(3),
                                cursor.isNull(4) ? null : cursor.getString(4),
                                cursor.getInt(5) != 0,
                                cursor.isNull(6) ? null : cursor.getString(6),
                                cursor.isNull(7) ? null : cursor.getString(7),
                                cursor.isNull(9) ? null : cursor.getString(9),
                                cursor.isNull(8) ? null : cursor.getString(8),
                                cursor.isNull(10) ? null : cursor.getString(10),
                                cursor.getInt(11) != 0,
                                cursor.isNull(12) ? null : cursor.getString(12),
                                cursor.getInt(13),
                                cursor.isNull(14) ? null : cursor.getString(14),
                                cursor.getInt(15) != 0,
                                cursor.getLong(0)));
                    }
                    return items;
                } finally {
                    cursor.close();
                    this.query.release();
                }
            }
            // Seven kinds share this branch because each returns just the first column of every
            // row as a nullable string; NULL cells become null list entries and repeated values
            // are all kept.
            case 4:
            case 6:
            case 7:
            case 8:
            case 9:
            case 10:
            case 11: {
                Cursor cursor = DBUtil.query(this.holder.database, this.query, false);
                try {
                    ArrayList values = new ArrayList(cursor.getCount());
                    while (cursor.moveToNext()) {
                        values.add(cursor.isNull(0) ? null : cursor.getString(0));
                    }
                    return values;
                } finally {
                    // The statement is not released here; finalize() releases it for each of these
                    // seven kinds.
                    cursor.close();
                }
            }
            // Kind 12 builds one entry per row from a nullable string in column 0 and three
            // doubles in columns 1 to 3.
            case 12: {
                Cursor cursor = DBUtil.query(this.holder.database, this.query, false);
                try {
                    ArrayList origins = new ArrayList(cursor.getCount());
                    while (cursor.moveToNext()) {
                        origins.add(new OriginLatLng(
                                cursor.isNull(0) ? null : cursor.getString(0),
                                cursor.getDouble(1),
                                cursor.getDouble(2),
                                cursor.getDouble(3)));
                    }
                    return origins;
                } finally {
                    cursor.close();
                }
            }
            // Kind 14 maps every attachment row by column name; it matches the fallback below
            // except that it leaves the statement for finalize() to release.
            case 14: {
                Cursor cursor = DBUtil.query(this.holder.database, this.query, false);
                try {
                    int column = CursorUtil.getColumnIndexOrThrow(cursor, "MyJewelleryID");
                    int column2 = CursorUtil.getColumnIndexOrThrow(cursor, "LocalFilename");
                    int column3 = CursorUtil.getColumnIndexOrThrow(cursor, "GlobalFilename");
                    int column4 = CursorUtil.getColumnIndexOrThrow(cursor, "Guid");
                    int column5 = CursorUtil.getColumnIndexOrThrow(cursor, "IsDeleted");
                    int column6 = CursorUtil.getColumnIndexOrThrow(cursor, "rowid");
                    ArrayList attachments = new ArrayList(cursor.getCount());
                    while (cursor.moveToNext()) {
                        long jewelleryId = cursor.getLong(column);
                        String localFilename = cursor.isNull(column2) ? null : cursor.getString(column2);
                        String globalFilename = cursor.isNull(column3) ? null : cursor.getString(column3);
                        String guid = cursor.isNull(column4) ? null : cursor.getString(column4);
                        // IsDeleted is stored as an integer and becomes true for any non-zero
                        // value.
                        boolean isDeleted = cursor.getInt(column5) != 0;
                        long rowId = cursor.getLong(column6);
                        MyCollectionAttachment myCollectionAttachment = new MyCollectionAttachment(jewelleryId, localFilename, globalFilename, guid, isDeleted, rowId);
                        attachments.add(myCollectionAttachment);
                    }
                    return attachments;
                } finally {
                    cursor.close();
                }
            }
        }
        // Reached by kind 15 from call(); it maps every row to an attachment and, unlike kind 14,
        // releases the statement in its finally block.
        Cursor cursor = DBUtil.query(this.holder.database, this.query, false);
        try {
            int column = CursorUtil.getColumnIndexOrThrow(cursor, "MyJewelleryID");
            int column7 = CursorUtil.getColumnIndexOrThrow(cursor, "LocalFilename");
            int column8 = CursorUtil.getColumnIndexOrThrow(cursor, "GlobalFilename");
            int column9 = CursorUtil.getColumnIndexOrThrow(cursor, "Guid");
            int column10 = CursorUtil.getColumnIndexOrThrow(cursor, "IsDeleted");
            int column11 = CursorUtil.getColumnIndexOrThrow(cursor, "rowid");
            // An empty result returns an empty list rather than null.
            ArrayList attachments = new ArrayList(cursor.getCount());
            while (cursor.moveToNext()) {
                long jewelleryId = cursor.getLong(column);
                String localFilename = cursor.isNull(column7) ? null : cursor.getString(column7);
                String globalFilename = cursor.isNull(column8) ? null : cursor.getString(column8);
                String guid = cursor.isNull(column9) ? null : cursor.getString(column9);
                boolean isDeleted = cursor.getInt(column10) != 0;
                long rowId = cursor.getLong(column11);
                MyCollectionAttachment myCollectionAttachment = new MyCollectionAttachment(jewelleryId, localFilename, globalFilename, guid, isDeleted, rowId);
                attachments.add(myCollectionAttachment);
            }
            return attachments;
        } finally {
            cursor.close();
            // Because this path releases the statement, finalize() handles kind 15 through its
            // default branch and does not release it a second time.
            this.query.release();
        }
    }

    /**
     * Dispatches on the kind: list kinds go to loadList(), kinds 5, 13 and 1 are read inline, and
     * 16 and every unlisted kind go to loadReview().
     */
    @Override
    public final Object call() {
        // Copies the fields into locals that the kind 1 branch uses for its transaction and
        // loaders.
        final int requestKind = this.kind;
        MyCollectionDao ownerHolder = this.holder;
        RoomSQLiteQuery sharedQuery = this.query;
        switch (requestKind) {
            case 4: {
                return loadList();
            }
            case 0: {
                return loadList();
            }
            case 2: {
                return loadList();
            }
            case 3: {
                return loadList();
            }
            case 6: {
                return loadList();
            }
            case 7: {
                return loadList();
            }
            case 8: {
                return loadList();
            }
            case 9: {
                return loadList();
            }
            case 10: {
                return loadList();
            }
            case 11: {
                return loadList();
            }
            case 12: {
                return loadList();
            }
            case 14: {
                return loadList();
            }
            // Kind 15 has no case in loadList()'s switch, so it reaches the attachment fallback
            // there.
            case 15: {
                return loadList();
            }
            // Returns the first column of the first row as an Integer, or null when there is no
            // row or the cell is NULL; e.g. a single row holding 7 gives 7, and an empty result
            // gives null.
            case 5: {
                Cursor cursor = DBUtil.query(this.holder.database, this.query, false);
                try {
                    return cursor.moveToFirst() && !cursor.isNull(0) ? Integer.valueOf(cursor.getInt(0)) : null;
                } finally {
                    // Only the cursor is closed here; finalize() releases the statement for kind
                    // 5.
                    cursor.close();
                }
            }
            // Returns the first matching attachment or null when the result is empty, and releases
            // the statement immediately, so finalize() skips kind 13.
            case 13: {
                Cursor cursor = DBUtil.query(this.holder.database, this.query, false);
                try {
                    MyCollectionAttachment myCollectionAttachment;
                    int column = CursorUtil.getColumnIndexOrThrow(cursor, "MyJewelleryID");
                    int column2 = CursorUtil.getColumnIndexOrThrow(cursor, "LocalFilename");
                    int column3 = CursorUtil.getColumnIndexOrThrow(cursor, "GlobalFilename");
                    int column4 = CursorUtil.getColumnIndexOrThrow(cursor, "Guid");
                    int column5 = CursorUtil.getColumnIndexOrThrow(cursor, "IsDeleted");
                    int column6 = CursorUtil.getColumnIndexOrThrow(cursor, "rowid");
                    if (cursor.moveToFirst()) {
                        long jewelleryId = cursor.getLong(column);
                        String localFilename = cursor.isNull(column2) ? null : cursor.getString(column2);
                        String globalFilename = cursor.isNull(column3) ? null : cursor.getString(column3);
                        String guid = cursor.isNull(column4) ? null : cursor.getString(column4);
                        boolean isDeleted = cursor.getInt(column5) != 0;
                        long rowId = cursor.getLong(column6);
                        myCollectionAttachment = new MyCollectionAttachment(jewelleryId, localFilename, globalFilename, guid, isDeleted, rowId);
                    } else {
                        myCollectionAttachment = null;
                    }
                    return myCollectionAttachment;
                } finally {
                    cursor.close();
                    this.query.release();
                }
            }
            // Builds one card from the first main row plus its related item, gemstones,
            // attachments and review, all read inside one transaction so the main query and the
            // related loads see the same database state.
            case 1: {
                RoomDatabase database = ownerHolder.database;
                // beginTransaction() is paired with endTransaction() in the outer finally; the
                // work counts as committed only if setTransactionSuccessful() is reached below.
                database.beginTransaction();
                try {
                    // Passes true where every other branch passes false, letting Room copy the
                    // cursor before it is read.
                    Cursor cursor = DBUtil.query(database, sharedQuery, true);
                    try {
                        int column = CursorUtil.getColumnIndexOrThrow(cursor, "MyJewelleryID");
                        int column7 = CursorUtil.getColumnIndexOrThrow(cursor, "Title");
                        int column8 = CursorUtil.getColumnIndexOrThrow(cursor, "ImageUrl");
                        int column9 = CursorUtil.getColumnIndexOrThrow(cursor, "PurchaseDateUTC");
                        int column10 = CursorUtil.getColumnIndexOrThrow(cursor, "IsRemoved");
                        int column11 = CursorUtil.getColumnIndexOrThrow(cursor, "PreviousCustomerName");
                        int column12 = CursorUtil.getColumnIndexOrThrow(cursor, "NextCustomerName");
                        int column13 = CursorUtil.getColumnIndexOrThrow(cursor, "SharedWithMeUtcDate");
                        int column14 = CursorUtil.getColumnIndexOrThrow(cursor, "SharedByMeUtcDate");
                        int column15 = CursorUtil.getColumnIndexOrThrow(cursor, "MyJewelleryGuid");
                        int column16 = CursorUtil.getColumnIndexOrThrow(cursor, "IsHidden");
                        int column17 = CursorUtil.getColumnIndexOrThrow(cursor, "LookupToken");
                        int column18 = CursorUtil.getColumnIndexOrThrow(cursor, "OrderId");
                        int column19 = CursorUtil.getColumnIndexOrThrow(cursor, "ShareByMePendingToken");
                        int column20 = CursorUtil.getColumnIndexOrThrow(cursor, "IsOwnedByCustomer");
                        int column21 = CursorUtil.getColumnIndexOrThrow(cursor, "rowid");
                        // Four maps are keyed by the MyJewelleryID of each row and are filled in
                        // one pass, so each loader sees every key at once instead of one query per
                        // row.
                        LongSparseArray<MyCollectionItemLarge> largeItems = new LongSparseArray<MyCollectionItemLarge>();
                        LongSparseArray<ArrayList> gemstones = new LongSparseArray<ArrayList>();
                        LongSparseArray<ArrayList> attachmentLists = new LongSparseArray<ArrayList>();
                        LongSparseArray<MyCollectionProductReview2> reviews = new LongSparseArray<MyCollectionProductReview2>();
                        // Collect the keys of all rows so the related data can be loaded in bulk.
                        while (cursor.moveToNext()) {
                            // Item and review keys are put with null values, and a repeated id
                            // just overwrites its own null entry.
                            largeItems.put(cursor.getLong(column), null);
                            long gemstonesKey = cursor.getLong(column);
                            // Gemstone and attachment lists are created only when the key is
                            // absent, so duplicate ids share one list instead of replacing it.
                            if (gemstones.get(gemstonesKey, null) == null) {
                                gemstones.put(gemstonesKey, new ArrayList());
                            }
                            long attachmentsKey = cursor.getLong(column);
                            if (attachmentLists.get(attachmentsKey, null) == null) {
                                attachmentLists.put(attachmentsKey, new ArrayList());
                            }
                            reviews.put(cursor.getLong(column), null);
                        }
                        // Resets the cursor to before the first row after the key pass; the read
                        // below starts again with moveToFirst().
                        cursor.moveToPosition(-1);
                        // The four loaders take the keyed maps; the card below reads each map by
                        // the row's id after all of them have run.
                        ownerHolder.loadItemsLarge(largeItems);
                        ownerHolder.loadGemstones(gemstones);
                        ownerHolder.loadAttachments(attachmentLists);
                        ownerHolder.loadProductReviews(reviews);
                        MyCollectionAuthCard myCollectionAuthCard;
                        // Only the first row becomes the card; later rows help only with
                        // collecting keys, and an empty result makes the card null.
                        if (cursor.moveToFirst()) {
                            long jewelleryId = cursor.getLong(column);
                            String title = cursor.isNull(column7) ? null : cursor.getString(column7);
                            String imageUrl = cursor.isNull(column8) ? null : cursor.getString(column8);
                            String purchaseDate = cursor.isNull(column9) ? null : cursor.getString(column9);
                            boolean isRemoved = cursor.getInt(column10) != 0;
                            String previousCustomerName = cursor.isNull(column11) ? null : cursor.getString(column11);
                            String nextCustomerName = cursor.isNull(column12) ? null : cursor.getString(column12);
                            String sharedWithMeDate = cursor.isNull(column13) ? null : cursor.getString(column13);
                            String sharedByMeDate = cursor.isNull(column14) ? null : cursor.getString(column14);
                            String jewelleryGuid = cursor.isNull(column15) ? null : cursor.getString(column15);
                            boolean isHidden = cursor.getInt(column16) != 0;
                            String lookupToken = cursor.isNull(column17) ? null : cursor.getString(column17);
                            int orderId = cursor.getInt(column18);
                            String shareByMePendingToken = cursor.isNull(column19) ? null : cursor.getString(column19);
                            boolean isOwnedByCustomer = cursor.getInt(column20) != 0;
                            long rowId = cursor.getLong(column21);
                            MyCollectionItemSmall selectedJewellery = new MyCollectionItemSmall(jewelleryId, title, imageUrl, purchaseDate, isRemoved, previousCustomerName, nextCustomerName, sharedWithMeDate, sharedByMeDate, jewelleryGuid, isHidden, lookupToken, orderId, shareByMePendingToken, isOwnedByCustomer, rowId);
                            // Item and review lookups may give null when a loader left no value
                            // under this id; these nulls are passed on to the card.
                            MyCollectionItemLarge largeItem = largeItems.get(cursor.getLong(column), null);
                            ArrayList gemstonesList = gemstones.get(cursor.getLong(column), null);
                            // A missing gemstone or attachment entry is replaced by an empty list,
                            // so the card always gets non-null lists.
                            if (gemstonesList == null) {
                                gemstonesList = new ArrayList();
                            }
                            ArrayList attachments = attachmentLists.get(cursor.getLong(column), null);
                            if (attachments == null) {
                                attachments = new ArrayList();
                            }
                            MyCollectionProductReview2 review = reviews.get(cursor.getLong(column), null);
                            myCollectionAuthCard = new MyCollectionAuthCard(selectedJewellery, largeItem, gemstonesList, attachments, review);
                        } else {
                            myCollectionAuthCard = null;
                        }
                        // Marked successful only after the card is built, so an exception in any
                        // loader or column lookup skips this and endTransaction() then rolls back.
                        database.setTransactionSuccessful();
                        return myCollectionAuthCard;
                    } finally {
                        // The cursor is closed and the statement released before the outer finally
                        // ends the transaction.
                        cursor.close();
                        sharedQuery.release();
                    }
                } finally {
                    // Always runs, so the transaction is closed on both the success and the
                    // exception paths.
                    database.endTransaction();
                }
            }
            // Kind 16 releases the statement inside loadReview(); the default branch covers kind
            // 17 and any other number, which use the path there that does not release.
            case 16: {
                return loadReview();
            }
            default: {
                return loadReview();
            }
        }
    }

    // Releases the statement for the queries that do not release it after running.
    @Override
    public final void finalize() throws Throwable {
        // Releases the statement for kinds 0, 4 to 12, 14 and 17, whose runs never release it;
        // kinds 1, 2, 3, 13, 15 and 16 already release during call() and go to the default branch,
        // so each of kinds 0 to 17 frees its statement once. When this runs is up to the garbage
        // collector.
        switch (this.kind) {
            case 4: {
                this.query.release();
                return;
            }
            case 0: {
                this.query.release();
                return;
            }
            case 12: {
                this.query.release();
                return;
            }
            case 11: {
                this.query.release();
                return;
            }
            case 10: {
                this.query.release();
                return;
            }
            case 9: {
                this.query.release();
                return;
            }
            case 8: {
                this.query.release();
                return;
            }
            case 7: {
                this.query.release();
                return;
            }
            case 6: {
                this.query.release();
                return;
            }
            case 5: {
                this.query.release();
                return;
            }
            case 14: {
                this.query.release();
                return;
            }
            // Kind 17 reaches the loadReview() path that closes only the cursor, so its statement
            // is freed here.
            case 17: {
                this.query.release();
                return;
            }
            // Kinds that released during call() only chain to the superclass finalizer here.
            default: {
                super.finalize();
                return;
            }
        }
    }
}
