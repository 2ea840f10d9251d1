package app.database.schema;

import androidx.work.impl.WorkDatabase_Impl;

import cx.amber.gemporia.core.data.room.AmberRoomDatabase_Impl;

import d2.c_2;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;

import app.database.schema.f_2;

import x9.p_2;

import y1.b0_2;
import y1.i0_2;
import y1.j0_2;

import a2.a_2;
import a2.b_2;
import a2.d_2;
import a2.e_2;

/**
 * One delegate class serves two schemas, chosen by kind: the WorkManager tables for 0 and the
 * Amber tables for anything else. Each method branches on kind in the same way.
 */
public final class DatabaseSchemaDelegate extends i0_2 {
    public final int kind;
    public final b0_2 delegate;

    /**
     * kind picks the schema: 0 for the work tables, any other value for the Amber tables. It must
     * agree with the runtime type of delegate, because every method casts delegate to the matching
     * database class and throws ClassCastException otherwise.
     */
    public DatabaseSchemaDelegate(b0_2 delegate, int version, int kind) {
        super(version, 0);
        this.kind = kind;
        this.delegate = delegate;
    }

    /**
     * Creates every table and index of the selected schema and writes the identity row. IF NOT
     * EXISTS lets a rerun skip objects that are already there instead of failing.
     */
    @Override
    public final void f(c_2 db) {
        switch (kind) {
            case 0: {
                // Dependency is created before the WorkSpec table it references. SQLite accepts
                // this because foreign key targets are resolved when rows are written, not when
                // the table is created.
                db.h("CREATE TABLE IF NOT EXISTS `Dependency` (`work_spec_id` TEXT NOT NULL, `prerequisite_id` TEXT NOT NULL, PRIMARY KEY(`work_spec_id`, `prerequisite_id`), FOREIGN KEY(`work_spec_id`) REFERENCES `WorkSpec`(`id`) ON UPDATE CASCADE ON DELETE CASCADE , FOREIGN KEY(`prerequisite_id`) REFERENCES `WorkSpec`(`id`) ON UPDATE CASCADE ON DELETE CASCADE )");
                // Indexes on each foreign key column keep the cascading deletes and updates from
                // WorkSpec from scanning the whole Dependency table.
                db.h("CREATE INDEX IF NOT EXISTS `index_Dependency_work_spec_id` ON `Dependency` (`work_spec_id`)");
                db.h("CREATE INDEX IF NOT EXISTS `index_Dependency_prerequisite_id` ON `Dependency` (`prerequisite_id`)");
                db.h("CREATE TABLE IF NOT EXISTS `WorkSpec` (`id` TEXT NOT NULL, `state` INTEGER NOT NULL, `worker_class_name` TEXT NOT NULL, `input_merger_class_name` TEXT, `input` BLOB NOT NULL, `output` BLOB NOT NULL, `initial_delay` INTEGER NOT NULL, `interval_duration` INTEGER NOT NULL, `flex_duration` INTEGER NOT NULL, `run_attempt_count` INTEGER NOT NULL, `backoff_policy` INTEGER NOT NULL, `backoff_delay_duration` INTEGER NOT NULL, `period_start_time` INTEGER NOT NULL, `minimum_retention_duration` INTEGER NOT NULL, `schedule_requested_at` INTEGER NOT NULL, `run_in_foreground` INTEGER NOT NULL, `out_of_quota_policy` INTEGER NOT NULL, `required_network_type` INTEGER, `requires_charging` INTEGER NOT NULL, `requires_device_idle` INTEGER NOT NULL, `requires_battery_not_low` INTEGER NOT NULL, `requires_storage_not_low` INTEGER NOT NULL, `trigger_content_update_delay` INTEGER NOT NULL, `trigger_max_content_delay` INTEGER NOT NULL, `content_uri_triggers` BLOB, PRIMARY KEY(`id`))");
                db.h("CREATE INDEX IF NOT EXISTS `index_WorkSpec_schedule_requested_at` ON `WorkSpec` (`schedule_requested_at`)");
                db.h("CREATE INDEX IF NOT EXISTS `index_WorkSpec_period_start_time` ON `WorkSpec` (`period_start_time`)");
                db.h("CREATE TABLE IF NOT EXISTS `WorkTag` (`tag` TEXT NOT NULL, `work_spec_id` TEXT NOT NULL, PRIMARY KEY(`tag`, `work_spec_id`), FOREIGN KEY(`work_spec_id`) REFERENCES `WorkSpec`(`id`) ON UPDATE CASCADE ON DELETE CASCADE )");
                db.h("CREATE INDEX IF NOT EXISTS `index_WorkTag_work_spec_id` ON `WorkTag` (`work_spec_id`)");
                db.h("CREATE TABLE IF NOT EXISTS `SystemIdInfo` (`work_spec_id` TEXT NOT NULL, `system_id` INTEGER NOT NULL, PRIMARY KEY(`work_spec_id`), FOREIGN KEY(`work_spec_id`) REFERENCES `WorkSpec`(`id`) ON UPDATE CASCADE ON DELETE CASCADE )");
                db.h("CREATE TABLE IF NOT EXISTS `WorkName` (`name` TEXT NOT NULL, `work_spec_id` TEXT NOT NULL, PRIMARY KEY(`name`, `work_spec_id`), FOREIGN KEY(`work_spec_id`) REFERENCES `WorkSpec`(`id`) ON UPDATE CASCADE ON DELETE CASCADE )");
                db.h("CREATE INDEX IF NOT EXISTS `index_WorkName_work_spec_id` ON `WorkName` (`work_spec_id`)");
                db.h("CREATE TABLE IF NOT EXISTS `WorkProgress` (`work_spec_id` TEXT NOT NULL, `progress` BLOB NOT NULL, PRIMARY KEY(`work_spec_id`), FOREIGN KEY(`work_spec_id`) REFERENCES `WorkSpec`(`id`) ON UPDATE CASCADE ON DELETE CASCADE )");
                db.h("CREATE TABLE IF NOT EXISTS `Preference` (`key` TEXT NOT NULL, `long_value` INTEGER, PRIMARY KEY(`key`))");
                db.h("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // Row 42 is the single identity row, and INSERT OR REPLACE lets a rerun overwrite
                // it instead of failing on the primary key. The hash must be replaced whenever any
                // CREATE statement above changes, together with the matching entries in o.
                db.h("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'c103703e120ae8cc73c9248622f3cd1e')");
                break;
            }
            default: {
                // The spellings rowId, RowId and rowid differ between tables. Each validation
                // entry uses the same spelling as its CREATE statement.
                db.h("CREATE TABLE IF NOT EXISTS `SettingsLanguage` (`Culture` TEXT NOT NULL, `Name` TEXT NOT NULL, `Id` TEXT NOT NULL, `DisplayOrder` INTEGER NOT NULL, `rowId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)");
                // Id is unique per table, so inserting a second row with an existing Id fails with
                // a constraint error. rowId only carries the AUTOINCREMENT key.
                db.h("CREATE UNIQUE INDEX IF NOT EXISTS `index_SettingsLanguage_Id` ON `SettingsLanguage` (`Id`)");
                db.h("CREATE TABLE IF NOT EXISTS `SettingsDeliveryCountry` (`Name` TEXT NOT NULL, `Id` INTEGER NOT NULL, `IsEnabled` INTEGER NOT NULL, `DisplayOrder` INTEGER NOT NULL, `RowId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)");
                db.h("CREATE UNIQUE INDEX IF NOT EXISTS `index_SettingsDeliveryCountry_Id` ON `SettingsDeliveryCountry` (`Id`)");
                // The DEFAULT 'en-GB' must appear, quotes included, in the Culture entry of the
                // validation for this table, or the check fails.
                db.h("CREATE TABLE IF NOT EXISTS `SettingsCurrency` (`IsoCode` TEXT NOT NULL, `DisplaySymbol` TEXT NOT NULL, `DisplayName` TEXT NOT NULL, `Id` INTEGER NOT NULL, `Culture` TEXT NOT NULL DEFAULT 'en-GB', `DisplayOrder` INTEGER NOT NULL, `rowId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)");
                db.h("CREATE UNIQUE INDEX IF NOT EXISTS `index_SettingsCurrency_Id` ON `SettingsCurrency` (`Id`)");
                // MyJewelleryID and MyJewelleryGuid each get a unique index, so a second item with
                // either value already present is rejected.
                db.h("CREATE TABLE IF NOT EXISTS `MyCollectionItemsSmall` (`MyJewelleryID` INTEGER NOT NULL, `Title` TEXT NOT NULL, `ImageUrl` TEXT NOT NULL, `PurchaseDateUTC` TEXT NOT NULL, `IsRemoved` INTEGER NOT NULL, `PreviousCustomerName` TEXT NOT NULL, `NextCustomerName` TEXT NOT NULL, `SharedWithMeUtcDate` TEXT NOT NULL, `SharedByMeUtcDate` TEXT NOT NULL, `MyJewelleryGuid` TEXT NOT NULL, `IsHidden` INTEGER NOT NULL, `LookupToken` TEXT NOT NULL, `OrderId` INTEGER NOT NULL, `ShareByMePendingToken` TEXT, `IsOwnedByCustomer` INTEGER NOT NULL, `rowid` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)");
                db.h("CREATE UNIQUE INDEX IF NOT EXISTS `index_MyCollectionItemsSmall_MyJewelleryID` ON `MyCollectionItemsSmall` (`MyJewelleryID`)");
                db.h("CREATE UNIQUE INDEX IF NOT EXISTS `index_MyCollectionItemsSmall_MyJewelleryGuid` ON `MyCollectionItemsSmall` (`MyJewelleryGuid`)");
                // MyJewelleryID can reference MyCollectionItemsSmall only because that column has
                // the unique index created above. SQLite rejects writes to a child table whose
                // parent key is neither a primary key nor uniquely indexed. Deleting a small item
                // cascades here, and from here on to gemstones, attachments and product reviews.
                db.h("CREATE TABLE IF NOT EXISTS `MyCollectionItemsLarge` (`MyJewelleryID` INTEGER NOT NULL, `SGL_Cert` TEXT NOT NULL, `MetalWeight` TEXT NOT NULL, `TotalGemQty` TEXT NOT NULL, `TotalCarats` TEXT NOT NULL, `Dimension` TEXT NOT NULL, `LimitedEdition` TEXT NOT NULL, `Hallmarked` TEXT NOT NULL, `ProductCode` TEXT NOT NULL, `VariationOption` TEXT NOT NULL, `LeadGemstone` TEXT NOT NULL, `JewelleryType` TEXT NOT NULL, `Collection` TEXT NOT NULL, `Metal` TEXT NOT NULL, `Origin` TEXT NOT NULL, `MyNotes` TEXT, `rowid` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, FOREIGN KEY(`MyJewelleryID`) REFERENCES `MyCollectionItemsSmall`(`MyJewelleryID`) ON UPDATE NO ACTION ON DELETE CASCADE )");
                db.h("CREATE UNIQUE INDEX IF NOT EXISTS `index_MyCollectionItemsLarge_MyJewelleryID` ON `MyCollectionItemsLarge` (`MyJewelleryID`)");
                // Many gemstone rows can share one MyJewelleryID, so its index is not unique,
                // unlike the parent's.
                db.h("CREATE TABLE IF NOT EXISTS `MyCollectionGemstones` (`MyJewelleryID` INTEGER NOT NULL, `JewelleryGemID` TEXT NOT NULL, `Gemstone` TEXT NOT NULL, `GemstoneType` TEXT NOT NULL, `GemstoneVariation` TEXT NOT NULL, `Size` TEXT NOT NULL, `Origin` TEXT NOT NULL, `Quantity` TEXT NOT NULL, `Carats` TEXT NOT NULL, `Shape` TEXT NOT NULL, `Cut` TEXT NOT NULL, `CutGrade` TEXT NOT NULL, `Family` TEXT NOT NULL, `Settings` TEXT NOT NULL, `Grade` TEXT NOT NULL, `Hardness` TEXT NOT NULL, `DiamondColour` TEXT NOT NULL, `SpecificGravity` TEXT NOT NULL, `CrystalGroup` TEXT NOT NULL, `RefractiveIndex` TEXT NOT NULL, `CriticalAngle` TEXT NOT NULL, `CuttingAngle` TEXT NOT NULL, `GiaClarity` TEXT NOT NULL, `Care` TEXT NOT NULL, `ChemicalComposition` TEXT NOT NULL, `OriginLongitude` TEXT NOT NULL, `OriginLatitude` TEXT NOT NULL, `OriginZoomLevel` TEXT NOT NULL, `OriginIsoAlpha3` TEXT NOT NULL, `Clarity` TEXT NOT NULL, `Treatment` TEXT NOT NULL, `GemstoneText` TEXT NOT NULL, `IsLeadGemstone` INTEGER NOT NULL, `rowid` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, FOREIGN KEY(`MyJewelleryID`) REFERENCES `MyCollectionItemsLarge`(`MyJewelleryID`) ON UPDATE NO ACTION ON DELETE CASCADE )");
                db.h("CREATE INDEX IF NOT EXISTS `index_MyCollectionGemstones_MyJewelleryID` ON `MyCollectionGemstones` (`MyJewelleryID`)");
                db.h("CREATE TABLE IF NOT EXISTS `MyCollectionAttachments` (`MyJewelleryID` INTEGER NOT NULL, `LocalFilename` TEXT NOT NULL, `GlobalFilename` TEXT NOT NULL, `Guid` TEXT NOT NULL, `IsDeleted` INTEGER NOT NULL, `rowid` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, FOREIGN KEY(`MyJewelleryID`) REFERENCES `MyCollectionItemsLarge`(`MyJewelleryID`) ON UPDATE NO ACTION ON DELETE CASCADE )");
                db.h("CREATE INDEX IF NOT EXISTS `index_MyCollectionAttachments_MyJewelleryID` ON `MyCollectionAttachments` (`MyJewelleryID`)");
                // JewelleryID is nullable. A row with NULL there has no parent, is not checked by
                // the foreign key and is never removed by the cascade.
                db.h("CREATE TABLE IF NOT EXISTS `MyCollectionProductReviews2` (`Topic` TEXT, `AssetID` INTEGER, `Filename` TEXT, `Created` TEXT NOT NULL, `StreamURL` TEXT NOT NULL, `ReviewTitle` TEXT NOT NULL, `ThumbnailFilename` TEXT NOT NULL, `IsRemoved` INTEGER NOT NULL, `JewelleryID` INTEGER, `TopicID` INTEGER NOT NULL, `rowid` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, FOREIGN KEY(`JewelleryID`) REFERENCES `MyCollectionItemsLarge`(`MyJewelleryID`) ON UPDATE NO ACTION ON DELETE CASCADE )");
                db.h("CREATE INDEX IF NOT EXISTS `index_MyCollectionProductReviews2_JewelleryID` ON `MyCollectionProductReviews2` (`JewelleryID`)");
                // This table has no foreign key, so deleting a collection item leaves its stories
                // in place.
                db.h("CREATE TABLE IF NOT EXISTS `CynoZo` (`TopicID` INTEGER NOT NULL, `Topic` TEXT NOT NULL, `AssetID` INTEGER, `Filename` TEXT NOT NULL, `Created` TEXT NOT NULL, `StreamUrl` TEXT NOT NULL, `ReviewTitle` TEXT NOT NULL, `ThumbnailFilename` TEXT NOT NULL, `IsRemoved` INTEGER NOT NULL, `MyJewelleryID` INTEGER NOT NULL, `RowId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)");
                db.h("CREATE UNIQUE INDEX IF NOT EXISTS `index_CynoZo_Filename` ON `CynoZo` (`Filename`)");
                db.h("CREATE TABLE IF NOT EXISTS `SettingSubscriptionFrequencies` (`FrequencyType` INTEGER NOT NULL, `FrequencyName` TEXT NOT NULL, PRIMARY KEY(`FrequencyType`))");
                db.h("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // The same rule holds for the Amber schema: any change to the statements above
                // needs a new hash here and matching entries in validateAmberSchema.
                db.h("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '1211a83e5eb37a88ebe0f3c98d902e29')");
                break;
            }
        }
    }

    /**
     * Drops every table of the selected schema, then walks the callback list without calling any
     * hook on it.
     */
    @Override
    public final void g(c_2 db) {
        int kind = this.kind;
        b0_2 database = this.delegate;
        switch (kind) {
            case 0: {
                // IF EXISTS lets this run even when some of the tables were never created.
                db.h("DROP TABLE IF EXISTS `Dependency`");
                db.h("DROP TABLE IF EXISTS `WorkSpec`");
                db.h("DROP TABLE IF EXISTS `WorkTag`");
                db.h("DROP TABLE IF EXISTS `SystemIdInfo`");
                db.h("DROP TABLE IF EXISTS `WorkName`");
                db.h("DROP TABLE IF EXISTS `WorkProgress`");
                db.h("DROP TABLE IF EXISTS `Preference`");
                WorkDatabase_Impl workDatabase_Impl = (WorkDatabase_Impl) database;
                int v = WorkDatabase_Impl.v;
                List list = workDatabase_Impl.g;
                // A null list skips the loop. An element that is not an f_2 throws
                // ClassCastException in the cast.
                if (list != null) {
                    int size = list.size();
                    // The callbacks' hooks are empty; only the cast and null check remain.
                    for (int i = 0; i < size; i++) {
                        ((f_2) workDatabase_Impl.g.get(i)).getClass();
                    }
                }
                break;
            }
            default: {
                db.h("DROP TABLE IF EXISTS `SettingsLanguage`");
                db.h("DROP TABLE IF EXISTS `SettingsDeliveryCountry`");
                db.h("DROP TABLE IF EXISTS `SettingsCurrency`");
                // With foreign keys enabled, SQLite deletes a table's rows before dropping it.
                // Dropping MyCollectionItemsSmall first therefore cascades into the tables below,
                // which are dropped right after, so nothing is left either way.
                db.h("DROP TABLE IF EXISTS `MyCollectionItemsSmall`");
                db.h("DROP TABLE IF EXISTS `MyCollectionItemsLarge`");
                db.h("DROP TABLE IF EXISTS `MyCollectionGemstones`");
                db.h("DROP TABLE IF EXISTS `MyCollectionAttachments`");
                db.h("DROP TABLE IF EXISTS `MyCollectionProductReviews2`");
                db.h("DROP TABLE IF EXISTS `CynoZo`");
                db.h("DROP TABLE IF EXISTS `SettingSubscriptionFrequencies`");
                AmberRoomDatabase_Impl amberRoomDatabase_Impl = (AmberRoomDatabase_Impl) database;
                List list = amberRoomDatabase_Impl.g;
                if (list != null) {
                    int size = list.size();
                    for (int i = 0; i < size; i++) {
                        ((f_2) amberRoomDatabase_Impl.g.get(i)).getClass();
                    }
                }
                break;
            }
        }
    }

    /**
     * Only walks the callback list; no statement is sent to db here.
     */
    @Override
    public final void k(c_2 db) {
        int kind = this.kind;
        b0_2 database = this.delegate;
        switch (kind) {
            case 0: {
                WorkDatabase_Impl workDatabase_Impl = (WorkDatabase_Impl) database;
                int v = WorkDatabase_Impl.v;
                List list = workDatabase_Impl.g;
                if (list != null) {
                    int size = list.size();
                    for (int i = 0; i < size; i++) {
                        ((f_2) workDatabase_Impl.g.get(i)).getClass();
                    }
                }
                break;
            }
            default: {
                AmberRoomDatabase_Impl amberRoomDatabase_Impl = (AmberRoomDatabase_Impl) database;
                List list = amberRoomDatabase_Impl.g;
                if (list != null) {
                    int size = list.size();
                    for (int i = 0; i < size; i++) {
                        ((f_2) amberRoomDatabase_Impl.g.get(i)).getClass();
                    }
                }
                break;
            }
        }
    }

    /**
     * Order matters: the connection is stored on the database, foreign keys are switched on, the
     * database's own l runs, and only then is the callback list walked.
     */
    @Override
    public final void l(c_2 connection) {
        int kind = this.kind;
        b0_2 database = this.delegate;
        switch (kind) {
            case 0: {
                WorkDatabase_Impl workDatabase_Impl = (WorkDatabase_Impl) database;
                int v = WorkDatabase_Impl.v;
                workDatabase_Impl.a = connection;
                // Foreign key enforcement in SQLite is off by default and is set per connection,
                // so it is switched on here before the calls that follow. Without it, none of the
                // ON DELETE CASCADE clauses in f would remove child rows.
                connection.h("PRAGMA foreign_keys = ON");
                ((WorkDatabase_Impl) database).l(connection);
                List list = ((WorkDatabase_Impl) database).g;
                if (list != null) {
                    int size = list.size();
                    for (int i = 0; i < size; i++) {
                        ((f_2) ((WorkDatabase_Impl) database).g.get(i)).getClass();
                        // f_2.a is static and takes only the connection, so it runs once per list
                        // element. Three registered callbacks mean three calls with the same
                        // connection; a null or empty list means none.
                        f_2.a(connection);
                    }
                }
                break;
            }
            default: {
                ((AmberRoomDatabase_Impl) database).a = connection;
                connection.h("PRAGMA foreign_keys = ON");
                ((AmberRoomDatabase_Impl) database).l(connection);
                List list = ((AmberRoomDatabase_Impl) database).g;
                if (list != null) {
                    int size = list.size();
                    for (int i = 0; i < size; i++) {
                        ((f_2) ((AmberRoomDatabase_Impl) database).g.get(i)).getClass();
                        // The same rule applies here: one call per element of the list, and none
                        // when the list is null or empty.
                        f_2.a(connection);
                    }
                }
                break;
            }
        }
    }

    @Override
    public final void m() {
    }

    @Override
    public final void n(c_2 db) {
        switch (kind) {
            case 0: {
                // Both kinds make the same call, so the switch does not change behaviour here.
                p_2.p(db);
                break;
            }
            default: {
                p_2.p(db);
                break;
            }
        }
    }

    /**
     * Checks the ten Amber tables in the order f creates them and returns at the first mismatch,
     * so later tables are not examined. The failure text names the table, its entity class, and
     * both the expected and the found description. The result is true with no message only when
     * all ten match.
     */
    private static j0_2 validateAmberSchema(c_2 db) {
        // The capacity hint equals the column count: 5 here, 34 for the gemstone table. It only
        // sizes the map, so a wrong value affects resizing and nothing else.
        HashMap columns1 = new HashMap<>(5);
        columns1.put("Culture", new a_2(0, 1, "Culture", "TEXT", null, true));
        columns1.put("Name", new a_2(0, 1, "Name", "TEXT", null, true));
        columns1.put("Id", new a_2(0, 1, "Id", "TEXT", null, true));
        columns1.put("DisplayOrder", new a_2(0, 1, "DisplayOrder", "INTEGER", null, true));
        // The first argument is 1 only for the PRIMARY KEY column and 0 for the rest. The last
        // argument is true for NOT NULL columns.
        columns1.put("rowId", new a_2(1, 1, "rowId", "INTEGER", null, true));
        HashSet foreignKeys1 = new HashSet(0);
        HashSet indices1 = new HashSet(1);
        // true marks a UNIQUE index, matching CREATE UNIQUE INDEX in f. The plain indexes on the
        // child tables pass false.
        indices1.add(new d_2("index_SettingsLanguage_Id", true, Arrays.asList("Id"), Arrays.asList("ASC")));
        e_2 expected1 = new e_2("SettingsLanguage", columns1, foreignKeys1, indices1);
        e_2 found1 = e_2.a(db, "SettingsLanguage");
        if (!expected1.equals(found1))
            return new j0_2(false, "SettingsLanguage(cx.amber.gemporia.core.data.room.settings.SettingLanguage).\n Expected:\n" + expected1 + "\n Found:\n" + found1);
        HashMap columns2 = new HashMap<>(5);
        columns2.put("Name", new a_2(0, 1, "Name", "TEXT", null, true));
        columns2.put("Id", new a_2(0, 1, "Id", "INTEGER", null, true));
        columns2.put("IsEnabled", new a_2(0, 1, "IsEnabled", "INTEGER", null, true));
        columns2.put("DisplayOrder", new a_2(0, 1, "DisplayOrder", "INTEGER", null, true));
        columns2.put("RowId", new a_2(1, 1, "RowId", "INTEGER", null, true));
        HashSet foreignKeys2 = new HashSet(0);
        HashSet indices2 = new HashSet(1);
        indices2.add(new d_2("index_SettingsDeliveryCountry_Id", true, Arrays.asList("Id"), Arrays.asList("ASC")));
        e_2 expected2 = new e_2("SettingsDeliveryCountry", columns2, foreignKeys2, indices2);
        e_2 found2 = e_2.a(db, "SettingsDeliveryCountry");
        if (!expected2.equals(found2))
            return new j0_2(false, "SettingsDeliveryCountry(cx.amber.gemporia.core.data.room.settings.SettingDeliveryCountry).\n Expected:\n" + expected2 + "\n Found:\n" + found2);
        HashMap columns3 = new HashMap<>(7);
        columns3.put("IsoCode", new a_2(0, 1, "IsoCode", "TEXT", null, true));
        columns3.put("DisplaySymbol", new a_2(0, 1, "DisplaySymbol", "TEXT", null, true));
        columns3.put("DisplayName", new a_2(0, 1, "DisplayName", "TEXT", null, true));
        columns3.put("Id", new a_2(0, 1, "Id", "INTEGER", null, true));
        // The default is given with its SQL quotes, exactly as written in the CREATE statement.
        columns3.put("Culture", new a_2(0, 1, "Culture", "TEXT", "'en-GB'", true));
        columns3.put("DisplayOrder", new a_2(0, 1, "DisplayOrder", "INTEGER", null, true));
        columns3.put("rowId", new a_2(1, 1, "rowId", "INTEGER", null, true));
        HashSet foreignKeys3 = new HashSet(0);
        HashSet indices3 = new HashSet(1);
        indices3.add(new d_2("index_SettingsCurrency_Id", true, Arrays.asList("Id"), Arrays.asList("ASC")));
        e_2 expected3 = new e_2("SettingsCurrency", columns3, foreignKeys3, indices3);
        e_2 found3 = e_2.a(db, "SettingsCurrency");
        if (!expected3.equals(found3))
            return new j0_2(false, "SettingsCurrency(cx.amber.gemporia.core.data.room.settings.SettingCurrency).\n Expected:\n" + expected3 + "\n Found:\n" + found3);
        HashMap columns4 = new HashMap<>(16);
        columns4.put("MyJewelleryID", new a_2(0, 1, "MyJewelleryID", "INTEGER", null, true));
        columns4.put("Title", new a_2(0, 1, "Title", "TEXT", null, true));
        columns4.put("ImageUrl", new a_2(0, 1, "ImageUrl", "TEXT", null, true));
        columns4.put("PurchaseDateUTC", new a_2(0, 1, "PurchaseDateUTC", "TEXT", null, true));
        columns4.put("IsRemoved", new a_2(0, 1, "IsRemoved", "INTEGER", null, true));
        columns4.put("PreviousCustomerName", new a_2(0, 1, "PreviousCustomerName", "TEXT", null, true));
        columns4.put("NextCustomerName", new a_2(0, 1, "NextCustomerName", "TEXT", null, true));
        columns4.put("SharedWithMeUtcDate", new a_2(0, 1, "SharedWithMeUtcDate", "TEXT", null, true));
        columns4.put("SharedByMeUtcDate", new a_2(0, 1, "SharedByMeUtcDate", "TEXT", null, true));
        columns4.put("MyJewelleryGuid", new a_2(0, 1, "MyJewelleryGuid", "TEXT", null, true));
        columns4.put("IsHidden", new a_2(0, 1, "IsHidden", "INTEGER", null, true));
        columns4.put("LookupToken", new a_2(0, 1, "LookupToken", "TEXT", null, true));
        columns4.put("OrderId", new a_2(0, 1, "OrderId", "INTEGER", null, true));
        // false because this column is created without NOT NULL. The same applies to MyNotes in
        // the large-item table.
        columns4.put("ShareByMePendingToken", new a_2(0, 1, "ShareByMePendingToken", "TEXT", null, false));
        columns4.put("IsOwnedByCustomer", new a_2(0, 1, "IsOwnedByCustomer", "INTEGER", null, true));
        columns4.put("rowid", new a_2(1, 1, "rowid", "INTEGER", null, true));
        HashSet foreignKeys4 = new HashSet(0);
        HashSet indices4 = new HashSet(2);
        indices4.add(new d_2("index_MyCollectionItemsSmall_MyJewelleryID", true, Arrays.asList("MyJewelleryID"), Arrays.asList("ASC")));
        indices4.add(new d_2("index_MyCollectionItemsSmall_MyJewelleryGuid", true, Arrays.asList("MyJewelleryGuid"), Arrays.asList("ASC")));
        e_2 expected4 = new e_2("MyCollectionItemsSmall", columns4, foreignKeys4, indices4);
        e_2 found4 = e_2.a(db, "MyCollectionItemsSmall");
        if (!expected4.equals(found4))
            return new j0_2(false, "MyCollectionItemsSmall(cx.amber.gemporia.core.data.room.mycollection.entities.MyCollectionItemSmall).\n Expected:\n" + expected4 + "\n Found:\n" + found4);
        HashMap columns5 = new HashMap<>(17);
        columns5.put("MyJewelleryID", new a_2(0, 1, "MyJewelleryID", "INTEGER", null, true));
        columns5.put("SGL_Cert", new a_2(0, 1, "SGL_Cert", "TEXT", null, true));
        columns5.put("MetalWeight", new a_2(0, 1, "MetalWeight", "TEXT", null, true));
        columns5.put("TotalGemQty", new a_2(0, 1, "TotalGemQty", "TEXT", null, true));
        columns5.put("TotalCarats", new a_2(0, 1, "TotalCarats", "TEXT", null, true));
        columns5.put("Dimension", new a_2(0, 1, "Dimension", "TEXT", null, true));
        columns5.put("LimitedEdition", new a_2(0, 1, "LimitedEdition", "TEXT", null, true));
        columns5.put("Hallmarked", new a_2(0, 1, "Hallmarked", "TEXT", null, true));
        columns5.put("ProductCode", new a_2(0, 1, "ProductCode", "TEXT", null, true));
        columns5.put("VariationOption", new a_2(0, 1, "VariationOption", "TEXT", null, true));
        columns5.put("LeadGemstone", new a_2(0, 1, "LeadGemstone", "TEXT", null, true));
        columns5.put("JewelleryType", new a_2(0, 1, "JewelleryType", "TEXT", null, true));
        columns5.put("Collection", new a_2(0, 1, "Collection", "TEXT", null, true));
        columns5.put("Metal", new a_2(0, 1, "Metal", "TEXT", null, true));
        columns5.put("Origin", new a_2(0, 1, "Origin", "TEXT", null, true));
        columns5.put("MyNotes", new a_2(0, 1, "MyNotes", "TEXT", null, false));
        columns5.put("rowid", new a_2(1, 1, "rowid", "INTEGER", null, true));
        HashSet foreignKeys5 = new HashSet(1);
        // The actions come delete first, then update. CASCADE and NO ACTION mirror ON DELETE
        // CASCADE ON UPDATE NO ACTION in the CREATE statement, so swapping them makes the check
        // fail.
        foreignKeys5.add(new b_2("MyCollectionItemsSmall", "CASCADE", "NO ACTION", Arrays.asList("MyJewelleryID"), Arrays.asList("MyJewelleryID")));
        HashSet indices5 = new HashSet(1);
        indices5.add(new d_2("index_MyCollectionItemsLarge_MyJewelleryID", true, Arrays.asList("MyJewelleryID"), Arrays.asList("ASC")));
        e_2 expected5 = new e_2("MyCollectionItemsLarge", columns5, foreignKeys5, indices5);
        e_2 found5 = e_2.a(db, "MyCollectionItemsLarge");
        if (!expected5.equals(found5))
            return new j0_2(false, "MyCollectionItemsLarge(cx.amber.gemporia.core.data.room.mycollection.entities.MyCollectionItemLarge).\n Expected:\n" + expected5 + "\n Found:\n" + found5);
        HashMap columns6 = new HashMap<>(34);
        columns6.put("MyJewelleryID", new a_2(0, 1, "MyJewelleryID", "INTEGER", null, true));
        columns6.put("JewelleryGemID", new a_2(0, 1, "JewelleryGemID", "TEXT", null, true));
        columns6.put("Gemstone", new a_2(0, 1, "Gemstone", "TEXT", null, true));
        columns6.put("GemstoneType", new a_2(0, 1, "GemstoneType", "TEXT", null, true));
        columns6.put("GemstoneVariation", new a_2(0, 1, "GemstoneVariation", "TEXT", null, true));
        columns6.put("Size", new a_2(0, 1, "Size", "TEXT", null, true));
        columns6.put("Origin", new a_2(0, 1, "Origin", "TEXT", null, true));
        columns6.put("Quantity", new a_2(0, 1, "Quantity", "TEXT", null, true));
        columns6.put("Carats", new a_2(0, 1, "Carats", "TEXT", null, true));
        columns6.put("Shape", new a_2(0, 1, "Shape", "TEXT", null, true));
        columns6.put("Cut", new a_2(0, 1, "Cut", "TEXT", null, true));
        columns6.put("CutGrade", new a_2(0, 1, "CutGrade", "TEXT", null, true));
        columns6.put("Family", new a_2(0, 1, "Family", "TEXT", null, true));
        columns6.put("Settings", new a_2(0, 1, "Settings", "TEXT", null, true));
        columns6.put("Grade", new a_2(0, 1, "Grade", "TEXT", null, true));
        columns6.put("Hardness", new a_2(0, 1, "Hardness", "TEXT", null, true));
        columns6.put("DiamondColour", new a_2(0, 1, "DiamondColour", "TEXT", null, true));
        columns6.put("SpecificGravity", new a_2(0, 1, "SpecificGravity", "TEXT", null, true));
        columns6.put("CrystalGroup", new a_2(0, 1, "CrystalGroup", "TEXT", null, true));
        columns6.put("RefractiveIndex", new a_2(0, 1, "RefractiveIndex", "TEXT", null, true));
        columns6.put("CriticalAngle", new a_2(0, 1, "CriticalAngle", "TEXT", null, true));
        columns6.put("CuttingAngle", new a_2(0, 1, "CuttingAngle", "TEXT", null, true));
        columns6.put("GiaClarity", new a_2(0, 1, "GiaClarity", "TEXT", null, true));
        columns6.put("Care", new a_2(0, 1, "Care", "TEXT", null, true));
        columns6.put("ChemicalComposition", new a_2(0, 1, "ChemicalComposition", "TEXT", null, true));
        columns6.put("OriginLongitude", new a_2(0, 1, "OriginLongitude", "TEXT", null, true));
        columns6.put("OriginLatitude", new a_2(0, 1, "OriginLatitude", "TEXT", null, true));
        columns6.put("OriginZoomLevel", new a_2(0, 1, "OriginZoomLevel", "TEXT", null, true));
        columns6.put("OriginIsoAlpha3", new a_2(0, 1, "OriginIsoAlpha3", "TEXT", null, true));
        columns6.put("Clarity", new a_2(0, 1, "Clarity", "TEXT", null, true));
        columns6.put("Treatment", new a_2(0, 1, "Treatment", "TEXT", null, true));
        columns6.put("GemstoneText", new a_2(0, 1, "GemstoneText", "TEXT", null, true));
        columns6.put("IsLeadGemstone", new a_2(0, 1, "IsLeadGemstone", "INTEGER", null, true));
        columns6.put("rowid", new a_2(1, 1, "rowid", "INTEGER", null, true));
        HashSet foreignKeys6 = new HashSet(1);
        foreignKeys6.add(new b_2("MyCollectionItemsLarge", "CASCADE", "NO ACTION", Arrays.asList("MyJewelleryID"), Arrays.asList("MyJewelleryID")));
        HashSet indices6 = new HashSet(1);
        // false matches the plain CREATE INDEX for this table, since one jewellery item can have
        // many gemstones.
        indices6.add(new d_2("index_MyCollectionGemstones_MyJewelleryID", false, Arrays.asList("MyJewelleryID"), Arrays.asList("ASC")));
        e_2 expected6 = new e_2("MyCollectionGemstones", columns6, foreignKeys6, indices6);
        e_2 found6 = e_2.a(db, "MyCollectionGemstones");
        if (!expected6.equals(found6))
            return new j0_2(false, "MyCollectionGemstones(cx.amber.gemporia.core.data.room.mycollection.entities.MyCollectionGemstone).\n Expected:\n" + expected6 + "\n Found:\n" + found6);
        HashMap columns7 = new HashMap<>(6);
        columns7.put("MyJewelleryID", new a_2(0, 1, "MyJewelleryID", "INTEGER", null, true));
        columns7.put("LocalFilename", new a_2(0, 1, "LocalFilename", "TEXT", null, true));
        columns7.put("GlobalFilename", new a_2(0, 1, "GlobalFilename", "TEXT", null, true));
        columns7.put("Guid", new a_2(0, 1, "Guid", "TEXT", null, true));
        columns7.put("IsDeleted", new a_2(0, 1, "IsDeleted", "INTEGER", null, true));
        columns7.put("rowid", new a_2(1, 1, "rowid", "INTEGER", null, true));
        HashSet foreignKeys7 = new HashSet(1);
        foreignKeys7.add(new b_2("MyCollectionItemsLarge", "CASCADE", "NO ACTION", Arrays.asList("MyJewelleryID"), Arrays.asList("MyJewelleryID")));
        HashSet indices7 = new HashSet(1);
        indices7.add(new d_2("index_MyCollectionAttachments_MyJewelleryID", false, Arrays.asList("MyJewelleryID"), Arrays.asList("ASC")));
        e_2 expected7 = new e_2("MyCollectionAttachments", columns7, foreignKeys7, indices7);
        e_2 found7 = e_2.a(db, "MyCollectionAttachments");
        if (!expected7.equals(found7))
            return new j0_2(false, "MyCollectionAttachments(cx.amber.gemporia.core.data.room.mycollection.entities.MyCollectionAttachment).\n Expected:\n" + expected7 + "\n Found:\n" + found7);
        HashMap columns8 = new HashMap<>(11);
        columns8.put("Topic", new a_2(0, 1, "Topic", "TEXT", null, false));
        columns8.put("AssetID", new a_2(0, 1, "AssetID", "INTEGER", null, false));
        columns8.put("Filename", new a_2(0, 1, "Filename", "TEXT", null, false));
        columns8.put("Created", new a_2(0, 1, "Created", "TEXT", null, true));
        columns8.put("StreamURL", new a_2(0, 1, "StreamURL", "TEXT", null, true));
        columns8.put("ReviewTitle", new a_2(0, 1, "ReviewTitle", "TEXT", null, true));
        columns8.put("ThumbnailFilename", new a_2(0, 1, "ThumbnailFilename", "TEXT", null, true));
        columns8.put("IsRemoved", new a_2(0, 1, "IsRemoved", "INTEGER", null, true));
        columns8.put("JewelleryID", new a_2(0, 1, "JewelleryID", "INTEGER", null, false));
        columns8.put("TopicID", new a_2(0, 1, "TopicID", "INTEGER", null, true));
        columns8.put("rowid", new a_2(1, 1, "rowid", "INTEGER", null, true));
        HashSet foreignKeys8 = new HashSet(1);
        // The local column JewelleryID differs from the referenced MyJewelleryID. The first list
        // names the local columns and the second the referenced ones.
        foreignKeys8.add(new b_2("MyCollectionItemsLarge", "CASCADE", "NO ACTION", Arrays.asList("JewelleryID"), Arrays.asList("MyJewelleryID")));
        HashSet indices8 = new HashSet(1);
        indices8.add(new d_2("index_MyCollectionProductReviews2_JewelleryID", false, Arrays.asList("JewelleryID"), Arrays.asList("ASC")));
        e_2 expected8 = new e_2("MyCollectionProductReviews2", columns8, foreignKeys8, indices8);
        e_2 found8 = e_2.a(db, "MyCollectionProductReviews2");
        if (!expected8.equals(found8))
            return new j0_2(false, "MyCollectionProductReviews2(cx.amber.gemporia.core.data.room.mycollection.entities.MyCollectionProductReview2).\n Expected:\n" + expected8 + "\n Found:\n" + found8);
        HashMap columns9 = new HashMap<>(11);
        columns9.put("TopicID", new a_2(0, 1, "TopicID", "INTEGER", null, true));
        columns9.put("Topic", new a_2(0, 1, "Topic", "TEXT", null, true));
        columns9.put("AssetID", new a_2(0, 1, "AssetID", "INTEGER", null, false));
        columns9.put("Filename", new a_2(0, 1, "Filename", "TEXT", null, true));
        columns9.put("Created", new a_2(0, 1, "Created", "TEXT", null, true));
        columns9.put("StreamUrl", new a_2(0, 1, "StreamUrl", "TEXT", null, true));
        columns9.put("ReviewTitle", new a_2(0, 1, "ReviewTitle", "TEXT", null, true));
        columns9.put("ThumbnailFilename", new a_2(0, 1, "ThumbnailFilename", "TEXT", null, true));
        columns9.put("IsRemoved", new a_2(0, 1, "IsRemoved", "INTEGER", null, true));
        columns9.put("MyJewelleryID", new a_2(0, 1, "MyJewelleryID", "INTEGER", null, true));
        columns9.put("RowId", new a_2(1, 1, "RowId", "INTEGER", null, true));
        HashSet foreignKeys9 = new HashSet(0);
        HashSet indices9 = new HashSet(1);
        indices9.add(new d_2("index_CynoZo_Filename", true, Arrays.asList("Filename"), Arrays.asList("ASC")));
        e_2 expected9 = new e_2("CynoZo", columns9, foreignKeys9, indices9);
        e_2 found9 = e_2.a(db, "CynoZo");
        if (!expected9.equals(found9))
            return new j0_2(false, "CynoZo(cx.amber.gemporia.core.data.room.cynozo.entities.MyGemstoneStory).\n Expected:\n" + expected9 + "\n Found:\n" + found9);
        HashMap columns10 = new HashMap<>(2);
        // FrequencyType is the primary key, so it is marked 1. The table has no secondary index,
        // so the index set stays empty.
        columns10.put("FrequencyType", new a_2(1, 1, "FrequencyType", "INTEGER", null, true));
        columns10.put("FrequencyName", new a_2(0, 1, "FrequencyName", "TEXT", null, true));
        HashSet foreignKeys10 = new HashSet(0);
        HashSet indices10 = new HashSet(0);
        e_2 expected10 = new e_2("SettingSubscriptionFrequencies", columns10, foreignKeys10, indices10);
        e_2 found10 = e_2.a(db, "SettingSubscriptionFrequencies");
        if (!expected10.equals(found10))
            return new j0_2(false, "SettingSubscriptionFrequencies(cx.amber.gemporia.core.data.room.settings.SettingSubscriptionFrequency).\n Expected:\n" + expected10 + "\n Found:\n" + found10);
        return new j0_2(true, null);
    }

    @Override
    public final j0_2 o(c_2 sqLiteConnection) {
        switch (kind) {
            case 0: {
                HashMap columns = new HashMap(2);
                columns.put("work_spec_id", new a_2(1, 1, "work_spec_id", "TEXT", null, true));
                // In the composite key, work_spec_id gets 1 and prerequisite_id gets 2, their
                // positions in PRIMARY KEY(`work_spec_id`, `prerequisite_id`). Reordering the key
                // in f means swapping these numbers.
                columns.put("prerequisite_id", new a_2(2, 1, "prerequisite_id", "TEXT", null, true));
                HashSet foreignKeys = new HashSet(2);
                foreignKeys.add(new b_2("WorkSpec", "CASCADE", "CASCADE", Arrays.asList("work_spec_id"), Arrays.asList("id")));
                foreignKeys.add(new b_2("WorkSpec", "CASCADE", "CASCADE", Arrays.asList("prerequisite_id"), Arrays.asList("id")));
                HashSet indices = new HashSet(2);
                // These entries omit the unique flag and sort orders that the Amber checks pass.
                // The matching statements in f create plain indexes.
                indices.add(new d_2("index_Dependency_work_spec_id", Arrays.asList("work_spec_id")));
                indices.add(new d_2("index_Dependency_prerequisite_id", Arrays.asList("prerequisite_id")));
                e_2 infoDependency = new e_2("Dependency", columns, foreignKeys, indices);
                e_2 existingDependency = e_2.a(sqLiteConnection, "Dependency");
                // Each work table is compared in turn, and the first mismatch returns a false
                // result with both descriptions. Success is reported only after all seven tables
                // match.
                if (!infoDependency.equals(existingDependency)) {
                    return new j0_2(false, "Dependency(androidx.work.impl.model.Dependency).\n Expected:\n"
                            + infoDependency + "\n Found:\n" + existingDependency);
                }
                HashMap columns2 = new HashMap(25);
                columns2.put("id", new a_2(1, 1, "id", "TEXT", null, true));
                columns2.put("state", new a_2(0, 1, "state", "INTEGER", null, true));
                columns2.put("worker_class_name", new a_2(0, 1, "worker_class_name", "TEXT", null, true));
                // Only input_merger_class_name, required_network_type and content_uri_triggers are
                // nullable, matching the columns created without NOT NULL in f.
                columns2.put("input_merger_class_name", new a_2(0, 1, "input_merger_class_name", "TEXT", null, false));
                columns2.put("input", new a_2(0, 1, "input", "BLOB", null, true));
                columns2.put("output", new a_2(0, 1, "output", "BLOB", null, true));
                columns2.put("initial_delay", new a_2(0, 1, "initial_delay", "INTEGER", null, true));
                columns2.put("interval_duration", new a_2(0, 1, "interval_duration", "INTEGER", null, true));
                columns2.put("flex_duration", new a_2(0, 1, "flex_duration", "INTEGER", null, true));
                columns2.put("run_attempt_count", new a_2(0, 1, "run_attempt_count", "INTEGER", null, true));
                columns2.put("backoff_policy", new a_2(0, 1, "backoff_policy", "INTEGER", null, true));
                columns2.put("backoff_delay_duration", new a_2(0, 1, "backoff_delay_duration", "INTEGER", null, true));
                columns2.put("period_start_time", new a_2(0, 1, "period_start_time", "INTEGER", null, true));
                columns2.put("minimum_retention_duration", new a_2(0, 1, "minimum_retention_duration", "INTEGER", null, true));
                columns2.put("schedule_requested_at", new a_2(0, 1, "schedule_requested_at", "INTEGER", null, true));
                columns2.put("run_in_foreground", new a_2(0, 1, "run_in_foreground", "INTEGER", null, true));
                columns2.put("out_of_quota_policy", new a_2(0, 1, "out_of_quota_policy", "INTEGER", null, true));
                columns2.put("required_network_type", new a_2(0, 1, "required_network_type", "INTEGER", null, false));
                columns2.put("requires_charging", new a_2(0, 1, "requires_charging", "INTEGER", null, true));
                columns2.put("requires_device_idle", new a_2(0, 1, "requires_device_idle", "INTEGER", null, true));
                columns2.put("requires_battery_not_low", new a_2(0, 1, "requires_battery_not_low", "INTEGER", null, true));
                columns2.put("requires_storage_not_low", new a_2(0, 1, "requires_storage_not_low", "INTEGER", null, true));
                columns2.put("trigger_content_update_delay", new a_2(0, 1, "trigger_content_update_delay", "INTEGER", null, true));
                columns2.put("trigger_max_content_delay", new a_2(0, 1, "trigger_max_content_delay", "INTEGER", null, true));
                columns2.put("content_uri_triggers", new a_2(0, 1, "content_uri_triggers", "BLOB", null, false));
                HashSet foreignKeys2 = new HashSet(0);
                HashSet indices2 = new HashSet(2);
                indices2.add(new d_2("index_WorkSpec_schedule_requested_at", Arrays.asList("schedule_requested_at")));
                indices2.add(new d_2("index_WorkSpec_period_start_time", Arrays.asList("period_start_time")));
                e_2 infoWorkSpec = new e_2("WorkSpec", columns2, foreignKeys2, indices2);
                e_2 existingWorkSpec = e_2.a(sqLiteConnection, "WorkSpec");
                if (!infoWorkSpec.equals(existingWorkSpec)) {
                    return new j0_2(false, "WorkSpec(androidx.work.impl.model.WorkSpec).\n Expected:\n"
                            + infoWorkSpec + "\n Found:\n" + existingWorkSpec);
                }
                HashMap columns3 = new HashMap(2);
                columns3.put("tag", new a_2(1, 1, "tag", "TEXT", null, true));
                columns3.put("work_spec_id", new a_2(2, 1, "work_spec_id", "TEXT", null, true));
                HashSet foreignKeys3 = new HashSet(1);
                foreignKeys3.add(new b_2("WorkSpec", "CASCADE", "CASCADE", Arrays.asList("work_spec_id"), Arrays.asList("id")));
                HashSet indices3 = new HashSet(1);
                indices3.add(new d_2("index_WorkTag_work_spec_id", Arrays.asList("work_spec_id")));
                e_2 infoWorkTag = new e_2("WorkTag", columns3, foreignKeys3, indices3);
                e_2 existingWorkTag = e_2.a(sqLiteConnection, "WorkTag");
                if (!infoWorkTag.equals(existingWorkTag)) {
                    return new j0_2(false, "WorkTag(androidx.work.impl.model.WorkTag).\n Expected:\n"
                            + infoWorkTag + "\n Found:\n" + existingWorkTag);
                }
                HashMap columns4 = new HashMap(2);
                columns4.put("work_spec_id", new a_2(1, 1, "work_spec_id", "TEXT", null, true));
                columns4.put("system_id", new a_2(0, 1, "system_id", "INTEGER", null, true));
                HashSet foreignKeys4 = new HashSet(1);
                foreignKeys4.add(new b_2("WorkSpec", "CASCADE", "CASCADE", Arrays.asList("work_spec_id"), Arrays.asList("id")));
                HashSet indices4 = new HashSet(0);
                e_2 infoSystemIdInfo = new e_2("SystemIdInfo", columns4, foreignKeys4, indices4);
                e_2 existingSystemIdInfo = e_2.a(sqLiteConnection, "SystemIdInfo");
                if (!infoSystemIdInfo.equals(existingSystemIdInfo)) {
                    return new j0_2(false, "SystemIdInfo(androidx.work.impl.model.SystemIdInfo).\n Expected:\n"
                            + infoSystemIdInfo + "\n Found:\n" + existingSystemIdInfo);
                }
                HashMap columns5 = new HashMap(2);
                columns5.put("name", new a_2(1, 1, "name", "TEXT", null, true));
                columns5.put("work_spec_id", new a_2(2, 1, "work_spec_id", "TEXT", null, true));
                HashSet foreignKeys5 = new HashSet(1);
                foreignKeys5.add(new b_2("WorkSpec", "CASCADE", "CASCADE", Arrays.asList("work_spec_id"), Arrays.asList("id")));
                HashSet indices5 = new HashSet(1);
                indices5.add(new d_2("index_WorkName_work_spec_id", Arrays.asList("work_spec_id")));
                e_2 infoWorkName = new e_2("WorkName", columns5, foreignKeys5, indices5);
                e_2 existingWorkName = e_2.a(sqLiteConnection, "WorkName");
                if (!infoWorkName.equals(existingWorkName)) {
                    return new j0_2(false, "WorkName(androidx.work.impl.model.WorkName).\n Expected:\n"
                            + infoWorkName + "\n Found:\n" + existingWorkName);
                }
                HashMap columns6 = new HashMap(2);
                columns6.put("work_spec_id", new a_2(1, 1, "work_spec_id", "TEXT", null, true));
                columns6.put("progress", new a_2(0, 1, "progress", "BLOB", null, true));
                HashSet foreignKeys6 = new HashSet(1);
                foreignKeys6.add(new b_2("WorkSpec", "CASCADE", "CASCADE", Arrays.asList("work_spec_id"), Arrays.asList("id")));
                HashSet indices6 = new HashSet(0);
                e_2 infoWorkProgress = new e_2("WorkProgress", columns6, foreignKeys6, indices6);
                e_2 existingWorkProgress = e_2.a(sqLiteConnection, "WorkProgress");
                if (!infoWorkProgress.equals(existingWorkProgress)) {
                    return new j0_2(false, "WorkProgress(androidx.work.impl.model.WorkProgress).\n Expected:\n"
                            + infoWorkProgress + "\n Found:\n" + existingWorkProgress);
                }
                HashMap columns7 = new HashMap(2);
                columns7.put("key", new a_2(1, 1, "key", "TEXT", null, true));
                columns7.put("long_value", new a_2(0, 1, "long_value", "INTEGER", null, false));
                HashSet foreignKeys7 = new HashSet(0);
                HashSet indices7 = new HashSet(0);
                e_2 infoPreference = new e_2("Preference", columns7, foreignKeys7, indices7);
                e_2 existingPreference = e_2.a(sqLiteConnection, "Preference");
                if (!infoPreference.equals(existingPreference))
                    return new j0_2(false, "Preference(androidx.work.impl.model.Preference).\n Expected:\n" + infoPreference + "\n Found:\n" + existingPreference);
                return new j0_2(true, null);
            }
            default: {
                // Any kind other than 0 is checked against the Amber tables.
                return validateAmberSchema(sqLiteConnection);
            }
        }
    }
}
