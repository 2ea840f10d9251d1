/*
 * Performs one transactional write of a story through the dao's Room adapters, chosen by mode.
 * Mode 0 inserts it and returns the new row ID. Any other mode hands it to the delete-or-update
 * adapter and returns how many rows changed.
 */
package data.gemstonestories;

import cx.amber.gemporia.core.data.room.cynozo.entities.MyGemstoneStory;

import java.util.concurrent.Callable;

import androidx.room.RoomDatabase;

public final class StoryWriteCallable implements Callable
{
    public final MyGemstoneStory story;
    public final int mode;
    public final StoryDao dao;
    
    public StoryWriteCallable(final StoryDao dao, final MyGemstoneStory story, final int mode) {
        this.mode = mode;
        this.dao = dao;
        this.story = story;
    }
    
    // Each branch runs inside a database transaction.
    @Override
    public final Object call() {
        switch (this.mode) {
            case 0: {
                final RoomDatabase database = this.dao.database;
                database.beginTransaction();
                try {
                    final long id = this.dao.insertionAdapter.insertAndReturnId(this.story);
                    database.setTransactionSuccessful();
                    // The row ID is boxed into a Long because call returns Object.
                    return id;
                }
                finally {
                    // In finally, so endTransaction() runs even when the insert throws;
                    // setTransactionSuccessful() is reached only after the insert returns.
                    database.endTransaction();
                }
            }
            default: {
                final RoomDatabase database = this.dao.database;
                database.beginTransaction();
                try {
                    // A count of 0, meaning no row was affected, is still committed as a success.
                    final int count = this.dao.deleteOrUpdateAdapter.handle(this.story) + 0;
                    database.setTransactionSuccessful();
                    return count;
                }
                finally {
                    database.endTransaction();
                }
            }
        }
    }
}
