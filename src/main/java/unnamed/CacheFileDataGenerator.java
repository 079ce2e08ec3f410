/*
 * Finds a disk-cached file for a load and starts fetching that file's data. a() first gets the
 * candidate classes for the model, which it reads from or stores in a registry cache. It then
 * walks each pair of source key and candidate class, builds an x53 key for the pair and asks the
 * disk cache for a file. For each file found it tries that file's loaders in order. The index
 * fields hold the walk's position, so a later a() call resumes where the last one stopped. l and d
 * pass the started fetch's outcome to the listener.
 */
package unnamed;

import com.bumptech.glide.load.DataSource;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

public final class CacheFileDataGenerator implements vd0, sd0 {
    public int cacheFileIndex;
    public int keyIndex;
    public int loadDataIndex;
    public List modelLoades;
    public File sourceCacheGenerator;
    public is1 sourceKey;
    public volatile xc2 loadData;
    public x53 originKey;
    public final ve0 helper;
    public final com.bumptech.glide.load.engine.a listener;

    public CacheFileDataGenerator(ve0 helper, com.bumptech.glide.load.engine.a listener) {
        // Starting at -1 makes the first advance in a() land on class index 0.
        this.cacheFileIndex = -1;
        this.helper = helper;
        this.listener = listener;
    }

    @Override // unnamed.vd0
    public final boolean a() {
        ArrayList keys = this.helper.a();
        boolean z = false;
        if (keys.isEmpty()) {
            return false;
        }
        ve0 currentHelper = this.helper;
        jh registry = currentHelper.c.b;
        Class modelClass = currentHelper.d.getClass();
        Class cls = currentHelper.g;
        Class cls2 = currentHelper.k;
        hg1 classCache = (hg1) registry.h;
        // The shared lookup key is taken out of the AtomicReference, which leaves null behind, so
        // no other thread mutates it while this one uses it. If another thread already holds it, a
        // fresh key is made instead.
        ve2 cacheKey = (ve2) ((AtomicReference) classCache.b).getAndSet(null);
        if (cacheKey == null) {
            cacheKey = new ve2(modelClass, cls, cls2);
        } else {
            cacheKey.a = modelClass;
            cacheKey.b = cls;
            cacheKey.c = cls2;
        }
        List list;
        synchronized (((zc) classCache.c)) {
            list = (List) ((zc) classCache.c).get(cacheKey);
        }
        ((AtomicReference) classCache.b).set(cacheKey);
        if (list == null) {
            hg1 loaderRegistry = (hg1) registry.a;
            ArrayList modelClasses;
            synchronized (loaderRegistry) {
                modelClasses = ((vp) loaderRegistry.b).ee(modelClass);
            }
            ArrayList arrayList = new ArrayList();
            int size = modelClasses.size();
            for (int i = 0; i < size; i++) {
                Class cls3 = (Class) modelClasses.get(i);
                List list2 = ((i50) registry.c).c(cls3, cls);
                int size2 = list2.size();
                for (int j = 0; j < size2; j++) {
                    Class cls4 = (Class) list2.get(j);
                    // A class is kept only if registry.f returns a non-empty list for it with
                    // cls2, and it is added only once.
                    if (!((vu0) registry.f).j(cls4, cls2).isEmpty() && !arrayList.contains(cls4)) {
                        arrayList.add(cls4);
                    }
                }
            }
            hg1 resultCache = (hg1) registry.h;
            List listUnmodifiableList = Collections.unmodifiableList(arrayList);
            synchronized (((zc) resultCache.c)) {
                ((zc) resultCache.c).put(new ve2(modelClass, cls, cls2), listUnmodifiableList);
            }
            list = listUnmodifiableList;
        }
        if (!list.isEmpty()) {
            while (true) {
                List loaders = this.modelLoades;
                // Example with 2 keys and 3 classes: successive advances visit the pairs (key 0,
                // class 0), (0,1), (0,2), (1,0), (1,1) and (1,2). After that keyIndex reaches 2
                // and a() returns false.
                if (loaders != null && this.loadDataIndex < loaders.size()) {
                    this.loadData = null;
                    // loadDataIndex is incremented before each try, so a later call resumes after
                    // the loader that was last tried. A loader counts only if its load data is
                    // non-null and helper.c accepts that data's class.
                    while (!z && this.loadDataIndex < this.modelLoades.size()) {
                        List currentLoaders = this.modelLoades;
                        int index = this.loadDataIndex;
                        this.loadDataIndex = index + 1;
                        yc2 modelLoader = (yc2) currentLoaders.get(index);
                        File file = this.sourceCacheGenerator;
                        ve0 loadHelper = this.helper;
                        this.loadData = modelLoader.b(file, loadHelper.e, loadHelper.f, loadHelper.i);
                        if (this.loadData != null && this.helper.c(this.loadData.c.a()) != null) {
                            this.loadData.c.c(this.helper.o, this);
                            z = true;
                        }
                    }
                    // If this file's loaders run out with no match, a() returns false. The next
                    // call then finds the index at the list's end and moves on to the next pair.
                    return z;
                }
                int nextIndex = this.cacheFileIndex + 1;
                this.cacheFileIndex = nextIndex;
                if (nextIndex >= list.size()) {
                    int nextKeyIndex = this.keyIndex + 1;
                    this.keyIndex = nextKeyIndex;
                    if (nextKeyIndex >= keys.size()) {
                        return false;
                    }
                    this.cacheFileIndex = 0;
                }
                is1 key = (is1) keys.get(this.keyIndex);
                Class cls5 = (Class) list.get(this.cacheFileIndex);
                qx3 transformation = this.helper.e(cls5);
                ve0 keyHelper = this.helper;
                this.originKey = new x53(keyHelper.c.a, key, keyHelper.n, keyHelper.e, keyHelper.f, transformation, cls5, keyHelper.i);
                File cacheFile = this.helper.h.a().e(this.originKey);
                this.sourceCacheGenerator = cacheFile;
                // When no file is found, modelLoades keeps the previous, already exhausted list
                // (or null), so the loop advances again.
                if (cacheFile != null) {
                    this.sourceKey = key;
                    this.modelLoades = this.helper.c.b.h(cacheFile);
                    this.loadDataIndex = 0;
                }
            }
        } else {
            // Having no candidate classes is an error unless the target class is File, in which
            // case a() just reports that nothing was found.
            if (!File.class.equals(this.helper.k)) {
                StringBuilder sb3 = new StringBuilder("Failed to find any load path from ");
                ve0 failedHelper = this.helper;
                sb3.append(failedHelper.d.getClass());
                sb3.append(" to ");
                sb3.append(failedHelper.k);
                throw new IllegalStateException(sb3.toString());
            }
            return false;
        }
    }

    @Override // unnamed.vd0
    public final void cancel() {
        // The volatile field is read once, so a concurrent reassignment cannot change the value
        // between the null check and the cancel call.
        xc2 currentLoadData = this.loadData;
        if (currentLoadData != null) {
            currentLoadData.c.cancel();
        }
    }

    @Override // unnamed.sd0
    public final void l(Object obj) {
        // The result is reported under the key that produced the file, along with the x53 key used
        // to find it.
        this.listener.b(this.sourceKey, obj, this.loadData.c, DataSource.RESOURCE_DISK_CACHE, this.originKey);
    }

    @Override // unnamed.sd0
    public final void d(Exception exc) {
        this.listener.c(this.originKey, exc, this.loadData.c, DataSource.RESOURCE_DISK_CACHE);
    }
}
