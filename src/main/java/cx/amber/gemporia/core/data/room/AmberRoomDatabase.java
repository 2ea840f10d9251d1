/*
 * Declares the Room database as an abstract class with three abstract accessors for the
 * collection, story and settings DAOs, which AmberRoomDatabase_Impl implements.
 */
package cx.amber.gemporia.core.data.room;

import app.mycollection.dao.MyCollectionDao;

import cx.amber.gemporia.core.data.room.settings.SettingsDao;

import data.gemstonestories.StoryDao;

import androidx.room.RoomDatabase;

public abstract class AmberRoomDatabase extends RoomDatabase {

	public abstract MyCollectionDao collectionDao();

	public abstract StoryDao storyDao();

	public abstract SettingsDao settingsDao();
}
