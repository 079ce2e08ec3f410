/*
 * Creates database cursors in one of two ways chosen by id: id 0 first hands the query, wrapped in
 * a QueryBinding, to a QueryBindingSink and then builds a plain SQLiteCursor, while any other id
 * delegates creation to a CursorCreator. obj must be the type that matches id, or the cast throws.
 */
package unnamed;

import android.database.Cursor;
import android.database.sqlite.SQLiteCursor;
import android.database.sqlite.SQLiteCursorDriver;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteQuery;

public final class CursorFactoryDelegate implements SQLiteDatabase.CursorFactory {
   public final int id;
   public final Object obj;

   public CursorFactoryDelegate(Object obj, int id) {
      this.id = id;
      this.obj = obj;
   }

    @Override
   public final Cursor newCursor(SQLiteDatabase database, SQLiteCursorDriver driver, String editTable, SQLiteQuery query) {
      Object cursor = null;

      switch(this.id) {
      case 0:
         ((QueryBindingSink) (this.obj)).bind(new QueryBinding(query, 0));
         cursor = new SQLiteCursor(driver, editTable, query);
         return (Cursor)cursor;
      default:
         cursor = ((CursorCreator)this.obj).newCursor(database, driver, editTable, query);
         return (Cursor)cursor;
      }
   }
}
