/*
 * Provides a concrete WorkRequest whose id, work spec and tag set go to the superclass unchanged.
 */
package unnamed;

import androidx.work.impl.model.WorkSpec;

import java.util.Set;
import java.util.UUID;
import androidx.work.WorkRequest;

public final class WorkSpecWrapper extends WorkRequest {
   public WorkSpecWrapper(UUID id, WorkSpec workSpec, Set tags) {
      super(id, workSpec, tags);
   }
}
