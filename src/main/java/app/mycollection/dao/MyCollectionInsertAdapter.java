/*
 * Supplies Room's insertion adapter for five tables, with the table picked by an integer kind
 * fixed at construction. createQuery returns the INSERT for that table. For each entity Room
 * inserts, bind casts it to the matching class and fills the placeholders by position. Text fields
 * go in as strings or NULL, flags as 1 or 0, and numeric ids as longs. Kinds 0 and 3 skip
 * conflicting rows, while the other kinds replace them.
 */
package app.mycollection.dao;

import androidx.sqlite.db.SupportSQLiteStatement;
import androidx.room.EntityInsertionAdapter;

import cx.amber.gemporia.core.data.room.AmberRoomDatabase;
import cx.amber.gemporia.core.data.room.mycollection.entities.MyCollectionAttachment;
import cx.amber.gemporia.core.data.room.mycollection.entities.MyCollectionGemstone;
import cx.amber.gemporia.core.data.room.mycollection.entities.MyCollectionItemLarge;
import cx.amber.gemporia.core.data.room.mycollection.entities.MyCollectionItemSmall;
import cx.amber.gemporia.core.data.room.mycollection.entities.MyCollectionProductReview2;

/**
 * Typed as EntityInsertionAdapter<Object> so that one class can serve every table; the kind, not
 * the generic type, decides which entity bind expects.
 */
public final class MyCollectionInsertAdapter extends EntityInsertionAdapter<Object> {
    /**
     * 0 selects large items, 1 gemstones, 2 attachments and 3 small items, and any other value
     * selects product reviews, in both createQuery and bind.
     */
    public final int kind;

    /**
     * The database goes to the Room superclass, which prepares and runs the statement. An adapter
     * built with one kind but handed an entity of another table makes bind throw
     * ClassCastException.
     */
    public MyCollectionInsertAdapter(AmberRoomDatabase amberRoomDatabase, int i) {
        super(amberRoomDatabase);
        this.kind = i;
    }

    /**
     * The returned text must hold exactly as many placeholders as bind sets for the same kind: 17,
     * 34, 6, 16 and 11 for kinds 0 to 3 and the default.
     */
    @Override
    public final String createQuery() {
        switch (this.kind) {
            case 0:
                // OR IGNORE leaves a conflicting large-item row untouched and inserts nothing for
                // it. The last placeholder uses nullif(?, 0): a bound rowid of 0 becomes NULL, so
                // SQLite assigns a fresh rowid, while a bound rowid of 42 targets row 42.
                return "INSERT OR IGNORE INTO `MyCollectionItemsLarge` (`MyJewelleryID`,`SGL_Cert`,`MetalWeight`,`TotalGemQty`,`TotalCarats`,`Dimension`,`LimitedEdition`,`Hallmarked`,`ProductCode`,`VariationOption`,`LeadGemstone`,`JewelleryType`,`Collection`,`Metal`,`Origin`,`MyNotes`,`rowid`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,nullif(?, 0))";
            case 1:
                // OR REPLACE deletes any row that conflicts on a unique key or on the rowid, then
                // writes the new one. Re-inserting a gemstone with rowid 7 therefore overwrites
                // row 7 rather than failing.
                return "INSERT OR REPLACE INTO `MyCollectionGemstones` (`MyJewelleryID`,`JewelleryGemID`,`Gemstone`,`GemstoneType`,`GemstoneVariation`,`Size`,`Origin`,`Quantity`,`Carats`,`Shape`,`Cut`,`CutGrade`,`Family`,`Settings`,`Grade`,`Hardness`,`DiamondColour`,`SpecificGravity`,`CrystalGroup`,`RefractiveIndex`,`CriticalAngle`,`CuttingAngle`,`GiaClarity`,`Care`,`ChemicalComposition`,`OriginLongitude`,`OriginLatitude`,`OriginZoomLevel`,`OriginIsoAlpha3`,`Clarity`,`Treatment`,`GemstoneText`,`IsLeadGemstone`,`rowid`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,nullif(?, 0))";
            case 2:
                // Attachments also replace on conflict; under the same nullif rule, a new
                // attachment object with rowid 0 is given a newly assigned rowid.
                return "INSERT OR REPLACE INTO `MyCollectionAttachments` (`MyJewelleryID`,`LocalFilename`,`GlobalFilename`,`Guid`,`IsDeleted`,`rowid`) VALUES (?,?,?,?,?,nullif(?, 0))";
            case 3:
                // Small items ignore conflicts as large items do, so inserting an item whose rowid
                // already exists keeps the stored row.
                return "INSERT OR IGNORE INTO `MyCollectionItemsSmall` (`MyJewelleryID`,`Title`,`ImageUrl`,`PurchaseDateUTC`,`IsRemoved`,`PreviousCustomerName`,`NextCustomerName`,`SharedWithMeUtcDate`,`SharedByMeUtcDate`,`MyJewelleryGuid`,`IsHidden`,`LookupToken`,`OrderId`,`ShareByMePendingToken`,`IsOwnedByCustomer`,`rowid`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,nullif(?, 0))";
            default:
                // Every kind other than 0 to 3 lands here, including negative values, and review
                // rows replace on conflict.
                return "INSERT OR REPLACE INTO `MyCollectionProductReviews2` (`Topic`,`AssetID`,`Filename`,`Created`,`StreamURL`,`ReviewTitle`,`ThumbnailFilename`,`IsRemoved`,`JewelleryID`,`TopicID`,`rowid`) VALUES (?,?,?,?,?,?,?,?,?,?,nullif(?, 0))";
        }
    }

    /**
     * Room calls this for each entity with a statement compiled from createQuery. Indices are
     * 1-based and follow the column list, so reordering the columns in a query needs the same
     * change here.
     */
    @Override
    public final void bind(SupportSQLiteStatement frameworkSQLiteStatement, Object obj) {
        // This switch mirrors the one in createQuery. Both must map a kind to the same table, or
        // bind fills the placeholders of a different column list.
        switch (this.kind) {
            case 0:
                // The cast throws ClassCastException if this kind-0 adapter is handed anything
                // other than a large item.
                MyCollectionItemLarge myCollectionItemLarge = (MyCollectionItemLarge) obj;
                // MyJewelleryID and rowid are bound without a null branch. Every text column
                // checks for null first, so a null getter takes the bindNull branch rather than
                // reaching bindString.
                frameworkSQLiteStatement.bindLong(1, myCollectionItemLarge.getMyJewelleryID());
                if (myCollectionItemLarge.getSGLCert() == null) {
                    frameworkSQLiteStatement.bindNull(2);
                } else {
                    frameworkSQLiteStatement.bindString(2, myCollectionItemLarge.getSGLCert());
                }
                if (myCollectionItemLarge.getMetalWeight() == null) {
                    frameworkSQLiteStatement.bindNull(3);
                } else {
                    frameworkSQLiteStatement.bindString(3, myCollectionItemLarge.getMetalWeight());
                }
                if (myCollectionItemLarge.getTotalGemQuantity() == null) {
                    frameworkSQLiteStatement.bindNull(4);
                } else {
                    frameworkSQLiteStatement.bindString(4, myCollectionItemLarge.getTotalGemQuantity());
                }
                if (myCollectionItemLarge.getTotalCarats() == null) {
                    frameworkSQLiteStatement.bindNull(5);
                } else {
                    frameworkSQLiteStatement.bindString(5, myCollectionItemLarge.getTotalCarats());
                }
                if (myCollectionItemLarge.getDimension() == null) {
                    frameworkSQLiteStatement.bindNull(6);
                } else {
                    frameworkSQLiteStatement.bindString(6, myCollectionItemLarge.getDimension());
                }
                if (myCollectionItemLarge.getLimitedEdition() == null) {
                    frameworkSQLiteStatement.bindNull(7);
                } else {
                    frameworkSQLiteStatement.bindString(7, myCollectionItemLarge.getLimitedEdition());
                }
                if (myCollectionItemLarge.getHallmarked() == null) {
                    frameworkSQLiteStatement.bindNull(8);
                } else {
                    frameworkSQLiteStatement.bindString(8, myCollectionItemLarge.getHallmarked());
                }
                if (myCollectionItemLarge.getProductCode() == null) {
                    frameworkSQLiteStatement.bindNull(9);
                } else {
                    frameworkSQLiteStatement.bindString(9, myCollectionItemLarge.getProductCode());
                }
                if (myCollectionItemLarge.getVariationOption() == null) {
                    frameworkSQLiteStatement.bindNull(10);
                } else {
                    frameworkSQLiteStatement.bindString(10, myCollectionItemLarge.getVariationOption());
                }
                if (myCollectionItemLarge.getLeadGemstone() == null) {
                    frameworkSQLiteStatement.bindNull(11);
                } else {
                    frameworkSQLiteStatement.bindString(11, myCollectionItemLarge.getLeadGemstone());
                }
                if (myCollectionItemLarge.getJewelleryType() == null) {
                    frameworkSQLiteStatement.bindNull(12);
                } else {
                    frameworkSQLiteStatement.bindString(12, myCollectionItemLarge.getJewelleryType());
                }
                if (myCollectionItemLarge.getCollection() == null) {
                    frameworkSQLiteStatement.bindNull(13);
                } else {
                    frameworkSQLiteStatement.bindString(13, myCollectionItemLarge.getCollection());
                }
                if (myCollectionItemLarge.getMetal() == null) {
                    frameworkSQLiteStatement.bindNull(14);
                } else {
                    frameworkSQLiteStatement.bindString(14, myCollectionItemLarge.getMetal());
                }
                if (myCollectionItemLarge.getOrigin() == null) {
                    frameworkSQLiteStatement.bindNull(15);
                } else {
                    frameworkSQLiteStatement.bindString(15, myCollectionItemLarge.getOrigin());
                }
                if (myCollectionItemLarge.getMyNotes() == null) {
                    frameworkSQLiteStatement.bindNull(16);
                } else {
                    frameworkSQLiteStatement.bindString(16, myCollectionItemLarge.getMyNotes());
                }
                // The rowid is bound last to fill the nullif(?, 0) slot. A new object left at 0
                // lets SQLite pick the rowid, while a nonzero rowid that already exists collides,
                // and under OR IGNORE that insert is skipped.
                frameworkSQLiteStatement.bindLong(17, myCollectionItemLarge.getRowId());
                // Each case returns right after its last bind, so control never reaches the next
                // kind's cast.
                return;
            // Gemstones carry the most columns, 34. Indices 2 to 32 are all text with a null
            // check, followed by one flag and the rowid.
            case 1:
                MyCollectionGemstone myCollectionGemstone = (MyCollectionGemstone) obj;
                // The owning jewellery id comes first, bound straight as a long with no null
                // branch.
                frameworkSQLiteStatement.bindLong(1, myCollectionGemstone.getMyJewelleryId());
                if (myCollectionGemstone.getJewelleryGemId() == null) {
                    frameworkSQLiteStatement.bindNull(2);
                } else {
                    frameworkSQLiteStatement.bindString(2, myCollectionGemstone.getJewelleryGemId());
                }
                if (myCollectionGemstone.getGemstone() == null) {
                    frameworkSQLiteStatement.bindNull(3);
                } else {
                    frameworkSQLiteStatement.bindString(3, myCollectionGemstone.getGemstone());
                }
                if (myCollectionGemstone.getGemstoneType() == null) {
                    frameworkSQLiteStatement.bindNull(4);
                } else {
                    frameworkSQLiteStatement.bindString(4, myCollectionGemstone.getGemstoneType());
                }
                if (myCollectionGemstone.getGemstoneVariation() == null) {
                    frameworkSQLiteStatement.bindNull(5);
                } else {
                    frameworkSQLiteStatement.bindString(5, myCollectionGemstone.getGemstoneVariation());
                }
                if (myCollectionGemstone.getSize() == null) {
                    frameworkSQLiteStatement.bindNull(6);
                } else {
                    frameworkSQLiteStatement.bindString(6, myCollectionGemstone.getSize());
                }
                if (myCollectionGemstone.getOrigin() == null) {
                    frameworkSQLiteStatement.bindNull(7);
                } else {
                    frameworkSQLiteStatement.bindString(7, myCollectionGemstone.getOrigin());
                }
                if (myCollectionGemstone.getQuantity() == null) {
                    frameworkSQLiteStatement.bindNull(8);
                } else {
                    frameworkSQLiteStatement.bindString(8, myCollectionGemstone.getQuantity());
                }
                if (myCollectionGemstone.getCarats() == null) {
                    frameworkSQLiteStatement.bindNull(9);
                } else {
                    frameworkSQLiteStatement.bindString(9, myCollectionGemstone.getCarats());
                }
                if (myCollectionGemstone.getShape() == null) {
                    frameworkSQLiteStatement.bindNull(10);
                } else {
                    frameworkSQLiteStatement.bindString(10, myCollectionGemstone.getShape());
                }
                if (myCollectionGemstone.getCut() == null) {
                    frameworkSQLiteStatement.bindNull(11);
                } else {
                    frameworkSQLiteStatement.bindString(11, myCollectionGemstone.getCut());
                }
                if (myCollectionGemstone.getCutGrade() == null) {
                    frameworkSQLiteStatement.bindNull(12);
                } else {
                    frameworkSQLiteStatement.bindString(12, myCollectionGemstone.getCutGrade());
                }
                if (myCollectionGemstone.getFamily() == null) {
                    frameworkSQLiteStatement.bindNull(13);
                } else {
                    frameworkSQLiteStatement.bindString(13, myCollectionGemstone.getFamily());
                }
                // The getter is getSetting, but its value fills the Settings column at index 14.
                if (myCollectionGemstone.getSetting() == null) {
                    frameworkSQLiteStatement.bindNull(14);
                } else {
                    frameworkSQLiteStatement.bindString(14, myCollectionGemstone.getSetting());
                }
                if (myCollectionGemstone.getGrade() == null) {
                    frameworkSQLiteStatement.bindNull(15);
                } else {
                    frameworkSQLiteStatement.bindString(15, myCollectionGemstone.getGrade());
                }
                if (myCollectionGemstone.getHardness() == null) {
                    frameworkSQLiteStatement.bindNull(16);
                } else {
                    frameworkSQLiteStatement.bindString(16, myCollectionGemstone.getHardness());
                }
                if (myCollectionGemstone.getDiamondColour() == null) {
                    frameworkSQLiteStatement.bindNull(17);
                } else {
                    frameworkSQLiteStatement.bindString(17, myCollectionGemstone.getDiamondColour());
                }
                if (myCollectionGemstone.getSpecificGravity() == null) {
                    frameworkSQLiteStatement.bindNull(18);
                } else {
                    frameworkSQLiteStatement.bindString(18, myCollectionGemstone.getSpecificGravity());
                }
                if (myCollectionGemstone.getCrystalGroup() == null) {
                    frameworkSQLiteStatement.bindNull(19);
                } else {
                    frameworkSQLiteStatement.bindString(19, myCollectionGemstone.getCrystalGroup());
                }
                if (myCollectionGemstone.getRefractiveIndex() == null) {
                    frameworkSQLiteStatement.bindNull(20);
                } else {
                    frameworkSQLiteStatement.bindString(20, myCollectionGemstone.getRefractiveIndex());
                }
                if (myCollectionGemstone.getCriticalAngle() == null) {
                    frameworkSQLiteStatement.bindNull(21);
                } else {
                    frameworkSQLiteStatement.bindString(21, myCollectionGemstone.getCriticalAngle());
                }
                if (myCollectionGemstone.getCuttingAngle() == null) {
                    frameworkSQLiteStatement.bindNull(22);
                } else {
                    frameworkSQLiteStatement.bindString(22, myCollectionGemstone.getCuttingAngle());
                }
                if (myCollectionGemstone.getGiaClarity() == null) {
                    frameworkSQLiteStatement.bindNull(23);
                } else {
                    frameworkSQLiteStatement.bindString(23, myCollectionGemstone.getGiaClarity());
                }
                if (myCollectionGemstone.getCare() == null) {
                    frameworkSQLiteStatement.bindNull(24);
                } else {
                    frameworkSQLiteStatement.bindString(24, myCollectionGemstone.getCare());
                }
                if (myCollectionGemstone.getChemicalComposition() == null) {
                    frameworkSQLiteStatement.bindNull(25);
                } else {
                    frameworkSQLiteStatement.bindString(25, myCollectionGemstone.getChemicalComposition());
                }
                // Longitude, latitude and zoom level are text like the columns around them, bound
                // through bindString rather than as numbers.
                if (myCollectionGemstone.getOriginLongitude() == null) {
                    frameworkSQLiteStatement.bindNull(26);
                } else {
                    frameworkSQLiteStatement.bindString(26, myCollectionGemstone.getOriginLongitude());
                }
                if (myCollectionGemstone.getOriginLatitude() == null) {
                    frameworkSQLiteStatement.bindNull(27);
                } else {
                    frameworkSQLiteStatement.bindString(27, myCollectionGemstone.getOriginLatitude());
                }
                if (myCollectionGemstone.getOriginZoomLevel() == null) {
                    frameworkSQLiteStatement.bindNull(28);
                } else {
                    frameworkSQLiteStatement.bindString(28, myCollectionGemstone.getOriginZoomLevel());
                }
                if (myCollectionGemstone.getOriginIsoAlpha3() == null) {
                    frameworkSQLiteStatement.bindNull(29);
                } else {
                    frameworkSQLiteStatement.bindString(29, myCollectionGemstone.getOriginIsoAlpha3());
                }
                if (myCollectionGemstone.getClarity() == null) {
                    frameworkSQLiteStatement.bindNull(30);
                } else {
                    frameworkSQLiteStatement.bindString(30, myCollectionGemstone.getClarity());
                }
                if (myCollectionGemstone.getTreatment() == null) {
                    frameworkSQLiteStatement.bindNull(31);
                } else {
                    frameworkSQLiteStatement.bindString(31, myCollectionGemstone.getTreatment());
                }
                if (myCollectionGemstone.getGemstoneText() == null) {
                    frameworkSQLiteStatement.bindNull(32);
                } else {
                    frameworkSQLiteStatement.bindString(32, myCollectionGemstone.getGemstoneText());
                }
                // IsLeadGemstone is stored as 1 for true and 0 for false.
                frameworkSQLiteStatement.bindLong(33, myCollectionGemstone.isLeadGemstone() ? 1L : 0L);
                // The rowid fills the nullif(?, 0) slot. A value of 0 means a new row, and any
                // other value replaces the row with that rowid under OR REPLACE.
                frameworkSQLiteStatement.bindLong(34, myCollectionGemstone.getRowId());
                return;
            case 2:
                // Only three attachment fields are text with null checks; the id, the deleted flag
                // and the rowid are numeric and bound directly.
                MyCollectionAttachment myCollectionAttachment = (MyCollectionAttachment) obj;
                // The attachment is tied to its jewellery only by this id value; the method does
                // no lookup of that row.
                frameworkSQLiteStatement.bindLong(1, myCollectionAttachment.getMyJewelleryId());
                if (myCollectionAttachment.getLocalFilename() == null) {
                    frameworkSQLiteStatement.bindNull(2);
                } else {
                    frameworkSQLiteStatement.bindString(2, myCollectionAttachment.getLocalFilename());
                }
                if (myCollectionAttachment.getGlobalFilename() == null) {
                    frameworkSQLiteStatement.bindNull(3);
                } else {
                    frameworkSQLiteStatement.bindString(3, myCollectionAttachment.getGlobalFilename());
                }
                if (myCollectionAttachment.getGuid() == null) {
                    frameworkSQLiteStatement.bindNull(4);
                } else {
                    frameworkSQLiteStatement.bindString(4, myCollectionAttachment.getGuid());
                }
                // IsDeleted is written as 1 or 0, so an attachment marked deleted is still written
                // as a row, with the flag set.
                frameworkSQLiteStatement.bindLong(5, myCollectionAttachment.isDeleted() ? 1L : 0L);
                frameworkSQLiteStatement.bindLong(6, myCollectionAttachment.getRowId());
                return;
            case 3:
                // Small items mix numeric and text columns. The numeric ones at indices 1, 5, 11,
                // 13, 15 and 16 are bound as longs, and the rest go through null checks.
                MyCollectionItemSmall myCollectionItemSmall = (MyCollectionItemSmall) obj;
                frameworkSQLiteStatement.bindLong(1, myCollectionItemSmall.getMyJewelleryId());
                if (myCollectionItemSmall.getTitle() == null) {
                    frameworkSQLiteStatement.bindNull(2);
                } else {
                    frameworkSQLiteStatement.bindString(2, myCollectionItemSmall.getTitle());
                }
                if (myCollectionItemSmall.getImageUrl() == null) {
                    frameworkSQLiteStatement.bindNull(3);
                } else {
                    frameworkSQLiteStatement.bindString(3, myCollectionItemSmall.getImageUrl());
                }
                // The purchase date is stored as text, not as a number, so it goes through
                // bindString when present.
                if (myCollectionItemSmall.getPurchaseDateUtc() == null) {
                    frameworkSQLiteStatement.bindNull(4);
                } else {
                    frameworkSQLiteStatement.bindString(4, myCollectionItemSmall.getPurchaseDateUtc());
                }
                // isRemoved becomes 1 or 0 at index 5, between the purchase date and the previous
                // customer name, as in the column list.
                frameworkSQLiteStatement.bindLong(5, myCollectionItemSmall.isRemoved() ? 1L : 0L);
                if (myCollectionItemSmall.getPreviousCustomerName() == null) {
                    frameworkSQLiteStatement.bindNull(6);
                } else {
                    frameworkSQLiteStatement.bindString(6, myCollectionItemSmall.getPreviousCustomerName());
                }
                if (myCollectionItemSmall.getNextCustomerName() == null) {
                    frameworkSQLiteStatement.bindNull(7);
                } else {
                    frameworkSQLiteStatement.bindString(7, myCollectionItemSmall.getNextCustomerName());
                }
                // Both sharing dates are text as well, and each is null-checked on its own, so
                // either can be NULL while the other is set.
                if (myCollectionItemSmall.getSharedWithMeUtcDate() == null) {
                    frameworkSQLiteStatement.bindNull(8);
                } else {
                    frameworkSQLiteStatement.bindString(8, myCollectionItemSmall.getSharedWithMeUtcDate());
                }
                if (myCollectionItemSmall.getSharedByMeUtcDate() == null) {
                    frameworkSQLiteStatement.bindNull(9);
                } else {
                    frameworkSQLiteStatement.bindString(9, myCollectionItemSmall.getSharedByMeUtcDate());
                }
                if (myCollectionItemSmall.getMyJewelleryGuid() == null) {
                    frameworkSQLiteStatement.bindNull(10);
                } else {
                    frameworkSQLiteStatement.bindString(10, myCollectionItemSmall.getMyJewelleryGuid());
                }
                // IsHidden sits at index 11, after MyJewelleryGuid, to match the query's column
                // order.
                frameworkSQLiteStatement.bindLong(11, myCollectionItemSmall.isHidden() ? 1L : 0L);
                if (myCollectionItemSmall.getLookupToken() == null) {
                    frameworkSQLiteStatement.bindNull(12);
                } else {
                    frameworkSQLiteStatement.bindString(12, myCollectionItemSmall.getLookupToken());
                }
                // OrderId is bound straight as a long at index 13, with no null branch.
                frameworkSQLiteStatement.bindLong(13, myCollectionItemSmall.getOrderId());
                if (myCollectionItemSmall.getShareByMePendingToken() == null) {
                    frameworkSQLiteStatement.bindNull(14);
                } else {
                    frameworkSQLiteStatement.bindString(14, myCollectionItemSmall.getShareByMePendingToken());
                }
                // IsOwnedByCustomer becomes 1 or 0, and index 15 is the last data column before
                // the rowid.
                frameworkSQLiteStatement.bindLong(15, myCollectionItemSmall.isOwnedByCustomer() ? 1L : 0L);
                // As in the other kinds, a rowid of 0 becomes NULL through nullif and SQLite
                // assigns one. A nonzero rowid that already exists makes OR IGNORE skip the row.
                frameworkSQLiteStatement.bindLong(16, myCollectionItemSmall.getRowId());
                return;
            default:
                // Reviews are the only kind without a jewellery id in the first slot. Topic comes
                // first, and the jewellery id is bound at index 9 into the JewelleryID column.
                MyCollectionProductReview2 myCollectionProductReview2 = (MyCollectionProductReview2) obj;
                // Topic, the first column, is text with a null branch.
                if (myCollectionProductReview2.getTopic() == null) {
                    frameworkSQLiteStatement.bindNull(1);
                } else {
                    frameworkSQLiteStatement.bindString(1, myCollectionProductReview2.getTopic());
                }
                if (myCollectionProductReview2.getAssetId() == null) {
                    frameworkSQLiteStatement.bindNull(2);
                } else {
                    // AssetID is a boxed Integer: null goes to the bindNull branch, otherwise intValue()
                    // is bound.
                    frameworkSQLiteStatement.bindLong(2, myCollectionProductReview2.getAssetId().intValue());
                }
                if (myCollectionProductReview2.getFilename() == null) {
                    frameworkSQLiteStatement.bindNull(3);
                } else {
                    frameworkSQLiteStatement.bindString(3, myCollectionProductReview2.getFilename());
                }
                if (myCollectionProductReview2.getCreated() == null) {
                    frameworkSQLiteStatement.bindNull(4);
                } else {
                    frameworkSQLiteStatement.bindString(4, myCollectionProductReview2.getCreated());
                }
                if (myCollectionProductReview2.getStreamUrl() == null) {
                    frameworkSQLiteStatement.bindNull(5);
                } else {
                    frameworkSQLiteStatement.bindString(5, myCollectionProductReview2.getStreamUrl());
                }
                if (myCollectionProductReview2.getReviewTitle() == null) {
                    frameworkSQLiteStatement.bindNull(6);
                } else {
                    frameworkSQLiteStatement.bindString(6, myCollectionProductReview2.getReviewTitle());
                }
                // The thumbnail getter feeds the ThumbnailFilename column at index 7.
                if (myCollectionProductReview2.getThumbnail() == null) {
                    frameworkSQLiteStatement.bindNull(7);
                } else {
                    frameworkSQLiteStatement.bindString(7, myCollectionProductReview2.getThumbnail());
                }
                // isRemoved is written as 1 or 0 at index 8.
                frameworkSQLiteStatement.bindLong(8, myCollectionProductReview2.isRemoved() ? 1L : 0L);
                // The jewellery id is null-checked here, unlike in every other kind, so a review
                // without one is stored with NULL in JewelleryID. A non-null value is unboxed for
                // bindLong.
                if (myCollectionProductReview2.getMyJewelleryId() == null) {
                    frameworkSQLiteStatement.bindNull(9);
                } else {
                    frameworkSQLiteStatement.bindLong(9, myCollectionProductReview2.getMyJewelleryId());
                }
                // TopicId is bound as a long at index 10 with no null branch.
                frameworkSQLiteStatement.bindLong(10, myCollectionProductReview2.getTopicId());
                // The rowid fills the nullif(?, 0) slot last. Under OR REPLACE, a nonzero rowid
                // overwrites the review already stored at that rowid.
                frameworkSQLiteStatement.bindLong(11, myCollectionProductReview2.getRowId());
                return;
        }
    }
}
