package data.gemstonestories

import android.os.CancellationSignal
import androidx.room.CoroutinesRoom
import androidx.room.EntityDeletionOrUpdateAdapter
import androidx.room.EntityInsertionAdapter
import androidx.room.RoomSQLiteQuery
import androidx.sqlite.db.SupportSQLiteStatement
import app.mycollection.dao.MyCollectionEntityAdapter
import cx.amber.gemporia.core.data.room.AmberRoomDatabase
import cx.amber.gemporia.core.data.room.cynozo.entities.MyGemstoneStory
import java.util.concurrent.Callable

/**
 * Room access to the CynoZo table (the customer's gemstone stories), created once by
 * AmberRoomDatabase_Impl.storyDao(). Writes go through StoryWriteCallable, reads through
 * StoryQueryCallable and removal through StoryRemoveQuery, each on database.
 */
class StoryDao(@JvmField val database: AmberRoomDatabase) {

    /**
     * OR IGNORE: a story whose Filename or RowId is already stored inserts nothing, and
     * insertAndReturnId then gives -1. A RowId of 0 is stored as NULL, so SQLite picks a new one.
     */
    @JvmField
    val insertionAdapter: EntityInsertionAdapter<MyGemstoneStory> =
        object : EntityInsertionAdapter<MyGemstoneStory>(database) {
            override fun createQuery(): String =
                "INSERT OR IGNORE INTO `CynoZo` (`TopicID`,`Topic`,`AssetID`,`Filename`,`Created`,`StreamUrl`,`ReviewTitle`,`ThumbnailFilename`,`IsRemoved`,`MyJewelleryID`,`RowId`) VALUES (?,?,?,?,?,?,?,?,?,?,nullif(?, 0))"

            override fun bind(statement: SupportSQLiteStatement, entity: MyGemstoneStory) {
                statement.bindLong(1, entity.topicID.toLong())
                statement.bindString(2, entity.topic)
                val assetID = entity.assetID
                if (assetID == null) {
                    statement.bindNull(3)
                } else {
                    statement.bindLong(3, assetID.toLong())
                }
                statement.bindString(4, entity.filename)
                statement.bindString(5, entity.created)
                statement.bindString(6, entity.streamURL)
                statement.bindString(7, entity.reviewTitle)
                statement.bindString(8, entity.thumbnailFilename)
                statement.bindLong(9, if (entity.isRemoved) 1L else 0L)
                statement.bindLong(10, entity.myJewelleryID)
                statement.bindLong(11, entity.rowId)
            }
        }

    /**
     * UPDATE OR IGNORE `CynoZo` ... WHERE `RowId` = ?: the CynoZo kind of MyCollectionEntityAdapter.
     */
    @JvmField
    val deleteOrUpdateAdapter: EntityDeletionOrUpdateAdapter<Any> = MyCollectionEntityAdapter(this, database, 6)

    // UPDATE CynoZo SET IsRemoved = 1 WHERE RowId = ?
    private val removeStatement = StoryRemoveQuery(database, 0)

    // DELETE FROM CynoZo
    private val clearStatement = StoryRemoveQuery(database, 1)

    /**
     * Returns the new RowId, or -1 when the story clashes with a stored one.
     */
    suspend fun insert(story: MyGemstoneStory): Long =
        CoroutinesRoom.execute(database, true, StoryWriteCallable(this, story, 0)) as Long

    /**
     * Writes the story over the row with its RowId; returns the rows changed (0 when none has it).
     */
    suspend fun update(story: MyGemstoneStory): Int =
        CoroutinesRoom.execute(database, true, StoryWriteCallable(this, story, 1)) as Int

    /**
     * Stores each story in list order: inserted, or, when the insert gives -1, written over the
     * stored row of its file (a fetched story carries no RowId).
     */
    suspend fun saveStories(stories: List<MyGemstoneStory>) {
        for (story in stories) {
            if (insert(story) == -1L) update(story.copy(rowId = getByFilename(story.filename)?.rowId ?: story.rowId))
        }
    }

    /**
     * Reads one story by its file name, removed or not; null when no row has it.
     */
    private suspend fun getByFilename(filename: String): MyGemstoneStory? {
        val statement = RoomSQLiteQuery.acquire("SELECT * FROM CynoZo WHERE Filename = ? LIMIT 1", 1)
        statement.bindString(1, filename)
        return CoroutinesRoom.execute(database, false, CancellationSignal(), StoryQueryCallable(this, statement, 1)) as MyGemstoneStory?
    }

    /**
     * Removes every row (the stories of a customer who signs out).
     */
    suspend fun clear() {
        CoroutinesRoom.execute(database, true, Callable {
            val statement = clearStatement.acquire()
            database.beginTransaction()
            try {
                statement.executeUpdateDelete()
                database.setTransactionSuccessful()
            } finally {
                database.endTransaction()
                clearStatement.release(statement)
            }
        })
    }

    /**
     * Reads one story by RowId, removed or not; null when no row has it.
     */
    suspend fun getById(rowId: Long): MyGemstoneStory? {
        val statement = RoomSQLiteQuery.acquire("SELECT * FROM CynoZo WHERE RowId = ? LIMIT 1", 1)
        statement.bindLong(1, rowId)
        return CoroutinesRoom.execute(database, false, CancellationSignal(), StoryQueryCallable(this, statement, 1)) as MyGemstoneStory?
    }

    /**
     * Flags the story removed (IsRemoved = 1): it leaves the list of stories, but the row stays
     * and getById still finds it.
     */
    suspend fun deleteById(rowId: Long) {
        CoroutinesRoom.execute(database, true, Callable {
            val statement = removeStatement.acquire()
            statement.bindLong(1, rowId)
            database.beginTransaction()
            try {
                statement.executeUpdateDelete()
                database.setTransactionSuccessful()
            } finally {
                database.endTransaction()
                removeStatement.release(statement)
            }
        })
    }
}
