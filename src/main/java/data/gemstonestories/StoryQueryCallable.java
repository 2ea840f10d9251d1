/*
 * Each call opens a cursor over the held statement with DBUtil.query and looks up all eleven
 * column indexes by name before reading any row. It then builds one MyGemstoneStory per row read,
 * always closing the cursor in a finally block. The modes differ in how many rows they read and in
 * when the statement is released.
 */
package data.gemstonestories;

import android.database.Cursor;

import cx.amber.gemporia.core.data.room.cynozo.entities.MyGemstoneStory;

import java.util.ArrayList;
import java.util.concurrent.Callable;

import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

/**
 * Runs one prepared statement against CynoZo and maps the rows to MyGemstoneStory. Mode
 * 0 yields a list, any other mode a single story or null.
 */
public final class StoryQueryCallable implements Callable
{
    /**
     * Owned by this callable. In single-story mode it is released at the end of each call, so such
     * a callable is meant to be called once.
     */
    public final RoomSQLiteQuery statement;
    public final int mode;
    public final StoryDao dao;
    
    public StoryQueryCallable(final StoryDao dao, final RoomSQLiteQuery statement, final int mode) {
        this.mode = mode;
        this.dao = dao;
        this.statement = statement;
    }
    
    @Override
    public final Object call() {
        switch (this.mode) {
            case 0: {
                // false requests no copied cursor, and null passes no cancellation signal.
                final Cursor cursor = DBUtil.query(this.dao.database, this.statement, false, null);
                ArrayList list;
                try {
                    // Throws if the result lacks any of these columns, before any row is read; the
                    // finally block still closes the cursor.
                    final int topicIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "TopicID");
                    final int topicIndex = CursorUtil.getColumnIndexOrThrow(cursor, "Topic");
                    final int assetIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "AssetID");
                    final int filenameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "Filename");
                    final int createdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "Created");
                    final int streamUrlIndex = CursorUtil.getColumnIndexOrThrow(cursor, "StreamUrl");
                    final int reviewTitleIndex = CursorUtil.getColumnIndexOrThrow(cursor, "ReviewTitle");
                    final int thumbnailFilenameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "ThumbnailFilename");
                    final int isRemovedIndex = CursorUtil.getColumnIndexOrThrow(cursor, "IsRemoved");
                    final int myJewelleryIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "MyJewelleryID");
                    final int rowIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "RowId");
                    // Presized to the row count; an empty result returns an empty list, never
                    // null.
                    list = new ArrayList<>(cursor.getCount());
                    while (cursor.moveToNext()) {
                        // TopicID, IsRemoved, MyJewelleryID and RowId are read without isNull
                        // checks; every other column maps SQL NULL to Java null.
                        final int topicId = cursor.getInt(topicIdIndex);
                        final String topic = cursor.isNull(topicIndex) ? null : cursor.getString(topicIndex);
                        // AssetID is boxed so that a NULL stays distinct from 0.
                        final Integer assetId = cursor.isNull(assetIdIndex) ? null : Integer.valueOf(cursor.getInt(assetIdIndex));
                        final String filename = cursor.isNull(filenameIndex) ? null : cursor.getString(filenameIndex);
                        final String created = cursor.isNull(createdIndex) ? null : cursor.getString(createdIndex);
                        final String streamUrl = cursor.isNull(streamUrlIndex) ? null : cursor.getString(streamUrlIndex);
                        final String reviewTitle = cursor.isNull(reviewTitleIndex) ? null : cursor.getString(reviewTitleIndex);
                        final String thumbnailFilename = cursor.isNull(thumbnailFilenameIndex) ? null : cursor.getString(thumbnailFilenameIndex);
                        // Any non-zero value counts as removed, for example 1 gives true and 0
                        // gives false.
                        final boolean isRemoved = cursor.getInt(isRemovedIndex) != 0;
                        final long myJewelleryId = cursor.getLong(myJewelleryIdIndex);
                        final long rowId = cursor.getLong(rowIdIndex);
                        // The constructor's argument order must follow the column reads above.
                        list.add(new MyGemstoneStory(topicId, topic, assetId, filename, created, streamUrl, reviewTitle, thumbnailFilename, isRemoved, myJewelleryId, rowId));
                    }
                }
                finally {
                    cursor.close();
                }
                return list;
            }
            default: {
                final Cursor cursor = DBUtil.query(this.dao.database, this.statement, false, null);
                MyGemstoneStory story;
                try {
                    final int topicIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "TopicID");
                    final int topicIndex = CursorUtil.getColumnIndexOrThrow(cursor, "Topic");
                    final int assetIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "AssetID");
                    final int filenameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "Filename");
                    final int createdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "Created");
                    final int streamUrlIndex = CursorUtil.getColumnIndexOrThrow(cursor, "StreamUrl");
                    final int reviewTitleIndex = CursorUtil.getColumnIndexOrThrow(cursor, "ReviewTitle");
                    final int thumbnailFilenameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "ThumbnailFilename");
                    final int isRemovedIndex = CursorUtil.getColumnIndexOrThrow(cursor, "IsRemoved");
                    final int myJewelleryIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "MyJewelleryID");
                    final int rowIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "RowId");
                    // Only the first row is read; further rows are ignored, and an empty result
                    // gives null.
                    if (cursor.moveToFirst()) {
                        final int topicId = cursor.getInt(topicIdIndex);
                        final String topic = cursor.isNull(topicIndex) ? null : cursor.getString(topicIndex);
                        final Integer assetId = cursor.isNull(assetIdIndex) ? null : Integer.valueOf(cursor.getInt(assetIdIndex));
                        final String filename = cursor.isNull(filenameIndex) ? null : cursor.getString(filenameIndex);
                        final String created = cursor.isNull(createdIndex) ? null : cursor.getString(createdIndex);
                        final String streamUrl = cursor.isNull(streamUrlIndex) ? null : cursor.getString(streamUrlIndex);
                        final String reviewTitle = cursor.isNull(reviewTitleIndex) ? null : cursor.getString(reviewTitleIndex);
                        final String thumbnailFilename = cursor.isNull(thumbnailFilenameIndex) ? null : cursor.getString(thumbnailFilenameIndex);
                        final boolean isRemoved = cursor.getInt(isRemovedIndex) != 0;
                        final long myJewelleryId = cursor.getLong(myJewelleryIdIndex);
                        final long rowId = cursor.getLong(rowIdIndex);
                        story = new MyGemstoneStory(topicId, topic, assetId, filename, created, streamUrl, reviewTitle, thumbnailFilename, isRemoved, myJewelleryId, rowId);
                    }
                    else {
                        story = null;
                    }
                }
                finally {
                    cursor.close();
                    // Unlike the list branch, this one releases the statement after every run
                    // rather than in finalize.
                    this.statement.release();
                }
                return story;
            }
        }
    }
    
    // The list query's statement is only released once this callable is collected.
    @Override
    public final void finalize() throws Throwable {
        // Only mode 0 releases here; the other mode calls the inherited finalize, having already
        // released in call.
        switch (this.mode) {
            case 0: {
                this.statement.release();
                return;
            }
            default: {
                super.finalize();
                return;
            }
        }
    }
}
