/*
 * Holds a read-only map from string keys to byte arrays and builds new instances from a
 * ConfigUpdate of removed keys and edited values. merge copies the current entries, drops the
 * removed keys, encodes each edited value to bytes and stores it, then keeps this instance when no
 * bytes changed. equals and hashCode both compare array contents rather than array identity, and
 * the hash is cached in a field.
 */
package unnamed;

import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class ImmutableBytesMap implements KeyedValues {
   /**
    * Shared instance with no entries; merging an update into it builds a new map.
    */
   public static final ImmutableBytesMap EMPTY = new ImmutableBytesMap(Collections.EMPTY_MAP);
   /**
    * Unmodifiable view over the map given to the constructor, so writes through this field throw,
    * but the wrapped map itself is not copied.
    */
   public final Map entries;
   /**
    * Zero means not yet computed, so a map whose real hash is zero is summed again on every call.
    */
   public int cachedHash;

   public ImmutableBytesMap(Map hashed) {
      this.entries = Collections.unmodifiableMap(hashed);
   }

   /**
    * Checks sizes first, then compares each key's array in the first map with the array under that
    * key in the second using Arrays.equals. Distinct arrays with the same bytes therefore match:
    * {a:[1,2]} against {a:[1,2]} is true, against {a:[1,3]} false.
    */
   public static boolean mapsEqual(Map hashed, Map entries2) {
      boolean equal;
      if (hashed.size() != entries2.size()) {
         equal = false;
      } else {
         equal = true;
         Iterator iterator = hashed.entrySet().iterator();

         while(iterator.hasNext()) {
            Map.Entry entry = (Map.Entry)iterator.next();
            if (!Arrays.equals((byte[])entry.getValue(), (byte[])entries2.get(entry.getKey()))) {
               equal = false;
               break;
            }
         }
      }

      return equal;
   }

   public final ImmutableBytesMap merge(ConfigUpdate configUpdate) {
      // Works on a copy so this instance never changes.
      HashMap result = new HashMap(this.entries);
      ArrayList localList = new ArrayList((ArrayList) configUpdate.removedKeys);
      List localListUnmodifiableList = Collections.unmodifiableList(localList);

      // Removals run before edits, so a key that is both removed and edited ends up holding the
      // edited value.
      for(int hashedEntries = 0; hashedEntries < localListUnmodifiableList.size(); ++hashedEntries) {
         result.remove(localListUnmodifiableList.get(hashedEntries));
      }

      HashMap hashedEntries1 = new HashMap((HashMap) configUpdate.editedValues);
      Iterator localMapIterator = hashedEntries1.entrySet().iterator();

      while(localMapIterator.hasNext()) {
         Map.Entry entry = (Map.Entry)localMapIterator.next();
         Object value = entry.getValue();
         if (value instanceof byte[]) {
            // Byte array values are copied so the result does not share arrays with the update.
            entry.setValue(Arrays.copyOf((byte[])((byte[])value), ((byte[])value).length));
         }
      }

      localMapIterator = Collections.unmodifiableMap(hashedEntries1).entrySet().iterator();

      while(localMapIterator.hasNext()) {
         Map.Entry entry1 = (Map.Entry)localMapIterator.next();
         String localStringKey = (String)entry1.getKey();
         Object localObjectValue = entry1.getValue();
         byte[] localPbuff;
         // A Long becomes its 8 big-endian bytes, so 1L gives seven zero bytes then 1; a String
         // becomes its UTF-8 bytes; a byte array is stored as copied above.
         if (localObjectValue instanceof Long) {
            localPbuff = ByteBuffer.allocate(8).putLong(((Long)localObjectValue).longValue()).array();
         } else if (localObjectValue instanceof String) {
            localPbuff = ((String)localObjectValue).getBytes(StandardCharsets.UTF_8);
         } else {
            if (!(localObjectValue instanceof byte[])) {
               // Any other value type reports a failure, and merge returns null instead of a map.
               ErrorReporter.fail();
               return null;
            }

            localPbuff = (byte[])((byte[])localObjectValue);
         }

         result.put(localStringKey, localPbuff);
      }

      // An update that changes no bytes hands back this same instance rather than an equal copy.
      if (mapsEqual(this.entries, result)) {
         return this;
      } else {
         return new ImmutableBytesMap(result);
      }
   }

   @Override
   public final boolean equals(Object object) {
      if (this == object) {
         return true;
      } else {
         Class localObjectClass;
         // Requires the exact class, not just an instance of it, before comparing contents.
         if (object == null || ImmutableBytesMap.class != (localObjectClass = object.getClass())) {
            return false;
         }

         ImmutableBytesMap localImmutableBytesMap = (ImmutableBytesMap)object;
         return mapsEqual(this.entries, localImmutableBytesMap.entries);
      }
   }

   @Override
   public final int hashCode() {
      // Sums key hash XOR array content hash over all entries, so iteration order does not matter
      // and maps that are equal by content get the same hash.
      int arr = this.cachedHash;
      if (arr == 0) {
         arr = 0;

         for(Map.Entry entry : (Set<Map.Entry>) this.entries.entrySet()) {
            int i = ((String)entry.getKey()).hashCode();
            int i2 = Arrays.hashCode((byte[])entry.getValue());
            arr += i2 ^ i;
         }

         this.cachedHash = arr;
      }

      return arr;
   }
}
