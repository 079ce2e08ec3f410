/*
 * Reads, replaces and freezes List fields held at raw offsets inside objects, using
 * MemoryAccessor. getMutableList makes sure the field holds a list that can be written and stores
 * any replacement back into the field. mergeList and getList are built on it, while makeImmutable
 * later wraps or flags the stored list so it cannot be changed.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class ListFieldSchema extends FieldSchema {
    public static final Class UNMODIFIABLE_LIST_CLASS = Collections.unmodifiableList(Collections.EMPTY_LIST).getClass();

    /**
     * The field must already hold a non-null List. An empty list is replaced by a new one with
     * capacity size. A non-empty unmodifiable wrapper, a lazy string list, or a Copyable
     * SampleSink2 whose mutable flag is off is copied with room for its current size plus size.
     * Any other list is returned unchanged.
     */
    public static List getMutableList(int size, long offset, Object obj) {
        List listAt = (List) MemoryAccessor.INSTANCE.getObject(offset, obj);
        if (listAt.isEmpty()) {
            if (listAt instanceof ProtobufList) {
                listAt = new LazyStringArrayList(size);
            } else if ((listAt instanceof Copyable) && (listAt instanceof SampleSink2)) {
                listAt = ((SampleSink2) listAt).mutableCopyWithCapacity(size);
            } else {
                listAt = new ArrayList(size);
            }
            MemoryAccessor.putObject(offset, obj, listAt);
            return listAt;
        }
        if (UNMODIFIABLE_LIST_CLASS.isAssignableFrom(listAt.getClass())) {
            ArrayList arrayList = new ArrayList(listAt.size() + size);
            arrayList.addAll(listAt);
            MemoryAccessor.putObject(offset, obj, arrayList);
            return arrayList;
        }
        if (listAt instanceof LazyStringList) {
            LazyStringArrayList lazyStringArrayList = new LazyStringArrayList(listAt.size() + size);
            lazyStringArrayList.addAll((LazyStringList) listAt);
            MemoryAccessor.putObject(offset, obj, lazyStringArrayList);
            return lazyStringArrayList;
        }
        if ((listAt instanceof Copyable) && (listAt instanceof SampleSink2)) {
            SampleSink2 sampleSink2 = (SampleSink2) listAt;
            if (!((Mutability) sampleSink2).mutable) {
                SampleSink2 mutableCopyWithCapacity = sampleSink2.mutableCopyWithCapacity(listAt.size() + size);
                MemoryAccessor.putObject(offset, obj, mutableCopyWithCapacity);
                return mutableCopyWithCapacity;
            }
        }
        return listAt;
    }

    @Override // unnamed.FieldSchema
    public final void makeImmutable(long offset, Object obj) {
        List unmodifiableList;
        List list = (List) MemoryAccessor.INSTANCE.getObject(offset, obj);
        if (list instanceof ProtobufList) {
            unmodifiableList = Collections.unmodifiableList(list);
        } else if (UNMODIFIABLE_LIST_CLASS.isAssignableFrom(list.getClass())) {
            return;
        } else {
            // Copyable SampleSink2 lists are frozen in place by clearing their mutable flag
            // instead of being wrapped. They must also implement Mutability, or the cast fails.
            if ((list instanceof Copyable) && (list instanceof SampleSink2)) {
                Mutability mutability = (Mutability) list;
                if (mutability.mutable) {
                    mutability.mutable = false;
                    return;
                }
                return;
            }
            unmodifiableList = Collections.unmodifiableList(list);
        }
        MemoryAccessor.putObject(offset, obj, unmodifiableList);
    }

    @Override // unnamed.FieldSchema
    public final void mergeList(long offset, Object mine, Object other) {
        List list = (List) MemoryAccessor.INSTANCE.getObject(offset, other);
        List mutableList = getMutableList(list.size(), offset, mine);
        int size = mutableList.size();
        int size2 = list.size();
        // Example: if mine holds [a] and other holds [b, c], mine's writable list gets b and c
        // appended and is stored back. If mine's list was empty, other's list object itself is
        // stored into mine, so both objects then share it.
        if (size > 0 && size2 > 0) {
            mutableList.addAll(list);
        }
        if (size > 0) {
            list = mutableList;
        }
        MemoryAccessor.putObject(offset, mine, list);
    }

    @Override // unnamed.FieldSchema
    public final List getList(long offset, Object check) {
        // 10 is only the starting capacity, and it is used only when the field holds an empty
        // list.
        return getMutableList(10, offset, check);
    }
}
