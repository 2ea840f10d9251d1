/*
 * Room data access for MyGemstoneStory rows in the cynozo table. Its queries return rows newest
 * first by storyDate. Its upsert methods try an insert that ignores conflicts, then fall back to
 * an update inside one transaction, so no other write can come between the two steps.
 */
package cx.amber.gemporia.core.data.room.cynozo

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import androidx.room.Update

import cx.amber.gemporia.core.data.room.cynozo.entities.MyGemstoneStory

@Dao
interface CynoZoDao {
    /**
     * With IGNORE, a conflicting row is skipped and the call returns -1 instead of throwing, and
     * both upsert methods branch on that value.
     */
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    suspend fun insertMyGemstoneStory(story: MyGemstoneStory): Long

    /**
     * The array overload uses Room's default ABORT strategy, so one conflicting row makes the
     * whole call fail.
     */
    @Insert
    suspend fun insertMyGemstoneStory(story: Array<MyGemstoneStory>)

    @Update
    suspend fun updateMyGemstoneStory(story: MyGemstoneStory): Int

    @Transaction
    suspend fun upsertMyGemstoneStory(story: MyGemstoneStory): Boolean {
        val rowId = insertMyGemstoneStory(story)
        return if (rowId == -1L) {
            val rows = updateMyGemstoneStory(story)
            rows > 0
        } else {
            true
        }
    }

    @Transaction
    suspend fun upsertCynoZo(stories: List<MyGemstoneStory>) {
        // Unlike upsertMyGemstoneStory, the update count here is discarded, so a row that neither
        // inserts nor updates passes silently.
        for (story in stories) {
            val rowId = insertMyGemstoneStory(story)
            if (rowId == -1L) {
                updateMyGemstoneStory(story)
            }
        }
    }


    @Query("DELETE FROM cynozo")
    suspend fun clearCynoZo()

    @Query("DELETE FROM cynozo WHERE rowId = :rowId")
    suspend fun deleteMyGemstoneStory(rowId: Long)

    /**
     * Room re-runs this query and emits a new list whenever the cynozo table changes.
     */
    @Query("SELECT * FROM cynozo ORDER BY storyDate DESC")
    fun getAllCynoZoLiveData(): LiveData<List<MyGemstoneStory>>

    @Query("SELECT * FROM cynozo ORDER BY storyDate DESC")
    suspend fun getAllCynoZo(): List<MyGemstoneStory>

    /**
     * If several rows share a filename, only the one with the latest storyDate is returned; null
     * when none match.
     */
    @Query("SELECT * FROM cynozo WHERE fileName = :filename ORDER BY storyDate DESC LIMIT 1")
    suspend fun getGemstoneStoryForFilename(filename: String): MyGemstoneStory?

    @Query("SELECT * FROM cynozo WHERE rowId = :rowId")
    suspend fun getGemstoneStoryForId(rowId: Long): MyGemstoneStory?
}
