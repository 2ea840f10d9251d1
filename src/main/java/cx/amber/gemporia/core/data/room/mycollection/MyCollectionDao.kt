/*
 * Defines the Room data-access interface for the jewellery collection. Each card is split between
 * a small row used for lists and search, a large detail row, and separate attachment, gemstone and
 * product-review tables. Most reads return LiveData, which Room runs again when the queried tables
 * change; writes and one-shot reads are suspend functions called from coroutines. The default
 * methods chain generated calls: upsertMyCollectionItemSmall tries an IGNORE insert and falls back
 * to an update keyed on lookup token, addMyCollectionAuthCard writes every part of one card, and
 * clearAllTables empties all five tables in one transaction. The filter queries treat an
 * empty-string argument as "no filter" for that column.
 */
package cx.amber.gemporia.core.data.room.mycollection

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import androidx.room.Update
import cx.amber.gemporia.core.data.room.mycollection.entities.MyCollectionAttachment
import cx.amber.gemporia.core.data.room.mycollection.entities.MyCollectionGemstone
import cx.amber.gemporia.core.data.room.mycollection.entities.MyCollectionItemLarge
import cx.amber.gemporia.core.data.room.mycollection.entities.MyCollectionItemSmall
import cx.amber.gemporia.core.data.room.mycollection.entities.MyCollectionItemSmallSearchable
import cx.amber.gemporia.core.data.room.mycollection.entities.MyCollectionProductReview2
import cx.amber.gemporia.core.data.room.mycollection.models.MyJewellerySearchSuggestion
import cx.amber.gemporia.core.data.room.mycollection.models.OriginLatLng

/**
 * Entity access:
 *    1. Essential query data are loaded with the MyCollectionItemSmall model
 *    2. Extra data are available as needed via the MyCollectionItemLarge model
 *    3. Attachments, gemstones and gemstone stories are kept in their own tables.
 */
@Dao
interface MyCollectionDao {

    /**
     * Get any attachments no longer linked to a My Jewellery item
     */
    @Query("SELECT * FROM ${MyCollectionAttachment.TABLE_NAME} WHERE ${MyCollectionAttachment.LINKED_TO_MY_JEWELLERY_ID} = 0")
    suspend fun getAttachmentsToBeDeleted(): List<MyCollectionAttachment>

    /**
     * One-shot read of a single attachment by its row id; the return type is non-null, so the
     * caller must pass an id that exists.
     */
    @Query("SELECT * FROM ${MyCollectionAttachment.TABLE_NAME} WHERE ${MyCollectionAttachment.ROW_ID} = :rowId")
    suspend fun getAttachment(rowId: Int): MyCollectionAttachment

    /**
     * REPLACE deletes any row with a clashing key and then inserts the new one; the returned Long
     * is the SQLite rowid of the inserted row.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertMyJewelleryAttachment(item: MyCollectionAttachment) : Long

    /**
     * Bulk form with the same REPLACE rule and no result; an empty list writes no rows.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertMyJewelleryAttachments(items: List<MyCollectionAttachment>)

    /**
     * Room deletes by the entity's primary key only; the other field values in the passed object
     * are not compared.
     */
    @Delete
    suspend fun deleteAttachment(attachment: MyCollectionAttachment)

    /**
     * Writes every field of the row whose primary key matches; if no row matches, nothing changes
     * and no error is raised.
     */
    @Update
    suspend fun updateAttachment(attachment: MyCollectionAttachment)

    /**
     * Attachments whose link column equals the given id, emitted again on any change to the
     * attachment table; unlinked attachments (link 0) appear only if 0 is passed.
     */
    @Query("SELECT * FROM ${MyCollectionAttachment.TABLE_NAME} WHERE ${MyCollectionAttachment.LINKED_TO_MY_JEWELLERY_ID} = :myJewelleryId")
    fun getAttachments(myJewelleryId: Long): LiveData<List<MyCollectionAttachment>>

    /**
     * Every attachment, whatever its link, including unlinked ones that getAttachmentsToBeDeleted
     * would return.
     */
    @Query("SELECT * FROM ${MyCollectionAttachment.TABLE_NAME}")
    fun getAllMyCollectionAttachments(): LiveData<List<MyCollectionAttachment>>

    /**
     * Observes every row of the product-review table, the same table that the gemstone story
     * methods below read and write.
     */
    @Query("SELECT * FROM ${MyCollectionProductReview2.TABLE_NAME}")
    fun getAllCynoZo(): LiveData<List<MyCollectionProductReview2>>

    // Find entries with no corresponding large-item entry
    @Query("SELECT * FROM ${MyCollectionItemSmall.TABLE_NAME} WHERE ${MyCollectionItemSmall.MY_JEWELLERY_ID} NOT IN (SELECT ${MyCollectionItemLarge.ROW_ID} FROM ${MyCollectionItemLarge.TABLE_NAME})")
    suspend fun getSmallItemsMissingLargeData(): List<MyCollectionItemSmall>

    /**
     * Get a My Jewellery Small Item LiveData by its row id.
     */
    @Query("SELECT * FROM ${MyCollectionItemSmall.TABLE_NAME} WHERE ${MyCollectionItemSmall.MY_JEWELLERY_ID} = :myJewelleryId")
    fun getMyJewelleryItemSmall(myJewelleryId: Int): LiveData<MyCollectionItemSmall>

    /**
     * Removed rows are always excluded. includeHidden binds as 1 or 0, so true makes the is_hidden
     * test irrelevant. Rows sort by shared-by-me date and then by shared-with-me date, both
     * compared as text.
     */
    @Query("SELECT * FROM ${MyCollectionItemSmall.TABLE_NAME_SEARCHABLE} WHERE (:includeHidden = 1 OR is_hidden=0) AND is_removed=0 ORDER BY shared_by_me_utc_date ASC, shared_with_me_utc_date ASC")
    fun getMyJewelleryItemsSmall(includeHidden: Boolean): LiveData<List<MyCollectionItemSmallSearchable>>

    /**
     * Search the small item cards by title or customer name.
     */
    @Query("SELECT * " +
            "FROM ${MyCollectionItemSmall.TABLE_NAME_SEARCHABLE} " +
            "WHERE is_removed=0 " +
            "AND (" +
            "     title LIKE '%' || :query || '%'" +
            "     OR previous_customer LIKE '%' || :query || '%' " +
            "     OR next_customer LIKE '%' || :query || '%' " +
            ") ORDER BY shared_by_me_utc_date ASC, shared_with_me_utc_date ASC")
    /**
     * Matches the query anywhere in the title or in either customer name, using LIKE with
     * wildcards on both sides. An empty query matches every non-removed row, and hidden rows are
     * not filtered out here. A % or _ inside the query acts as a LIKE wildcard, and SQLite LIKE
     * ignores case for ASCII letters.
     */
    fun searchSmallCardsLiveData(query: String) : LiveData<List<MyCollectionItemSmallSearchable>>

    /**
     * Set the hidden status of a My Jewellery Item
     */
    @Query(
        "UPDATE ${MyCollectionItemSmall.TABLE_NAME} " +
                "SET " +
                    "${MyCollectionItemSmall.IS_HIDDEN} = :isHidden " +
                "WHERE " +
                    "${MyCollectionItemSmall.MY_JEWELLERY_ID} = :itemGuid"
    )
    /**
     * Changes only the is_hidden column of rows whose jewellery id equals itemGuid; the Boolean
     * binds as 1 or 0, and an unknown id updates nothing.
     */
    suspend fun changeCardHiddenStatus(itemGuid: String, isHidden: Boolean)

    /**
     * Empties both the shared-by-me date and the pending token on every small row holding this
     * token, so those rows leave getTokensPendingShare.
     */
    @Query("UPDATE ${MyCollectionItemSmall.TABLE_NAME} " +
            "SET ${MyCollectionItemSmall.SHARED_BY_ME_UTC_DATE} = '', " +
            "${MyCollectionItemSmall.SHARE_BY_ME_PENDING_TOKEN} = '' " +
            "WHERE ${MyCollectionItemSmall.SHARE_BY_ME_PENDING_TOKEN} = :token")
    suspend fun cancelPendingShareStatusForToken(token: String)

    /**
     * Writes all gemstones of one card with REPLACE; addMyCollectionAuthCard calls it with the
     * gemstone list of the detail object.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertMyJewelleryGemstones(items: List<MyCollectionGemstone>)

    // Returns -1 when the row already exists, so the caller can update it instead
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    suspend fun insertMyCollectionItemSmall(item: MyCollectionItemSmall) : Long

    /**
     * REPLACE insert of a detail row with no returned id; on a key clash the old row is deleted
     * before the new row is written.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertMyCollectionItemLarge(item: MyCollectionItemLarge)

    /**
     * Same REPLACE insert as insertMyCollectionItemLarge, but it returns the new rowid;
     * addMyCollectionAuthCard uses this one.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertMyJewelleryItemLarge(item: MyCollectionItemLarge) : Long

    /**
     * Insert each My Jewellery entry, updating the existing entry when it is already stored.
     */
    suspend fun upsertMyCollectionItemSmall(items: List<MyCollectionItemSmall>) {
        // Each item is written on its own and no @Transaction wraps the loop, so an empty list
        // does nothing, and a failure part-way keeps the items already written.
        for (item in items) {
            // Because of IGNORE, -1 means a row with this primary key already existed and nothing
            // was written; any other value is the new rowid and the item needs no update. Example:
            // the first sync of an item returns rowid 5, and a later sync of the same item returns
            // -1 and runs the update.
            if (insertMyCollectionItemSmall(item) == -1L) {
                // The fallback update finds rows by lookup token, not by primary key, and rewrites
                // only the listed columns from the incoming item; any other stored columns keep
                // their values, unlike the entity @Update.
                updateMyCollectionItemSmall(
                    title = item.title,
                    imageUrl = item.imageUrl,
                    isRemoved = item.isRemoved,
                    previousCustomerName = item.previousCustomerName,
                    nextCustomerName = item.nextCustomerName,
                    shareWithMeUtc = item.sharedWithMeUtcDate,
                    sharedByMeUtc = item.sharedByMeUtcDate,
                    isHidden = item.isHidden,
                    shareByMePendingToken = item.shareByMePendingToken,
                    isOwnedByCustomer = item.isOwnedByCustomer,
                    lookupToken = item.lookupToken,
                )
            }
        }
    }

    /**
     * Store a card with its details, gemstones, attachments and gemstone story.
     */
    suspend fun addMyCollectionAuthCard(smallPart: MyCollectionItemSmall, largePart: MyCollectionItemLarge) {
        // The small row goes first, through the insert-or-update path, so an existing card keeps
        // its row and only its listed columns change.
        upsertMyCollectionItemSmall(listOf(smallPart))
        // The detail row and its child lists are then written as separate statements, with no
        // enclosing transaction.
        insertMyJewelleryItemLarge(largePart)
        // Gemstones and attachments come from the detail object and are written with REPLACE.
        // Adding a card again overwrites matching rows but never deletes stored rows that are
        // missing from the new lists.
        insertMyJewelleryGemstones(largePart.gemstones)
        insertMyJewelleryAttachments(largePart.attachments)
        // A story is inserted only when one is present. insertMyGemstoneStory sets no conflict
        // strategy, so Room's default ABORT throws if a story with the same key is already stored.
        largePart.productReview?.let { insertMyGemstoneStory(it) }
    }

    /**
     * Rewrites every column of the detail row that has the same primary key as authCard.
     */
    @Update
    suspend fun updateExtendedInfo(authCard: MyCollectionItemLarge)

    /**
     * Update by primary key; the Int result is the number of rows changed, which is 0 when no row
     * matches.
     */
    @Update
    suspend fun updateMyCollectionItemSmall(item: MyCollectionItemSmall): Int

    /**
     * Sets eleven columns on every row whose lookup token equals lookupToken; lookup_token is
     * written back with the value it already matched, so it does not change. Boolean arguments
     * bind as 1 or 0.
     */
    @Query("UPDATE ${MyCollectionItemSmall.TABLE_NAME} SET ${MyCollectionItemSmall.TITLE} =:title, ${MyCollectionItemSmall.IMAGE_URL} =:imageUrl, is_removed =:isRemoved, previous_customer =:previousCustomerName, next_customer =:nextCustomerName, shared_with_me_utc_date =:shareWithMeUtc, shared_by_me_utc_date =:sharedByMeUtc, is_hidden =:isHidden, share_by_me_pending_token =:shareByMePendingToken, is_owned_by_customer =:isOwnedByCustomer, lookup_token =:lookupToken WHERE ${MyCollectionItemSmall.LOOKUP_TOKEN} = :lookupToken")
    suspend fun updateMyCollectionItemSmall(title:String, imageUrl:String, isRemoved:Boolean, previousCustomerName:String, nextCustomerName:String, shareWithMeUtc:String, sharedByMeUtc:String, isHidden:Boolean, shareByMePendingToken: String, isOwnedByCustomer:Boolean, lookupToken: String)

    /**
     * Deletes by the jewellery id column; an id that is not stored deletes nothing.
     */
    @Query("DELETE FROM ${MyCollectionItemSmall.TABLE_NAME} WHERE ${MyCollectionItemSmall.MY_JEWELLERY_ID} = :myCollectionId")
    suspend fun deleteMyCollectionItemSmall(myCollectionId: Long)

    /**
     * Runs one DELETE per item, with no transaction around the loop.
     */
    suspend fun deleteMyCollectionItemsSmall(items: List<MyCollectionItemSmall>) {
        // The first destructured component of each item, which must be a Long for this call to
        // compile, is passed as the jewellery id.
        items.forEach { (myCollectionId) ->
            deleteMyCollectionItemSmall(myCollectionId)
        }
    }

    /**
     * An empty argument turns its test true for every row, which switches that filter off.
     * Example: jewelleryType 'Ring', every other string empty and both flags false returns the
     * filenames of visible, customer-owned rings. This query leaves out only the collection
     * condition, and with no DISTINCT a filename can repeat.
     */
    @Query("SELECT product_code_filename FROM ${MyCollectionItemSmall.TABLE_NAME_SEARCH_FILTERS} " +
            "WHERE (:jewelleryType = '' OR jewellery_type = :jewelleryType) " +
            "AND (:anyGemstone = '' OR any_gemstone_type = :anyGemstone) " +
            "AND (:leadGemstone = '' OR lead_gemstone_type = :leadGemstone) " +
            "AND (:metal = '' OR metal = :metal) " +
            "AND (:origin = '' OR origin = :origin) " +
            "AND (:includeHidden = 1 OR is_hidden = 0) " +
            "AND (:includeUnowned = 1 OR is_owned_by_customer = 1)")
    fun filterGetCollectionLiveData(jewelleryType: String, anyGemstone: String, leadGemstone: String, metal: String, origin: String, includeHidden: Boolean, includeUnowned: Boolean): LiveData<List<String>>

    /**
     * Filters on jewellery type, collection, metal, origin and the two flags, with no gemstone
     * condition.
     */
    @Query("SELECT product_code_filename FROM ${MyCollectionItemSmall.TABLE_NAME_SEARCH_FILTERS} " +
            "WHERE (:jewelleryType = '' OR jewellery_type = :jewelleryType) " +
            "AND (:collection = '' OR collection = :collection) " +
            "AND (:metal = '' OR metal = :metal) " +
            "AND (:origin = '' OR origin = :origin) " +
            "AND (:includeHidden = 1 OR is_hidden = 0) " +
            "AND (:includeUnowned = 1 OR is_owned_by_customer = 1)")
    fun filterGetGemstonesAllLiveData(jewelleryType: String, collection: String, metal: String, origin: String, includeHidden: Boolean, includeUnowned: Boolean): LiveData<List<String>>

    @Query("SELECT product_code_filename FROM ${MyCollectionItemSmall.TABLE_NAME_SEARCH_FILTERS} " +
            "WHERE (:jewelleryType = '' OR jewellery_type = :jewelleryType) " +
            "AND (:collection = '' OR collection = :collection) " +
            "AND (:metal = '' OR metal = :metal) " +
            "AND (:origin = '' OR origin = :origin) " +
            "AND (:includeHidden = 1 OR is_hidden = 0) " +
            "AND (:includeUnowned = 1 OR is_owned_by_customer = 1)")
    fun filterGetGemstonesLeadLiveData(jewelleryType: String, collection: String, metal: String, origin: String, includeHidden: Boolean, includeUnowned: Boolean): LiveData<List<String>>

    /**
     * Filters on every dimension except jewellery type, under the same empty-string rule.
     */
    @Query("SELECT product_code_filename FROM ${MyCollectionItemSmall.TABLE_NAME_SEARCH_FILTERS} " +
            "WHERE (:anyGemstone = '' OR any_gemstone_type = :anyGemstone) " +
            "AND (:leadGemstone = '' OR lead_gemstone_type = :leadGemstone) " +
            "AND (:collection = '' OR collection = :collection) " +
            "AND (:metal = '' OR metal = :metal) " +
            "AND (:origin = '' OR origin = :origin) " +
            "AND (:includeHidden = 1 OR is_hidden = 0) " +
            "AND (:includeUnowned = 1 OR is_owned_by_customer = 1)")
    fun filterGetJewelleryTypesLiveData(anyGemstone: String, leadGemstone: String, collection: String, metal: String, origin: String, includeHidden: Boolean, includeUnowned: Boolean): LiveData<List<String>>

    /**
     * Filters on every dimension except metal.
     */
    @Query("SELECT product_code_filename FROM ${MyCollectionItemSmall.TABLE_NAME_SEARCH_FILTERS} " +
            "WHERE (:jewelleryType = '' OR jewellery_type = :jewelleryType) " +
            "AND (:anyGemstone = '' OR any_gemstone_type = :anyGemstone) " +
            "AND (:leadGemstone = '' OR lead_gemstone_type = :leadGemstone) " +
            "AND (:collection = '' OR collection = :collection) " +
            "AND (:origin = '' OR origin = :origin) " +
            "AND (:includeHidden = 1 OR is_hidden = 0) " +
            "AND (:includeUnowned = 1 OR is_owned_by_customer = 1)")
    fun filterGetMetalLiveData(jewelleryType: String, anyGemstone: String, leadGemstone: String, collection: String, origin: String, includeHidden: Boolean, includeUnowned: Boolean): LiveData<List<String>>

    /**
     * Filters on every dimension except origin.
     */
    @Query("SELECT product_code_filename FROM ${MyCollectionItemSmall.TABLE_NAME_SEARCH_FILTERS} " +
            "WHERE (:jewelleryType = '' OR jewellery_type = :jewelleryType) " +
            "AND (:anyGemstone = '' OR any_gemstone_type = :anyGemstone) " +
            "AND (:leadGemstone = '' OR lead_gemstone_type = :leadGemstone) " +
            "AND (:collection = '' OR collection = :collection) " +
            "AND (:metal = '' OR metal = :metal) " +
            "AND (:includeHidden = 1 OR is_hidden = 0) " +
            "AND (:includeUnowned = 1 OR is_owned_by_customer = 1)")
    fun filterGetOriginLiveData(jewelleryType: String, anyGemstone: String, leadGemstone: String, collection: String, metal: String, includeHidden: Boolean, includeUnowned: Boolean): LiveData<List<String>>

    /**
     * Get Gemstone Story Entry Data
     */
    @Query("SELECT * FROM ${MyCollectionProductReview2.TABLE_NAME} WHERE pdf_file_name = :filename")
    suspend fun getMyGemstoneStory(filename: String): MyCollectionProductReview2?

    @Query("SELECT * FROM ${MyCollectionProductReview2.TABLE_NAME} WHERE ${MyCollectionProductReview2.LINKED_TO_MY_COLLECTION_ID} = :myJewelleryId")
    fun getMyGemstoneStoryForMyJewelleryId(myJewelleryId: Long): LiveData<MyCollectionProductReview2?>

    /**
     * Create a MyJewellery Gemstone Story entry
     */
    @Insert
    suspend fun insertMyGemstoneStory(story: MyCollectionProductReview2) : Long

    /**
     * Update a MyJewellery Gemstone Story entry
     */
    @Update
    suspend fun updateMyGemstoneStory(story: MyCollectionProductReview2)

    /**
     * Delete a MyJewellery Gemstone Story entry
     */
    @Query("DELETE FROM ${MyCollectionProductReview2.TABLE_NAME} WHERE ${MyCollectionProductReview2.ID} = :rowId")
    suspend fun deleteMyGemstoneStory(rowId: Long)

    /**
     * Deletes by the entity's primary key; Kotlin picks between this and the id-based overload
     * above by argument type.
     */
    @Delete
    suspend fun deleteMyGemstoneStory(story: MyCollectionProductReview2)

    /**
     * Delete all small item data (cards)
     */
    @Query("DELETE FROM ${MyCollectionItemSmall.TABLE_NAME}")
    suspend fun clearItemSmallTable()

    /**
     * Delete all full item data
     */
    @Query("DELETE FROM ${MyCollectionItemLarge.TABLE_NAME}")
    suspend fun clearItemDetailsTable()

    /**
     * Delete all MyJewellery attachments
     */
    @Query("DELETE FROM ${MyCollectionAttachment.TABLE_NAME}")
    suspend fun clearItemAttachmentTable()

    /**
     * Empties the gemstone table; clearAllTables runs it together with the other table clears.
     */
    @Query("DELETE FROM ${MyCollectionGemstone.TABLE_NAME}")
    suspend fun clearItemGemstonesTable()

    @Query("DELETE FROM ${MyCollectionProductReview2.TABLE_NAME}")
    suspend fun clearItemProductReviewTable()

    /**
     * Deletes only the small rows whose supply_source_token equals the fixed token written in the
     * query. Detail, attachment, gemstone and review rows are left in place.
     */
    @Query("DELETE FROM ${MyCollectionItemSmall.TABLE_NAME} WHERE supply_source_token = '00000000-0000-0000-0000-000000000000'")
    suspend fun deleteAllMyJewelleryData()

    /**
     * Lookup tokens of the small rows whose pending share token is non-empty;
     * cancelPendingShareStatusForToken empties that token and so removes a row from this list.
     */
    @Query("SELECT lookup_token FROM ${MyCollectionItemSmall.TABLE_NAME} WHERE share_by_me_pending_token != ''")
    fun getTokensPendingShare(): LiveData<List<String>>

    /**
     * Matches on lookup_token, not on share_by_me_pending_token.
     */
    @Query("DELETE FROM ${MyCollectionItemSmall.TABLE_NAME} WHERE lookup_token = :token")
    suspend fun removeItemWithShareToken(token: String)

    /**
     * Joins the detail row to user_gemstones on product filename. It aliases the detail table's
     * row id as my_guid and its lookup token as lookup_token2, so these stay apart from same-named
     * joined columns. LEFT JOIN keeps the card when no gemstone row matches, and the result is
     * null when no detail row has the token.
     */
    @Query("SELECT * , ${MyCollectionItemLarge.TABLE_NAME}.${MyCollectionItemLarge.ROW_ID} my_guid, ${MyCollectionItemLarge.TABLE_NAME}.lookup_token lookup_token2 FROM ${MyCollectionItemLarge.TABLE_NAME} LEFT JOIN user_gemstones ON product_code_filename = product_code_filename_location WHERE ${MyCollectionItemLarge.TABLE_NAME}.lookup_token = :token")
    suspend fun getMyJewelleryAuthCardForLookupToken(token: String): MyCollectionAuthCard?

    @Query("SELECT * , ${MyCollectionItemLarge.TABLE_NAME}.${MyCollectionItemLarge.ROW_ID} my_guid, ${MyCollectionItemLarge.TABLE_NAME}.lookup_token lookup_token2 FROM ${MyCollectionItemLarge.TABLE_NAME} LEFT JOIN user_gemstones ON product_code_filename = product_code_filename_location WHERE ${MyCollectionItemLarge.TABLE_NAME}.lookup_token = :token")
    fun getMyJewelleryAuthCardForLookupTokenLiveData(token: String): LiveData<MyCollectionAuthCard>

    /**
     * Get My Jewellery Card + Gemstone Data from myJewelleryId
     */
    @Query(
        "SELECT * " +
                "FROM ${MyCollectionItemLarge.TABLE_NAME} " +
                "WHERE my_jewellery_id = :myJewelleryId")
    /**
     * Reads only the detail table, with no join to user_gemstones; the LiveData value is null
     * while no row has this id.
     */
    fun getMyJewelleryAuthCard(myJewelleryId: Long): LiveData<MyCollectionAuthCard?>

    /**
     * Get My Jewellery Card + Gemstone Data from lookup token uuid
     */
    @Query("SELECT * FROM ${MyCollectionItemLarge.TABLE_NAME} WHERE lookup_token = :token")
    fun getMyJewelleryAuthCardLiveDataForLookupToken(token: String): LiveData<MyCollectionAuthCard?>

    /**
     * Counts every row in the searchable table that is not owned by the customer, including hidden
     * and removed rows.
     */
    @Query("SELECT COUNT(*) FROM ${MyCollectionItemSmall.TABLE_NAME_SEARCHABLE} WHERE is_owned_by_customer = 0")
    fun getUnownedItemsCount(): LiveData<Int>

    /**
     * The shared-by-me date test sits in the LEFT JOIN's ON clause. The WHERE test on
     * mcisl.is_removed still drops gemstone rows that have no matching item, because their
     * is_removed is NULL and NULL = 0 is not true. The ouri, olat and olng columns are renamed to
     * the names OriginLatLng reads.
     */
    @Query("SELECT guids.*, ouri origin_uri, olat origin_lat, olng origin_lng, mcisl.title jewellery_title, mcisl.my_jewellery_id jewellery_guid, is_owned_by_customer FROM user_gemstones_filter guids LEFT JOIN mycollection_item_small_searchable mcisl ON guids.token = mcisl.lookup_token AND shared_by_me_utc_date = '' WHERE mcisl.is_removed = 0 AND is_hidden = 0 AND (:includeUnowned = 1 OR is_owned_by_customer = 1)")
    fun getAllGemstonesExcludingAccents(includeUnowned: Boolean): LiveData<List<OriginLatLng>>

    /**
     * Same join, but without the shared-by-me date test or the ownership flag, so unowned items
     * are always included.
     */
    @Query("SELECT guids.*, ouri origin_uri, olat origin_lat, olng origin_lng, mcisl.title jewellery_title, mcisl.my_jewellery_id jewellery_guid, is_owned_by_customer FROM user_gemstones_filter guids LEFT JOIN mycollection_item_small_searchable mcisl ON guids.token = mcisl.lookup_token WHERE mcisl.is_removed = 0 AND mcisl.is_hidden = 0")
    fun getAllGemstonesIncludingAccents(): LiveData<List<OriginLatLng>>

    /**
     * Every filter follows the empty-string rule, and the text query matches only the title. The
     * two CASE sort keys give the date for one direction and NULL for every row in the other. With
     * sortByDateIsDesc = 1, rows run from the latest shared-with-me date text to the earliest;
     * with 0, from the earliest to the latest.
     */
    @Query("SELECT * FROM ${MyCollectionItemSmall.TABLE_NAME_SEARCHABLE} " +
            "WHERE is_removed = 0 " +
            "AND (:includeHidden = 1 OR is_hidden = 0) " +
            "AND (:includeNonOwnedItems = 1 OR is_owned_by_customer = 1) " +
            "AND (:jewelleryType = '' OR jewellery_type = :jewelleryType) " +
            "AND (:anyGemstone = '' OR any_gemstone_type = :anyGemstone) " +
            "AND (:leadGemstone = '' OR lead_gemstone_type = :leadGemstone) " +
            "AND (:collection = '' OR collection = :collection) " +
            "AND (:metal = '' OR metal = :metal) " +
            "AND (:origin = '' OR origin = :origin) " +
            "AND (:query = '' OR title LIKE '%' || :query || '%') " +
            "ORDER BY CASE WHEN :sortByDateIsDesc = 1 THEN shared_with_me_utc_date END DESC, " +
            "CASE WHEN :sortByDateIsDesc = 0 THEN shared_with_me_utc_date END ASC")
    fun getFilteredMyJewelleryItemsSmall(jewelleryType: String, anyGemstone: String, leadGemstone: String, collection: String, metal: String, origin: String, sortByDateIsDesc: Boolean, includeHidden: Boolean, includeNonOwnedItems: Boolean, query: String): LiveData<List<MyCollectionItemSmallSearchable>>

    /**
     * Casts each filter column to TEXT and renames it to a MyJewellerySearchSuggestion column.
     * Because each LIKE has wildcards on both sides, an empty query matches any row with at least
     * one non-null filter column. When sortByDateIsDesc is 0, the first sort key is NULL for every
     * row, and the id ASC key alone decides the order.
     */
    @Query("SELECT id, cards_count AS cardscounts, cast(jewellery_type AS TEXT) AS jewellery_types, cast(any_gemstone_type AS TEXT) AS a_stone_types, cast(lead_gemstone_type AS TEXT) AS lead_stone_types, cast(collection AS TEXT) AS collections, cast(metal AS TEXT) AS metals, cast(origin AS TEXT) AS origins FROM ${MyCollectionItemSmall.TABLE_NAME_SEARCH_FILTERS} " +
            "WHERE (:jewelleryType = '' OR jewellery_type = :jewelleryType) " +
            "AND (:anyGemstone = '' OR any_gemstone_type = :anyGemstone) " +
            "AND (:leadGemstone = '' OR lead_gemstone_type = :leadGemstone) " +
            "AND (:collection = '' OR collection = :collection) " +
            "AND (:metal = '' OR metal = :metal) " +
            "AND (:origin = '' OR origin = :origin) " +
            "AND (:includeHidden = 1 OR is_hidden = 0) " +
            "AND (:includeNonOwnedItems = 1 OR is_owned_by_customer = 1) " +
            "AND (collection LIKE '%'||:query||'%' OR metal LIKE '%'||:query||'%' OR origin LIKE '%'||:query||'%' OR jewellery_type LIKE '%'||:query||'%' OR any_gemstone_type LIKE '%'||:query||'%' OR lead_gemstone_type LIKE '%'||:query||'%') " +
            "ORDER BY CASE WHEN :sortByDateIsDesc = 1 THEN id END DESC, id ASC")
    suspend fun getSearchSuggestions2(jewelleryType: String, anyGemstone: String, leadGemstone: String, collection: String, metal: String, origin: String, sortByDateIsDesc: Boolean, includeHidden: Boolean, includeNonOwnedItems: Boolean, query: String): List<MyJewellerySearchSuggestion?>

    /**
     * Number of detail rows, emitted again whenever the detail table changes.
     */
    @Query("SELECT COUNT(*) FROM ${MyCollectionItemLarge.TABLE_NAME}")
    fun getLargeItemRowCountLiveData(): LiveData<Int>

    /**
     * Delete all tables containing collection data
     */
    @Transaction
    suspend fun clearAllTables() {
        // @Transaction makes the five DELETEs commit together, so if one throws, none take effect.
        clearItemSmallTable()
        clearItemDetailsTable()
        clearItemAttachmentTable()
        clearItemGemstonesTable()
        clearItemProductReviewTable()
    }
}
