/*
 * Coroutine helpers that call execute on an HttpClient for one URL, or for each URL in list order.
 */
package com.zenvovel.ads

import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope

internal suspend fun HttpClient.getAsync(urlString: String) =
    coroutineScope { async { executeUrl(urlString) } }

internal suspend fun HttpClient.getAllAsync(urls: List<String>) =
    urls.map { url -> getAsync(url) }
