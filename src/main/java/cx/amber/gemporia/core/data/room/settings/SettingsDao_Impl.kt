/*
 * Implements SettingsDao on a Room database that holds four tables: languages, currencies,
 * delivery countries and subscription frequencies. The init block builds insert and update
 * adapters and shared delete statements once, and every write method reuses them inside its own
 * transaction, run through CoroutinesRoom with the transaction flag set. Reads come in two forms.
 * Suspend queries run once and release their RoomSQLiteQuery in a finally block. LiveData queries
 * are registered with the invalidation tracker, which reruns the same bound query whenever a
 * listed table changes and releases it only when the callable is finalized. Two composite
 * operations run the interface's default bodies inside withTransaction.
 */
package cx.amber.gemporia.core.data.room.settings

import android.database.Cursor
import android.os.CancellationSignal
import androidx.lifecycle.LiveData
import androidx.room.CoroutinesRoom
import androidx.room.EntityDeletionOrUpdateAdapter
import androidx.room.EntityInsertionAdapter
import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery
import androidx.room.SharedSQLiteStatement
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.query
import androidx.room.withTransaction
import androidx.sqlite.db.SupportSQLiteStatement
import java.util.concurrent.Callable

@Suppress("UNCHECKED_CAST")
public class SettingsDao_Impl(
  __db: RoomDatabase,
) : SettingsDao {
  /**
   * Database handle behind every adapter, shared statement, transaction and query in this class.
   */
  private val `__db`: RoomDatabase

  /**
   * Writes SettingLanguage rows with INSERT OR REPLACE. A row that clashes on a unique or primary
   * key replaces the stored row instead of failing.
   */
  private val `__insertionAdapterOfSettingLanguage`: EntityInsertionAdapter<SettingLanguage>

  private val `__insertionAdapterOfSettingCurrency`: EntityInsertionAdapter<SettingCurrency>

  /**
   * Writes SettingDeliveryCountry rows with INSERT OR REPLACE. A conflicting row overwrites the
   * existing one.
   */
  private val `__insertionAdapterOfSettingDeliveryCountry`:
      EntityInsertionAdapter<SettingDeliveryCountry>

  /**
   * Writes subscription frequencies with INSERT OR IGNORE. A row whose key already exists is
   * skipped silently and left unchanged.
   */
  private val `__insertionAdapterOfSettingSubscriptionFrequency`:
      EntityInsertionAdapter<SettingSubscriptionFrequency>

  /**
   * Updates a subscription frequency matched on its own FrequencyType value. No row is inserted
   * when there is no match.
   */
  private val `__updateAdapterOfSettingSubscriptionFrequency`:
      EntityDeletionOrUpdateAdapter<SettingSubscriptionFrequency>

  /**
   * Each shared statement compiles its DELETE once and hands it out through acquire/release.
   * Callers must release what they acquire, or later calls cannot reuse the compiled statement.
   */
  private val `__preparedStmtOfDeleteAllLanguages`: SharedSQLiteStatement

  private val `__preparedStmtOfDeleteCurrencies`: SharedSQLiteStatement

  private val `__preparedStmtOfDeleteDeliveryCountries`: SharedSQLiteStatement

  private val `__preparedStmtOfClearSubscriptionFrequencies`: SharedSQLiteStatement

  /**
   * Adapters and statements are built once per DAO instance and take the database so they can
   * compile lazily against it. Bind indexes below follow the column order in each INSERT text,
   * starting at 1.
   */
  init {
    this.`__db` = __db
    this.`__insertionAdapterOfSettingLanguage` = object : EntityInsertionAdapter<SettingLanguage>(__db) {
      // nullif(?, 0) turns a rowId of 0 into NULL. An entity built with rowId 0 is therefore
      // written with NULL in that column, while rowId 7 is written as 7.
      protected override fun createQuery(): String =
          "INSERT OR REPLACE INTO `SettingsLanguage` (`Culture`,`Name`,`Id`,`DisplayOrder`,`rowId`) VALUES (?,?,?,?,nullif(?, 0))"

      protected override fun bind(statement: SupportSQLiteStatement, entity: SettingLanguage) {
        // Each nullable string is bound as SQL NULL when absent, because bindString takes only a
        // non-null value.
        if (entity.culture == null) {
          statement.bindNull(1)
        } else {
          statement.bindString(1, entity.culture)
        }
        if (entity.name == null) {
          statement.bindNull(2)
        } else {
          statement.bindString(2, entity.name)
        }
        if (entity.id == null) {
          statement.bindNull(3)
        } else {
          statement.bindString(3, entity.id)
        }
        // Int fields are widened to Long because SQLite statements bind integers only as 64-bit
        // values.
        statement.bindLong(4, entity.displayOrder.toLong())
        statement.bindLong(5, entity.rowId)
      }
    }
    // Same replace-on-conflict and rowId-0-to-NULL rules as the language adapter, spread over
    // seven columns.
    this.`__insertionAdapterOfSettingCurrency` = object : EntityInsertionAdapter<SettingCurrency>(__db) {
      protected override fun createQuery(): String =
          "INSERT OR REPLACE INTO `SettingsCurrency` (`IsoCode`,`DisplaySymbol`,`DisplayName`,`Id`,`Culture`,`DisplayOrder`,`rowId`) VALUES (?,?,?,?,?,?,nullif(?, 0))"

      protected override fun bind(statement: SupportSQLiteStatement, entity: SettingCurrency) {
        if (entity.isoCode == null) {
          statement.bindNull(1)
        } else {
          statement.bindString(1, entity.isoCode)
        }
        if (entity.displaySymbol == null) {
          statement.bindNull(2)
        } else {
          statement.bindString(2, entity.displaySymbol)
        }
        // The alphaCode property is written into the DisplayName column. The read methods map
        // DisplayName back to alphaCode, so both directions must change together.
        if (entity.alphaCode == null) {
          statement.bindNull(3)
        } else {
          statement.bindString(3, entity.alphaCode)
        }
        statement.bindLong(4, entity.id.toLong())
        if (entity.culture == null) {
          statement.bindNull(5)
        } else {
          statement.bindString(5, entity.culture)
        }
        statement.bindLong(6, entity.displayOrder.toLong())
        statement.bindLong(7, entity.rowId)
      }
    }
    // Same replace-on-conflict and rowId handling as the other setting tables. Here the key column
    // is spelled RowId.
    this.`__insertionAdapterOfSettingDeliveryCountry` = object : EntityInsertionAdapter<SettingDeliveryCountry>(__db) {
      protected override fun createQuery(): String =
          "INSERT OR REPLACE INTO `SettingsDeliveryCountry` (`Name`,`Id`,`IsEnabled`,`DisplayOrder`,`RowId`) VALUES (?,?,?,?,nullif(?, 0))"

      protected override fun bind(statement: SupportSQLiteStatement, entity: SettingDeliveryCountry) {
        if (entity.name == null) {
          statement.bindNull(1)
        } else {
          statement.bindString(1, entity.name)
        }
        statement.bindLong(2, entity.id.toLong())
        // SQLite has no boolean type, so isEnabled is stored as 1 or 0. The reads treat any
        // non-zero value as true, and the enabled-country queries filter on IsEnabled = 1.
        val _tmp: Int = if (entity.isEnabled) 1 else 0
        statement.bindLong(3, _tmp.toLong())
        statement.bindLong(4, entity.displayOrder.toLong())
        statement.bindLong(5, entity.rowId)
      }
    }
    // Only two columns are written, so no rowId is involved. A duplicate FrequencyType is dropped
    // rather than replaced.
    this.`__insertionAdapterOfSettingSubscriptionFrequency` = object : EntityInsertionAdapter<SettingSubscriptionFrequency>(__db) {
      protected override fun createQuery(): String =
          "INSERT OR IGNORE INTO `SettingSubscriptionFrequencies` (`FrequencyType`,`FrequencyName`) VALUES (?,?)"

      protected override fun bind(statement: SupportSQLiteStatement, entity: SettingSubscriptionFrequency) {
        statement.bindLong(1, entity.frequencyTypeId.toLong())
        if (entity.frequencyTypeName == null) {
          statement.bindNull(2)
        } else {
          statement.bindString(2, entity.frequencyTypeName)
        }
      }
    }
    // ABORT makes a constraint failure roll back this statement and throw, instead of ignoring or
    // replacing.
    this.`__updateAdapterOfSettingSubscriptionFrequency` = object : EntityDeletionOrUpdateAdapter<SettingSubscriptionFrequency>(__db) {
      protected override fun createQuery(): String =
          "UPDATE OR ABORT `SettingSubscriptionFrequencies` SET `FrequencyType` = ?,`FrequencyName` = ? WHERE `FrequencyType` = ?"

      protected override fun bind(statement: SupportSQLiteStatement, entity: SettingSubscriptionFrequency) {
        statement.bindLong(1, entity.frequencyTypeId.toLong())
        if (entity.frequencyTypeName == null) {
          statement.bindNull(2)
        } else {
          statement.bindString(2, entity.frequencyTypeName)
        }
        // frequencyTypeId is bound twice: once as the new value and once in the WHERE clause. The
        // key column is set to the value it already has, and only FrequencyName changes.
        statement.bindLong(3, entity.frequencyTypeId.toLong())
      }
    }
    // Each of these statements empties one whole table, with no WHERE clause.
    this.`__preparedStmtOfDeleteAllLanguages` = object : SharedSQLiteStatement(__db) {
      public override fun createQuery(): String = "DELETE FROM SettingsLanguage"
    }
    this.`__preparedStmtOfDeleteCurrencies` = object : SharedSQLiteStatement(__db) {
      public override fun createQuery(): String = "DELETE FROM SettingsCurrency"
    }
    this.`__preparedStmtOfDeleteDeliveryCountries` = object : SharedSQLiteStatement(__db) {
      public override fun createQuery(): String = "DELETE FROM SettingsDeliveryCountry"
    }
    this.`__preparedStmtOfClearSubscriptionFrequencies` = object : SharedSQLiteStatement(__db) {
      public override fun createQuery(): String = "DELETE FROM SettingSubscriptionFrequencies"
    }
  }

  /**
   * The vararg array goes to the adapter in one call, so all rows land in a single transaction. A
   * failure partway leaves none of them written. An empty call commits an empty transaction.
   */
  public override suspend fun insertLanguages(vararg languages: SettingLanguage): Unit =
      CoroutinesRoom.execute(__db, true, object : Callable<Unit> {
    public override fun call() {
      // The explicit transaction makes the adapter's repeated inserts atomic, even though
      // CoroutinesRoom was already told this is a transaction.
      __db.beginTransaction()
      try {
        __insertionAdapterOfSettingLanguage.insert(languages)
        // Marking success before endTransaction is what commits. If the insert throws, this line
        // is skipped and the finally block rolls back.
        __db.setTransactionSuccessful()
      } finally {
        __db.endTransaction()
      }
    }
  })

  public override suspend fun insertCurrencies(vararg currencies: SettingCurrency): Unit =
      CoroutinesRoom.execute(__db, true, object : Callable<Unit> {
    public override fun call() {
      __db.beginTransaction()
      try {
        __insertionAdapterOfSettingCurrency.insert(currencies)
        __db.setTransactionSuccessful()
      } finally {
        __db.endTransaction()
      }
    }
  })

  public override suspend fun insertDeliveryCountries(vararg countries: SettingDeliveryCountry):
      Unit = CoroutinesRoom.execute(__db, true, object : Callable<Unit> {
    public override fun call() {
      __db.beginTransaction()
      try {
        __insertionAdapterOfSettingDeliveryCountry.insert(countries)
        __db.setTransactionSuccessful()
      } finally {
        __db.endTransaction()
      }
    }
  })

  /**
   * Returns the new row id, or -1 when INSERT OR IGNORE skipped the row because its FrequencyType
   * already exists.
   */
  public override suspend fun insertSubscriptionFrequency(option: SettingSubscriptionFrequency):
      Long = CoroutinesRoom.execute(__db, true, object : Callable<Long> {
    public override fun call(): Long {
      __db.beginTransaction()
      try {
        // The id is captured before commit and returned only after setTransactionSuccessful has
        // run, so a failed commit never hands back an id.
        val _result: Long = __insertionAdapterOfSettingSubscriptionFrequency.insertAndReturnId(option)
        __db.setTransactionSuccessful()
        return _result
      } finally {
        __db.endTransaction()
      }
    }
  })

  /**
   * handle runs the UPDATE for this single entity. If no row has a matching FrequencyType, nothing
   * changes and no error is raised.
   */
  public override suspend fun updateSubscriptionFrequency(option: SettingSubscriptionFrequency):
      Unit = CoroutinesRoom.execute(__db, true, object : Callable<Unit> {
    public override fun call() {
      __db.beginTransaction()
      try {
        __updateAdapterOfSettingSubscriptionFrequency.handle(option)
        __db.setTransactionSuccessful()
      } finally {
        __db.endTransaction()
      }
    }
  })

  /**
   * The four delete methods share one shape. They acquire the shared statement, run it in a
   * transaction, then end the transaction and release the statement in that order inside finally.
   */
  public override suspend fun deleteAllLanguages(): Unit = CoroutinesRoom.execute(__db, true,
      object : Callable<Unit> {
    public override fun call() {
      // Acquire happens before the transaction starts. Release sits in finally, so the statement
      // returns to the pool even when the delete throws.
      val _stmt: SupportSQLiteStatement = __preparedStmtOfDeleteAllLanguages.acquire()
      __db.beginTransaction()
      try {
        _stmt.executeUpdateDelete()
        __db.setTransactionSuccessful()
      } finally {
        __db.endTransaction()
        // Release comes after endTransaction, so the statement is not handed to another caller
        // while this transaction is still open.
        __preparedStmtOfDeleteAllLanguages.release(_stmt)
      }
    }
  })

  public override suspend fun deleteCurrencies(): Unit = CoroutinesRoom.execute(__db, true,
      object : Callable<Unit> {
    public override fun call() {
      val _stmt: SupportSQLiteStatement = __preparedStmtOfDeleteCurrencies.acquire()
      __db.beginTransaction()
      try {
        _stmt.executeUpdateDelete()
        __db.setTransactionSuccessful()
      } finally {
        __db.endTransaction()
        __preparedStmtOfDeleteCurrencies.release(_stmt)
      }
    }
  })

  public override suspend fun deleteDeliveryCountries(): Unit = CoroutinesRoom.execute(__db, true,
      object : Callable<Unit> {
    public override fun call() {
      val _stmt: SupportSQLiteStatement = __preparedStmtOfDeleteDeliveryCountries.acquire()
      __db.beginTransaction()
      try {
        _stmt.executeUpdateDelete()
        __db.setTransactionSuccessful()
      } finally {
        __db.endTransaction()
        __preparedStmtOfDeleteDeliveryCountries.release(_stmt)
      }
    }
  })

  public override suspend fun clearSubscriptionFrequencies(): Unit = CoroutinesRoom.execute(__db,
      true, object : Callable<Unit> {
    public override fun call() {
      val _stmt: SupportSQLiteStatement = __preparedStmtOfClearSubscriptionFrequencies.acquire()
      __db.beginTransaction()
      try {
        _stmt.executeUpdateDelete()
        __db.setTransactionSuccessful()
      } finally {
        __db.endTransaction()
        __preparedStmtOfClearSubscriptionFrequencies.release(_stmt)
      }
    }
  })

  /**
   * The interface's default body runs inside one transaction. Every statement it issues commits
   * together or rolls back together.
   */
  public override suspend fun deleteAllLanguageCurrencyDeliveryCountries(): Unit =
      __db.withTransaction {
    // super@SettingsDao_Impl picks the default body declared on SettingsDao, not this override,
    // which avoids infinite recursion.
    super@SettingsDao_Impl.deleteAllLanguageCurrencyDeliveryCountries()
  }

  /**
   * Returns every language sorted by DisplayOrder. Ties keep whatever order SQLite yields, because
   * there is no second sort key.
   */
  public override suspend fun getAllLanguages(): List<SettingLanguage> {
    val _statement: RoomSQLiteQuery =
        RoomSQLiteQuery.acquire("SELECT * FROM SettingsLanguage ORDER BY DisplayOrder", 0)
    // false means no surrounding transaction for this read.
    return CoroutinesRoom.execute(__db, false, CancellationSignal(), object :
        Callable<List<SettingLanguage>> {
      public override fun call(): List<SettingLanguage> {
        // The cursor is closed and the one-shot query released in finally, whether mapping
        // succeeds or throws.
        val _cursor: Cursor = query(__db, _statement, false, null)
        try {
          // Columns are looked up by name rather than position, so a missing column throws
          // IllegalArgumentException before any row is read.
          val _cursorIndexOfCulture: Int = getColumnIndexOrThrow(_cursor, "Culture")
          val _cursorIndexOfName: Int = getColumnIndexOrThrow(_cursor, "Name")
          val _cursorIndexOfId: Int = getColumnIndexOrThrow(_cursor, "Id")
          val _cursorIndexOfDisplayOrder: Int = getColumnIndexOrThrow(_cursor,
              "DisplayOrder")
          val _cursorIndexOfRowId: Int = getColumnIndexOrThrow(_cursor, "rowId")
          // Presizing to the cursor count avoids regrowing the list. An empty table gives an empty
          // list, not null.
          val _result: MutableList<SettingLanguage> = ArrayList<SettingLanguage>(_cursor.getCount())
          while (_cursor.moveToNext()) {
            val _item: SettingLanguage
            val _tmpCulture: String?
            if (_cursor.isNull(_cursorIndexOfCulture)) {
              _tmpCulture = null
            } else {
              _tmpCulture = _cursor.getString(_cursorIndexOfCulture)
            }
            val _tmpName: String?
            if (_cursor.isNull(_cursorIndexOfName)) {
              _tmpName = null
            } else {
              _tmpName = _cursor.getString(_cursorIndexOfName)
            }
            val _tmpId: String?
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null
            } else {
              _tmpId = _cursor.getString(_cursorIndexOfId)
            }
            val _tmpDisplayOrder: Int
            _tmpDisplayOrder = _cursor.getInt(_cursorIndexOfDisplayOrder)
            val _tmpRowId: Long
            _tmpRowId = _cursor.getLong(_cursorIndexOfRowId)
            // The !! assertions mean a NULL Culture, Name or Id in any row throws
            // NullPointerException and aborts the whole read, even though the columns are read as
            // nullable.
            _item = SettingLanguage(_tmpCulture!!,_tmpName!!,_tmpId!!,_tmpDisplayOrder,_tmpRowId)
            _result.add(_item)
          }
          return _result
        } finally {
          _cursor.close()
          _statement.release()
        }
      }
    })
  }

  /**
   * The query is bound once and reused on every rerun. The invalidation tracker calls call() again
   * whenever SettingsLanguage is written, so observers see the new list after each insert or
   * delete.
   */
  public override fun getAllLanguagesLiveData(): LiveData<List<SettingLanguage>> {
    val _statement: RoomSQLiteQuery =
        RoomSQLiteQuery.acquire("SELECT * FROM SettingsLanguage ORDER BY DisplayOrder", 0)
    // Only SettingsLanguage is listed, so writes to other tables never trigger a rerun of this
    // query.
    return __db.invalidationTracker.createLiveData(arrayOf("SettingsLanguage"), false, object :
        Callable<List<SettingLanguage>?> {
      public override fun call(): List<SettingLanguage>? {
        val _cursor: Cursor = query(__db, _statement, false, null)
        try {
          val _cursorIndexOfCulture: Int = getColumnIndexOrThrow(_cursor, "Culture")
          val _cursorIndexOfName: Int = getColumnIndexOrThrow(_cursor, "Name")
          val _cursorIndexOfId: Int = getColumnIndexOrThrow(_cursor, "Id")
          val _cursorIndexOfDisplayOrder: Int = getColumnIndexOrThrow(_cursor,
              "DisplayOrder")
          val _cursorIndexOfRowId: Int = getColumnIndexOrThrow(_cursor, "rowId")
          val _result: MutableList<SettingLanguage> = ArrayList<SettingLanguage>(_cursor.getCount())
          while (_cursor.moveToNext()) {
            val _item: SettingLanguage
            val _tmpCulture: String?
            if (_cursor.isNull(_cursorIndexOfCulture)) {
              _tmpCulture = null
            } else {
              _tmpCulture = _cursor.getString(_cursorIndexOfCulture)
            }
            val _tmpName: String?
            if (_cursor.isNull(_cursorIndexOfName)) {
              _tmpName = null
            } else {
              _tmpName = _cursor.getString(_cursorIndexOfName)
            }
            val _tmpId: String?
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null
            } else {
              _tmpId = _cursor.getString(_cursorIndexOfId)
            }
            val _tmpDisplayOrder: Int
            _tmpDisplayOrder = _cursor.getInt(_cursorIndexOfDisplayOrder)
            val _tmpRowId: Long
            _tmpRowId = _cursor.getLong(_cursorIndexOfRowId)
            _item = SettingLanguage(_tmpCulture!!,_tmpName!!,_tmpId!!,_tmpDisplayOrder,_tmpRowId)
            _result.add(_item)
          }
          return _result
        } finally {
          _cursor.close()
        }
      }

      // Each rerun reuses the same statement, so it cannot be released after one query. It is
      // released only when the callable is garbage-collected.
      protected fun finalize() {
        _statement.release()
      }
    })
  }

  /**
   * Sorts by DisplayOrder, then by rowId, so currencies with equal DisplayOrder come back in row
   * order.
   */
  public override suspend fun getAllCurrencies(): List<SettingCurrency> {
    val _statement: RoomSQLiteQuery =
        RoomSQLiteQuery.acquire("SELECT * FROM SettingsCurrency ORDER BY DisplayOrder, rowId", 0)
    return CoroutinesRoom.execute(__db, false, CancellationSignal(), object :
        Callable<List<SettingCurrency>> {
      public override fun call(): List<SettingCurrency> {
        val _cursor: Cursor = query(__db, _statement, false, null)
        try {
          val _cursorIndexOfIsoCode: Int = getColumnIndexOrThrow(_cursor, "IsoCode")
          val _cursorIndexOfDisplaySymbol: Int = getColumnIndexOrThrow(_cursor,
              "DisplaySymbol")
          val _cursorIndexOfAlphaCode: Int = getColumnIndexOrThrow(_cursor, "DisplayName")
          val _cursorIndexOfId: Int = getColumnIndexOrThrow(_cursor, "Id")
          val _cursorIndexOfCulture: Int = getColumnIndexOrThrow(_cursor, "Culture")
          val _cursorIndexOfDisplayOrder: Int = getColumnIndexOrThrow(_cursor,
              "DisplayOrder")
          val _cursorIndexOfRowId: Int = getColumnIndexOrThrow(_cursor, "rowId")
          val _result: MutableList<SettingCurrency> = ArrayList<SettingCurrency>(_cursor.getCount())
          while (_cursor.moveToNext()) {
            val _item: SettingCurrency
            val _tmpIsoCode: String?
            if (_cursor.isNull(_cursorIndexOfIsoCode)) {
              _tmpIsoCode = null
            } else {
              _tmpIsoCode = _cursor.getString(_cursorIndexOfIsoCode)
            }
            val _tmpDisplaySymbol: String?
            if (_cursor.isNull(_cursorIndexOfDisplaySymbol)) {
              _tmpDisplaySymbol = null
            } else {
              _tmpDisplaySymbol = _cursor.getString(_cursorIndexOfDisplaySymbol)
            }
            val _tmpAlphaCode: String?
            if (_cursor.isNull(_cursorIndexOfAlphaCode)) {
              _tmpAlphaCode = null
            } else {
              _tmpAlphaCode = _cursor.getString(_cursorIndexOfAlphaCode)
            }
            val _tmpId: Int
            _tmpId = _cursor.getInt(_cursorIndexOfId)
            val _tmpCulture: String?
            if (_cursor.isNull(_cursorIndexOfCulture)) {
              _tmpCulture = null
            } else {
              _tmpCulture = _cursor.getString(_cursorIndexOfCulture)
            }
            val _tmpDisplayOrder: Int
            _tmpDisplayOrder = _cursor.getInt(_cursorIndexOfDisplayOrder)
            val _tmpRowId: Long
            _tmpRowId = _cursor.getLong(_cursorIndexOfRowId)
            // DisplayName is passed as the alphaCode argument, matching how the insert adapter
            // stores it. A NULL in any text column throws here.
            _item =
                SettingCurrency(_tmpIsoCode!!,_tmpDisplaySymbol!!,_tmpAlphaCode!!,_tmpId,_tmpCulture!!,_tmpDisplayOrder,_tmpRowId)
            _result.add(_item)
          }
          return _result
        } finally {
          _cursor.close()
          _statement.release()
        }
      }
    })
  }

  /**
   * This query sorts on DisplayOrder alone, unlike getAllCurrencies. Currencies with equal
   * DisplayOrder may come back in a different order from the suspend variant.
   */
  public override fun getAllCurrenciesLiveData(): LiveData<List<SettingCurrency>> {
    val _statement: RoomSQLiteQuery =
        RoomSQLiteQuery.acquire("SELECT * FROM SettingsCurrency ORDER BY DisplayOrder", 0)
    return __db.invalidationTracker.createLiveData(arrayOf("SettingsCurrency"), false,
        object : Callable<List<SettingCurrency>?> {
      public override fun call(): List<SettingCurrency>? {
        val _cursor: Cursor = query(__db, _statement, false, null)
        try {
          val _cursorIndexOfIsoCode: Int = getColumnIndexOrThrow(_cursor, "IsoCode")
          val _cursorIndexOfDisplaySymbol: Int = getColumnIndexOrThrow(_cursor,
              "DisplaySymbol")
          val _cursorIndexOfAlphaCode: Int = getColumnIndexOrThrow(_cursor, "DisplayName")
          val _cursorIndexOfId: Int = getColumnIndexOrThrow(_cursor, "Id")
          val _cursorIndexOfCulture: Int = getColumnIndexOrThrow(_cursor, "Culture")
          val _cursorIndexOfDisplayOrder: Int = getColumnIndexOrThrow(_cursor,
              "DisplayOrder")
          val _cursorIndexOfRowId: Int = getColumnIndexOrThrow(_cursor, "rowId")
          val _result: MutableList<SettingCurrency> = ArrayList<SettingCurrency>(_cursor.getCount())
          while (_cursor.moveToNext()) {
            val _item: SettingCurrency
            val _tmpIsoCode: String?
            if (_cursor.isNull(_cursorIndexOfIsoCode)) {
              _tmpIsoCode = null
            } else {
              _tmpIsoCode = _cursor.getString(_cursorIndexOfIsoCode)
            }
            val _tmpDisplaySymbol: String?
            if (_cursor.isNull(_cursorIndexOfDisplaySymbol)) {
              _tmpDisplaySymbol = null
            } else {
              _tmpDisplaySymbol = _cursor.getString(_cursorIndexOfDisplaySymbol)
            }
            val _tmpAlphaCode: String?
            if (_cursor.isNull(_cursorIndexOfAlphaCode)) {
              _tmpAlphaCode = null
            } else {
              _tmpAlphaCode = _cursor.getString(_cursorIndexOfAlphaCode)
            }
            val _tmpId: Int
            _tmpId = _cursor.getInt(_cursorIndexOfId)
            val _tmpCulture: String?
            if (_cursor.isNull(_cursorIndexOfCulture)) {
              _tmpCulture = null
            } else {
              _tmpCulture = _cursor.getString(_cursorIndexOfCulture)
            }
            val _tmpDisplayOrder: Int
            _tmpDisplayOrder = _cursor.getInt(_cursorIndexOfDisplayOrder)
            val _tmpRowId: Long
            _tmpRowId = _cursor.getLong(_cursorIndexOfRowId)
            _item =
                SettingCurrency(_tmpIsoCode!!,_tmpDisplaySymbol!!,_tmpAlphaCode!!,_tmpId,_tmpCulture!!,_tmpDisplayOrder,_tmpRowId)
            _result.add(_item)
          }
          return _result
        } finally {
          _cursor.close()
        }
      }

      protected fun finalize() {
        _statement.release()
      }
    })
  }

  /**
   * Only rows stored with IsEnabled exactly 1 are returned. The insert adapter writes only 1 or 0,
   * so this matches every enabled country it wrote.
   */
  public override suspend fun getAllEnabledDeliveryCountries(): List<SettingDeliveryCountry> {
    val _statement: RoomSQLiteQuery =
        RoomSQLiteQuery.acquire("SELECT * FROM SettingsDeliveryCountry WHERE IsEnabled = 1 ORDER BY DisplayOrder", 0)
    return CoroutinesRoom.execute(__db, false, CancellationSignal(), object :
        Callable<List<SettingDeliveryCountry>> {
      public override fun call(): List<SettingDeliveryCountry> {
        val _cursor: Cursor = query(__db, _statement, false, null)
        try {
          val _cursorIndexOfName: Int = getColumnIndexOrThrow(_cursor, "Name")
          val _cursorIndexOfId: Int = getColumnIndexOrThrow(_cursor, "Id")
          val _cursorIndexOfIsEnabled: Int = getColumnIndexOrThrow(_cursor, "IsEnabled")
          val _cursorIndexOfDisplayOrder: Int = getColumnIndexOrThrow(_cursor,
              "DisplayOrder")
          val _cursorIndexOfRowId: Int = getColumnIndexOrThrow(_cursor, "RowId")
          val _result: MutableList<SettingDeliveryCountry> =
              ArrayList<SettingDeliveryCountry>(_cursor.getCount())
          while (_cursor.moveToNext()) {
            val _item: SettingDeliveryCountry
            val _tmpName: String?
            if (_cursor.isNull(_cursorIndexOfName)) {
              _tmpName = null
            } else {
              _tmpName = _cursor.getString(_cursorIndexOfName)
            }
            val _tmpId: Int
            _tmpId = _cursor.getInt(_cursorIndexOfId)
            val _tmpIsEnabled: Boolean
            val _tmp: Int
            _tmp = _cursor.getInt(_cursorIndexOfIsEnabled)
            // Any non-zero integer maps to true. A stored 2, for example, would read as enabled,
            // yet the WHERE clause above would not select it.
            _tmpIsEnabled = _tmp != 0
            val _tmpDisplayOrder: Int
            _tmpDisplayOrder = _cursor.getInt(_cursorIndexOfDisplayOrder)
            val _tmpRowId: Long
            _tmpRowId = _cursor.getLong(_cursorIndexOfRowId)
            // Name is the only text column, so it is the only field that can throw on NULL.
            _item = SettingDeliveryCountry(_tmpName!!,_tmpId,_tmpIsEnabled,_tmpDisplayOrder,_tmpRowId)
            _result.add(_item)
          }
          return _result
        } finally {
          _cursor.close()
          _statement.release()
        }
      }
    })
  }

  /**
   * Reruns whenever SettingsDeliveryCountry changes, including when a country's IsEnabled flips,
   * so it may drop out of or join the list.
   */
  public override fun getAllEnabledDeliveryCountriesLiveData(): LiveData<List<SettingDeliveryCountry>> {
    val _statement: RoomSQLiteQuery =
        RoomSQLiteQuery.acquire("SELECT * FROM SettingsDeliveryCountry WHERE IsEnabled = 1 ORDER BY DisplayOrder", 0)
    return __db.invalidationTracker.createLiveData(arrayOf("SettingsDeliveryCountry"), false,
        object : Callable<List<SettingDeliveryCountry>?> {
      public override fun call(): List<SettingDeliveryCountry>? {
        val _cursor: Cursor = query(__db, _statement, false, null)
        try {
          val _cursorIndexOfName: Int = getColumnIndexOrThrow(_cursor, "Name")
          val _cursorIndexOfId: Int = getColumnIndexOrThrow(_cursor, "Id")
          val _cursorIndexOfIsEnabled: Int = getColumnIndexOrThrow(_cursor, "IsEnabled")
          val _cursorIndexOfDisplayOrder: Int = getColumnIndexOrThrow(_cursor,
              "DisplayOrder")
          val _cursorIndexOfRowId: Int = getColumnIndexOrThrow(_cursor, "RowId")
          val _result: MutableList<SettingDeliveryCountry> =
              ArrayList<SettingDeliveryCountry>(_cursor.getCount())
          while (_cursor.moveToNext()) {
            val _item: SettingDeliveryCountry
            val _tmpName: String?
            if (_cursor.isNull(_cursorIndexOfName)) {
              _tmpName = null
            } else {
              _tmpName = _cursor.getString(_cursorIndexOfName)
            }
            val _tmpId: Int
            _tmpId = _cursor.getInt(_cursorIndexOfId)
            val _tmpIsEnabled: Boolean
            val _tmp: Int
            _tmp = _cursor.getInt(_cursorIndexOfIsEnabled)
            _tmpIsEnabled = _tmp != 0
            val _tmpDisplayOrder: Int
            _tmpDisplayOrder = _cursor.getInt(_cursorIndexOfDisplayOrder)
            val _tmpRowId: Long
            _tmpRowId = _cursor.getLong(_cursorIndexOfRowId)
            _item = SettingDeliveryCountry(_tmpName!!,_tmpId,_tmpIsEnabled,_tmpDisplayOrder,_tmpRowId)
            _result.add(_item)
          }
          return _result
        } finally {
          _cursor.close()
        }
      }

      protected fun finalize() {
        _statement.release()
      }
    })
  }

  /**
   * The id is bound at creation time. Each LiveData tracks one fixed id, and a different id needs
   * a new call.
   */
  public override fun getDeliveryCountryForIdLiveData(id: Int):
      LiveData<SettingDeliveryCountry?> {
    val _statement: RoomSQLiteQuery =
        RoomSQLiteQuery.acquire("SELECT * FROM SettingsDeliveryCountry WHERE Id = ?", 1)
    var _argIndex: Int = 1
    _statement.bindLong(_argIndex, id.toLong())
    return __db.invalidationTracker.createLiveData(arrayOf("SettingsDeliveryCountry"), false,
        object : Callable<SettingDeliveryCountry?> {
      public override fun call(): SettingDeliveryCountry? {
        val _cursor: Cursor = query(__db, _statement, false, null)
        try {
          val _cursorIndexOfName: Int = getColumnIndexOrThrow(_cursor, "Name")
          val _cursorIndexOfId: Int = getColumnIndexOrThrow(_cursor, "Id")
          val _cursorIndexOfIsEnabled: Int = getColumnIndexOrThrow(_cursor, "IsEnabled")
          val _cursorIndexOfDisplayOrder: Int = getColumnIndexOrThrow(_cursor,
              "DisplayOrder")
          val _cursorIndexOfRowId: Int = getColumnIndexOrThrow(_cursor, "RowId")
          val _result: SettingDeliveryCountry?
          if (_cursor.moveToFirst()) {
            val _tmpName: String?
            if (_cursor.isNull(_cursorIndexOfName)) {
              _tmpName = null
            } else {
              _tmpName = _cursor.getString(_cursorIndexOfName)
            }
            val _tmpId: Int
            _tmpId = _cursor.getInt(_cursorIndexOfId)
            val _tmpIsEnabled: Boolean
            val _tmp: Int
            _tmp = _cursor.getInt(_cursorIndexOfIsEnabled)
            _tmpIsEnabled = _tmp != 0
            val _tmpDisplayOrder: Int
            _tmpDisplayOrder = _cursor.getInt(_cursorIndexOfDisplayOrder)
            val _tmpRowId: Long
            _tmpRowId = _cursor.getLong(_cursorIndexOfRowId)
            _result =
                SettingDeliveryCountry(_tmpName!!,_tmpId,_tmpIsEnabled,_tmpDisplayOrder,_tmpRowId)
          } else {
            // No row with this Id yields null rather than an exception. The LiveData then emits
            // null until a matching row is written.
            _result = null
          }
          return _result
        } finally {
          _cursor.close()
        }
      }

      protected fun finalize() {
        _statement.release()
      }
    })
  }

  /**
   * Same single-row pattern as the delivery-country lookup. Emits null while no currency has this
   * Id and reruns on any SettingsCurrency change.
   */
  public override fun getCurrencyForIdLiveData(id: Int): LiveData<SettingCurrency?> {
    val _statement: RoomSQLiteQuery =
        RoomSQLiteQuery.acquire("SELECT * FROM SettingsCurrency WHERE Id = ?", 1)
    var _argIndex: Int = 1
    _statement.bindLong(_argIndex, id.toLong())
    return __db.invalidationTracker.createLiveData(arrayOf("SettingsCurrency"), false, object :
        Callable<SettingCurrency?> {
      public override fun call(): SettingCurrency? {
        val _cursor: Cursor = query(__db, _statement, false, null)
        try {
          val _cursorIndexOfIsoCode: Int = getColumnIndexOrThrow(_cursor, "IsoCode")
          val _cursorIndexOfDisplaySymbol: Int = getColumnIndexOrThrow(_cursor,
              "DisplaySymbol")
          val _cursorIndexOfAlphaCode: Int = getColumnIndexOrThrow(_cursor, "DisplayName")
          val _cursorIndexOfId: Int = getColumnIndexOrThrow(_cursor, "Id")
          val _cursorIndexOfCulture: Int = getColumnIndexOrThrow(_cursor, "Culture")
          val _cursorIndexOfDisplayOrder: Int = getColumnIndexOrThrow(_cursor,
              "DisplayOrder")
          val _cursorIndexOfRowId: Int = getColumnIndexOrThrow(_cursor, "rowId")
          val _result: SettingCurrency?
          if (_cursor.moveToFirst()) {
            val _tmpIsoCode: String?
            if (_cursor.isNull(_cursorIndexOfIsoCode)) {
              _tmpIsoCode = null
            } else {
              _tmpIsoCode = _cursor.getString(_cursorIndexOfIsoCode)
            }
            val _tmpDisplaySymbol: String?
            if (_cursor.isNull(_cursorIndexOfDisplaySymbol)) {
              _tmpDisplaySymbol = null
            } else {
              _tmpDisplaySymbol = _cursor.getString(_cursorIndexOfDisplaySymbol)
            }
            val _tmpAlphaCode: String?
            if (_cursor.isNull(_cursorIndexOfAlphaCode)) {
              _tmpAlphaCode = null
            } else {
              _tmpAlphaCode = _cursor.getString(_cursorIndexOfAlphaCode)
            }
            val _tmpId: Int
            _tmpId = _cursor.getInt(_cursorIndexOfId)
            val _tmpCulture: String?
            if (_cursor.isNull(_cursorIndexOfCulture)) {
              _tmpCulture = null
            } else {
              _tmpCulture = _cursor.getString(_cursorIndexOfCulture)
            }
            val _tmpDisplayOrder: Int
            _tmpDisplayOrder = _cursor.getInt(_cursorIndexOfDisplayOrder)
            val _tmpRowId: Long
            _tmpRowId = _cursor.getLong(_cursorIndexOfRowId)
            _result =
                SettingCurrency(_tmpIsoCode!!,_tmpDisplaySymbol!!,_tmpAlphaCode!!,_tmpId,_tmpCulture!!,_tmpDisplayOrder,_tmpRowId)
          } else {
            _result = null
          }
          return _result
        } finally {
          _cursor.close()
        }
      }

      protected fun finalize() {
        _statement.release()
      }
    })
  }

  /**
   * One-shot form of getCurrencyForIdLiveData. Returns null when no row matches, and throws if a
   * matching row has a NULL text column.
   */
  public override suspend fun getCurrencyForId(id: Int): SettingCurrency? {
    val _statement: RoomSQLiteQuery =
        RoomSQLiteQuery.acquire("SELECT * FROM SettingsCurrency WHERE Id = ?", 1)
    var _argIndex: Int = 1
    _statement.bindLong(_argIndex, id.toLong())
    return CoroutinesRoom.execute(__db, false, CancellationSignal(), object :
        Callable<SettingCurrency?> {
      public override fun call(): SettingCurrency? {
        val _cursor: Cursor = query(__db, _statement, false, null)
        try {
          val _cursorIndexOfIsoCode: Int = getColumnIndexOrThrow(_cursor, "IsoCode")
          val _cursorIndexOfDisplaySymbol: Int = getColumnIndexOrThrow(_cursor,
              "DisplaySymbol")
          val _cursorIndexOfAlphaCode: Int = getColumnIndexOrThrow(_cursor, "DisplayName")
          val _cursorIndexOfId: Int = getColumnIndexOrThrow(_cursor, "Id")
          val _cursorIndexOfCulture: Int = getColumnIndexOrThrow(_cursor, "Culture")
          val _cursorIndexOfDisplayOrder: Int = getColumnIndexOrThrow(_cursor,
              "DisplayOrder")
          val _cursorIndexOfRowId: Int = getColumnIndexOrThrow(_cursor, "rowId")
          val _result: SettingCurrency?
          if (_cursor.moveToFirst()) {
            val _tmpIsoCode: String?
            if (_cursor.isNull(_cursorIndexOfIsoCode)) {
              _tmpIsoCode = null
            } else {
              _tmpIsoCode = _cursor.getString(_cursorIndexOfIsoCode)
            }
            val _tmpDisplaySymbol: String?
            if (_cursor.isNull(_cursorIndexOfDisplaySymbol)) {
              _tmpDisplaySymbol = null
            } else {
              _tmpDisplaySymbol = _cursor.getString(_cursorIndexOfDisplaySymbol)
            }
            val _tmpAlphaCode: String?
            if (_cursor.isNull(_cursorIndexOfAlphaCode)) {
              _tmpAlphaCode = null
            } else {
              _tmpAlphaCode = _cursor.getString(_cursorIndexOfAlphaCode)
            }
            val _tmpId: Int
            _tmpId = _cursor.getInt(_cursorIndexOfId)
            val _tmpCulture: String?
            if (_cursor.isNull(_cursorIndexOfCulture)) {
              _tmpCulture = null
            } else {
              _tmpCulture = _cursor.getString(_cursorIndexOfCulture)
            }
            val _tmpDisplayOrder: Int
            _tmpDisplayOrder = _cursor.getInt(_cursorIndexOfDisplayOrder)
            val _tmpRowId: Long
            _tmpRowId = _cursor.getLong(_cursorIndexOfRowId)
            _result =
                SettingCurrency(_tmpIsoCode!!,_tmpDisplaySymbol!!,_tmpAlphaCode!!,_tmpId,_tmpCulture!!,_tmpDisplayOrder,_tmpRowId)
          } else {
            _result = null
          }
          return _result
        } finally {
          _cursor.close()
          _statement.release()
        }
      }
    })
  }

  /**
   * Sorted by the integer FrequencyType. Observers get a fresh list after every insert, update or
   * clear of the table.
   */
  public override fun getSubscriptionFrequenciesLiveData():
      LiveData<List<SettingSubscriptionFrequency>> {
    val _statement: RoomSQLiteQuery =
        RoomSQLiteQuery.acquire("SELECT * FROM SettingSubscriptionFrequencies ORDER BY FrequencyType", 0)
    return __db.invalidationTracker.createLiveData(arrayOf("SettingSubscriptionFrequencies"),
        false, object : Callable<List<SettingSubscriptionFrequency>?> {
      public override fun call(): List<SettingSubscriptionFrequency>? {
        val _cursor: Cursor = query(__db, _statement, false, null)
        try {
          val _cursorIndexOfFrequencyTypeId: Int = getColumnIndexOrThrow(_cursor,
              "FrequencyType")
          val _cursorIndexOfFrequencyTypeName: Int = getColumnIndexOrThrow(_cursor,
              "FrequencyName")
          val _result: MutableList<SettingSubscriptionFrequency> =
              ArrayList<SettingSubscriptionFrequency>(_cursor.getCount())
          while (_cursor.moveToNext()) {
            val _item: SettingSubscriptionFrequency
            val _tmpFrequencyTypeId: Int
            _tmpFrequencyTypeId = _cursor.getInt(_cursorIndexOfFrequencyTypeId)
            val _tmpFrequencyTypeName: String?
            if (_cursor.isNull(_cursorIndexOfFrequencyTypeName)) {
              _tmpFrequencyTypeName = null
            } else {
              _tmpFrequencyTypeName = _cursor.getString(_cursorIndexOfFrequencyTypeName)
            }
            // A NULL FrequencyName throws here. The insert and update adapters can write NULL for
            // an absent name, which would then break this read.
            _item = SettingSubscriptionFrequency(_tmpFrequencyTypeId,_tmpFrequencyTypeName!!)
            _result.add(_item)
          }
          return _result
        } finally {
          _cursor.close()
        }
      }

      protected fun finalize() {
        _statement.release()
      }
    })
  }

  /**
   * Matches on FrequencyType, the same key the update adapter uses in its WHERE clause.
   */
  public override fun getSubscriptionFrequencyLiveDataForId(id: Int):
      LiveData<SettingSubscriptionFrequency?> {
    val _statement: RoomSQLiteQuery =
        RoomSQLiteQuery.acquire("SELECT * FROM SettingSubscriptionFrequencies WHERE FrequencyType = ?", 1)
    var _argIndex: Int = 1
    _statement.bindLong(_argIndex, id.toLong())
    return __db.invalidationTracker.createLiveData(arrayOf("SettingSubscriptionFrequencies"),
        false, object : Callable<SettingSubscriptionFrequency?> {
      public override fun call(): SettingSubscriptionFrequency? {
        val _cursor: Cursor = query(__db, _statement, false, null)
        try {
          val _cursorIndexOfFrequencyTypeId: Int = getColumnIndexOrThrow(_cursor,
              "FrequencyType")
          val _cursorIndexOfFrequencyTypeName: Int = getColumnIndexOrThrow(_cursor,
              "FrequencyName")
          val _result: SettingSubscriptionFrequency?
          if (_cursor.moveToFirst()) {
            val _tmpFrequencyTypeId: Int
            _tmpFrequencyTypeId = _cursor.getInt(_cursorIndexOfFrequencyTypeId)
            val _tmpFrequencyTypeName: String?
            if (_cursor.isNull(_cursorIndexOfFrequencyTypeName)) {
              _tmpFrequencyTypeName = null
            } else {
              _tmpFrequencyTypeName = _cursor.getString(_cursorIndexOfFrequencyTypeName)
            }
            _result = SettingSubscriptionFrequency(_tmpFrequencyTypeId,_tmpFrequencyTypeName!!)
          } else {
            _result = null
          }
          return _result
        } finally {
          _cursor.close()
        }
      }

      protected fun finalize() {
        _statement.release()
      }
    })
  }

  /**
   * Reads a single column, so the value sits at cursor index 0 and no name lookup is needed.
   */
  public override suspend fun getIsoCodeForCurrencyId(id: Int): String? {
    val _statement: RoomSQLiteQuery =
        RoomSQLiteQuery.acquire("SELECT IsoCode FROM SettingsCurrency WHERE Id = ?", 1)
    var _argIndex: Int = 1
    _statement.bindLong(_argIndex, id.toLong())
    return CoroutinesRoom.execute(__db, false, CancellationSignal(), object :
        Callable<String?> {
      public override fun call(): String? {
        val _cursor: Cursor = query(__db, _statement, false, null)
        try {
          val _result: String?
          if (_cursor.moveToFirst()) {
            // Unlike the entity reads, a NULL IsoCode is returned as null instead of throwing.
            if (_cursor.isNull(0)) {
              _result = null
            } else {
              _result = _cursor.getString(0)
            }
          } else {
            // No matching row also gives null, so callers cannot tell an unknown id from a
            // currency with a NULL IsoCode.
            _result = null
          }
          return _result
        } finally {
          _cursor.close()
          _statement.release()
        }
      }
    })
  }

  /**
   * LiveData form of getIsoCodeForCurrencyId. It reruns on any SettingsCurrency write, not only
   * writes to this id's row.
   */
  public override fun getIsoCodeForCurrencyIdLiveData(id: Int): LiveData<String?> {
    val _statement: RoomSQLiteQuery =
        RoomSQLiteQuery.acquire("SELECT IsoCode FROM SettingsCurrency WHERE Id = ?", 1)
    var _argIndex: Int = 1
    _statement.bindLong(_argIndex, id.toLong())
    return __db.invalidationTracker.createLiveData(arrayOf("SettingsCurrency"), false, object :
        Callable<String?> {
      public override fun call(): String? {
        val _cursor: Cursor = query(__db, _statement, false, null)
        try {
          val _result: String?
          if (_cursor.moveToFirst()) {
            if (_cursor.isNull(0)) {
              _result = null
            } else {
              _result = _cursor.getString(0)
            }
          } else {
            _result = null
          }
          return _result
        } finally {
          _cursor.close()
        }
      }

      protected fun finalize() {
        _statement.release()
      }
    })
  }

  /**
   * The list is handed unchanged to the interface's default body, which runs inside
   * withTransaction. Its clears and inserts either all commit or all roll back.
   */
  public override suspend fun replaceSubscriptionFrequencies(list:
      List<SettingSubscriptionFrequency>): Unit = __db.withTransaction {
    super@SettingsDao_Impl.replaceSubscriptionFrequencies(list)
  }

  public companion object {
    /**
     * This DAO maps only primitive and string columns, so it needs no type converters and returns
     * an empty list.
     */
    public fun getRequiredConverters(): List<Class<*>> = emptyList()
  }
}
