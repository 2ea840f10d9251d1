/*
 * Turns a JewellerySearchFilter into a LiveData query over the my-collection tables, with the
 * queryKind fixed at construction choosing which query. Kinds 0 to 4 list the distinct values of
 * one filter column (jewellery type, gemstone or lead gemstone, collection, metal, origin) under
 * the filter's other selections. Kinds 5 and 6 hand off to the DAO's observeFilteredItems, and any
 * other kind lists lead-gemstone origins with their map coordinates. The hand-built queries bind
 * the filter into a RoomSQLiteQuery and wrap it, with the DAO, in a QueryCallable. Room's
 * InvalidationTracker reruns that callable whenever one of the three joined tables changes.
 */
package app.mycollection.coroutines;

import app.mycollection.dao.MyCollectionDao;
import app.mycollection.dao.QueryCallable;
import app.search.JewellerySearchFilter;
import androidx.lifecycle.LiveData;
import androidx.room.RoomSQLiteQuery;
import kotlin.jvm.internal.Intrinsics;

/**
 * Every branch casts the argument to JewellerySearchFilter and reads its fields, so apply throws
 * ClassCastException for any other type and NullPointerException for null.
 */
public final class CollectionQueryFunction implements androidx.arch.core.util.Function {
    /**
     * Fixed per instance: 0 to 6 select the matching case in apply, and any other value, negatives
     * included, falls to the origins-with-coordinates query.
     */
    public final int queryKind;
    /**
     * Only its collectionDao is used, read afresh on each apply call; the queries and the LiveData
     * are all built through that DAO and its database.
     */
    public final CardScanRepository owner;

    public CollectionQueryFunction(CardScanRepository owner, int queryKind) {
        this.queryKind = queryKind;
        this.owner = owner;
    }

    @Override
    public final Object apply(Object obj) {
        // Example: an instance built with queryKind 3 ignores the filter's metal and returns the
        // distinct Metal values that match its type, gemstone, lead gemstone, collection and
        // origin.
        switch (this.queryKind) {
            case 0: {
                // Lists JewelleryType values; filter.jewelleryType is left out so the choices on
                // offer don't collapse to the one already picked.
                JewellerySearchFilter filter = (JewellerySearchFilter) obj;
                String selectedGemstone = filter.anyGemstone;
                String selectedActualJewellery = filter.leadGemstone;
                String selectedUltimateSupplier = filter.collection;
                String selectedMetal = filter.metal;
                String selectedOrigin = filter.origin;
                // A showHidden of 1 makes the hidden test IsHidden = 0 OR IsHidden = 1, admitting
                // hidden and visible items; 0 repeats the first test, so only visible items pass.
                int showHiddenItems = filter.showHidden ? 1 : 0;
                // Feeds the CASE in the SQL: 0 keeps rows with IsOwnedByCustomer = 1 only, while 1
                // admits both 1 and 0.
                int showAnyRetailerItems = filter.includeOutOfStock ? 1 : 0;
                MyCollectionDao collectionDao = this.owner.collectionDao;
                // Each optional selection uses (? IS NULL OR column = ?), so its value is bound
                // twice and a null value makes the first test true, dropping that constraint. An
                // item also needs a matching MyCollectionItemsSmall row to pass the hidden test,
                // because a NULL IsHidden from the left join satisfies neither comparison.
                String SQL = "SELECT DISTINCT JewelleryType FROM MyCollectionItemsLarge AS L \n        LEFT JOIN MyCollectionGemstones AS G ON L.MyJewelleryID = G.MyJewelleryID\n        LEFT JOIN MyCollectionItemsSmall AS S ON L.MyJewelleryID = S.MyJewelleryID\n        WHERE (? IS NULL OR G.Gemstone = ?)\n        AND (? IS NULL OR L.LeadGemstone = ?)\n        AND (? IS NULL OR L.Collection = ?)\n        AND (? IS NULL OR L.Metal = ?)\n        AND (? IS NULL OR L.Origin = ?)\n        AND (S.IsHidden = 0 OR S.IsHidden = ?)\n        AND CASE \n            WHEN ?  = 0 THEN IsOwnedByCustomer = 1 \n            ELSE IsOwnedByCustomer = 1 OR IsOwnedByCustomer = 0 END\n        ORDER BY JewelleryType";
                // The argument count must equal the ? placeholders in SQL: five doubled selections
                // plus the hidden and ownership flags make 12.
                final RoomSQLiteQuery stmt = RoomSQLiteQuery.acquire(SQL, 12);

                // 1
                if (selectedGemstone == null) {
                    // Indexes are 1-based and follow placeholder order in SQL, so reordering the
                    // WHERE clauses means renumbering every bind. Example: gemstone "Ruby" binds
                    // 'Ruby' at 1 and 2, giving ('Ruby' IS NULL OR G.Gemstone = 'Ruby'); null
                    // binds NULL at both and the clause is always true.
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, selectedGemstone);
                }

                // 2
                if (selectedGemstone == null) {
                    // Second copy for the equality half of the pair; both halves must carry the
                    // same value or the IS NULL test and the comparison disagree.
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, selectedGemstone);
                }

                // 3
                if (selectedActualJewellery == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, selectedActualJewellery);
                }

                // 4
                if (selectedActualJewellery == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, selectedActualJewellery);
                }

                // 5
                if (selectedUltimateSupplier == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, selectedUltimateSupplier);
                }

                // 6
                if (selectedUltimateSupplier == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindString(6, selectedUltimateSupplier);
                }

                // 7
                if (selectedMetal == null) {
                    stmt.bindNull(7);
                } else {
                    stmt.bindString(7, selectedMetal);
                }

                // 8
                if (selectedMetal == null) {
                    stmt.bindNull(8);
                } else {
                    stmt.bindString(8, selectedMetal);
                }

                // 9
                if (selectedOrigin == null) {
                    stmt.bindNull(9);
                } else {
                    stmt.bindString(9, selectedOrigin);
                }

                // 10
                if (selectedOrigin == null) {
                    stmt.bindNull(10);
                } else {
                    stmt.bindString(10, selectedOrigin);
                }

                // 11
                stmt.bindLong(11, showHiddenItems);

                // 12
                stmt.bindLong(12, showAnyRetailerItems);

                // createLiveData reruns the QueryCallable whenever any listed table is
                // invalidated, so changes to any of the three joined tables refresh the list;
                // false means the query isn't run inside a transaction. Each hand-built query
                // passes its own number, 6 through 12, to QueryCallable.
                LiveData obs = collectionDao.database.getInvalidationTracker().createLiveData(new String[]{"MyCollectionItemsLarge", "MyCollectionGemstones",
                        "MyCollectionItemsSmall"}, false, new QueryCallable(collectionDao, stmt, 6));
                return obs;
            }
            case 1: {
                JewellerySearchFilter filter = (JewellerySearchFilter) obj;
                // With includeAccentStones set, the list is every G.Gemstone of the matching
                // items; otherwise it is only L.LeadGemstone values. Neither query filters on
                // anyGemstone or leadGemstone.
                if (filter.includeAccentStones) {
                    String selectedJewellery = filter.jewelleryType;
                    String selectedUltimateSupplier = filter.collection;
                    String selectedMetal = filter.metal;
                    String selectedOrigin = filter.origin;
                    int showHiddenItems = filter.showHidden ? 1 : 0;
                    int showAnyRetailerItems = filter.includeOutOfStock ? 1 : 0;
                    MyCollectionDao collectionDao = this.owner.collectionDao;
                    // Ten placeholders here: four doubled selections (type, collection, metal,
                    // origin) plus the two flags.
                    String SQL = "SELECT DISTINCT Gemstone FROM MyCollectionItemsLarge AS L \n        LEFT JOIN MyCollectionGemstones AS G ON L.MyJewelleryID = G.MyJewelleryID\n        LEFT JOIN MyCollectionItemsSmall AS S ON L.MyJewelleryID = S.MyJewelleryID\n        WHERE (? IS NULL OR L.JewelleryType = ?)\n        AND (? IS NULL OR L.Collection = ?)\n        AND (? IS NULL OR L.Metal = ?)\n        AND (? IS NULL OR L.Origin = ?)\n        AND (S.IsHidden = 0 OR S.IsHidden = ?)\n        AND CASE \n            WHEN ?  = 0 THEN IsOwnedByCustomer = 1 \n            ELSE IsOwnedByCustomer = 1 OR IsOwnedByCustomer = 0 END\n        ORDER BY Gemstone";
                    final RoomSQLiteQuery stmt = RoomSQLiteQuery.acquire(SQL, 10);

                    // 1
                    if (selectedJewellery == null) {
                        // Numbering follows this SQL: 1–2 type, 3–4 collection, 5–6 metal, 7–8
                        // origin, 9 hidden, 10 ownership.
                        stmt.bindNull(1);
                    } else {
                        stmt.bindString(1, selectedJewellery);
                    }

                    // 2
                    if (selectedJewellery == null) {
                        stmt.bindNull(2);
                    } else {
                        stmt.bindString(2, selectedJewellery);
                    }

                    // 3
                    if (selectedUltimateSupplier == null) {
                        stmt.bindNull(3);
                    } else {
                        stmt.bindString(3, selectedUltimateSupplier);
                    }

                    // 4
                    if (selectedUltimateSupplier == null) {
                        stmt.bindNull(4);
                    } else {
                        stmt.bindString(4, selectedUltimateSupplier);
                    }

                    // 5
                    if (selectedMetal == null) {
                        stmt.bindNull(5);
                    } else {
                        stmt.bindString(5, selectedMetal);
                    }

                    // 6
                    if (selectedMetal == null) {
                        stmt.bindNull(6);
                    } else {
                        stmt.bindString(6, selectedMetal);
                    }

                    // 7
                    if (selectedOrigin == null) {
                        stmt.bindNull(7);
                    } else {
                        stmt.bindString(7, selectedOrigin);
                    }

                    // 8
                    if (selectedOrigin == null) {
                        stmt.bindNull(8);
                    } else {
                        stmt.bindString(8, selectedOrigin);
                    }
                    // 9
                    stmt.bindLong(9, showHiddenItems);

                    // 10
                    stmt.bindLong(10, showAnyRetailerItems);

                    // The same three tables are watched as in case 0, since the gemstone list is
                    // drawn from the join of all of them.
                    LiveData obs = collectionDao.database.getInvalidationTracker().createLiveData(new String[]{"MyCollectionItemsLarge", "MyCollectionGemstones",
                            "MyCollectionItemsSmall"}, false, new QueryCallable(collectionDao, stmt, 7));
                    return obs;
                }
                // Reached only when includeAccentStones is false; it binds the same ten values in
                // the same order as the branch above.
                String selectedJewellery = filter.jewelleryType;
                String selectedUltimateSupplier = filter.collection;
                String selectedMetal = filter.metal;
                String selectedOrigin = filter.origin;
                int showHiddenItems = filter.showHidden ? 1 : 0;
                int showAnyRetailerItems = filter.includeOutOfStock ? 1 : 0;
                MyCollectionDao collectionDao = this.owner.collectionDao;
                // Selects from L yet still joins G, so an item with three gemstone rows yields
                // three identical LeadGemstone rows, which DISTINCT folds into one.
                String SQL = "SELECT DISTINCT LeadGemstone FROM MyCollectionItemsLarge AS L \n        LEFT JOIN MyCollectionGemstones AS G ON L.MyJewelleryID = G.MyJewelleryID\n        LEFT JOIN MyCollectionItemsSmall AS S ON L.MyJewelleryID = S.MyJewelleryID\n        WHERE (? IS NULL OR L.JewelleryType = ?)\n        AND (? IS NULL OR L.Collection = ?)\n        AND (? IS NULL OR L.Metal = ?)\n        AND (? IS NULL OR L.Origin = ?)\n        AND (S.IsHidden = 0 OR S.IsHidden = ?)\n        AND CASE \n            WHEN ?  = 0 THEN IsOwnedByCustomer = 1 \n            ELSE IsOwnedByCustomer = 1 OR IsOwnedByCustomer = 0 END\n        ORDER BY LeadGemstone";
                final RoomSQLiteQuery stmt = RoomSQLiteQuery.acquire(SQL, 10);

                // 1
                if (selectedJewellery == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, selectedJewellery);
                }

                // 2
                if (selectedJewellery == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, selectedJewellery);
                }

                // 3
                if (selectedUltimateSupplier == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, selectedUltimateSupplier);
                }

                // 4
                if (selectedUltimateSupplier == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, selectedUltimateSupplier);
                }

                // 5
                if (selectedMetal == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, selectedMetal);
                }

                // 6
                if (selectedMetal == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindString(6, selectedMetal);
                }

                // 7
                if (selectedOrigin == null) {
                    stmt.bindNull(7);
                } else {
                    stmt.bindString(7, selectedOrigin);
                }

                // 8
                if (selectedOrigin == null) {
                    stmt.bindNull(8);
                } else {
                    stmt.bindString(8, selectedOrigin);
                }

                // 9
                stmt.bindLong(9, showHiddenItems);

                // 10
                stmt.bindLong(10, showAnyRetailerItems);

                LiveData obs = collectionDao.database.getInvalidationTracker().createLiveData(new String[]{"MyCollectionItemsLarge", "MyCollectionGemstones",
                        "MyCollectionItemsSmall"}, false, new QueryCallable(collectionDao, stmt, 8));
                return obs;
            }
            case 2: {
                // Collection values: unlike case 1, both gemstone selections apply here, so the
                // bind pairs run type, any gemstone, lead gemstone, metal, origin.
                JewellerySearchFilter filter = (JewellerySearchFilter) obj;
                String selectedJewellery = filter.jewelleryType;
                String selectedGemstone = filter.anyGemstone;
                String selectedActualJewellery = filter.leadGemstone;
                String selectedMetal = filter.metal;
                String selectedOrigin = filter.origin;
                int showHiddenItems = filter.showHidden ? 1 : 0;
                int showAnyRetailerItems = filter.includeOutOfStock ? 1 : 0;
                MyCollectionDao collectionDao = this.owner.collectionDao;
                String SQL = "SELECT DISTINCT Collection FROM MyCollectionItemsLarge AS L \n        LEFT JOIN MyCollectionGemstones AS G ON L.MyJewelleryID = G.MyJewelleryID\n        LEFT JOIN MyCollectionItemsSmall AS S ON L.MyJewelleryID = S.MyJewelleryID\n        WHERE (? IS NULL OR L.JewelleryType = ?)\n        AND (? IS NULL OR G.Gemstone = ?)\n        AND (? IS NULL OR L.LeadGemstone = ?)\n        AND (? IS NULL OR L.Metal = ?)\n        AND (? IS NULL OR L.Origin = ?)\n        AND (S.IsHidden = 0 OR S.IsHidden = ?)\n        AND CASE \n            WHEN ?  = 0 THEN IsOwnedByCustomer = 1 \n            ELSE IsOwnedByCustomer = 1 OR IsOwnedByCustomer = 0 END\n        ORDER BY Collection";
                // 12 placeholders: five doubled selections and two flags.
                final RoomSQLiteQuery stmt = RoomSQLiteQuery.acquire(SQL, 12);

                // 1
                if (selectedJewellery == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, selectedJewellery);
                }

                // 2
                if (selectedJewellery == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, selectedJewellery);
                }

                // 3
                if (selectedGemstone == null) {
                    // 3–4 test G.Gemstone, which matches when any joined gemstone row of the item
                    // equals the value, not only its lead one.
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, selectedGemstone);
                }

                // 4
                if (selectedGemstone == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, selectedGemstone);
                }

                // 5
                if (selectedActualJewellery == null) {
                    // 5–6 test L.LeadGemstone instead, so both gemstone selections can narrow the
                    // list at once.
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, selectedActualJewellery);
                }

                // 6
                if (selectedActualJewellery == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindString(6, selectedActualJewellery);
                }

                // 7
                if (selectedMetal == null) {
                    stmt.bindNull(7);
                } else {
                    stmt.bindString(7, selectedMetal);
                }

                // 8
                if (selectedMetal == null) {
                    stmt.bindNull(8);
                } else {
                    stmt.bindString(8, selectedMetal);
                }

                // 9
                if (selectedOrigin == null) {
                    stmt.bindNull(9);
                } else {
                    stmt.bindString(9, selectedOrigin);
                }

                // 10
                if (selectedOrigin == null) {
                    stmt.bindNull(10);
                } else {
                    stmt.bindString(10, selectedOrigin);
                }

                // 11
                stmt.bindLong(11, showHiddenItems);

                // 12
                stmt.bindLong(12, showAnyRetailerItems);

                LiveData obs = collectionDao.database.getInvalidationTracker().createLiveData(new String[]{"MyCollectionItemsLarge", "MyCollectionGemstones",
                        "MyCollectionItemsSmall"}, false, new QueryCallable(collectionDao, stmt, 9));
                return obs;
            }
            case 3: {
                // Metal values, leaving filter.metal out and keeping every other selection.
                JewellerySearchFilter filter = (JewellerySearchFilter) obj;
                String selectedJewellery = filter.jewelleryType;
                String selectedGemstone = filter.anyGemstone;
                String selectedActualJewellery = filter.leadGemstone;
                String selectedUltimateSupplier = filter.collection;
                String selectedOrigin = filter.origin;
                int showHiddenItems = filter.showHidden ? 1 : 0;
                int showAnyRetailerItems = filter.includeOutOfStock ? 1 : 0;
                MyCollectionDao collectionDao = this.owner.collectionDao;
                // The extra spaces after the LeadGemstone clause don't change the SQL.
                String SQL = "SELECT DISTINCT Metal FROM MyCollectionItemsLarge AS L \n        LEFT JOIN MyCollectionGemstones AS G ON L.MyJewelleryID = G.MyJewelleryID\n        LEFT JOIN MyCollectionItemsSmall AS S ON L.MyJewelleryID = S.MyJewelleryID\n        WHERE (? IS NULL OR L.JewelleryType = ?)\n        AND (? IS NULL OR G.Gemstone = ?)\n        AND (? IS NULL OR L.LeadGemstone = ?)  \n        AND (? IS NULL OR L.Collection = ?)\n        AND (? IS NULL OR L.Origin = ?)\n        AND (S.IsHidden = 0 OR S.IsHidden = ?)\n        AND CASE \n            WHEN ?  = 0 THEN IsOwnedByCustomer = 1 \n            ELSE IsOwnedByCustomer = 1 OR IsOwnedByCustomer = 0 END\n        ORDER BY Metal";
                final RoomSQLiteQuery stmt = RoomSQLiteQuery.acquire(SQL, 12);

                // 1
                if (selectedJewellery == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, selectedJewellery);
                }

                // 2
                if (selectedJewellery == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, selectedJewellery);
                }

                // 3
                if (selectedGemstone == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, selectedGemstone);
                }

                // 4
                if (selectedGemstone == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, selectedGemstone);
                }

                // 5
                if (selectedActualJewellery == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, selectedActualJewellery);
                }

                // 6
                if (selectedActualJewellery == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindString(6, selectedActualJewellery);
                }

                // 7
                if (selectedUltimateSupplier == null) {
                    // In this query 7–8 carry the collection and 9–10 the origin.
                    stmt.bindNull(7);
                } else {
                    stmt.bindString(7, selectedUltimateSupplier);
                }

                // 8
                if (selectedUltimateSupplier == null) {
                    stmt.bindNull(8);
                } else {
                    stmt.bindString(8, selectedUltimateSupplier);
                }

                // 9
                if (selectedOrigin == null) {
                    stmt.bindNull(9);
                } else {
                    stmt.bindString(9, selectedOrigin);
                }

                // 10
                if (selectedOrigin == null) {
                    stmt.bindNull(10);
                } else {
                    stmt.bindString(10, selectedOrigin);
                }

                // 11
                stmt.bindLong(11, showHiddenItems);

                // 12
                stmt.bindLong(12, showAnyRetailerItems);

                LiveData obs = collectionDao.database.getInvalidationTracker().createLiveData(new String[]{"MyCollectionItemsLarge", "MyCollectionGemstones",
                        "MyCollectionItemsSmall"}, false, new QueryCallable(collectionDao, stmt, 10));
                return obs;
            }
            case 4: {
                // Origin values, leaving filter.origin out.
                JewellerySearchFilter filter = (JewellerySearchFilter) obj;
                String selectedJewellery = filter.jewelleryType;
                String selectedGemstone = filter.anyGemstone;
                String selectedActualJewellery = filter.leadGemstone;
                String selectedUltimateSupplier = filter.collection;
                String selectedMetal = filter.metal;
                int showHiddenItems = filter.showHidden ? 1 : 0;
                int showAnyRetailerItems = filter.includeOutOfStock ? 1 : 0;
                MyCollectionDao collectionDao = this.owner.collectionDao;
                // L.Origin must be qualified because MyCollectionGemstones also has an Origin
                // column (read as G.Origin in the default query); the alias keeps the result
                // column named Origin.
                String SQL = "SELECT DISTINCT L.Origin AS Origin FROM MyCollectionItemsLarge AS L \n        LEFT JOIN MyCollectionGemstones AS G ON L.MyJewelleryID = G.MyJewelleryID\n        LEFT JOIN MyCollectionItemsSmall AS S ON L.MyJewelleryID = S.MyJewelleryID\n        WHERE (? IS NULL OR L.JewelleryType = ?)\n        AND (? IS NULL OR G.Gemstone = ?)\n        AND (? IS NULL OR L.LeadGemstone = ?)\n        AND (? IS NULL OR L.Collection = ?)\n        AND (? IS NULL OR L.Metal = ?)\n        AND (S.IsHidden = 0 OR S.IsHidden = ?)\n        AND CASE \n            WHEN ?  = 0 THEN IsOwnedByCustomer = 1 \n            ELSE IsOwnedByCustomer = 1 OR IsOwnedByCustomer = 0 END\n        ORDER BY L.Origin";
                final RoomSQLiteQuery stmt = RoomSQLiteQuery.acquire(SQL, 12);

                // 1
                if (selectedJewellery == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, selectedJewellery);
                }

                // 2
                if (selectedJewellery == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, selectedJewellery);
                }

                // 3
                if (selectedGemstone == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, selectedGemstone);
                }

                // 4
                if (selectedGemstone == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, selectedGemstone);
                }

                // 5
                if (selectedActualJewellery == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, selectedActualJewellery);
                }

                // 6
                if (selectedActualJewellery == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindString(6, selectedActualJewellery);
                }

                // 7
                if (selectedUltimateSupplier == null) {
                    stmt.bindNull(7);
                } else {
                    stmt.bindString(7, selectedUltimateSupplier);
                }

                // 8
                if (selectedUltimateSupplier == null) {
                    stmt.bindNull(8);
                } else {
                    stmt.bindString(8, selectedUltimateSupplier);
                }

                // 9
                if (selectedMetal == null) {
                    // Here 9–10 carry the metal, since origin is the listed column.
                    stmt.bindNull(9);
                } else {
                    stmt.bindString(9, selectedMetal);
                }

                // 10
                if (selectedMetal == null) {
                    stmt.bindNull(10);
                } else {
                    stmt.bindString(10, selectedMetal);
                }

                // 11
                stmt.bindLong(11, showHiddenItems);

                // 12
                stmt.bindLong(12, showAnyRetailerItems);

                LiveData obs = collectionDao.database.getInvalidationTracker().createLiveData(new String[]{"MyCollectionItemsLarge", "MyCollectionGemstones",
                        "MyCollectionItemsSmall"}, false, new QueryCallable(collectionDao, stmt, 11));
                return obs;
            }
            case 5: {
                // Ignores every selection and the search text: only sortByDirection and showHidden
                // come from the filter, with true and an empty string fixed for the last two
                // arguments. areEqual is null-safe, so a null direction counts as not descending.
                JewellerySearchFilter filter = (JewellerySearchFilter) obj;
                return this.owner.collectionDao.observeFilteredItems(null, null, null, null,
                        null, null, Intrinsics.areEqual(filter.sortByDirection, "DESC"),
                        filter.showHidden, true, "");
            }
            case 6: {
                JewellerySearchFilter filter = (JewellerySearchFilter) obj;
                // Passes every selection, the descending flag, showHidden, includeOutOfStock and
                // the text query to observeFilteredItems.
                return this.owner.collectionDao.observeFilteredItems(filter.jewelleryType, filter.anyGemstone,
                        filter.leadGemstone, filter.collection, filter.metal, filter.origin,
                        Intrinsics.areEqual(filter.sortByDirection, "DESC"),
                        filter.showHidden, filter.includeOutOfStock, filter.query);
            }
            default: {
                // Any queryKind outside 0–6 lands here; only includeOutOfStock is read from the
                // filter.
                JewellerySearchFilter filter = (JewellerySearchFilter) obj;
                int showAnyRetailerItems = filter.includeOutOfStock ? 1 : 0;
                MyCollectionDao collectionDao = this.owner.collectionDao;
                // Starts from MyCollectionGemstones and keeps lead rows only (IsLeadGemstone = 1),
                // returning each one's origin with latitude, longitude and zoom level. There is no
                // DISTINCT, so two items with the same lead origin give two rows, and selections,
                // showHidden and sort order are not applied.
                String SQL = "SELECT `Origin`, `OriginLatitude`, `OriginLongitude`, `OriginZoomLevel` FROM (SELECT Gemstone, G.Origin, IsLeadGemstone, G.MyJewelleryID, OriginLatitude, OriginLongitude, OriginZoomLevel FROM MyCollectionGemstones AS G\n        LEFT JOIN MyCollectionItemsLarge AS L ON G.MyJewelleryID = L.MyJewelleryID\n        LEFT JOIN MyCollectionItemsSmall AS S ON L.MyJewelleryID = S.MyJewelleryID\n        WHERE IsLeadGemstone = 1\n        AND CASE \n            WHEN ? = 0 THEN IsOwnedByCustomer = 1 \n            ELSE IsOwnedByCustomer = 1 OR IsOwnedByCustomer = 0 END)";
                // One placeholder, the ownership flag in the CASE.
                final RoomSQLiteQuery stmt = RoomSQLiteQuery.acquire(SQL, 1);

                // 1
                stmt.bindLong(1, showAnyRetailerItems);

                // MyCollectionGemstones is listed first to match the FROM, though every listed
                // table triggers a rerun regardless of order.
                LiveData obs = collectionDao.database.getInvalidationTracker().createLiveData(new String[]{"MyCollectionGemstones", "MyCollectionItemsLarge",
                        "MyCollectionItemsSmall"}, false, new QueryCallable(collectionDao, stmt, 12));
                return obs;
            }
        }
    }
}
