package cx.amber.gemporia.core.data.room;

import android.content.Context;

import c2.d_2;

import app.mycollection.dao.MyCollectionDao;

import cx.amber.gemporia.core.data.room.settings.SettingsDao;
import cx.amber.gemporia.core.data.room.settings.SettingsDao_Impl;

import hb.a_2;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import app.database.schema.DatabaseSchemaDelegate;

import data.gemstonestories.StoryDao;

import y1.e_2;
import y1.k0_2;
import y1.q_2;

public final class AmberRoomDatabase_Impl extends AmberRoomDatabase {

	public volatile MyCollectionDao collectionDaoImpl;
	public volatile StoryDao storyDaoImpl;
	public volatile SettingsDao_Impl settingsDaoImpl;


	@Override
	public final List f(LinkedHashMap linkedHashMap) {
		// Supplies an empty list, so no z1.a_2 entries are returned for any map passed in.
		return Arrays.asList(new z1.a_2[0]);
	}

	@Override
	public final Set h() {
		return new HashSet();
	}

	@Override
	public final Map i() {
		HashMap hashMap = new HashMap();
		// Only SettingsDao declares required converters; the other two DAOs map to empty lists.
		hashMap.put(SettingsDao.class, SettingsDao_Impl.getRequiredConverters());
		hashMap.put(MyCollectionDao.class, Collections.emptyList());
		hashMap.put(StoryDao.class, Collections.emptyList());
		return hashMap;
	}

	@Override
	public final c2.f_2 e(e_2 databaseConfig) {
		k0_2 roomOpenHelper = new k0_2(databaseConfig, new DatabaseSchemaDelegate(this, 3, 1), "1211a83e5eb37a88ebe0f3c98d902e29", "1cbec36672f1086c48cc9abed34ee1df");
		Context context = databaseConfig.a;
		a_2.l("context", context);
		d_2 configuration = new d_2(context, databaseConfig.b, roomOpenHelper, false);
		return databaseConfig.c.c(configuration);
	}

	@Override
	public final q_2 d() {
		HashMap map = new HashMap(0);
		HashMap map2 = new HashMap(0);
		// Both maps are empty; the ten table names are passed as given.
		return new q_2(this, map, map2, "SettingsLanguage", "SettingsDeliveryCountry", "SettingsCurrency", "MyCollectionItemsSmall", "MyCollectionItemsLarge", "MyCollectionGemstones", "MyCollectionAttachments", "MyCollectionProductReviews2", "CynoZo", "SettingSubscriptionFrequencies");
	}

	@Override
	public final MyCollectionDao collectionDao() {
		MyCollectionDao myCollectionDao;
		// The unlocked read skips the lock once the DAO exists. The re-check inside the lock stops
		// two threads from each building one. The field is volatile so that first read sees a
		// fully built DAO.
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
		// Same double-checked creation as collectionDao().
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
		// Same double-checked creation as collectionDao().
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
