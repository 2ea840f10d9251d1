/*
 * Maps MyGemstoneStory objects to and from rows of the CynoZo SQLite table for Kotlin suspend
 * callers, using Room. Most write methods wrap a Callable that begins a transaction, runs a
 * prebuilt adapter or statement, marks success and ends it, then pass that Callable to
 * CoroutinesRoom.execute with the caller's Continuation. The two upsert methods instead run the
 * interface's default logic inside RoomDatabaseKt.withTransaction. Each read binds its arguments
 * into a pooled RoomSQLiteQuery, looks up column positions by name, and rebuilds each object with
 * the eleven-argument constructor. Deleting by row id only sets IsRemoved to 1, while clearing
 * removes every row.
 */
package cx.amber.gemporia.core.data.room.cynozo;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.lifecycle.LiveData;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomDatabaseKt;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import cx.amber.gemporia.core.data.room.cynozo.entities.MyGemstoneStory;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * Room access for the CynoZo table. Writes run through CoroutinesRoom in a transaction.
 * Reads of the full list hide rows with IsRemoved set, but the single-row lookups return them too.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class CynoZoDao_Impl implements CynoZoDao {
  // Database handle shared by all methods; every adapter, shared statement and query below runs
  // against it.
  private final RoomDatabase __db;

  // Insert adapter built once and reused by both insert overloads. Its INSERT OR IGNORE makes
  // SQLite skip a row that breaks a unique or primary key constraint instead of throwing. In that
  // case insertAndReturnId yields -1 rather than a row id.
  private final EntityInsertionAdapter<MyGemstoneStory> __insertionAdapterOfMyGemstoneStory;

  // Update adapter keyed on RowId. UPDATE OR IGNORE leaves a row unchanged, and counts it as 0
  // affected, when the new values would break a constraint.
  private final EntityDeletionOrUpdateAdapter<MyGemstoneStory> __updateAdapterOfMyGemstoneStory;

  // Holder for the soft-delete statement; callers acquire it, bind the row id, and release it so
  // the compiled statement can be reused.
  private final SharedSQLiteStatement __preparedStmtOfDeleteMyGemstoneStory;

  // Holder for the statement that empties the table; it takes no arguments.
  private final SharedSQLiteStatement __preparedStmtOfClearCynoZo;

  // Only builds the adapters and statement holders; no SQL runs here, and each statement is
  // compiled when it is first used.
  public CynoZoDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfMyGemstoneStory = new EntityInsertionAdapter<MyGemstoneStory>(__db) {
      @Override
      public String createQuery() {
        // The eleven placeholders follow the column list in order, and bind() must fill them in
        // the same order. Because of nullif(?, 0), a RowId of 0 is written as NULL, which lets
        // SQLite assign the key when RowId is the table's integer key. A nonzero RowId such as 42
        // is written as given, and the insert is skipped if that key already exists.
        return "INSERT OR IGNORE INTO `CynoZo` (`TopicID`,`Topic`,`AssetID`,`Filename`,`Created`,`StreamUrl`,`ReviewTitle`,`ThumbnailFilename`,`IsRemoved`,`MyJewelleryID`,`RowId`) VALUES (?,?,?,?,?,?,?,?,?,?,nullif(?, 0))";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, MyGemstoneStory value) {
        // Primitive fields are bound directly; each nullable reference below is bound as SQL NULL
        // when it is null, because bindString and bindLong take no null.
        stmt.bindLong(1, value.getTopicID());
        if (value.getTopic() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getTopic());
        }
        // AssetID is a boxed Integer, so it can be absent; it is stored as an integer column via
        // bindLong.
        if (value.getAssetID() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindLong(3, value.getAssetID());
        }
        if (value.getFilename() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getFilename());
        }
        if (value.getCreated() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getCreated());
        }
        if (value.getStreamURL() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getStreamURL());
        }
        if (value.getReviewTitle() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getReviewTitle());
        }
        if (value.getThumbnailFilename() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getThumbnailFilename());
        }
        final int _tmp;
        // SQLite has no boolean type, so the flag is stored as 1 or 0; the readers turn any
        // nonzero value back into true.
        _tmp = value.isRemoved() ? 1 : 0;
        stmt.bindLong(9, _tmp);
        stmt.bindLong(10, value.getMyJewelleryID());
        // RowId is bound unchanged; the nullif in the SQL turns a value of 0 into NULL.
        stmt.bindLong(11, value.getRowId());
      }
    };
    this.__updateAdapterOfMyGemstoneStory = new EntityDeletionOrUpdateAdapter<MyGemstoneStory>(__db) {
      @Override
      public String createQuery() {
        // The twelfth placeholder, in the WHERE clause, selects the row whose RowId equals the
        // object's own RowId. If no row has that key, nothing is written and the count is 0; no
        // insert happens.
        return "UPDATE OR IGNORE `CynoZo` SET `TopicID` = ?,`Topic` = ?,`AssetID` = ?,`Filename` = ?,`Created` = ?,`StreamUrl` = ?,`ReviewTitle` = ?,`ThumbnailFilename` = ?,`IsRemoved` = ?,`MyJewelleryID` = ?,`RowId` = ? WHERE `RowId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, MyGemstoneStory value) {
        stmt.bindLong(1, value.getTopicID());
        if (value.getTopic() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getTopic());
        }
        if (value.getAssetID() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindLong(3, value.getAssetID());
        }
        if (value.getFilename() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getFilename());
        }
        if (value.getCreated() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getCreated());
        }
        if (value.getStreamURL() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getStreamURL());
        }
        if (value.getReviewTitle() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getReviewTitle());
        }
        if (value.getThumbnailFilename() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getThumbnailFilename());
        }
        final int _tmp;
        _tmp = value.isRemoved() ? 1 : 0;
        stmt.bindLong(9, _tmp);
        stmt.bindLong(10, value.getMyJewelleryID());
        stmt.bindLong(11, value.getRowId());
        // The WHERE key gets the same value as the SET RowId at index 11, so an update never moves
        // a row to a different key.
        stmt.bindLong(12, value.getRowId());
      }
    };
    this.__preparedStmtOfDeleteMyGemstoneStory = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // A soft delete: the row stays in the table with IsRemoved = 1, so filename and id lookups
        // can still find it.
        final String _query = "UPDATE CynoZo SET IsRemoved = 1 WHERE RowId = ?";
        return _query;
      }
    };
    this.__preparedStmtOfClearCynoZo = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // A hard delete of every row, soft-deleted ones included; it cannot be undone through this
        // class.
        final String _query = "DELETE FROM CynoZo";
        return _query;
      }
    };
  }

  // Inserts the whole array in one transaction, so an exception partway through rolls back the
  // rows already inserted in that call. Rows skipped by OR IGNORE do not cause an error, and no
  // ids are returned.
  @Override
  public Object insertMyGemstoneStory(final MyGemstoneStory[] story,
      final Continuation<? super Unit> $completion) {
    // The true flag makes CoroutinesRoom run the Callable off the calling thread, on Room's
    // transaction executor, and resume the coroutine with its result.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // If insert throws, setTransactionSuccessful is never reached, so endTransaction in the
        // finally block rolls everything back. endTransaction must run on every path or the
        // transaction would stay open.
        __db.beginTransaction();
        try {
          __insertionAdapterOfMyGemstoneStory.insert(story);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  // Single-row insert that resumes with the new row id, or -1 when OR IGNORE skipped the row. For
  // example, inserting with RowId 0 into a table whose largest key is 10 usually returns 11.
  @Override
  public Object insertMyGemstoneStory(final MyGemstoneStory story,
      final Continuation<? super Long> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Long>() {
      @Override
      public Long call() throws Exception {
        __db.beginTransaction();
        try {
          // The id comes from the same statement execution, inside the transaction, so it belongs
          // to this insert.
          long _result = __insertionAdapterOfMyGemstoneStory.insertAndReturnId(story);
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  // Resumes with the number of rows changed: 1 when a row with the object's RowId exists and the
  // update succeeds, otherwise 0.
  @Override
  public Object updateMyGemstoneStory(final MyGemstoneStory story,
      final Continuation<? super Integer> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        __db.beginTransaction();
        try {
          int _total = 0;
          // handle binds the object, runs the update and returns the affected count, which is
          // added to _total.
          _total += __updateAdapterOfMyGemstoneStory.handle(story);
          __db.setTransactionSuccessful();
          return _total;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  // The upsert logic lives in the interface's default implementation, which receives this DAO and
  // can call its other methods. withTransaction runs all those calls in one transaction, so a
  // check followed by an insert or update is committed together or not at all.
  @Override
  public Object upsertMyGemstoneStory(final MyGemstoneStory story,
      final Continuation<? super Boolean> $completion) {
    return RoomDatabaseKt.withTransaction(__db, (__cont) -> CynoZoDao.DefaultImpls.upsertMyGemstoneStory(CynoZoDao_Impl.this, story, __cont), $completion);
  }

  // Same delegation as the single upsert, for a list. The whole list is handled in one
  // transaction, so a failure on any item rolls back the changes already made for earlier items.
  @Override
  public Object upsertCynoZo(final List<MyGemstoneStory> stories,
      final Continuation<? super Unit> $completion) {
    return RoomDatabaseKt.withTransaction(__db, (__cont) -> CynoZoDao.DefaultImpls.upsertCynoZo(CynoZoDao_Impl.this, stories, __cont), $completion);
  }

  // Marks one row as removed by key. An unknown rowId changes nothing and raises no error.
  @Override
  public Object deleteMyGemstoneStory(final long rowId, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // The statement is acquired from the shared holder and must be released in the finally
        // block, or later calls could not reuse it.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteMyGemstoneStory.acquire();
        int _argIndex = 1;
        // The argument is bound before the transaction opens; only the execution itself runs
        // inside it.
        _stmt.bindLong(_argIndex, rowId);
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          // Released after endTransaction so the statement is handed back only once this call no
          // longer needs it, whether the update succeeded or threw.
          __preparedStmtOfDeleteMyGemstoneStory.release(_stmt);
        }
      }
    }, $completion);
  }

  // Removes every row of CynoZo in one transaction; running it on an empty table just affects no
  // rows.
  @Override
  public Object clearCynoZo(final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // Takes no arguments, so the statement is executed as soon as it is acquired.
        final SupportSQLiteStatement _stmt = __preparedStmtOfClearCynoZo.acquire();
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          __preparedStmtOfClearCynoZo.release(_stmt);
        }
      }
    }, $completion);
  }

  // Returns observable data whose query stays live, so one RoomSQLiteQuery is reused for every
  // re-run instead of being released after the first one.
  @Override
  public LiveData<List<MyGemstoneStory>> getAllCynoZoLiveData() {
    // Created is read as a string, so rows are sorted by text comparison, newest text first, with
    // AssetID descending as the tie-break. For example, two rows with equal Created and AssetID 7
    // and 3 come out 7 then 3. SQLite sorts NULL lowest, so rows with a NULL Created come last
    // under DESC.
    final String _sql = "SELECT * FROM CynoZo WHERE IsRemoved = 0 ORDER BY Created DESC, AssetID DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The LiveData re-runs the query after any write to CynoZo, including soft deletes
    // and clears. The false flag means the query is not run inside a transaction.
    return __db.getInvalidationTracker().createLiveData(new String[]{"CynoZo"}, false, new Callable<List<MyGemstoneStory>>() {
      @Override
      public List<MyGemstoneStory> call() throws Exception {
        // The query runs outside any transaction and without a cancellation signal; the cursor is
        // closed in the finally block after each run.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column positions are looked up by name once, before the loop, so the column order of
          // SELECT * does not matter. A missing column throws instead of returning wrong data.
          final int _cursorIndexOfTopicID = CursorUtil.getColumnIndexOrThrow(_cursor, "TopicID");
          final int _cursorIndexOfTopic = CursorUtil.getColumnIndexOrThrow(_cursor, "Topic");
          final int _cursorIndexOfAssetID = CursorUtil.getColumnIndexOrThrow(_cursor, "AssetID");
          final int _cursorIndexOfFilename = CursorUtil.getColumnIndexOrThrow(_cursor, "Filename");
          final int _cursorIndexOfCreated = CursorUtil.getColumnIndexOrThrow(_cursor, "Created");
          final int _cursorIndexOfStreamURL = CursorUtil.getColumnIndexOrThrow(_cursor, "StreamUrl");
          final int _cursorIndexOfReviewTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "ReviewTitle");
          final int _cursorIndexOfThumbnailFilename = CursorUtil.getColumnIndexOrThrow(_cursor, "ThumbnailFilename");
          final int _cursorIndexOfIsRemoved = CursorUtil.getColumnIndexOrThrow(_cursor, "IsRemoved");
          final int _cursorIndexOfMyJewelleryID = CursorUtil.getColumnIndexOrThrow(_cursor, "MyJewelleryID");
          final int _cursorIndexOfRowId = CursorUtil.getColumnIndexOrThrow(_cursor, "RowId");
          // Presizes the list to the cursor's row count; an empty table yields an empty list,
          // never null.
          final List<MyGemstoneStory> _result = new ArrayList<MyGemstoneStory>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final MyGemstoneStory _item;
            final int _tmpTopicID;
            _tmpTopicID = _cursor.getInt(_cursorIndexOfTopicID);
            final String _tmpTopic;
            if (_cursor.isNull(_cursorIndexOfTopic)) {
              _tmpTopic = null;
            } else {
              _tmpTopic = _cursor.getString(_cursorIndexOfTopic);
            }
            final Integer _tmpAssetID;
            // A NULL AssetID stays null rather than becoming 0, so callers can tell "no asset"
            // apart from an id of 0.
            if (_cursor.isNull(_cursorIndexOfAssetID)) {
              _tmpAssetID = null;
            } else {
              _tmpAssetID = _cursor.getInt(_cursorIndexOfAssetID);
            }
            final String _tmpFilename;
            if (_cursor.isNull(_cursorIndexOfFilename)) {
              _tmpFilename = null;
            } else {
              _tmpFilename = _cursor.getString(_cursorIndexOfFilename);
            }
            final String _tmpCreated;
            if (_cursor.isNull(_cursorIndexOfCreated)) {
              _tmpCreated = null;
            } else {
              _tmpCreated = _cursor.getString(_cursorIndexOfCreated);
            }
            final String _tmpStreamURL;
            if (_cursor.isNull(_cursorIndexOfStreamURL)) {
              _tmpStreamURL = null;
            } else {
              _tmpStreamURL = _cursor.getString(_cursorIndexOfStreamURL);
            }
            final String _tmpReviewTitle;
            if (_cursor.isNull(_cursorIndexOfReviewTitle)) {
              _tmpReviewTitle = null;
            } else {
              _tmpReviewTitle = _cursor.getString(_cursorIndexOfReviewTitle);
            }
            final String _tmpThumbnailFilename;
            if (_cursor.isNull(_cursorIndexOfThumbnailFilename)) {
              _tmpThumbnailFilename = null;
            } else {
              _tmpThumbnailFilename = _cursor.getString(_cursorIndexOfThumbnailFilename);
            }
            final boolean _tmpIsRemoved;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfIsRemoved);
            // Any nonzero stored value counts as removed, not only 1.
            _tmpIsRemoved = _tmp != 0;
            final long _tmpMyJewelleryID;
            _tmpMyJewelleryID = _cursor.getLong(_cursorIndexOfMyJewelleryID);
            final long _tmpRowId;
            _tmpRowId = _cursor.getLong(_cursorIndexOfRowId);
            // The arguments must follow the constructor's parameter order; swapping two fields of
            // the same type, such as two Strings, would compile but put data in the wrong field.
            _item = new MyGemstoneStory(_tmpTopicID,_tmpTopic,_tmpAssetID,_tmpFilename,_tmpCreated,_tmpStreamURL,_tmpReviewTitle,_tmpThumbnailFilename,_tmpIsRemoved,_tmpMyJewelleryID,_tmpRowId);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // The query is re-run on each invalidation, so it can only be released once this Callable is
      // garbage collected, not after a single run.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // One-shot form of the list query; it resumes with a fresh list each time it is called and does
  // not observe later changes.
  @Override
  public Object getAllCynoZo(
      final Continuation<? super List<MyGemstoneStory>> $completion) {
    final String _sql = "SELECT * FROM CynoZo WHERE IsRemoved = 0 ORDER BY Created DESC, AssetID DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The cancellation signal lets a cancelled coroutine abort the running SQLite query instead of
    // waiting for it to finish.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // The false flag means the read is not wrapped in a transaction, so Room runs it on its query
    // executor.
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<MyGemstoneStory>>() {
      @Override
      public List<MyGemstoneStory> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfTopicID = CursorUtil.getColumnIndexOrThrow(_cursor, "TopicID");
          final int _cursorIndexOfTopic = CursorUtil.getColumnIndexOrThrow(_cursor, "Topic");
          final int _cursorIndexOfAssetID = CursorUtil.getColumnIndexOrThrow(_cursor, "AssetID");
          final int _cursorIndexOfFilename = CursorUtil.getColumnIndexOrThrow(_cursor, "Filename");
          final int _cursorIndexOfCreated = CursorUtil.getColumnIndexOrThrow(_cursor, "Created");
          final int _cursorIndexOfStreamURL = CursorUtil.getColumnIndexOrThrow(_cursor, "StreamUrl");
          final int _cursorIndexOfReviewTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "ReviewTitle");
          final int _cursorIndexOfThumbnailFilename = CursorUtil.getColumnIndexOrThrow(_cursor, "ThumbnailFilename");
          final int _cursorIndexOfIsRemoved = CursorUtil.getColumnIndexOrThrow(_cursor, "IsRemoved");
          final int _cursorIndexOfMyJewelleryID = CursorUtil.getColumnIndexOrThrow(_cursor, "MyJewelleryID");
          final int _cursorIndexOfRowId = CursorUtil.getColumnIndexOrThrow(_cursor, "RowId");
          // Same mapping as the LiveData version; an empty result is an empty list.
          final List<MyGemstoneStory> _result = new ArrayList<MyGemstoneStory>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final MyGemstoneStory _item;
            final int _tmpTopicID;
            _tmpTopicID = _cursor.getInt(_cursorIndexOfTopicID);
            final String _tmpTopic;
            if (_cursor.isNull(_cursorIndexOfTopic)) {
              _tmpTopic = null;
            } else {
              _tmpTopic = _cursor.getString(_cursorIndexOfTopic);
            }
            final Integer _tmpAssetID;
            if (_cursor.isNull(_cursorIndexOfAssetID)) {
              _tmpAssetID = null;
            } else {
              _tmpAssetID = _cursor.getInt(_cursorIndexOfAssetID);
            }
            final String _tmpFilename;
            if (_cursor.isNull(_cursorIndexOfFilename)) {
              _tmpFilename = null;
            } else {
              _tmpFilename = _cursor.getString(_cursorIndexOfFilename);
            }
            final String _tmpCreated;
            if (_cursor.isNull(_cursorIndexOfCreated)) {
              _tmpCreated = null;
            } else {
              _tmpCreated = _cursor.getString(_cursorIndexOfCreated);
            }
            final String _tmpStreamURL;
            if (_cursor.isNull(_cursorIndexOfStreamURL)) {
              _tmpStreamURL = null;
            } else {
              _tmpStreamURL = _cursor.getString(_cursorIndexOfStreamURL);
            }
            final String _tmpReviewTitle;
            if (_cursor.isNull(_cursorIndexOfReviewTitle)) {
              _tmpReviewTitle = null;
            } else {
              _tmpReviewTitle = _cursor.getString(_cursorIndexOfReviewTitle);
            }
            final String _tmpThumbnailFilename;
            if (_cursor.isNull(_cursorIndexOfThumbnailFilename)) {
              _tmpThumbnailFilename = null;
            } else {
              _tmpThumbnailFilename = _cursor.getString(_cursorIndexOfThumbnailFilename);
            }
            final boolean _tmpIsRemoved;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfIsRemoved);
            _tmpIsRemoved = _tmp != 0;
            final long _tmpMyJewelleryID;
            _tmpMyJewelleryID = _cursor.getLong(_cursorIndexOfMyJewelleryID);
            final long _tmpRowId;
            _tmpRowId = _cursor.getLong(_cursorIndexOfRowId);
            _item = new MyGemstoneStory(_tmpTopicID,_tmpTopic,_tmpAssetID,_tmpFilename,_tmpCreated,_tmpStreamURL,_tmpReviewTitle,_tmpThumbnailFilename,_tmpIsRemoved,_tmpMyJewelleryID,_tmpRowId);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
          // Released right after the one run, unlike the LiveData query, because this statement is
          // never executed again.
          _statement.release();
        }
      }
    }, $completion);
  }

  // Resumes with the first row whose Filename matches, or null. With no ORDER BY, which of several
  // rows sharing a filename is returned is not defined.
  @Override
  public Object getGemstoneStoryForFilename(final String filename,
      final Continuation<? super MyGemstoneStory> $completion) {
    final String _sql = "SELECT * FROM CynoZo WHERE Filename = ? LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null filename is bound as NULL, but in SQL "Filename = NULL" is never true, so this call
    // then always resumes with null.
    if (filename == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, filename);
    }
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<MyGemstoneStory>() {
      @Override
      public MyGemstoneStory call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfTopicID = CursorUtil.getColumnIndexOrThrow(_cursor, "TopicID");
          final int _cursorIndexOfTopic = CursorUtil.getColumnIndexOrThrow(_cursor, "Topic");
          final int _cursorIndexOfAssetID = CursorUtil.getColumnIndexOrThrow(_cursor, "AssetID");
          final int _cursorIndexOfFilename = CursorUtil.getColumnIndexOrThrow(_cursor, "Filename");
          final int _cursorIndexOfCreated = CursorUtil.getColumnIndexOrThrow(_cursor, "Created");
          final int _cursorIndexOfStreamURL = CursorUtil.getColumnIndexOrThrow(_cursor, "StreamUrl");
          final int _cursorIndexOfReviewTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "ReviewTitle");
          final int _cursorIndexOfThumbnailFilename = CursorUtil.getColumnIndexOrThrow(_cursor, "ThumbnailFilename");
          final int _cursorIndexOfIsRemoved = CursorUtil.getColumnIndexOrThrow(_cursor, "IsRemoved");
          final int _cursorIndexOfMyJewelleryID = CursorUtil.getColumnIndexOrThrow(_cursor, "MyJewelleryID");
          final int _cursorIndexOfRowId = CursorUtil.getColumnIndexOrThrow(_cursor, "RowId");
          final MyGemstoneStory _result;
          // moveToFirst returns false on an empty cursor, which is the no-match case that produces
          // the null result.
          if(_cursor.moveToFirst()) {
            final int _tmpTopicID;
            _tmpTopicID = _cursor.getInt(_cursorIndexOfTopicID);
            final String _tmpTopic;
            if (_cursor.isNull(_cursorIndexOfTopic)) {
              _tmpTopic = null;
            } else {
              _tmpTopic = _cursor.getString(_cursorIndexOfTopic);
            }
            final Integer _tmpAssetID;
            if (_cursor.isNull(_cursorIndexOfAssetID)) {
              _tmpAssetID = null;
            } else {
              _tmpAssetID = _cursor.getInt(_cursorIndexOfAssetID);
            }
            final String _tmpFilename;
            if (_cursor.isNull(_cursorIndexOfFilename)) {
              _tmpFilename = null;
            } else {
              _tmpFilename = _cursor.getString(_cursorIndexOfFilename);
            }
            final String _tmpCreated;
            if (_cursor.isNull(_cursorIndexOfCreated)) {
              _tmpCreated = null;
            } else {
              _tmpCreated = _cursor.getString(_cursorIndexOfCreated);
            }
            final String _tmpStreamURL;
            if (_cursor.isNull(_cursorIndexOfStreamURL)) {
              _tmpStreamURL = null;
            } else {
              _tmpStreamURL = _cursor.getString(_cursorIndexOfStreamURL);
            }
            final String _tmpReviewTitle;
            if (_cursor.isNull(_cursorIndexOfReviewTitle)) {
              _tmpReviewTitle = null;
            } else {
              _tmpReviewTitle = _cursor.getString(_cursorIndexOfReviewTitle);
            }
            final String _tmpThumbnailFilename;
            if (_cursor.isNull(_cursorIndexOfThumbnailFilename)) {
              _tmpThumbnailFilename = null;
            } else {
              _tmpThumbnailFilename = _cursor.getString(_cursorIndexOfThumbnailFilename);
            }
            final boolean _tmpIsRemoved;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfIsRemoved);
            _tmpIsRemoved = _tmp != 0;
            final long _tmpMyJewelleryID;
            _tmpMyJewelleryID = _cursor.getLong(_cursorIndexOfMyJewelleryID);
            final long _tmpRowId;
            _tmpRowId = _cursor.getLong(_cursorIndexOfRowId);
            _result = new MyGemstoneStory(_tmpTopicID,_tmpTopic,_tmpAssetID,_tmpFilename,_tmpCreated,_tmpStreamURL,_tmpReviewTitle,_tmpThumbnailFilename,_tmpIsRemoved,_tmpMyJewelleryID,_tmpRowId);
          } else {
            // A null result is returned, not an exception, so callers must handle a missing row
            // themselves.
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }

  // Looks up one row by key, ignoring IsRemoved, so a soft-deleted row is still returned with its
  // removed flag set to true.
  @Override
  public Object getGemstoneStoryForId(final long rowId,
      final Continuation<? super MyGemstoneStory> $completion) {
    final String _sql = "SELECT * FROM CynoZo WHERE RowId = ? LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // The key is a primitive long, so there is no null case here, unlike the filename lookup.
    _statement.bindLong(_argIndex, rowId);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<MyGemstoneStory>() {
      @Override
      public MyGemstoneStory call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfTopicID = CursorUtil.getColumnIndexOrThrow(_cursor, "TopicID");
          final int _cursorIndexOfTopic = CursorUtil.getColumnIndexOrThrow(_cursor, "Topic");
          final int _cursorIndexOfAssetID = CursorUtil.getColumnIndexOrThrow(_cursor, "AssetID");
          final int _cursorIndexOfFilename = CursorUtil.getColumnIndexOrThrow(_cursor, "Filename");
          final int _cursorIndexOfCreated = CursorUtil.getColumnIndexOrThrow(_cursor, "Created");
          final int _cursorIndexOfStreamURL = CursorUtil.getColumnIndexOrThrow(_cursor, "StreamUrl");
          final int _cursorIndexOfReviewTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "ReviewTitle");
          final int _cursorIndexOfThumbnailFilename = CursorUtil.getColumnIndexOrThrow(_cursor, "ThumbnailFilename");
          final int _cursorIndexOfIsRemoved = CursorUtil.getColumnIndexOrThrow(_cursor, "IsRemoved");
          final int _cursorIndexOfMyJewelleryID = CursorUtil.getColumnIndexOrThrow(_cursor, "MyJewelleryID");
          final int _cursorIndexOfRowId = CursorUtil.getColumnIndexOrThrow(_cursor, "RowId");
          final MyGemstoneStory _result;
          if(_cursor.moveToFirst()) {
            final int _tmpTopicID;
            _tmpTopicID = _cursor.getInt(_cursorIndexOfTopicID);
            final String _tmpTopic;
            if (_cursor.isNull(_cursorIndexOfTopic)) {
              _tmpTopic = null;
            } else {
              _tmpTopic = _cursor.getString(_cursorIndexOfTopic);
            }
            final Integer _tmpAssetID;
            if (_cursor.isNull(_cursorIndexOfAssetID)) {
              _tmpAssetID = null;
            } else {
              _tmpAssetID = _cursor.getInt(_cursorIndexOfAssetID);
            }
            final String _tmpFilename;
            if (_cursor.isNull(_cursorIndexOfFilename)) {
              _tmpFilename = null;
            } else {
              _tmpFilename = _cursor.getString(_cursorIndexOfFilename);
            }
            final String _tmpCreated;
            if (_cursor.isNull(_cursorIndexOfCreated)) {
              _tmpCreated = null;
            } else {
              _tmpCreated = _cursor.getString(_cursorIndexOfCreated);
            }
            final String _tmpStreamURL;
            if (_cursor.isNull(_cursorIndexOfStreamURL)) {
              _tmpStreamURL = null;
            } else {
              _tmpStreamURL = _cursor.getString(_cursorIndexOfStreamURL);
            }
            final String _tmpReviewTitle;
            if (_cursor.isNull(_cursorIndexOfReviewTitle)) {
              _tmpReviewTitle = null;
            } else {
              _tmpReviewTitle = _cursor.getString(_cursorIndexOfReviewTitle);
            }
            final String _tmpThumbnailFilename;
            if (_cursor.isNull(_cursorIndexOfThumbnailFilename)) {
              _tmpThumbnailFilename = null;
            } else {
              _tmpThumbnailFilename = _cursor.getString(_cursorIndexOfThumbnailFilename);
            }
            final boolean _tmpIsRemoved;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfIsRemoved);
            _tmpIsRemoved = _tmp != 0;
            final long _tmpMyJewelleryID;
            _tmpMyJewelleryID = _cursor.getLong(_cursorIndexOfMyJewelleryID);
            final long _tmpRowId;
            _tmpRowId = _cursor.getLong(_cursorIndexOfRowId);
            _result = new MyGemstoneStory(_tmpTopicID,_tmpTopic,_tmpAssetID,_tmpFilename,_tmpCreated,_tmpStreamURL,_tmpReviewTitle,_tmpThumbnailFilename,_tmpIsRemoved,_tmpMyJewelleryID,_tmpRowId);
          } else {
            // No row has this key, for example after clearCynoZo, so the coroutine resumes with
            // null.
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }

  // An empty list: every column maps to a primitive, String or Integer, and the boolean is
  // converted inline, so no type converters are needed.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
