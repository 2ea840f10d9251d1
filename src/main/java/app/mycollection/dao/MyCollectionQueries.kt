package app.mycollection.dao

import android.os.CancellationSignal
import androidx.room.CoroutinesRoom
import androidx.room.RoomSQLiteQuery
import androidx.room.withTransaction
import cx.amber.gemporia.core.data.room.mycollection.MyCollectionAuthCard
import cx.amber.gemporia.core.data.room.mycollection.entities.MyCollectionAttachment
import cx.amber.gemporia.core.data.room.mycollection.entities.MyCollectionItemLarge
import cx.amber.gemporia.core.data.room.mycollection.entities.MyCollectionItemSmall
import cx.amber.gemporia.core.data.room.mycollection.entities.MyCollectionProductReview2
import java.util.concurrent.Callable

// The suspend methods of the My Collection DAO that its callers name: each runs one of the
// callables of this package on the database, as Room's generated suspend methods do.

private suspend fun MyCollectionDao.write(callable: Callable<*>): Any? =
    CoroutinesRoom.execute(database, true, callable)

private suspend fun MyCollectionDao.read(sql: String, kind: Int, vararg args: Any): Any? {
    val query = RoomSQLiteQuery.acquire(sql, args.size)
    args.forEachIndexed { i, arg ->
        if (arg is String) query.bindString(i + 1, arg) else query.bindLong(i + 1, (arg as Number).toLong())
    }
    return CoroutinesRoom.execute(database, false, CancellationSignal(), QueryCallable(this, query, kind))
}

/** The card with its details, gemstones, attachments and story; null when no card has the token. */
suspend fun MyCollectionDao.findItemByLookupToken(token: String): MyCollectionAuthCard? =
    read("SELECT * FROM MyCollectionItemsSmall WHERE LookupToken = ?", 1, token) as MyCollectionAuthCard?

/** Inserts each card, or updates the stored card with the same lookup token. */
suspend fun MyCollectionDao.insertItemsSmall(items: List<MyCollectionItemSmall>) {
    database.withTransaction {
        for (item in items) {
            if (write(InsertItemSmallCallable(this, item, 0)) == -1L) {
                write(SharedItemUpdateCallable(this, item.title, item.imageUrl, item.isRemoved, item.previousCustomerName,
                    item.nextCustomerName, item.sharedWithMeUtcDate, item.sharedByMeUtcDate, item.isHidden,
                    item.shareByMePendingToken, item.isOwnedByCustomer, item.lookupToken))
            }
        }
    }
}

/** Stores a card's details with its gemstones, attachments and story. */
suspend fun MyCollectionDao.insertItemLarge(item: MyCollectionItemLarge) {
    database.withTransaction {
        write(InsertItemLargeCallable(this, item, 0))
        write(InsertListCallable(this, item.gemstones, 0))
        write(InsertListCallable(this, item.attachments, 1))
        item.productReview?.let { write(ReviewWriteCallable(this, it, 0)) }
    }
}

/** The cards whose details are not stored yet. */
@Suppress("UNCHECKED_CAST")
suspend fun MyCollectionDao.getSmallItemsMissingLargeData(): List<MyCollectionItemSmall> =
    read("SELECT rowid, MyJewelleryID, Title, ImageUrl, PurchaseDateUTC, IsRemoved, PreviousCustomerName, NextCustomerName, " +
        "SharedByMeUtcDate, SharedWithMeUtcDate, MyJewelleryGuid, IsHidden, LookupToken, OrderId, ShareByMePendingToken, " +
        "IsOwnedByCustomer FROM MyCollectionItemsSmall WHERE MyJewelleryID NOT IN (SELECT MyJewelleryID FROM MyCollectionItemsLarge)",
        3) as List<MyCollectionItemSmall>

/** Stores a new attachment; its row id. */
suspend fun MyCollectionDao.writeAttachmentToDatabase(attachment: MyCollectionAttachment): Long =
    write(AttachmentWriteCallable(this, attachment, 0)) as Long

suspend fun MyCollectionDao.updateMyCollectionAttachment(attachment: MyCollectionAttachment) {
    write(AttachmentWriteCallable(this, attachment, 2))
}

suspend fun MyCollectionDao.findAttachmentByRowId(rowId: Int): MyCollectionAttachment? =
    read("SELECT * FROM MyCollectionAttachments WHERE rowid = ?", 13, rowId) as MyCollectionAttachment?

suspend fun MyCollectionDao.findReviewByFilename(filename: String): MyCollectionProductReview2? =
    read("SELECT * FROM MyCollectionProductReviews2 WHERE Filename = ?", 16, filename) as MyCollectionProductReview2?

suspend fun MyCollectionDao.writeReview(review: MyCollectionProductReview2) {
    write(ReviewWriteCallable(this, review, 2))
}

/** Marks the story removed; its video delete worker finds it by file name and tells the server. */
suspend fun MyCollectionDao.deleteMyCollectionStory(rowId: Long) {
    write(LongBindTask(this, rowId, 0))
}

suspend fun MyCollectionDao.changeCardHiddenStatus(itemGuid: String, isHidden: Boolean) {
    write(Callable {
        val statement = itemSmallHiddenStatement.acquire()
        statement.bindLong(1, if (isHidden) 1L else 0L)
        statement.bindString(2, itemGuid)
        database.beginTransaction()
        try {
            statement.executeUpdateDelete()
            database.setTransactionSuccessful()
        } finally {
            database.endTransaction()
            itemSmallHiddenStatement.release(statement)
        }
    })
}

/** Empties the five My Collection tables together. */
suspend fun MyCollectionDao.clearAllTables() {
    database.withTransaction {
        for (table in 0..5) if (table != 1) write(StatementTask(this, table))
    }
}
