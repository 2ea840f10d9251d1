/*
 * Supplies the SQL of a shared, reusable Room statement on the CynoZo table. Mode 0 sets IsRemoved
 * on the one row whose RowId is bound to the placeholder, keeping the row; any other mode deletes
 * every row.
 */
package data.gemstonestories;

import cx.amber.gemporia.core.data.room.AmberRoomDatabase;

import androidx.room.SharedSQLiteStatement;

public final class StoryRemoveQuery extends SharedSQLiteStatement
{
    public final int mode;
    
    public StoryRemoveQuery(final AmberRoomDatabase amberRoomDatabase, final int mode) {
        super(amberRoomDatabase);
        this.mode = mode;
    }
    
    @Override
    public final String createQuery() {
        switch (this.mode) {
            case 0: {
                return "UPDATE CynoZo SET IsRemoved = 1 WHERE RowId = ?";
            }
            default: {
                return "DELETE FROM CynoZo";
            }
        }
    }
}
