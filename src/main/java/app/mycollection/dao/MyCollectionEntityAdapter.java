/*
 * Gives Room a single adapter class for several row updates and deletes, where kind picks both the
 * SQL text and how an entity's fields fill its placeholders. Room's EntityDeletionOrUpdateAdapter
 * takes the statement from createQuery and calls bind for each entity, which dispatches on kind to
 * a typed binder. Update statements set every column, rowid included, and then match on rowid, so
 * a rowid is bound twice. Delete statements bind only the rowid. The object passed to bind must be
 * the type that kind expects, or the cast fails.
 */
package app.mycollection.dao;

import androidx.sqlite.db.SupportSQLiteStatement;
import cx.amber.gemporia.core.data.room.AmberRoomDatabase;
import cx.amber.gemporia.core.data.room.mycollection.entities.MyCollectionAttachment;
import cx.amber.gemporia.core.data.room.mycollection.entities.MyCollectionItemLarge;
import cx.amber.gemporia.core.data.room.mycollection.entities.MyCollectionItemSmall;
import cx.amber.gemporia.core.data.room.mycollection.entities.MyCollectionProductReview2;
import cx.amber.gemporia.core.data.room.cynozo.entities.MyGemstoneStory;
import androidx.room.EntityDeletionOrUpdateAdapter;

// kind selects the entity type and the statement it binds
public final class MyCollectionEntityAdapter extends EntityDeletionOrUpdateAdapter<Object> {
    /**
     * kind fixes both the SQL and the entity type: 0 attachment update, 1 review update, 2
     * attachment delete, 3 review delete, 4 small item update, 5 large item update, and any other
     * value a gemstone story update.
     */
    public final int kind;
    public final Object source;

    public MyCollectionEntityAdapter(Object source, AmberRoomDatabase database, int kind) {
        super(database);
        this.kind = kind;
        this.source = source;
    }

    /**
     * Binds an attachment; kind 0 fills all seven placeholders of the update, while any other kind
     * binds only the rowid to placeholder 1, which matches kind 2's delete by rowid.
     */
    public final void bindAttachment(SupportSQLiteStatement statement, MyCollectionAttachment entity) {
        switch (kind) {
            case 0:
                // Placeholder indexes start at 1 and follow the order of the columns in the update
                // text from createQuery; moving a column there means renumbering here.
                statement.bindLong(1, entity.getMyJewelleryId());
                // Each nullable text field goes through bindNull instead of passing null to
                // bindString, so the column is stored as NULL.
                if (entity.getLocalFilename() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, entity.getLocalFilename());
                }
                if (entity.getGlobalFilename() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, entity.getGlobalFilename());
                }
                if (entity.getGuid() == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, entity.getGuid());
                }
                // Booleans are stored as integers, 1 for true and 0 for false.
                statement.bindLong(5, entity.isDeleted() ? 1L : 0L);
                // The rowid is bound twice: index 6 sets the column to its own value and index 7
                // selects the row in the WHERE clause, so the row keeps its rowid.
                statement.bindLong(6, entity.getRowId());
                statement.bindLong(7, entity.getRowId());
                return;
            default:
                statement.bindLong(1, entity.getRowId());
                return;
        }
    }

    /**
     * Binds a product review; kind 1 fills the twelve placeholders of the update, and any other
     * kind, such as 3 coming through bind, binds only the rowid for the delete by rowid.
     */
    public final void bindReview(SupportSQLiteStatement statement, MyCollectionProductReview2 entity) {
        switch (kind) {
            case 1:
                if (entity.getTopic() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, entity.getTopic());
                }
                if (entity.getAssetId() == null) {
                    statement.bindNull(2);
                } else {
                    // AssetId is bound through its int value, which bindLong widens to long.
                    statement.bindLong(2, entity.getAssetId().intValue());
                }
                if (entity.getFilename() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, entity.getFilename());
                }
                if (entity.getCreated() == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, entity.getCreated());
                }
                if (entity.getStreamUrl() == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, entity.getStreamUrl());
                }
                if (entity.getReviewTitle() == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindString(6, entity.getReviewTitle());
                }
                if (entity.getThumbnail() == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindString(7, entity.getThumbnail());
                }
                statement.bindLong(8, entity.isRemoved() ? 1L : 0L);
                // The review's jewellery id may be null and then binds NULL, while the attachment
                // and story binders write their jewellery id without a null test.
                if (entity.getMyJewelleryId() == null) {
                    statement.bindNull(9);
                } else {
                    statement.bindLong(9, entity.getMyJewelleryId());
                }
                statement.bindLong(10, entity.getTopicId());
                // Index 11 rewrites rowid with the same value and index 12 is the WHERE key,
                // giving twelve placeholders for eleven SET columns plus the match.
                statement.bindLong(11, entity.getRowId());
                statement.bindLong(12, entity.getRowId());
                return;
            default:
                statement.bindLong(1, entity.getRowId());
                return;
        }
    }

    @Override
    public void bind(SupportSQLiteStatement statement, Object obj) {
        switch (kind) {
            case 0:
                bindAttachment(statement, (MyCollectionAttachment) obj);
                return;
            case 1:
                bindReview(statement, (MyCollectionProductReview2) obj);
                return;
            // Kinds 2 and 3 reuse the attachment and review binders, whose default branches bind
            // only the rowid that the deletes need.
            case 2:
                bindAttachment(statement, (MyCollectionAttachment) obj);
                return;
            case 3:
                bindReview(statement, (MyCollectionProductReview2) obj);
                return;
            case 4:
                // Small item update: fifteen data columns plus rowid in SET, then rowid in WHERE,
                // seventeen placeholders in all; MyJewelleryID and OrderId are bound directly with
                // no null branch.
                MyCollectionItemSmall myCollectionItemSmall = (MyCollectionItemSmall) obj;
                statement.bindLong(1, myCollectionItemSmall.getMyJewelleryId());
                if (myCollectionItemSmall.getTitle() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, myCollectionItemSmall.getTitle());
                }
                if (myCollectionItemSmall.getImageUrl() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, myCollectionItemSmall.getImageUrl());
                }
                if (myCollectionItemSmall.getPurchaseDateUtc() == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, myCollectionItemSmall.getPurchaseDateUtc());
                }
                // isRemoved, isHidden and isOwnedByCustomer are written as 1 or 0.
                statement.bindLong(5, myCollectionItemSmall.isRemoved() ? 1L : 0L);
                if (myCollectionItemSmall.getPreviousCustomerName() == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindString(6, myCollectionItemSmall.getPreviousCustomerName());
                }
                if (myCollectionItemSmall.getNextCustomerName() == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindString(7, myCollectionItemSmall.getNextCustomerName());
                }
                if (myCollectionItemSmall.getSharedWithMeUtcDate() == null) {
                    statement.bindNull(8);
                } else {
                    statement.bindString(8, myCollectionItemSmall.getSharedWithMeUtcDate());
                }
                if (myCollectionItemSmall.getSharedByMeUtcDate() == null) {
                    statement.bindNull(9);
                } else {
                    statement.bindString(9, myCollectionItemSmall.getSharedByMeUtcDate());
                }
                if (myCollectionItemSmall.getMyJewelleryGuid() == null) {
                    statement.bindNull(10);
                } else {
                    statement.bindString(10, myCollectionItemSmall.getMyJewelleryGuid());
                }
                statement.bindLong(11, myCollectionItemSmall.isHidden() ? 1L : 0L);
                if (myCollectionItemSmall.getLookupToken() == null) {
                    statement.bindNull(12);
                } else {
                    statement.bindString(12, myCollectionItemSmall.getLookupToken());
                }
                statement.bindLong(13, myCollectionItemSmall.getOrderId());
                if (myCollectionItemSmall.getShareByMePendingToken() == null) {
                    statement.bindNull(14);
                } else {
                    statement.bindString(14, myCollectionItemSmall.getShareByMePendingToken());
                }
                statement.bindLong(15, myCollectionItemSmall.isOwnedByCustomer() ? 1L : 0L);
                // Index 16 leaves the rowid unchanged in SET and index 17 selects the row to
                // update.
                statement.bindLong(16, myCollectionItemSmall.getRowId());
                statement.bindLong(17, myCollectionItemSmall.getRowId());
                return;
            case 5:
                // Large item update: the jewellery id, fifteen nullable text fields and the rowid
                // twice, eighteen placeholders matching case 5 of createQuery.
                MyCollectionItemLarge myCollectionItemLarge = (MyCollectionItemLarge) obj;
                statement.bindLong(1, myCollectionItemLarge.getMyJewelleryID());
                if (myCollectionItemLarge.getSGLCert() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, myCollectionItemLarge.getSGLCert());
                }
                if (myCollectionItemLarge.getMetalWeight() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, myCollectionItemLarge.getMetalWeight());
                }
                if (myCollectionItemLarge.getTotalGemQuantity() == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, myCollectionItemLarge.getTotalGemQuantity());
                }
                if (myCollectionItemLarge.getTotalCarats() == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, myCollectionItemLarge.getTotalCarats());
                }
                if (myCollectionItemLarge.getDimension() == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindString(6, myCollectionItemLarge.getDimension());
                }
                if (myCollectionItemLarge.getLimitedEdition() == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindString(7, myCollectionItemLarge.getLimitedEdition());
                }
                if (myCollectionItemLarge.getHallmarked() == null) {
                    statement.bindNull(8);
                } else {
                    statement.bindString(8, myCollectionItemLarge.getHallmarked());
                }
                if (myCollectionItemLarge.getProductCode() == null) {
                    statement.bindNull(9);
                } else {
                    statement.bindString(9, myCollectionItemLarge.getProductCode());
                }
                if (myCollectionItemLarge.getVariationOption() == null) {
                    statement.bindNull(10);
                } else {
                    statement.bindString(10, myCollectionItemLarge.getVariationOption());
                }
                if (myCollectionItemLarge.getLeadGemstone() == null) {
                    statement.bindNull(11);
                } else {
                    statement.bindString(11, myCollectionItemLarge.getLeadGemstone());
                }
                if (myCollectionItemLarge.getJewelleryType() == null) {
                    statement.bindNull(12);
                } else {
                    statement.bindString(12, myCollectionItemLarge.getJewelleryType());
                }
                if (myCollectionItemLarge.getCollection() == null) {
                    statement.bindNull(13);
                } else {
                    statement.bindString(13, myCollectionItemLarge.getCollection());
                }
                if (myCollectionItemLarge.getMetal() == null) {
                    statement.bindNull(14);
                } else {
                    statement.bindString(14, myCollectionItemLarge.getMetal());
                }
                if (myCollectionItemLarge.getOrigin() == null) {
                    statement.bindNull(15);
                } else {
                    statement.bindString(15, myCollectionItemLarge.getOrigin());
                }
                if (myCollectionItemLarge.getMyNotes() == null) {
                    statement.bindNull(16);
                } else {
                    statement.bindString(16, myCollectionItemLarge.getMyNotes());
                }
                // Same rowid pattern as the other updates: 17 is the SET value, 18 is the WHERE
                // key.
                statement.bindLong(17, myCollectionItemLarge.getRowId());
                statement.bindLong(18, myCollectionItemLarge.getRowId());
                return;
            default:
                // Any kind outside 0 to 5 reaches this branch and expects a gemstone story; its
                // twelve placeholders follow the update text, starting with TopicID.
                MyGemstoneStory myGemstoneStory = (MyGemstoneStory) obj;
                statement.bindLong(1, myGemstoneStory.getTopicID());
                if (myGemstoneStory.getTopic() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, myGemstoneStory.getTopic());
                }
                if (myGemstoneStory.getAssetID() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindLong(3, myGemstoneStory.getAssetID().intValue());
                }
                if (myGemstoneStory.getFilename() == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, myGemstoneStory.getFilename());
                }
                if (myGemstoneStory.getCreated() == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, myGemstoneStory.getCreated());
                }
                if (myGemstoneStory.getStreamURL() == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindString(6, myGemstoneStory.getStreamURL());
                }
                if (myGemstoneStory.getReviewTitle() == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindString(7, myGemstoneStory.getReviewTitle());
                }
                if (myGemstoneStory.getThumbnailFilename() == null) {
                    statement.bindNull(8);
                } else {
                    statement.bindString(8, myGemstoneStory.getThumbnailFilename());
                }
                statement.bindLong(9, myGemstoneStory.isRemoved() ? 1L : 0L);
                // MyJewelleryID and TopicID are bound directly, with no null branch.
                statement.bindLong(10, myGemstoneStory.getMyJewelleryID());
                statement.bindLong(11, myGemstoneStory.getRowId());
                statement.bindLong(12, myGemstoneStory.getRowId());
                return;
        }
    }

    /**
     * Returns the statement whose placeholders bind fills; each UPDATE lists every column and then
     * rowid, and closes with a second rowid placeholder for the WHERE clause.
     */
    @Override
    public String createQuery() {
        switch (kind) {
            case 0:
                // With OR ABORT, a constraint conflict aborts this statement, undoes its changes
                // and raises an error to the caller.
                return "UPDATE OR ABORT `MyCollectionAttachments` SET `MyJewelleryID` = ?,`LocalFilename` = ?,`GlobalFilename` = ?,`Guid` = ?,`IsDeleted` = ?,`rowid` = ? WHERE `rowid` = ?";
            case 1:
                return "UPDATE OR ABORT `MyCollectionProductReviews2` SET `Topic` = ?,`AssetID` = ?,`Filename` = ?,`Created` = ?,`StreamURL` = ?,`ReviewTitle` = ?,`ThumbnailFilename` = ?,`IsRemoved` = ?,`JewelleryID` = ?,`TopicID` = ?,`rowid` = ? WHERE `rowid` = ?";
            case 2:
                return "DELETE FROM `MyCollectionAttachments` WHERE `rowid` = ?";
            case 3:
                return "DELETE FROM `MyCollectionProductReviews2` WHERE `rowid` = ?";
            case 4:
                // Column order here has to stay aligned with case 4 in bind, because placeholders
                // are bound by position, not by name.
                return "UPDATE OR ABORT `MyCollectionItemsSmall` SET `MyJewelleryID` = ?,`Title` = ?,`ImageUrl` = ?,`PurchaseDateUTC` = ?,`IsRemoved` = ?,`PreviousCustomerName` = ?,`NextCustomerName` = ?,`SharedWithMeUtcDate` = ?,`SharedByMeUtcDate` = ?,`MyJewelleryGuid` = ?,`IsHidden` = ?,`LookupToken` = ?,`OrderId` = ?,`ShareByMePendingToken` = ?,`IsOwnedByCustomer` = ?,`rowid` = ? WHERE `rowid` = ?";
            case 5:
                return "UPDATE OR ABORT `MyCollectionItemsLarge` SET `MyJewelleryID` = ?,`SGL_Cert` = ?,`MetalWeight` = ?,`TotalGemQty` = ?,`TotalCarats` = ?,`Dimension` = ?,`LimitedEdition` = ?,`Hallmarked` = ?,`ProductCode` = ?,`VariationOption` = ?,`LeadGemstone` = ?,`JewelleryType` = ?,`Collection` = ?,`Metal` = ?,`Origin` = ?,`MyNotes` = ?,`rowid` = ? WHERE `rowid` = ?";
            default:
                // With OR IGNORE, an update that would break a constraint is skipped for that row
                // and the statement carries on without an error.
                return "UPDATE OR IGNORE `CynoZo` SET `TopicID` = ?,`Topic` = ?,`AssetID` = ?,`Filename` = ?,`Created` = ?,`StreamUrl` = ?,`ReviewTitle` = ?,`ThumbnailFilename` = ?,`IsRemoved` = ?,`MyJewelleryID` = ?,`RowId` = ? WHERE `RowId` = ?";
        }
    }
}
