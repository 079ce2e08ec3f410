/*
 * Tries a list of DataFetchers one at a time for a single load and acts as the callback of each.
 * The first non-null result is passed to the caller, while a failure or a null result moves on to
 * the next fetcher. Failures are collected in a list borrowed from a pool and, when the last
 * fetcher also fails, are reported together in one GlideException. The data class and data source
 * reported are always those of the first fetcher.
 */
package unnamed;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class MultiFetcher implements DataFetcher, DataFetcherCallback
{
    public DataFetcherCallback callback;
    public boolean cancelled;
    public int currentIndex;
    /**
     * Borrowed from listPool on the first loadData and given back in cleanup. It is null before
     * the first load and after cleanup.
     */
    public List exceptions;
    public final ArrayList fetchers;
    public final Pool listPool;
    public Priority priority;

    public MultiFetcher(ArrayList arraylist, Pool pool)
    {
        listPool = pool;
        // An empty list would leave no fetcher to try, so it is rejected up front.
        if (arraylist.isEmpty())
        {
            throw new IllegalArgumentException("Must not be empty.");
        } else
        {
            fetchers = arraylist;
            currentIndex = 0;
            return;
        }
    }

    @Override
    public final Class getDataClass()
    {
        return ((DataFetcher)fetchers.get(0)).getDataClass();
    }

    @Override
    public final void cleanup()
    {
        if (exceptions != null)
        {
            listPool.release(exceptions);
        }
        exceptions = null;
        Iterator<DataFetcher> iterator = fetchers.iterator();
        while (iterator.hasNext())
        {
            DataFetcher datafetcher = iterator.next();
            datafetcher.cleanup();
        }
    }

    @Override
    public final void loadData(Priority priority2, DataFetcherCallback datafetchercallback)
    {
        priority = priority2;
        callback = datafetchercallback;
        // Retries re-enter loadData, and this check makes them reuse the same list, so exceptions
        // from earlier fetchers are kept.
        if (exceptions == null)
        {
            exceptions = (List)listPool.acquire();
        }
        ((DataFetcher)fetchers.get(currentIndex)).loadData(priority2, this);
        // If cancel arrived while the current fetcher was starting, cancel is repeated so the
        // fetcher just started is cancelled too.
        if (cancelled)
        {
            cancel();
        }
    }

    @Override
    public final void cancel()
    {
        cancelled = true;
        Iterator<DataFetcher> iterator = fetchers.iterator();
        while (iterator.hasNext())
        {
            iterator.next().cancel();
        }
    }

    @Override
    public final void onDataReady(Object obj)
    {
        // A null result counts as a miss and moves on without recording an exception.
        if (obj != null)
        {
            callback.onDataReady(obj);
            return;
        } else
        {
            startNextOrFail();
            return;
        }
    }

    @Override
    public final void onLoadFailed(Exception exception)
    {
        List list = exceptions;
        Preconditions2.checkNotNull(list, "Argument must not be null");
        list.add(exception);
        startNextOrFail();
    }

    @Override
    public final DataSource getDataSource()
    {
        return ((DataFetcher)fetchers.get(0)).getDataSource();
    }

    /**
     * With three fetchers, failures at index 0 and 1 move on to the next one, and a failure at
     * index 2 reports every gathered exception. The exceptions are copied so the pooled list can
     * still be released in cleanup. Once cancelled, nothing is reported.
     */
    public final void startNextOrFail()
    {
        if (cancelled)
        {
            return;
        }
        if (currentIndex < fetchers.size() - 1)
        {
            currentIndex = currentIndex + 1;
            loadData(priority, callback);
            return;
        } else
        {
            Preconditions2.checkNotNull(exceptions);
            callback.onLoadFailed(new GlideException("Fetch failed", new ArrayList(exceptions)));
            return;
        }
    }
}
