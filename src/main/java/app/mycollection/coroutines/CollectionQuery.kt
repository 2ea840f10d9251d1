/*
 * Runs the collection search on the local database with the filter's values and publishes the
 * matching rows through ItemsUpdate on the main dispatcher. The SQL joins the summary, detail and
 * gemstone tables and keeps only items owned by the customer. Rows are ordered by purchase date.
 */
package app.mycollection.coroutines

import android.os.CancellationSignal
import androidx.room.CoroutinesRoom
import androidx.room.RoomSQLiteQuery
import app.mycollection.dao.QueryCallable
import app.search.JewellerySearchFilter
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class CollectionQuery(private val repository: CardScanRepository, private val filter: JewellerySearchFilter) {
    suspend operator fun invoke() {
        val dao = repository.collectionDao
        val jewelleryType = filter.jewelleryType
        val anyGemstone = filter.anyGemstone
        val leadGemstone = filter.leadGemstone
        val collection = filter.collection
        val metal = filter.metal
        val origin = filter.origin
        // Only the exact string "DESC" sorts newest first. Any other value, including null or
        // lowercase, sorts by ascending purchase date.
        val descending = if (filter.sortByDirection == "DESC") 1 else 0
        val showHidden = if (filter.showHidden) 1 else 0
        val searchText = filter.query
        // DISTINCT collapses the extra rows the gemstone join gives an item with several
        // gemstones, because no gemstone column is selected. A non-null filter on an L column
        // drops items with no detail row. The 18 is the count of ? placeholders, which bind by
        // position.
        val query = RoomSQLiteQuery.acquire(
            "SELECT `ProductCode`, `MyJewelleryID`, `Title`, `ImageUrl`, `LookupToken` FROM (SELECT DISTINCT strftime('%s', PurchaseDateUTC) AS Epoch, ProductCode, L.MyJewelleryID, JewelleryType, Collection, Metal, L.Origin, PurchaseDateUTC, Title, ImageUrl, IsRemoved, PreviousCustomerName, NextCustomerName, SharedByMeUtcDate, SharedWithMeUtcDate, MyJewelleryGuid, IsHidden, LookupToken, OrderId, ShareByMePendingToken, S.rowid, IsOwnedByCustomer, LeadGemstone\n        FROM MyCollectionItemsSmall AS S LEFT JOIN MyCollectionItemsLarge AS L ON S.MyJewelleryID = L.MyJewelleryID LEFT JOIN MyCollectionGemstones AS G ON S.MyJewelleryID = G.MyJewelleryID \n        WHERE (? IS NULL OR L.JewelleryType = ?)\n        AND (? IS NULL OR G.Gemstone = ?)\n        AND (? IS NULL OR L.LeadGemstone = ?)\n        AND (? IS NULL OR L.Collection = ?)\n        AND (? IS NULL OR L.Metal = ?)\n        AND (? IS NULL OR L.Origin = ?)\n        AND (S.IsHidden = 0 OR S.IsHidden = ?)\n        AND IsRemoved = 0\n        AND (ProductCode LIKE '%'||?||'%' OR Title LIKE '%'||?||'%')\n        AND CASE \n            WHEN ?  = 0 THEN IsOwnedByCustomer = 1 \n            ELSE IsOwnedByCustomer = 1 OR IsOwnedByCustomer = 0 END\n        ORDER BY \n            IsOwnedByCustomer DESC,\n\n            CASE WHEN ?  = 1 THEN PurchaseDateUTC END DESC,\n            CASE WHEN ?  = 0 THEN PurchaseDateUTC END ASC)",
            18
        )
        // Each optional filter fills both slots of its "? IS NULL OR column = ?" pair. With metal
        // null, both slots are NULL and every row passes. With metal "gold", both slots are bound
        // and L.Metal must equal 'gold'.
        if (jewelleryType == null) query.bindNull(1) else query.bindString(1, jewelleryType)
        if (jewelleryType == null) query.bindNull(2) else query.bindString(2, jewelleryType)
        if (anyGemstone == null) query.bindNull(3) else query.bindString(3, anyGemstone)
        if (anyGemstone == null) query.bindNull(4) else query.bindString(4, anyGemstone)
        if (leadGemstone == null) query.bindNull(5) else query.bindString(5, leadGemstone)
        if (leadGemstone == null) query.bindNull(6) else query.bindString(6, leadGemstone)
        if (collection == null) query.bindNull(7) else query.bindString(7, collection)
        if (collection == null) query.bindNull(8) else query.bindString(8, collection)
        if (metal == null) query.bindNull(9) else query.bindString(9, metal)
        if (metal == null) query.bindNull(10) else query.bindString(10, metal)
        if (origin == null) query.bindNull(11) else query.bindString(11, origin)
        if (origin == null) query.bindNull(12) else query.bindString(12, origin)
        // 1 lets hidden items through alongside visible ones, while 0 keeps only rows with
        // IsHidden = 0.
        query.bindLong(13, showHidden.toLong())
        if (searchText == null) query.bindNull(14) else query.bindString(14, searchText)
        if (searchText == null) query.bindNull(15) else query.bindString(15, searchText)
        // 0 restricts the result to items owned by the customer
        query.bindLong(16, 0)
        // Both sort slots take the same value, so only one CASE yields dates. With 1, the DESC key
        // orders by date and the ASC key is NULL for every row. With 0, it is the reverse.
        query.bindLong(17, descending.toLong())
        query.bindLong(18, descending.toLong())
        val items = CoroutinesRoom.execute(dao.database, false, CancellationSignal(), QueryCallable(dao, query, 2))
        withContext(Dispatchers.Main) {
            ItemsUpdate(repository, items as List<*>?).invoke()
        }
    }
}
