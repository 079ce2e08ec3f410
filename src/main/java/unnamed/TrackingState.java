/*
 * Plain shared holder of lookup maps, status sets, weakly keyed observers and a loading flag; it
 * has no logic or synchronization of its own, so all coordination happens in the code that uses
 * it.
 */
package unnamed;

import java.util.HashMap;
import java.util.HashSet;
import java.util.WeakHashMap;

public final class TrackingState {
   public final HashMap byId = new HashMap();
   public final HashMap byUrl = new HashMap();
   public final HashMap byKey = new HashMap();
   public final HashSet pending = new HashSet();
   public final HashSet active = new HashSet();
   public final HashSet failed = new HashSet();
   public final HashMap listeners = new HashMap();
   public final HashSet seen = new HashSet();
   public final WeakHashMap observers = new WeakHashMap();
   public boolean loading;
}
