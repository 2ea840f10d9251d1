/*
 * Concrete Room database: it builds the SQLite open helper around a schema delegate, registers ten
 * tables with the invalidation tracker, empties them in clearAllTables and lazily creates one
 * instance of each DAO. All three DAO getters use the same double-checked pattern: they read a
 * volatile field without a lock, and only when it is null do they read it again and fill it inside
 * synchronized(this).
 */
package cx.amber.gemporia.core.data.room;

import android.content.Context;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import app.mycollection.dao.MyCollectionDao;

import cx.amber.gemporia.core.data.room.settings.SettingsDao;
import cx.amber.gemporia.core.data.room.settings.SettingsDao_Impl;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import kotlin.jvm.internal.Intrinsics;

import app.database.schema.DatabaseSchemaDelegate;

import data.gemstonestories.StoryDao;

public final class AmberRoomDatabase_Impl extends AmberRoomDatabase {

	/**
	 * Each DAO cache is volatile, so a thread that skips the lock in its getter still sees a fully
	 * built object once another thread has stored it.
	 */
	public volatile MyCollectionDao collectionDaoImpl;
	public volatile StoryDao storyDaoImpl;
	public volatile SettingsDao_Impl settingsDaoImpl;


	@Override
	public final List<Migration> getAutoMigrations(Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
		// Supplies an empty list, so no Migration entries are returned for any map passed in.
		return Arrays.asList(new Migration[0]);
	}

	@Override
	public final Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
		return new HashSet<>();
	}

	@Override
	protected final Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
		HashMap<Class<?>, List<Class<?>>> hashMap = new HashMap<>();
		// Only the settings DAO reports converter classes, which come from its companion; the
		// collection and story DAOs map to empty lists.
		hashMap.put(SettingsDao.class, SettingsDao_Impl.Companion.getRequiredConverters());
		hashMap.put(MyCollectionDao.class, Collections.emptyList());
		hashMap.put(StoryDao.class, Collections.emptyList());
		return hashMap;
	}

	@Override
	protected final SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration databaseConfig) {
		// The delegate receives this database and two integers, and the two hash strings go to
		// RoomOpenHelper as given; that helper then becomes the callback inside the SQLite
		// configuration built below.
		RoomOpenHelper roomOpenHelper = new RoomOpenHelper(databaseConfig, new DatabaseSchemaDelegate(this, 3, 1), "1211a83e5eb37a88ebe0f3c98d902e29", "1cbec36672f1086c48cc9abed34ee1df");
		Context context = databaseConfig.context;
		Intrinsics.checkNotNullParameter(context, "context");
		SupportSQLiteOpenHelper.Configuration configuration = new SupportSQLiteOpenHelper.Configuration(context, databaseConfig.name, roomOpenHelper, false, false);
		// The factory held by the configuration decides which SupportSQLiteOpenHelper
		// implementation is returned.
		return databaseConfig.sqliteOpenHelperFactory.create(configuration);
	}

	@Override
	protected final InvalidationTracker createInvalidationTracker() {
		HashMap<String, String> map = new HashMap<>(0);
		HashMap<String, Set<String>> map2 = new HashMap<>(0);
		// Both maps are empty, so no shadow tables or views are tracked; the ten names are the
		// same ten tables that clearAllTables deletes from.
		return new InvalidationTracker(this, map, map2, "SettingsLanguage", "SettingsDeliveryCountry", "SettingsCurrency", "MyCollectionItemsSmall", "MyCollectionItemsLarge", "MyCollectionGemstones", "MyCollectionAttachments", "MyCollectionProductReviews2", "CynoZo", "SettingSubscriptionFrequencies");
	}

	/**
	 * Empties every table in one transaction. Foreign keys are checked only at commit, so the
	 * order of the deletes does not matter; the WAL checkpoint and VACUUM then give the space back.
	 */
	@Override
	public final void clearAllTables() {
		// Room's assertNotMainThread throws when called on the main thread unless main-thread
		// queries were allowed in the configuration, so this method is meant for a background
		// thread.
		super.assertNotMainThread();
		final SupportSQLiteDatabase db = super.getOpenHelper().getWritableDatabase();
		try {
			super.beginTransaction();
			db.execSQL("PRAGMA defer_foreign_keys = TRUE");
			db.execSQL("DELETE FROM `SettingsLanguage`");
			db.execSQL("DELETE FROM `SettingsDeliveryCountry`");
			db.execSQL("DELETE FROM `SettingsCurrency`");
			db.execSQL("DELETE FROM `MyCollectionItemsSmall`");
			db.execSQL("DELETE FROM `MyCollectionItemsLarge`");
			db.execSQL("DELETE FROM `MyCollectionGemstones`");
			db.execSQL("DELETE FROM `MyCollectionAttachments`");
			db.execSQL("DELETE FROM `MyCollectionProductReviews2`");
			db.execSQL("DELETE FROM `CynoZo`");
			db.execSQL("DELETE FROM `SettingSubscriptionFrequencies`");
			super.setTransactionSuccessful();
		} finally {
			// Because these steps sit in finally, the checkpoint and VACUUM run even when a DELETE
			// failed and the transaction was rolled back.
			super.endTransaction();
			db.query("PRAGMA wal_checkpoint(FULL)").close();
			// SQLite cannot VACUUM inside a transaction, so the VACUUM is skipped when the caller
			// still has an outer transaction open after endTransaction.
			if (!db.inTransaction()) {
				db.execSQL("VACUUM");
			}
		}
	}

	// RoomDatabase keeps its callbacks, its open connection and the set-up of its invalidation
	// tracker protected; DatabaseSchemaDelegate (package app.database.schema) reaches them here.

	public final List<? extends RoomDatabase.Callback> getCallbacks() {
		return mCallbacks;
	}

	public final void setDatabase(SupportSQLiteDatabase db) {
		mDatabase = db;
	}

	public final void initInvalidationTracker(SupportSQLiteDatabase db) {
		internalInitInvalidationTracker(db);
	}

	@Override
	public final MyCollectionDao collectionDao() {
		MyCollectionDao myCollectionDao;
		// This is the fast path without the lock; the second null check inside synchronized keeps
		// two racing threads from each building a MyCollectionDao.
		if (this.collectionDaoImpl != null) {
			return this.collectionDaoImpl;
		}
		synchronized (this) {
			if (this.collectionDaoImpl == null) {
				this.collectionDaoImpl = new MyCollectionDao(this);
			}
			myCollectionDao = this.collectionDaoImpl;
		}
		return myCollectionDao;
	}


	@Override
	public final SettingsDao settingsDao() {
		SettingsDao_Impl settingsDao_Impl;
		// Same double-checked pattern as collectionDao, here caching the generated
		// SettingsDao_Impl.
		if (this.settingsDaoImpl != null) {
			return this.settingsDaoImpl;
		}
		synchronized (this) {
			if (this.settingsDaoImpl == null) {
				this.settingsDaoImpl = new SettingsDao_Impl(this);
			}
			settingsDao_Impl = this.settingsDaoImpl;
		}
		return settingsDao_Impl;
	}

	@Override
	public final StoryDao storyDao() {
		StoryDao storyDao;
		// Same double-checked pattern, so one StoryDao is built per database instance.
		if (this.storyDaoImpl != null) {
			return this.storyDaoImpl;
		}
		synchronized (this) {
			if (this.storyDaoImpl == null) {
				this.storyDaoImpl = new StoryDao(this);
			}
			storyDao = this.storyDaoImpl;
		}
		return storyDao;
	}
}
