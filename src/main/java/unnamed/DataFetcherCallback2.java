/*
 * Contract a fetcher reports to, either a failure with its exception or ready data plus its cache
 * key.
 */
package unnamed;

import com.bumptech.glide.load.DataSource;

public interface DataFetcherCallback2 {

    void onDataFetcherFailed(ResourceKey key, Exception e, ResourceFetcher dataFetcher, DataSource dataSource);

    void onDataFetcherReady(ResourceKey acceptedKey, Object data, ResourceFetcher dataFetcher, DataSource dataSource, ResourceKey cacheKey);
}
