/*
 * Static size tables built once when the class loads. A map gives each variation ID a float value,
 * and two lists give each ID a display label, one numeric and one as letters. Both lists hold the
 * same twelve IDs in the same order (274, 275, 48, then 1 through 9), so one index picks matching
 * entries in each. ID 49 has only a map entry.
 */
package app.belrotra;

import kotlin.Pair;
import kotlin.collections.MapsKt;

import java.util.ArrayList;
import java.util.HashMap;

public abstract class RingSizeTables
{
    /**
     * Lookups use a boxed Integer key; an ID with no entry makes get return null.
     */
    public static final HashMap<Integer, Float> mmByVariationId;
    public static final ArrayList<RingSize> ukSizes;
    public static final ArrayList<RingSize> letterSizes;
    
    static {
        // hashMapOf copies the pairs into a HashMap, so iteration order does not follow the order
        // written here.
        mmByVariationId = MapsKt.hashMapOf(new Pair[] { new Pair((Object)274, (Object)13.4f), new Pair((Object)275, (Object)14.2f), new Pair((Object)48, (Object)15.0f), new Pair((Object)1, (Object)15.8f), new Pair((Object)2, (Object)16.6f), new Pair((Object)3, (Object)17.4f), new Pair((Object)4, (Object)18.3f), new Pair((Object)5, (Object)19.0f), new Pair((Object)6, (Object)19.9f), new Pair((Object)7, (Object)20.8f), new Pair((Object)8, (Object)21.6f), new Pair((Object)9, (Object)22.43f), new Pair((Object)49, (Object)22.92f) });
        ukSizes = new ArrayList<RingSize>();
        letterSizes = new ArrayList<RingSize>();
        // The public lists are mutable and are filled here during class initialization, before
        // other code can read them through this class.
        final ArrayList<RingSize> ukSizes2 = RingSizeTables.ukSizes;
        ukSizes2.add(new RingSize(274, "2"));
        ukSizes2.add(new RingSize(275, "3"));
        ukSizes2.add(new RingSize(48, "4"));
        ukSizes2.add(new RingSize(1, "5"));
        ukSizes2.add(new RingSize(2, "6"));
        ukSizes2.add(new RingSize(3, "7"));
        ukSizes2.add(new RingSize(4, "8"));
        ukSizes2.add(new RingSize(5, "9"));
        ukSizes2.add(new RingSize(6, "10"));
        ukSizes2.add(new RingSize(7, "11"));
        ukSizes2.add(new RingSize(8, "12"));
        ukSizes2.add(new RingSize(9, "13"));
        // Keep these entries index-aligned with ukSizes when adding or reordering sizes.
        final ArrayList<RingSize> letterSizes2 = RingSizeTables.letterSizes;
        letterSizes2.add(new RingSize(274, "D - E"));
        letterSizes2.add(new RingSize(275, "F - G"));
        letterSizes2.add(new RingSize(48, "H - I"));
        letterSizes2.add(new RingSize(1, "J - K"));
        letterSizes2.add(new RingSize(2, "L - M"));
        letterSizes2.add(new RingSize(3, "N - O"));
        letterSizes2.add(new RingSize(4, "P - Q"));
        letterSizes2.add(new RingSize(5, "R - S"));
        letterSizes2.add(new RingSize(6, "T - U"));
        letterSizes2.add(new RingSize(7, "V - W"));
        letterSizes2.add(new RingSize(8, "Y"));
        letterSizes2.add(new RingSize(9, "Z+"));
        // Built here but not kept in any field.
        final ArrayList<RingSize> mergedSizes = new ArrayList<RingSize>();
        mergedSizes.add(new RingSize(274, "3 - 4"));
        mergedSizes.add(new RingSize(275, "5 - 6"));
        mergedSizes.add(new RingSize(48, "8"));
        mergedSizes.add(new RingSize(1, "10 - 11"));
        mergedSizes.add(new RingSize(2, "13"));
        mergedSizes.add(new RingSize(3, "15 - 16"));
        mergedSizes.add(new RingSize(4, "18"));
        mergedSizes.add(new RingSize(5, "20"));
        mergedSizes.add(new RingSize(6, "22 -23"));
        mergedSizes.add(new RingSize(7, "25 -26"));
        mergedSizes.add(new RingSize(8, "28"));
        mergedSizes.add(new RingSize(9, "30 - 31"));
    }
}
