/*
 * Defines, creates and checks the SQLite schema for one of two Room databases, chosen by the kind
 * field. Kind 0 gives seven work-scheduling tables; any other value gives ten Amber tables. Room's
 * open helper calls these methods: createAllTables and onCreate for a new file, onPreMigrate,
 * dropAllTables and onPostMigrate during upgrades, onValidateSchema to compare each live table
 * with an expected TableInfo, and onOpen on every open. Three things describe the same tables and
 * must change together: the DDL strings, the identity hash written into room_master_table, and the
 * TableInfo entries. Only the Amber branches touch the delegate database, for its callbacks, its
 * connection and its invalidation tracker.
 */
package app.database.schema;

import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;

import cx.amber.gemporia.core.data.room.AmberRoomDatabase_Impl;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;

/**
 * Holds no state beyond its two final fields, so one instance can serve every callback for its
 * database. Each method switches on kind, with 0 as the work schema and default as the Amber
 * schema.
 */
public final class DatabaseSchemaDelegate extends RoomOpenHelper.Delegate {
    /**
     * Set once in the constructor and never changed. A value other than 0, including a negative
     * one, always selects the Amber schema.
     */
    public final int kind;
    /**
     * Read only in the Amber branches, where it is cast to AmberRoomDatabase_Impl. The work
     * branches never dereference it, so any RoomDatabase, or even null, gets through them.
     */
    public final RoomDatabase delegate;

    /**
     * kind picks the schema: 0 for the work tables, any other value for the Amber tables. It must
     * agree with the runtime type of delegate, because the Amber branches cast delegate to
     * AmberRoomDatabase_Impl and throw ClassCastException otherwise.
     */
    public DatabaseSchemaDelegate(RoomDatabase delegate, int version, int kind) {
        // The version goes to the base Delegate, which keeps it. Nothing in this class reads it
        // back or checks it against kind.
        super(version);
        this.kind = kind;
        this.delegate = delegate;
    }

    /**
     * Every CREATE uses IF NOT EXISTS, so a file that already holds some of these tables keeps
     * them instead of failing. A table already there with a different shape is left untouched, and
     * only onValidateSchema would notice. The work branch creates Dependency before WorkSpec;
     * SQLite accepts this because a foreign key's parent table is only looked up when rows change.
     */
    @Override
    public final void createAllTables(SupportSQLiteDatabase db) {
        switch (kind) {
            case 0: {
                // Both foreign keys point at the same WorkSpec id column, one for each side of the
                // dependency. With foreign keys on, deleting or changing a WorkSpec id removes or
                // rewrites every Dependency row that names it on either side.
                db.execSQL("CREATE TABLE IF NOT EXISTS `Dependency` (`work_spec_id` TEXT NOT NULL, `prerequisite_id` TEXT NOT NULL, PRIMARY KEY(`work_spec_id`, `prerequisite_id`), FOREIGN KEY(`work_spec_id`) REFERENCES `WorkSpec`(`id`) ON UPDATE CASCADE ON DELETE CASCADE , FOREIGN KEY(`prerequisite_id`) REFERENCES `WorkSpec`(`id`) ON UPDATE CASCADE ON DELETE CASCADE )");
                // Each child column gets its own index, so cascades coming from WorkSpec can find
                // the matching rows without scanning the table. onValidateSchema expects both
                // indexes by these exact names.
                db.execSQL("CREATE INDEX IF NOT EXISTS `index_Dependency_work_spec_id` ON `Dependency` (`work_spec_id`)");
                db.execSQL("CREATE INDEX IF NOT EXISTS `index_Dependency_prerequisite_id` ON `Dependency` (`prerequisite_id`)");
                // Has no foreign keys of its own and is the parent of the other five work tables.
                // No column has a DEFAULT, so every NOT NULL column needs a value on each insert.
                db.execSQL("CREATE TABLE IF NOT EXISTS `WorkSpec` (`id` TEXT NOT NULL, `state` INTEGER NOT NULL, `worker_class_name` TEXT NOT NULL, `input_merger_class_name` TEXT, `input` BLOB NOT NULL, `output` BLOB NOT NULL, `initial_delay` INTEGER NOT NULL, `interval_duration` INTEGER NOT NULL, `flex_duration` INTEGER NOT NULL, `run_attempt_count` INTEGER NOT NULL, `backoff_policy` INTEGER NOT NULL, `backoff_delay_duration` INTEGER NOT NULL, `period_start_time` INTEGER NOT NULL, `minimum_retention_duration` INTEGER NOT NULL, `schedule_requested_at` INTEGER NOT NULL, `run_in_foreground` INTEGER NOT NULL, `out_of_quota_policy` INTEGER NOT NULL, `required_network_type` INTEGER, `requires_charging` INTEGER NOT NULL, `requires_device_idle` INTEGER NOT NULL, `requires_battery_not_low` INTEGER NOT NULL, `requires_storage_not_low` INTEGER NOT NULL, `trigger_content_update_delay` INTEGER NOT NULL, `trigger_max_content_delay` INTEGER NOT NULL, `content_uri_triggers` BLOB, PRIMARY KEY(`id`))");
                // Plain indexes, so many WorkSpec rows may share one schedule_requested_at or
                // period_start_time value.
                db.execSQL("CREATE INDEX IF NOT EXISTS `index_WorkSpec_schedule_requested_at` ON `WorkSpec` (`schedule_requested_at`)");
                db.execSQL("CREATE INDEX IF NOT EXISTS `index_WorkSpec_period_start_time` ON `WorkSpec` (`period_start_time`)");
                // The key pairs tag with work_spec_id. One work spec can carry many tags and one
                // tag can mark many work specs, but each pair is stored only once.
                db.execSQL("CREATE TABLE IF NOT EXISTS `WorkTag` (`tag` TEXT NOT NULL, `work_spec_id` TEXT NOT NULL, PRIMARY KEY(`tag`, `work_spec_id`), FOREIGN KEY(`work_spec_id`) REFERENCES `WorkSpec`(`id`) ON UPDATE CASCADE ON DELETE CASCADE )");
                db.execSQL("CREATE INDEX IF NOT EXISTS `index_WorkTag_work_spec_id` ON `WorkTag` (`work_spec_id`)");
                // work_spec_id alone is the primary key, so each WorkSpec has at most one row
                // here, and no separate index is created.
                db.execSQL("CREATE TABLE IF NOT EXISTS `SystemIdInfo` (`work_spec_id` TEXT NOT NULL, `system_id` INTEGER NOT NULL, PRIMARY KEY(`work_spec_id`), FOREIGN KEY(`work_spec_id`) REFERENCES `WorkSpec`(`id`) ON UPDATE CASCADE ON DELETE CASCADE )");
                // Same shape as WorkTag, with name in place of tag.
                db.execSQL("CREATE TABLE IF NOT EXISTS `WorkName` (`name` TEXT NOT NULL, `work_spec_id` TEXT NOT NULL, PRIMARY KEY(`name`, `work_spec_id`), FOREIGN KEY(`work_spec_id`) REFERENCES `WorkSpec`(`id`) ON UPDATE CASCADE ON DELETE CASCADE )");
                db.execSQL("CREATE INDEX IF NOT EXISTS `index_WorkName_work_spec_id` ON `WorkName` (`work_spec_id`)");
                // One progress BLOB per WorkSpec, deleted along with it through the cascade.
                db.execSQL("CREATE TABLE IF NOT EXISTS `WorkProgress` (`work_spec_id` TEXT NOT NULL, `progress` BLOB NOT NULL, PRIMARY KEY(`work_spec_id`), FOREIGN KEY(`work_spec_id`) REFERENCES `WorkSpec`(`id`) ON UPDATE CASCADE ON DELETE CASCADE )");
                // Standalone key-value table with no link to WorkSpec; long_value may be null.
                db.execSQL("CREATE TABLE IF NOT EXISTS `Preference` (`key` TEXT NOT NULL, `long_value` INTEGER, PRIMARY KEY(`key`))");
                // IF NOT EXISTS keeps a repeated run from failing before the INSERT OR REPLACE
                // that follows.
                db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // Row 42 is the single identity row, and INSERT OR REPLACE lets a rerun overwrite
                // it instead of failing on the primary key. The hash must be replaced whenever any
                // CREATE statement above changes, together with the matching entries in onValidateSchema.
                db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'c103703e120ae8cc73c9248622f3cd1e')");
                break;
            }
            // Every nonzero kind lands here.
            default: {
                // rowId is the AUTOINCREMENT key, so the primary key does not keep Id unique. Only
                // the unique index created next does that.
                db.execSQL("CREATE TABLE IF NOT EXISTS `SettingsLanguage` (`Culture` TEXT NOT NULL, `Name` TEXT NOT NULL, `Id` TEXT NOT NULL, `DisplayOrder` INTEGER NOT NULL, `rowId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)");
                db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_SettingsLanguage_Id` ON `SettingsLanguage` (`Id`)");
                // Same layout as SettingsLanguage, except that Id is INTEGER, IsEnabled is added
                // and the key column is spelled RowId. validateAmberSchema compares that exact
                // spelling.
                db.execSQL("CREATE TABLE IF NOT EXISTS `SettingsDeliveryCountry` (`Name` TEXT NOT NULL, `Id` INTEGER NOT NULL, `IsEnabled` INTEGER NOT NULL, `DisplayOrder` INTEGER NOT NULL, `RowId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)");
                db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_SettingsDeliveryCountry_Id` ON `SettingsDeliveryCountry` (`Id`)");
                // Culture is the only column in these tables with a DEFAULT, so an insert that
                // leaves it out stores 'en-GB'. validateAmberSchema expects that default, quotes
                // included.
                db.execSQL("CREATE TABLE IF NOT EXISTS `SettingsCurrency` (`IsoCode` TEXT NOT NULL, `DisplaySymbol` TEXT NOT NULL, `DisplayName` TEXT NOT NULL, `Id` INTEGER NOT NULL, `Culture` TEXT NOT NULL DEFAULT 'en-GB', `DisplayOrder` INTEGER NOT NULL, `rowId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)");
                db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_SettingsCurrency_Id` ON `SettingsCurrency` (`Id`)");
                // Root of the collection tables. Besides the rowid key, MyJewelleryID and
                // MyJewelleryGuid each get a unique index. That index on MyJewelleryID is what
                // lets MyCollectionItemsLarge reference the column, because SQLite needs the
                // parent key to be a primary key or to carry a unique index.
                db.execSQL("CREATE TABLE IF NOT EXISTS `MyCollectionItemsSmall` (`MyJewelleryID` INTEGER NOT NULL, `Title` TEXT NOT NULL, `ImageUrl` TEXT NOT NULL, `PurchaseDateUTC` TEXT NOT NULL, `IsRemoved` INTEGER NOT NULL, `PreviousCustomerName` TEXT NOT NULL, `NextCustomerName` TEXT NOT NULL, `SharedWithMeUtcDate` TEXT NOT NULL, `SharedByMeUtcDate` TEXT NOT NULL, `MyJewelleryGuid` TEXT NOT NULL, `IsHidden` INTEGER NOT NULL, `LookupToken` TEXT NOT NULL, `OrderId` INTEGER NOT NULL, `ShareByMePendingToken` TEXT, `IsOwnedByCustomer` INTEGER NOT NULL, `rowid` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)");
                db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_MyCollectionItemsSmall_MyJewelleryID` ON `MyCollectionItemsSmall` (`MyJewelleryID`)");
                db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_MyCollectionItemsSmall_MyJewelleryGuid` ON `MyCollectionItemsSmall` (`MyJewelleryGuid`)");
                // ON DELETE CASCADE removes the Large row when its Small row is deleted. With
                // foreign keys on, ON UPDATE NO ACTION makes SQLite reject a change to a Small
                // MyJewelleryID that a Large row still uses.
                db.execSQL("CREATE TABLE IF NOT EXISTS `MyCollectionItemsLarge` (`MyJewelleryID` INTEGER NOT NULL, `SGL_Cert` TEXT NOT NULL, `MetalWeight` TEXT NOT NULL, `TotalGemQty` TEXT NOT NULL, `TotalCarats` TEXT NOT NULL, `Dimension` TEXT NOT NULL, `LimitedEdition` TEXT NOT NULL, `Hallmarked` TEXT NOT NULL, `ProductCode` TEXT NOT NULL, `VariationOption` TEXT NOT NULL, `LeadGemstone` TEXT NOT NULL, `JewelleryType` TEXT NOT NULL, `Collection` TEXT NOT NULL, `Metal` TEXT NOT NULL, `Origin` TEXT NOT NULL, `MyNotes` TEXT, `rowid` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, FOREIGN KEY(`MyJewelleryID`) REFERENCES `MyCollectionItemsSmall`(`MyJewelleryID`) ON UPDATE NO ACTION ON DELETE CASCADE )");
                // The unique index makes the link to MyCollectionItemsSmall one-to-one. It is also
                // the parent key for the three tables that follow.
                db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_MyCollectionItemsLarge_MyJewelleryID` ON `MyCollectionItemsLarge` (`MyJewelleryID`)");
                // Many gemstone rows may share one MyJewelleryID, so its index is not unique.
                // Deleting the Large row removes them, and deleting the Small row reaches them
                // through two cascades in a row.
                db.execSQL("CREATE TABLE IF NOT EXISTS `MyCollectionGemstones` (`MyJewelleryID` INTEGER NOT NULL, `JewelleryGemID` TEXT NOT NULL, `Gemstone` TEXT NOT NULL, `GemstoneType` TEXT NOT NULL, `GemstoneVariation` TEXT NOT NULL, `Size` TEXT NOT NULL, `Origin` TEXT NOT NULL, `Quantity` TEXT NOT NULL, `Carats` TEXT NOT NULL, `Shape` TEXT NOT NULL, `Cut` TEXT NOT NULL, `CutGrade` TEXT NOT NULL, `Family` TEXT NOT NULL, `Settings` TEXT NOT NULL, `Grade` TEXT NOT NULL, `Hardness` TEXT NOT NULL, `DiamondColour` TEXT NOT NULL, `SpecificGravity` TEXT NOT NULL, `CrystalGroup` TEXT NOT NULL, `RefractiveIndex` TEXT NOT NULL, `CriticalAngle` TEXT NOT NULL, `CuttingAngle` TEXT NOT NULL, `GiaClarity` TEXT NOT NULL, `Care` TEXT NOT NULL, `ChemicalComposition` TEXT NOT NULL, `OriginLongitude` TEXT NOT NULL, `OriginLatitude` TEXT NOT NULL, `OriginZoomLevel` TEXT NOT NULL, `OriginIsoAlpha3` TEXT NOT NULL, `Clarity` TEXT NOT NULL, `Treatment` TEXT NOT NULL, `GemstoneText` TEXT NOT NULL, `IsLeadGemstone` INTEGER NOT NULL, `rowid` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, FOREIGN KEY(`MyJewelleryID`) REFERENCES `MyCollectionItemsLarge`(`MyJewelleryID`) ON UPDATE NO ACTION ON DELETE CASCADE )");
                db.execSQL("CREATE INDEX IF NOT EXISTS `index_MyCollectionGemstones_MyJewelleryID` ON `MyCollectionGemstones` (`MyJewelleryID`)");
                // Same parent and delete rule as the gemstone table. IsDeleted is a plain column
                // here, so setting it removes nothing.
                db.execSQL("CREATE TABLE IF NOT EXISTS `MyCollectionAttachments` (`MyJewelleryID` INTEGER NOT NULL, `LocalFilename` TEXT NOT NULL, `GlobalFilename` TEXT NOT NULL, `Guid` TEXT NOT NULL, `IsDeleted` INTEGER NOT NULL, `rowid` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, FOREIGN KEY(`MyJewelleryID`) REFERENCES `MyCollectionItemsLarge`(`MyJewelleryID`) ON UPDATE NO ACTION ON DELETE CASCADE )");
                db.execSQL("CREATE INDEX IF NOT EXISTS `index_MyCollectionAttachments_MyJewelleryID` ON `MyCollectionAttachments` (`MyJewelleryID`)");
                // JewelleryID is nullable, and SQLite does not check a foreign key whose child
                // value is null. A review row can therefore exist with no collection item behind
                // it. Topic, AssetID and Filename are nullable as well.
                db.execSQL("CREATE TABLE IF NOT EXISTS `MyCollectionProductReviews2` (`Topic` TEXT, `AssetID` INTEGER, `Filename` TEXT, `Created` TEXT NOT NULL, `StreamURL` TEXT NOT NULL, `ReviewTitle` TEXT NOT NULL, `ThumbnailFilename` TEXT NOT NULL, `IsRemoved` INTEGER NOT NULL, `JewelleryID` INTEGER, `TopicID` INTEGER NOT NULL, `rowid` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, FOREIGN KEY(`JewelleryID`) REFERENCES `MyCollectionItemsLarge`(`MyJewelleryID`) ON UPDATE NO ACTION ON DELETE CASCADE )");
                db.execSQL("CREATE INDEX IF NOT EXISTS `index_MyCollectionProductReviews2_JewelleryID` ON `MyCollectionProductReviews2` (`JewelleryID`)");
                // Has a MyJewelleryID column but no foreign key, so the collection cascades never
                // remove its rows. Filename is kept unique by the index that follows.
                db.execSQL("CREATE TABLE IF NOT EXISTS `CynoZo` (`TopicID` INTEGER NOT NULL, `Topic` TEXT NOT NULL, `AssetID` INTEGER, `Filename` TEXT NOT NULL, `Created` TEXT NOT NULL, `StreamUrl` TEXT NOT NULL, `ReviewTitle` TEXT NOT NULL, `ThumbnailFilename` TEXT NOT NULL, `IsRemoved` INTEGER NOT NULL, `MyJewelleryID` INTEGER NOT NULL, `RowId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)");
                db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_CynoZo_Filename` ON `CynoZo` (`Filename`)");
                // FrequencyType is a plain INTEGER PRIMARY KEY without AUTOINCREMENT, so callers
                // supply the key, or SQLite picks one when the insert gives null.
                db.execSQL("CREATE TABLE IF NOT EXISTS `SettingSubscriptionFrequencies` (`FrequencyType` INTEGER NOT NULL, `FrequencyName` TEXT NOT NULL, PRIMARY KEY(`FrequencyType`))");
                db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // This hash belongs to the Amber tables only. It pairs with this branch's
                // statements and with validateAmberSchema, not with the work branch.
                db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '1211a83e5eb37a88ebe0f3c98d902e29')");
                break;
            }
        }
    }

    /**
     * Drops every table of the selected schema, then tells each registered callback about the
     * destructive migration.
     */
    @Override
    public final void dropAllTables(SupportSQLiteDatabase db) {
        // Both fields are copied to locals, and the switch and the cast below read only these.
        int kind = this.kind;
        RoomDatabase database = this.delegate;
        switch (kind) {
            case 0: {
                // With foreign keys on, SQLite runs an implicit DELETE on each table it drops.
                // Dropping WorkSpec while WorkTag and the other children still exist therefore
                // clears their rows through the CASCADE rules instead of leaving them pointing at
                // nothing.
                db.execSQL("DROP TABLE IF EXISTS `Dependency`");
                db.execSQL("DROP TABLE IF EXISTS `WorkSpec`");
                db.execSQL("DROP TABLE IF EXISTS `WorkTag`");
                db.execSQL("DROP TABLE IF EXISTS `SystemIdInfo`");
                db.execSQL("DROP TABLE IF EXISTS `WorkName`");
                db.execSQL("DROP TABLE IF EXISTS `WorkProgress`");
                db.execSQL("DROP TABLE IF EXISTS `Preference`");
                // WorkManager's WorkDatabase_Impl builds its own delegate, and RoomDatabase keeps
                // its callbacks protected, so the work schema branch only runs the statements.
                break;
            }
            default: {
                // Drops the Amber tables in the order they were created, parents first. With
                // foreign keys on, the collection tables' ON DELETE CASCADE rules clear child rows
                // before those tables are dropped in turn.
                db.execSQL("DROP TABLE IF EXISTS `SettingsLanguage`");
                db.execSQL("DROP TABLE IF EXISTS `SettingsDeliveryCountry`");
                db.execSQL("DROP TABLE IF EXISTS `SettingsCurrency`");
                db.execSQL("DROP TABLE IF EXISTS `MyCollectionItemsSmall`");
                db.execSQL("DROP TABLE IF EXISTS `MyCollectionItemsLarge`");
                db.execSQL("DROP TABLE IF EXISTS `MyCollectionGemstones`");
                db.execSQL("DROP TABLE IF EXISTS `MyCollectionAttachments`");
                db.execSQL("DROP TABLE IF EXISTS `MyCollectionProductReviews2`");
                db.execSQL("DROP TABLE IF EXISTS `CynoZo`");
                db.execSQL("DROP TABLE IF EXISTS `SettingSubscriptionFrequencies`");
                // The cast comes after all ten drops, so a delegate of the wrong type throws only
                // once the tables are already gone.
                AmberRoomDatabase_Impl amberRoomDatabase_Impl = (AmberRoomDatabase_Impl) database;
                // The callbacks come from the delegate database; this class keeps no list of its
                // own.
                List<? extends RoomDatabase.Callback> list = amberRoomDatabase_Impl.getCallbacks();
                // A null list skips the loop.
                if (list != null) {
                    // Size is read once, so the loop relies on no callback adding to or removing
                    // from the list while it runs.
                    int size = list.size();
                    for (int i = 0; i < size; i++) {
                        // Callbacks are told in list order, each with the same connection the
                        // tables were dropped on.
                        list.get(i).onDestructiveMigration(db);
                    }
                }
                break;
            }
        }
    }

    /**
     * Sends no statement to db; only tells each registered callback that the database was created.
     */
    @Override
    public final void onCreate(SupportSQLiteDatabase db) {
        // Same local copies as in dropAllTables.
        int kind = this.kind;
        RoomDatabase database = this.delegate;
        switch (kind) {
            case 0: {
                // See dropAllTables: nothing of WorkDatabase_Impl is reachable from here.
                break;
            }
            default: {
                // A delegate of the wrong type fails here, before any callback runs.
                AmberRoomDatabase_Impl amberRoomDatabase_Impl = (AmberRoomDatabase_Impl) database;
                List<? extends RoomDatabase.Callback> list = amberRoomDatabase_Impl.getCallbacks();
                if (list != null) {
                    int size = list.size();
                    for (int i = 0; i < size; i++) {
                        // Each callback gets the db passed in. This method runs no SQL itself, so
                        // any table a callback needs comes from createAllTables.
                        list.get(i).onCreate(db);
                    }
                }
                break;
            }
        }
    }

    /**
     * Order matters: the connection is stored on the database, foreign keys are switched on, the
     * database's invalidation tracker is set up, and only then is each callback's onOpen called.
     */
    @Override
    public final void onOpen(SupportSQLiteDatabase connection) {
        // Locals as in the other callbacks.
        int kind = this.kind;
        RoomDatabase database = this.delegate;
        switch (kind) {
            // The work branch only switches on foreign keys: nothing is stored on a database
            // object and no callback runs.
            case 0: {
                // Foreign key enforcement in SQLite is off by default and is set per connection,
                // so it is switched on here before the calls that follow. Without it, none of the
                // ON DELETE CASCADE clauses in createAllTables would remove child rows.
                connection.execSQL("PRAGMA foreign_keys = ON");
                break;
            }
            default: {
                ((AmberRoomDatabase_Impl) database).setDatabase(connection);
                // Repeated on every open because the setting belongs to the connection, not the
                // file. The ON DELETE CASCADE rules of the collection tables only act once it is
                // on.
                connection.execSQL("PRAGMA foreign_keys = ON");
                ((AmberRoomDatabase_Impl) database).initInvalidationTracker(connection);
                // Callbacks come last, so they see a connection with foreign keys on and the
                // invalidation tracker already set up.
                List<? extends RoomDatabase.Callback> list = ((AmberRoomDatabase_Impl) database).getCallbacks();
                if (list != null) {
                    int size = list.size();
                    for (int i = 0; i < size; i++) {
                        // One call per element of the list, and none when the list is null or
                        // empty.
                        list.get(i).onOpen(connection);
                    }
                }
                break;
            }
        }
    }

    /**
     * Nothing runs after a migration in either schema.
     */
    @Override
    public final void onPostMigrate(SupportSQLiteDatabase db) {
    }

    /**
     * Both branches make the same call. Room's DBUtil.dropFtsSyncTriggers removes any full-text
     * sync triggers it finds before migrations run. createAllTables here creates no triggers, so
     * the call only finds some in a file that already carries them.
     */
    @Override
    public final void onPreMigrate(SupportSQLiteDatabase db) {
        switch (kind) {
            case 0: {
                DBUtil.dropFtsSyncTriggers(db);
                break;
            }
            default: {
                DBUtil.dropFtsSyncTriggers(db);
                break;
            }
        }
    }

    /**
     * Checks the ten Amber tables in the order createAllTables creates them and returns at the first mismatch,
     * so later tables are not examined. The failure text names the table, its entity class, and
     * both the expected and the found description. The result is true with no message only when
     * all ten match.
     */
    private static RoomOpenHelper.ValidationResult validateAmberSchema(SupportSQLiteDatabase db) {
        // Expected columns, keyed by name. Each Column takes the name, the declared type, a
        // not-null flag and the column's position in the primary key, where 0 means outside the
        // key. The capacity passed to the map is the column count.
        HashMap columns1 = new HashMap<>(5);
        columns1.put("Culture", new TableInfo.Column("Culture", "TEXT", true, 0, null, 1));
        columns1.put("Name", new TableInfo.Column("Name", "TEXT", true, 0, null, 1));
        columns1.put("Id", new TableInfo.Column("Id", "TEXT", true, 0, null, 1));
        columns1.put("DisplayOrder", new TableInfo.Column("DisplayOrder", "INTEGER", true, 0, null, 1));
        // rowId is the only key column, so its position is 1. It is also marked not null because
        // the CREATE declares NOT NULL on it.
        columns1.put("rowId", new TableInfo.Column("rowId", "INTEGER", true, 1, null, 1));
        // An empty set is still compared, so a foreign key found in the database but not listed
        // here fails the check.
        HashSet foreignKeys1 = new HashSet(0);
        HashSet indices1 = new HashSet(1);
        // true marks a UNIQUE index, matching CREATE UNIQUE INDEX in createAllTables. The plain indexes on the
        // child tables pass false.
        indices1.add(new TableInfo.Index("index_SettingsLanguage_Id", true, Arrays.asList("Id"), Arrays.asList("ASC")));
        // The table name, columns, foreign keys and indexes together make up the expected
        // description, and TableInfo.equals compares all four.
        TableInfo expected1 = new TableInfo("SettingsLanguage", columns1, foreignKeys1, indices1);
        TableInfo found1 = TableInfo.read(db, "SettingsLanguage");
        // The first mismatch ends the method, and the message joins both descriptions through
        // their toString.
        if (!expected1.equals(found1))
            return new RoomOpenHelper.ValidationResult(false, "SettingsLanguage(cx.amber.gemporia.core.data.room.settings.SettingLanguage).\n Expected:\n" + expected1 + "\n Found:\n" + found1);
        // Id is INTEGER here, unlike the TEXT Id of SettingsLanguage, matching each table's
        // CREATE.
        HashMap columns2 = new HashMap<>(5);
        columns2.put("Name", new TableInfo.Column("Name", "TEXT", true, 0, null, 1));
        columns2.put("Id", new TableInfo.Column("Id", "INTEGER", true, 0, null, 1));
        columns2.put("IsEnabled", new TableInfo.Column("IsEnabled", "INTEGER", true, 0, null, 1));
        columns2.put("DisplayOrder", new TableInfo.Column("DisplayOrder", "INTEGER", true, 0, null, 1));
        // Names are compared exactly, so RowId must keep this spelling to match its CREATE
        // statement.
        columns2.put("RowId", new TableInfo.Column("RowId", "INTEGER", true, 1, null, 1));
        HashSet foreignKeys2 = new HashSet(0);
        HashSet indices2 = new HashSet(1);
        indices2.add(new TableInfo.Index("index_SettingsDeliveryCountry_Id", true, Arrays.asList("Id"), Arrays.asList("ASC")));
        TableInfo expected2 = new TableInfo("SettingsDeliveryCountry", columns2, foreignKeys2, indices2);
        TableInfo found2 = TableInfo.read(db, "SettingsDeliveryCountry");
        if (!expected2.equals(found2))
            return new RoomOpenHelper.ValidationResult(false, "SettingsDeliveryCountry(cx.amber.gemporia.core.data.room.settings.SettingDeliveryCountry).\n Expected:\n" + expected2 + "\n Found:\n" + found2);
        HashMap columns3 = new HashMap<>(7);
        columns3.put("IsoCode", new TableInfo.Column("IsoCode", "TEXT", true, 0, null, 1));
        columns3.put("DisplaySymbol", new TableInfo.Column("DisplaySymbol", "TEXT", true, 0, null, 1));
        columns3.put("DisplayName", new TableInfo.Column("DisplayName", "TEXT", true, 0, null, 1));
        columns3.put("Id", new TableInfo.Column("Id", "INTEGER", true, 0, null, 1));
        // The default is written with its single quotes, 'en-GB', which is the form SQLite reports
        // for a string default.
        columns3.put("Culture", new TableInfo.Column("Culture", "TEXT", true, 0, "'en-GB'", 1));
        columns3.put("DisplayOrder", new TableInfo.Column("DisplayOrder", "INTEGER", true, 0, null, 1));
        columns3.put("rowId", new TableInfo.Column("rowId", "INTEGER", true, 1, null, 1));
        HashSet foreignKeys3 = new HashSet(0);
        HashSet indices3 = new HashSet(1);
        indices3.add(new TableInfo.Index("index_SettingsCurrency_Id", true, Arrays.asList("Id"), Arrays.asList("ASC")));
        TableInfo expected3 = new TableInfo("SettingsCurrency", columns3, foreignKeys3, indices3);
        TableInfo found3 = TableInfo.read(db, "SettingsCurrency");
        if (!expected3.equals(found3))
            return new RoomOpenHelper.ValidationResult(false, "SettingsCurrency(cx.amber.gemporia.core.data.room.settings.SettingCurrency).\n Expected:\n" + expected3 + "\n Found:\n" + found3);
        // Sixteen expected columns, one for each column in the CREATE, rowid included.
        HashMap columns4 = new HashMap<>(16);
        columns4.put("MyJewelleryID", new TableInfo.Column("MyJewelleryID", "INTEGER", true, 0, null, 1));
        columns4.put("Title", new TableInfo.Column("Title", "TEXT", true, 0, null, 1));
        columns4.put("ImageUrl", new TableInfo.Column("ImageUrl", "TEXT", true, 0, null, 1));
        columns4.put("PurchaseDateUTC", new TableInfo.Column("PurchaseDateUTC", "TEXT", true, 0, null, 1));
        columns4.put("IsRemoved", new TableInfo.Column("IsRemoved", "INTEGER", true, 0, null, 1));
        columns4.put("PreviousCustomerName", new TableInfo.Column("PreviousCustomerName", "TEXT", true, 0, null, 1));
        columns4.put("NextCustomerName", new TableInfo.Column("NextCustomerName", "TEXT", true, 0, null, 1));
        columns4.put("SharedWithMeUtcDate", new TableInfo.Column("SharedWithMeUtcDate", "TEXT", true, 0, null, 1));
        columns4.put("SharedByMeUtcDate", new TableInfo.Column("SharedByMeUtcDate", "TEXT", true, 0, null, 1));
        columns4.put("MyJewelleryGuid", new TableInfo.Column("MyJewelleryGuid", "TEXT", true, 0, null, 1));
        columns4.put("IsHidden", new TableInfo.Column("IsHidden", "INTEGER", true, 0, null, 1));
        columns4.put("LookupToken", new TableInfo.Column("LookupToken", "TEXT", true, 0, null, 1));
        columns4.put("OrderId", new TableInfo.Column("OrderId", "INTEGER", true, 0, null, 1));
        // The only nullable column of this table, matching the one TEXT column declared without
        // NOT NULL.
        columns4.put("ShareByMePendingToken", new TableInfo.Column("ShareByMePendingToken", "TEXT", false, 0, null, 1));
        columns4.put("IsOwnedByCustomer", new TableInfo.Column("IsOwnedByCustomer", "INTEGER", true, 0, null, 1));
        columns4.put("rowid", new TableInfo.Column("rowid", "INTEGER", true, 1, null, 1));
        HashSet foreignKeys4 = new HashSet(0);
        // Two unique indexes. The set is compared as a whole, so an extra or missing index in the
        // database fails the check.
        HashSet indices4 = new HashSet(2);
        indices4.add(new TableInfo.Index("index_MyCollectionItemsSmall_MyJewelleryID", true, Arrays.asList("MyJewelleryID"), Arrays.asList("ASC")));
        indices4.add(new TableInfo.Index("index_MyCollectionItemsSmall_MyJewelleryGuid", true, Arrays.asList("MyJewelleryGuid"), Arrays.asList("ASC")));
        TableInfo expected4 = new TableInfo("MyCollectionItemsSmall", columns4, foreignKeys4, indices4);
        TableInfo found4 = TableInfo.read(db, "MyCollectionItemsSmall");
        if (!expected4.equals(found4))
            return new RoomOpenHelper.ValidationResult(false, "MyCollectionItemsSmall(cx.amber.gemporia.core.data.room.mycollection.entities.MyCollectionItemSmall).\n Expected:\n" + expected4 + "\n Found:\n" + found4);
        HashMap columns5 = new HashMap<>(17);
        columns5.put("MyJewelleryID", new TableInfo.Column("MyJewelleryID", "INTEGER", true, 0, null, 1));
        columns5.put("SGL_Cert", new TableInfo.Column("SGL_Cert", "TEXT", true, 0, null, 1));
        columns5.put("MetalWeight", new TableInfo.Column("MetalWeight", "TEXT", true, 0, null, 1));
        columns5.put("TotalGemQty", new TableInfo.Column("TotalGemQty", "TEXT", true, 0, null, 1));
        columns5.put("TotalCarats", new TableInfo.Column("TotalCarats", "TEXT", true, 0, null, 1));
        columns5.put("Dimension", new TableInfo.Column("Dimension", "TEXT", true, 0, null, 1));
        columns5.put("LimitedEdition", new TableInfo.Column("LimitedEdition", "TEXT", true, 0, null, 1));
        columns5.put("Hallmarked", new TableInfo.Column("Hallmarked", "TEXT", true, 0, null, 1));
        columns5.put("ProductCode", new TableInfo.Column("ProductCode", "TEXT", true, 0, null, 1));
        columns5.put("VariationOption", new TableInfo.Column("VariationOption", "TEXT", true, 0, null, 1));
        columns5.put("LeadGemstone", new TableInfo.Column("LeadGemstone", "TEXT", true, 0, null, 1));
        columns5.put("JewelleryType", new TableInfo.Column("JewelleryType", "TEXT", true, 0, null, 1));
        columns5.put("Collection", new TableInfo.Column("Collection", "TEXT", true, 0, null, 1));
        columns5.put("Metal", new TableInfo.Column("Metal", "TEXT", true, 0, null, 1));
        columns5.put("Origin", new TableInfo.Column("Origin", "TEXT", true, 0, null, 1));
        // MyNotes is the only nullable column of this table.
        columns5.put("MyNotes", new TableInfo.Column("MyNotes", "TEXT", false, 0, null, 1));
        columns5.put("rowid", new TableInfo.Column("rowid", "INTEGER", true, 1, null, 1));
        HashSet foreignKeys5 = new HashSet(1);
        // The arguments are the parent table, the ON DELETE action, the ON UPDATE action, then the
        // child and parent columns. CASCADE and NO ACTION here match the CREATE clause's ON DELETE
        // CASCADE and ON UPDATE NO ACTION, so swapping them would fail validation.
        foreignKeys5.add(new TableInfo.ForeignKey("MyCollectionItemsSmall", "CASCADE", "NO ACTION", Arrays.asList("MyJewelleryID"), Arrays.asList("MyJewelleryID")));
        HashSet indices5 = new HashSet(1);
        // Unique, matching the CREATE UNIQUE INDEX that allows one Large row per item.
        indices5.add(new TableInfo.Index("index_MyCollectionItemsLarge_MyJewelleryID", true, Arrays.asList("MyJewelleryID"), Arrays.asList("ASC")));
        TableInfo expected5 = new TableInfo("MyCollectionItemsLarge", columns5, foreignKeys5, indices5);
        TableInfo found5 = TableInfo.read(db, "MyCollectionItemsLarge");
        if (!expected5.equals(found5))
            return new RoomOpenHelper.ValidationResult(false, "MyCollectionItemsLarge(cx.amber.gemporia.core.data.room.mycollection.entities.MyCollectionItemLarge).\n Expected:\n" + expected5 + "\n Found:\n" + found5);
        // All 34 columns are not null. Only MyJewelleryID, IsLeadGemstone and rowid are INTEGER;
        // the other 31 are TEXT.
        HashMap columns6 = new HashMap<>(34);
        columns6.put("MyJewelleryID", new TableInfo.Column("MyJewelleryID", "INTEGER", true, 0, null, 1));
        columns6.put("JewelleryGemID", new TableInfo.Column("JewelleryGemID", "TEXT", true, 0, null, 1));
        columns6.put("Gemstone", new TableInfo.Column("Gemstone", "TEXT", true, 0, null, 1));
        columns6.put("GemstoneType", new TableInfo.Column("GemstoneType", "TEXT", true, 0, null, 1));
        columns6.put("GemstoneVariation", new TableInfo.Column("GemstoneVariation", "TEXT", true, 0, null, 1));
        columns6.put("Size", new TableInfo.Column("Size", "TEXT", true, 0, null, 1));
        columns6.put("Origin", new TableInfo.Column("Origin", "TEXT", true, 0, null, 1));
        columns6.put("Quantity", new TableInfo.Column("Quantity", "TEXT", true, 0, null, 1));
        columns6.put("Carats", new TableInfo.Column("Carats", "TEXT", true, 0, null, 1));
        columns6.put("Shape", new TableInfo.Column("Shape", "TEXT", true, 0, null, 1));
        columns6.put("Cut", new TableInfo.Column("Cut", "TEXT", true, 0, null, 1));
        columns6.put("CutGrade", new TableInfo.Column("CutGrade", "TEXT", true, 0, null, 1));
        columns6.put("Family", new TableInfo.Column("Family", "TEXT", true, 0, null, 1));
        columns6.put("Settings", new TableInfo.Column("Settings", "TEXT", true, 0, null, 1));
        columns6.put("Grade", new TableInfo.Column("Grade", "TEXT", true, 0, null, 1));
        columns6.put("Hardness", new TableInfo.Column("Hardness", "TEXT", true, 0, null, 1));
        columns6.put("DiamondColour", new TableInfo.Column("DiamondColour", "TEXT", true, 0, null, 1));
        columns6.put("SpecificGravity", new TableInfo.Column("SpecificGravity", "TEXT", true, 0, null, 1));
        columns6.put("CrystalGroup", new TableInfo.Column("CrystalGroup", "TEXT", true, 0, null, 1));
        columns6.put("RefractiveIndex", new TableInfo.Column("RefractiveIndex", "TEXT", true, 0, null, 1));
        columns6.put("CriticalAngle", new TableInfo.Column("CriticalAngle", "TEXT", true, 0, null, 1));
        columns6.put("CuttingAngle", new TableInfo.Column("CuttingAngle", "TEXT", true, 0, null, 1));
        columns6.put("GiaClarity", new TableInfo.Column("GiaClarity", "TEXT", true, 0, null, 1));
        columns6.put("Care", new TableInfo.Column("Care", "TEXT", true, 0, null, 1));
        columns6.put("ChemicalComposition", new TableInfo.Column("ChemicalComposition", "TEXT", true, 0, null, 1));
        columns6.put("OriginLongitude", new TableInfo.Column("OriginLongitude", "TEXT", true, 0, null, 1));
        columns6.put("OriginLatitude", new TableInfo.Column("OriginLatitude", "TEXT", true, 0, null, 1));
        columns6.put("OriginZoomLevel", new TableInfo.Column("OriginZoomLevel", "TEXT", true, 0, null, 1));
        columns6.put("OriginIsoAlpha3", new TableInfo.Column("OriginIsoAlpha3", "TEXT", true, 0, null, 1));
        columns6.put("Clarity", new TableInfo.Column("Clarity", "TEXT", true, 0, null, 1));
        columns6.put("Treatment", new TableInfo.Column("Treatment", "TEXT", true, 0, null, 1));
        columns6.put("GemstoneText", new TableInfo.Column("GemstoneText", "TEXT", true, 0, null, 1));
        columns6.put("IsLeadGemstone", new TableInfo.Column("IsLeadGemstone", "INTEGER", true, 0, null, 1));
        columns6.put("rowid", new TableInfo.Column("rowid", "INTEGER", true, 1, null, 1));
        HashSet foreignKeys6 = new HashSet(1);
        // Points at MyCollectionItemsLarge, not at the Small table, with the same delete and
        // update actions as the Large table's own key.
        foreignKeys6.add(new TableInfo.ForeignKey("MyCollectionItemsLarge", "CASCADE", "NO ACTION", Arrays.asList("MyJewelleryID"), Arrays.asList("MyJewelleryID")));
        HashSet indices6 = new HashSet(1);
        indices6.add(new TableInfo.Index("index_MyCollectionGemstones_MyJewelleryID", false, Arrays.asList("MyJewelleryID"), Arrays.asList("ASC")));
        TableInfo expected6 = new TableInfo("MyCollectionGemstones", columns6, foreignKeys6, indices6);
        TableInfo found6 = TableInfo.read(db, "MyCollectionGemstones");
        if (!expected6.equals(found6))
            return new RoomOpenHelper.ValidationResult(false, "MyCollectionGemstones(cx.amber.gemporia.core.data.room.mycollection.entities.MyCollectionGemstone).\n Expected:\n" + expected6 + "\n Found:\n" + found6);
        // Six columns for the attachments, all not null.
        HashMap columns7 = new HashMap<>(6);
        columns7.put("MyJewelleryID", new TableInfo.Column("MyJewelleryID", "INTEGER", true, 0, null, 1));
        columns7.put("LocalFilename", new TableInfo.Column("LocalFilename", "TEXT", true, 0, null, 1));
        columns7.put("GlobalFilename", new TableInfo.Column("GlobalFilename", "TEXT", true, 0, null, 1));
        columns7.put("Guid", new TableInfo.Column("Guid", "TEXT", true, 0, null, 1));
        columns7.put("IsDeleted", new TableInfo.Column("IsDeleted", "INTEGER", true, 0, null, 1));
        columns7.put("rowid", new TableInfo.Column("rowid", "INTEGER", true, 1, null, 1));
        HashSet foreignKeys7 = new HashSet(1);
        // Same parent and actions as the gemstone key.
        foreignKeys7.add(new TableInfo.ForeignKey("MyCollectionItemsLarge", "CASCADE", "NO ACTION", Arrays.asList("MyJewelleryID"), Arrays.asList("MyJewelleryID")));
        HashSet indices7 = new HashSet(1);
        indices7.add(new TableInfo.Index("index_MyCollectionAttachments_MyJewelleryID", false, Arrays.asList("MyJewelleryID"), Arrays.asList("ASC")));
        TableInfo expected7 = new TableInfo("MyCollectionAttachments", columns7, foreignKeys7, indices7);
        TableInfo found7 = TableInfo.read(db, "MyCollectionAttachments");
        if (!expected7.equals(found7))
            return new RoomOpenHelper.ValidationResult(false, "MyCollectionAttachments(cx.amber.gemporia.core.data.room.mycollection.entities.MyCollectionAttachment).\n Expected:\n" + expected7 + "\n Found:\n" + found7);
        HashMap columns8 = new HashMap<>(11);
        // Four columns of this table are nullable: Topic, AssetID, Filename and JewelleryID.
        columns8.put("Topic", new TableInfo.Column("Topic", "TEXT", false, 0, null, 1));
        columns8.put("AssetID", new TableInfo.Column("AssetID", "INTEGER", false, 0, null, 1));
        columns8.put("Filename", new TableInfo.Column("Filename", "TEXT", false, 0, null, 1));
        columns8.put("Created", new TableInfo.Column("Created", "TEXT", true, 0, null, 1));
        columns8.put("StreamURL", new TableInfo.Column("StreamURL", "TEXT", true, 0, null, 1));
        columns8.put("ReviewTitle", new TableInfo.Column("ReviewTitle", "TEXT", true, 0, null, 1));
        columns8.put("ThumbnailFilename", new TableInfo.Column("ThumbnailFilename", "TEXT", true, 0, null, 1));
        columns8.put("IsRemoved", new TableInfo.Column("IsRemoved", "INTEGER", true, 0, null, 1));
        columns8.put("JewelleryID", new TableInfo.Column("JewelleryID", "INTEGER", false, 0, null, 1));
        columns8.put("TopicID", new TableInfo.Column("TopicID", "INTEGER", true, 0, null, 1));
        columns8.put("rowid", new TableInfo.Column("rowid", "INTEGER", true, 1, null, 1));
        HashSet foreignKeys8 = new HashSet(1);
        // The child and parent columns have different names here. JewelleryID in this table refers
        // to MyJewelleryID in MyCollectionItemsLarge, so the two lists differ.
        foreignKeys8.add(new TableInfo.ForeignKey("MyCollectionItemsLarge", "CASCADE", "NO ACTION", Arrays.asList("JewelleryID"), Arrays.asList("MyJewelleryID")));
        HashSet indices8 = new HashSet(1);
        indices8.add(new TableInfo.Index("index_MyCollectionProductReviews2_JewelleryID", false, Arrays.asList("JewelleryID"), Arrays.asList("ASC")));
        TableInfo expected8 = new TableInfo("MyCollectionProductReviews2", columns8, foreignKeys8, indices8);
        TableInfo found8 = TableInfo.read(db, "MyCollectionProductReviews2");
        if (!expected8.equals(found8))
            return new RoomOpenHelper.ValidationResult(false, "MyCollectionProductReviews2(cx.amber.gemporia.core.data.room.mycollection.entities.MyCollectionProductReview2).\n Expected:\n" + expected8 + "\n Found:\n" + found8);
        // Close to the previous table, but here Topic, Filename and MyJewelleryID are not null,
        // and the column is spelled StreamUrl rather than StreamURL.
        HashMap columns9 = new HashMap<>(11);
        columns9.put("TopicID", new TableInfo.Column("TopicID", "INTEGER", true, 0, null, 1));
        columns9.put("Topic", new TableInfo.Column("Topic", "TEXT", true, 0, null, 1));
        columns9.put("AssetID", new TableInfo.Column("AssetID", "INTEGER", false, 0, null, 1));
        columns9.put("Filename", new TableInfo.Column("Filename", "TEXT", true, 0, null, 1));
        columns9.put("Created", new TableInfo.Column("Created", "TEXT", true, 0, null, 1));
        columns9.put("StreamUrl", new TableInfo.Column("StreamUrl", "TEXT", true, 0, null, 1));
        columns9.put("ReviewTitle", new TableInfo.Column("ReviewTitle", "TEXT", true, 0, null, 1));
        columns9.put("ThumbnailFilename", new TableInfo.Column("ThumbnailFilename", "TEXT", true, 0, null, 1));
        columns9.put("IsRemoved", new TableInfo.Column("IsRemoved", "INTEGER", true, 0, null, 1));
        columns9.put("MyJewelleryID", new TableInfo.Column("MyJewelleryID", "INTEGER", true, 0, null, 1));
        columns9.put("RowId", new TableInfo.Column("RowId", "INTEGER", true, 1, null, 1));
        // No foreign keys are expected, even though the table has a MyJewelleryID column.
        HashSet foreignKeys9 = new HashSet(0);
        HashSet indices9 = new HashSet(1);
        // Unique on Filename, so no two rows can share a file name.
        indices9.add(new TableInfo.Index("index_CynoZo_Filename", true, Arrays.asList("Filename"), Arrays.asList("ASC")));
        TableInfo expected9 = new TableInfo("CynoZo", columns9, foreignKeys9, indices9);
        TableInfo found9 = TableInfo.read(db, "CynoZo");
        if (!expected9.equals(found9))
            return new RoomOpenHelper.ValidationResult(false, "CynoZo(cx.amber.gemporia.core.data.room.cynozo.entities.MyGemstoneStory).\n Expected:\n" + expected9 + "\n Found:\n" + found9);
        // FrequencyType is the key at position 1; this table has no separate rowid column.
        HashMap columns10 = new HashMap<>(2);
        columns10.put("FrequencyType", new TableInfo.Column("FrequencyType", "INTEGER", true, 1, null, 1));
        columns10.put("FrequencyName", new TableInfo.Column("FrequencyName", "TEXT", true, 0, null, 1));
        HashSet foreignKeys10 = new HashSet(0);
        // No indexes are expected, matching the two-column CREATE.
        HashSet indices10 = new HashSet(0);
        TableInfo expected10 = new TableInfo("SettingSubscriptionFrequencies", columns10, foreignKeys10, indices10);
        TableInfo found10 = TableInfo.read(db, "SettingSubscriptionFrequencies");
        if (!expected10.equals(found10))
            return new RoomOpenHelper.ValidationResult(false, "SettingSubscriptionFrequencies(cx.amber.gemporia.core.data.room.settings.SettingSubscriptionFrequency).\n Expected:\n" + expected10 + "\n Found:\n" + found10);
        return new RoomOpenHelper.ValidationResult(true, null);
    }

    /**
     * For kind 0 the work tables are checked inline, in the order createAllTables creates them,
     * stopping at the first mismatch. Any nonzero kind goes to validateAmberSchema instead.
     */
    @Override
    public final RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase sqLiteConnection) {
        switch (kind) {
            case 0: {
                HashMap columns = new HashMap(2);
                columns.put("work_spec_id", new TableInfo.Column("work_spec_id", "TEXT", true, 1, null, 1));
                // In the composite key, work_spec_id gets 1 and prerequisite_id gets 2, their
                // positions in PRIMARY KEY(`work_spec_id`, `prerequisite_id`). Reordering the key
                // in createAllTables means swapping these numbers.
                columns.put("prerequisite_id", new TableInfo.Column("prerequisite_id", "TEXT", true, 2, null, 1));
                // Both foreign keys reference WorkSpec, with CASCADE for delete and update.
                // Because they sit in a set, they match whatever order SQLite lists them in.
                HashSet foreignKeys = new HashSet(2);
                foreignKeys.add(new TableInfo.ForeignKey("WorkSpec", "CASCADE", "CASCADE", Arrays.asList("work_spec_id"), Arrays.asList("id")));
                foreignKeys.add(new TableInfo.ForeignKey("WorkSpec", "CASCADE", "CASCADE", Arrays.asList("prerequisite_id"), Arrays.asList("id")));
                HashSet indices = new HashSet(2);
                // These entries are not unique and omit the sort orders that the Amber checks pass.
                // The matching statements in createAllTables create plain indexes.
                indices.add(new TableInfo.Index("index_Dependency_work_spec_id", false, Arrays.asList("work_spec_id")));
                indices.add(new TableInfo.Index("index_Dependency_prerequisite_id", false, Arrays.asList("prerequisite_id")));
                // Dependency is checked first, so a failure here leaves WorkSpec and the later
                // tables unchecked.
                TableInfo infoDependency = new TableInfo("Dependency", columns, foreignKeys, indices);
                TableInfo existingDependency = TableInfo.read(sqLiteConnection, "Dependency");
                if (!infoDependency.equals(existingDependency)) {
                    return new RoomOpenHelper.ValidationResult(false, "Dependency(androidx.work.impl.model.Dependency).\n Expected:\n"
                            + infoDependency + "\n Found:\n" + existingDependency);
                }
                // Twenty-five expected columns; id is the single key column, at position 1.
                HashMap columns2 = new HashMap(25);
                columns2.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, 1));
                columns2.put("state", new TableInfo.Column("state", "INTEGER", true, 0, null, 1));
                columns2.put("worker_class_name", new TableInfo.Column("worker_class_name", "TEXT", true, 0, null, 1));
                // Only input_merger_class_name, required_network_type and content_uri_triggers are
                // nullable, matching the columns created without NOT NULL in createAllTables.
                columns2.put("input_merger_class_name", new TableInfo.Column("input_merger_class_name", "TEXT", false, 0, null, 1));
                columns2.put("input", new TableInfo.Column("input", "BLOB", true, 0, null, 1));
                columns2.put("output", new TableInfo.Column("output", "BLOB", true, 0, null, 1));
                columns2.put("initial_delay", new TableInfo.Column("initial_delay", "INTEGER", true, 0, null, 1));
                columns2.put("interval_duration", new TableInfo.Column("interval_duration", "INTEGER", true, 0, null, 1));
                columns2.put("flex_duration", new TableInfo.Column("flex_duration", "INTEGER", true, 0, null, 1));
                columns2.put("run_attempt_count", new TableInfo.Column("run_attempt_count", "INTEGER", true, 0, null, 1));
                columns2.put("backoff_policy", new TableInfo.Column("backoff_policy", "INTEGER", true, 0, null, 1));
                columns2.put("backoff_delay_duration", new TableInfo.Column("backoff_delay_duration", "INTEGER", true, 0, null, 1));
                columns2.put("period_start_time", new TableInfo.Column("period_start_time", "INTEGER", true, 0, null, 1));
                columns2.put("minimum_retention_duration", new TableInfo.Column("minimum_retention_duration", "INTEGER", true, 0, null, 1));
                columns2.put("schedule_requested_at", new TableInfo.Column("schedule_requested_at", "INTEGER", true, 0, null, 1));
                columns2.put("run_in_foreground", new TableInfo.Column("run_in_foreground", "INTEGER", true, 0, null, 1));
                columns2.put("out_of_quota_policy", new TableInfo.Column("out_of_quota_policy", "INTEGER", true, 0, null, 1));
                columns2.put("required_network_type", new TableInfo.Column("required_network_type", "INTEGER", false, 0, null, 1));
                columns2.put("requires_charging", new TableInfo.Column("requires_charging", "INTEGER", true, 0, null, 1));
                columns2.put("requires_device_idle", new TableInfo.Column("requires_device_idle", "INTEGER", true, 0, null, 1));
                columns2.put("requires_battery_not_low", new TableInfo.Column("requires_battery_not_low", "INTEGER", true, 0, null, 1));
                columns2.put("requires_storage_not_low", new TableInfo.Column("requires_storage_not_low", "INTEGER", true, 0, null, 1));
                columns2.put("trigger_content_update_delay", new TableInfo.Column("trigger_content_update_delay", "INTEGER", true, 0, null, 1));
                columns2.put("trigger_max_content_delay", new TableInfo.Column("trigger_max_content_delay", "INTEGER", true, 0, null, 1));
                columns2.put("content_uri_triggers", new TableInfo.Column("content_uri_triggers", "BLOB", false, 0, null, 1));
                // WorkSpec has no foreign keys of its own; the five other work tables point at it.
                HashSet foreignKeys2 = new HashSet(0);
                HashSet indices2 = new HashSet(2);
                indices2.add(new TableInfo.Index("index_WorkSpec_schedule_requested_at", false, Arrays.asList("schedule_requested_at")));
                indices2.add(new TableInfo.Index("index_WorkSpec_period_start_time", false, Arrays.asList("period_start_time")));
                TableInfo infoWorkSpec = new TableInfo("WorkSpec", columns2, foreignKeys2, indices2);
                TableInfo existingWorkSpec = TableInfo.read(sqLiteConnection, "WorkSpec");
                if (!infoWorkSpec.equals(existingWorkSpec)) {
                    return new RoomOpenHelper.ValidationResult(false, "WorkSpec(androidx.work.impl.model.WorkSpec).\n Expected:\n"
                            + infoWorkSpec + "\n Found:\n" + existingWorkSpec);
                }
                // tag is at position 1 and work_spec_id at position 2, following PRIMARY
                // KEY(`tag`, `work_spec_id`).
                HashMap columns3 = new HashMap(2);
                columns3.put("tag", new TableInfo.Column("tag", "TEXT", true, 1, null, 1));
                columns3.put("work_spec_id", new TableInfo.Column("work_spec_id", "TEXT", true, 2, null, 1));
                HashSet foreignKeys3 = new HashSet(1);
                foreignKeys3.add(new TableInfo.ForeignKey("WorkSpec", "CASCADE", "CASCADE", Arrays.asList("work_spec_id"), Arrays.asList("id")));
                HashSet indices3 = new HashSet(1);
                indices3.add(new TableInfo.Index("index_WorkTag_work_spec_id", false, Arrays.asList("work_spec_id")));
                TableInfo infoWorkTag = new TableInfo("WorkTag", columns3, foreignKeys3, indices3);
                TableInfo existingWorkTag = TableInfo.read(sqLiteConnection, "WorkTag");
                if (!infoWorkTag.equals(existingWorkTag)) {
                    return new RoomOpenHelper.ValidationResult(false, "WorkTag(androidx.work.impl.model.WorkTag).\n Expected:\n"
                            + infoWorkTag + "\n Found:\n" + existingWorkTag);
                }
                // work_spec_id is the only key column, so no extra index is expected.
                HashMap columns4 = new HashMap(2);
                columns4.put("work_spec_id", new TableInfo.Column("work_spec_id", "TEXT", true, 1, null, 1));
                columns4.put("system_id", new TableInfo.Column("system_id", "INTEGER", true, 0, null, 1));
                HashSet foreignKeys4 = new HashSet(1);
                foreignKeys4.add(new TableInfo.ForeignKey("WorkSpec", "CASCADE", "CASCADE", Arrays.asList("work_spec_id"), Arrays.asList("id")));
                HashSet indices4 = new HashSet(0);
                TableInfo infoSystemIdInfo = new TableInfo("SystemIdInfo", columns4, foreignKeys4, indices4);
                TableInfo existingSystemIdInfo = TableInfo.read(sqLiteConnection, "SystemIdInfo");
                if (!infoSystemIdInfo.equals(existingSystemIdInfo)) {
                    return new RoomOpenHelper.ValidationResult(false, "SystemIdInfo(androidx.work.impl.model.SystemIdInfo).\n Expected:\n"
                            + infoSystemIdInfo + "\n Found:\n" + existingSystemIdInfo);
                }
                // Same shape as WorkTag, with name at key position 1.
                HashMap columns5 = new HashMap(2);
                columns5.put("name", new TableInfo.Column("name", "TEXT", true, 1, null, 1));
                columns5.put("work_spec_id", new TableInfo.Column("work_spec_id", "TEXT", true, 2, null, 1));
                HashSet foreignKeys5 = new HashSet(1);
                foreignKeys5.add(new TableInfo.ForeignKey("WorkSpec", "CASCADE", "CASCADE", Arrays.asList("work_spec_id"), Arrays.asList("id")));
                HashSet indices5 = new HashSet(1);
                indices5.add(new TableInfo.Index("index_WorkName_work_spec_id", false, Arrays.asList("work_spec_id")));
                TableInfo infoWorkName = new TableInfo("WorkName", columns5, foreignKeys5, indices5);
                TableInfo existingWorkName = TableInfo.read(sqLiteConnection, "WorkName");
                if (!infoWorkName.equals(existingWorkName)) {
                    return new RoomOpenHelper.ValidationResult(false, "WorkName(androidx.work.impl.model.WorkName).\n Expected:\n"
                            + infoWorkName + "\n Found:\n" + existingWorkName);
                }
                // progress is a required BLOB, and work_spec_id is the only key column.
                HashMap columns6 = new HashMap(2);
                columns6.put("work_spec_id", new TableInfo.Column("work_spec_id", "TEXT", true, 1, null, 1));
                columns6.put("progress", new TableInfo.Column("progress", "BLOB", true, 0, null, 1));
                HashSet foreignKeys6 = new HashSet(1);
                foreignKeys6.add(new TableInfo.ForeignKey("WorkSpec", "CASCADE", "CASCADE", Arrays.asList("work_spec_id"), Arrays.asList("id")));
                HashSet indices6 = new HashSet(0);
                TableInfo infoWorkProgress = new TableInfo("WorkProgress", columns6, foreignKeys6, indices6);
                TableInfo existingWorkProgress = TableInfo.read(sqLiteConnection, "WorkProgress");
                if (!infoWorkProgress.equals(existingWorkProgress)) {
                    return new RoomOpenHelper.ValidationResult(false, "WorkProgress(androidx.work.impl.model.WorkProgress).\n Expected:\n"
                            + infoWorkProgress + "\n Found:\n" + existingWorkProgress);
                }
                // key is the only key column and long_value the only nullable one; no foreign keys
                // or indexes are expected.
                HashMap columns7 = new HashMap(2);
                columns7.put("key", new TableInfo.Column("key", "TEXT", true, 1, null, 1));
                columns7.put("long_value", new TableInfo.Column("long_value", "INTEGER", false, 0, null, 1));
                HashSet foreignKeys7 = new HashSet(0);
                HashSet indices7 = new HashSet(0);
                TableInfo infoPreference = new TableInfo("Preference", columns7, foreignKeys7, indices7);
                TableInfo existingPreference = TableInfo.read(sqLiteConnection, "Preference");
                if (!infoPreference.equals(existingPreference))
                    return new RoomOpenHelper.ValidationResult(false, "Preference(androidx.work.impl.model.Preference).\n Expected:\n" + infoPreference + "\n Found:\n" + existingPreference);
                // Reached only when all seven work tables match.
                return new RoomOpenHelper.ValidationResult(true, null);
            }
            // Every nonzero kind is checked by validateAmberSchema.
            default: {
                return validateAmberSchema(sqLiteConnection);
            }
        }
    }
}
