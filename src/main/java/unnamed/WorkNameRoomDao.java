/*
 * Implements WorkManager's WorkNameDao on a Room database. Each method checks its argument for
 * null, wraps the work in a task object tagged with an integer code, and runs it synchronously
 * through DBUtil.performBlocking. The insert runs as a write inside a transaction. The two lookups
 * run read-only outside a transaction and return the task's result cast to List.
 */
package unnamed;

import androidx.room.RoomDatabase;
import androidx.room.util.DBUtil;
import androidx.work.impl.WorkDatabase_Impl;
import androidx.work.impl.model.WorkName;
import androidx.work.impl.model.WorkNameDao;

import java.util.List;

public final class WorkNameRoomDao implements WorkNameDao {
  /**
   * Database that every call runs against. It is set once from the WorkDatabase_Impl passed to the
   * constructor.
   */
  public final RoomDatabase __db;

  public final IndexedTypeConverters __workNameTypeConverters;

  public WorkNameRoomDao(WorkDatabase_Impl the__db) {
    NullChecks.checkNotNullParameter(the__db,"__db");
    __db = the__db;
    __workNameTypeConverters = new IndexedTypeConverters(3);
  }

  @Override
  public final void insert(WorkName workName) {
    NullChecks.checkNotNullParameter(workName,"workName");
    InsertTask _wrapFunction_ = new InsertTask(17, this, workName);
    // Read-only is false and the transaction flag is true, so the insert blocks the calling thread
    // until the transaction finishes.
    DBUtil.performBlocking(__db, false, true, _wrapFunction_);
  }

  @Override
  public final List getNamesForWorkSpecId(String workSpecId) {
    NullChecks.checkNotNullParameter(workSpecId,"workSpecId");
    LambdaTask _wrapFunction_ = new LambdaTask(workSpecId, 12);// searching the name by Id
    return (List) DBUtil.performBlocking(__db, true, false, _wrapFunction_);
  }

  @Override
  public final List getWorkSpecIdsWithName(String name) {
    NullChecks.checkNotNullParameter(name,"name");
    LambdaTask _wrapFunction_ = new LambdaTask(name, 11);// searching the Id by the name
    return (List) DBUtil.performBlocking(__db, true, false, _wrapFunction_);
  }
}
