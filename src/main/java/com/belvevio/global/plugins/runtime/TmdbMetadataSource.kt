/*
 * Resolves movie and series metadata and title variants through TMDB request specs, each a JSON
 * object with a path and params passed to the injected client's performTmdbRequest under an
 * eight-second limit. fetchMetadata turns external IDs or a title into a TMDB ID, then builds a
 * compact summary from one details call. fetchTitleForms collects localized, regional and
 * alternative names into three ordered sets, removes overlaps between them, and adds titles from
 * the movie's collection.
 */
package com.belvevio.global.plugins.runtime

import java.util.concurrent.CancellationException
import kotlinx.coroutines.withTimeout
import kotlinx.coroutines.withTimeoutOrNull
import org.json.JSONArray
import org.json.JSONObject
import kotlinx.coroutines.sync.Mutex as RequestLock
import unnamed.SecretResolver

internal class TmdbMetadataSource(
    private val httpClient: SecretResolver
) {
    // Entrypoint para metadatos.
    suspend fun fetchMetadata(request: JSONObject): JSONObject? {
        // The type must be movie or series; anything else fails through error, and getString
        // throws if it is missing.
        val pathSuffix = when (request.getString("type")) {
            "movie" -> "movie"
            "series" -> "tv"
            else -> error("Tipo de metadatos inválido")
        }
        val ids = request.optJSONObject("ids") ?: JSONObject()
        // Only a positive integer counts as a TMDB ID; blank, non-numeric or zero values fall
        // through to the IMDb and title lookups.
        var tmdbId = ids.optString("tmdb").toIntOrNull()?.takeIf { it > 0 }
        if (tmdbId == null && ids.optString("imdb").matches(Regex("tt[0-9]{5,10}"))) {
            val find = JSONObject().put("path", "/find/${ids.getString("imdb")}").put("params", JSONObject().put("external_source", "imdb_id"))
            val findData = requestTmdb(find)
            // The /find response holds separate arrays per kind, so only the one matching the type
            // is read, and its first entry wins.
            val results = findData.optJSONArray(if (pathSuffix == "movie") "movie_results" else "tv_results")
            tmdbId = results?.optJSONObject(0)?.optInt("id")?.takeIf { it > 0 }
        }
        if (tmdbId == null) {
            val title = request.optString("title")
            if (title.isBlank()) return null
            val safeTitle = request.getString("title").also { require(it.length <= 200) }
            val params = JSONObject().put("query", safeTitle).put("include_adult", false).put("language", request.optString("lang", "es-MX"))
            // A non-numeric year is ignored, but a numeric one outside 1870..2100 throws.
            request.optString("year").toIntOrNull()?.let {
                require(it in 1870..2100)
                params.put(if (pathSuffix == "tv") "first_air_date_year" else "year", it)
            }
            val search = requestTmdb(JSONObject().put("path", "/search/$pathSuffix").put("params", params))
            val results = search.optJSONArray("results") ?: JSONArray()
            val items = (0 until results.length()).map { results.getJSONObject(it) }
            for (item in items) {
                val names = listOf(item.optString("title"), item.optString("name"), item.optString("original_title"), item.optString("original_name"))
                // A search hit is taken only when one of its four name fields equals the title
                // ignoring case; the first such hit wins, and no hit leaves the ID null.
                if (names.any { it.equals(safeTitle, ignoreCase = true) }) { tmdbId = item.optInt("id").takeIf { it > 0 }; break }
            }
        }
        val id = tmdbId ?: return null
        val details = requestTmdb(JSONObject().put("path", "/$pathSuffix/$id").put("params", JSONObject().put("append_to_response", "external_ids,credits").put("language", request.optString("lang", "es-MX"))))
        // ids is the caller's own object when the request carried one, so the resolved IDs are
        // written back into the request as well as returned.
        ids.put("tmdb", id)
        val externalIds = details.optJSONObject("external_ids") ?: JSONObject()
        details.optString("imdb_id").takeIf { it.startsWith("tt") }?.let { ids.put("imdb", it) }
        // Written after the top-level imdb_id, so the external_ids value wins when both are
        // present.
        externalIds.optString("imdb_id").takeIf { it.startsWith("tt") }?.let { ids.put("imdb", it) }
        externalIds.optInt("tvdb_id").takeIf { it > 0 }?.let { ids.put("tvdb", it) }
        // The year is the first four characters of the date, for example 2010-07-16 gives 2010; a
        // missing date gives an empty string.
        val year = details.optString(if (pathSuffix == "tv") "first_air_date" else "release_date").take(4)
        return JSONObject().put("title", details.optString(if (pathSuffix == "tv") "name" else "title")).put("overview", details.optString("overview")).put("year", year).put("ids", ids).put("sources", JSONArray(listOf("tmdb"))).also { m ->
            details.optString("poster_path").takeIf { it.startsWith("/") }?.let { m.put("poster", "https://image.tmdb.org/t/p/w500$it") }
            details.optString("backdrop_path").takeIf { it.startsWith("/") }?.let { m.put("backdrop", "https://image.tmdb.org/t/p/w1280$it") }
            // At most the first five genre names are kept; a genre entry without a name makes
            // getString throw.
            m.put("genres", JSONArray((0 until minOf(5, details.optJSONArray("genres")?.length() ?: 0)).map { details.getJSONArray("genres").getJSONObject(it).getString("name") }))
            // Only movies get runtimeMinutes, which is 0 when TMDB omits runtime.
            if (pathSuffix == "movie") m.put("runtimeMinutes", details.optInt("runtime"))
        }
    }

    // Descubre nombres localizados y alternativos.
    suspend fun fetchTitleForms(request: JSONObject): JSONObject? {
        val tv = when (request.getString("type")) {
            "movie" -> false
            "series" -> true
            else -> error("Tipo de título inválido")
        }
        // getLong throws on a missing or non-numeric ID; the range check keeps the later toInt
        // lossless.
        val tmdbId = request.getLong("tmdbId")
        require(tmdbId in 1..Int.MAX_VALUE.toLong())
        val id = tmdbId.toInt()
        val mediaType = if (tv) "tv" else "movie"
        require(id > 0) { "El ID de TMDB debe ser positivo." }
        attempts = 0
        val details = requestTmdb(JSONObject().put("path", "/$mediaType/$id").put("params", JSONObject().put("language", "es-MX").put("append_to_response", "translations,alternative_titles,external_ids")))
        val primaryKey = if (tv) "name" else "title"
        val originalKey = if (tv) "original_name" else "original_title"
        val primary = LinkedHashSet<String>()
        val regional = LinkedHashSet<String>()
        val extended = LinkedHashSet<String>()
        addTitleForm(primary, details.optTrimmedString(primaryKey))
        addTitleForm(primary, details.optTrimmedString(originalKey))
        val translations = details.optJSONObject("translations")?.optJSONArray("translations") ?: JSONArray()
        // At most 200 translations are read; Spanish and English names join the primary set and
        // all others go to extended.
        for (i in 0 until minOf(translations.length(), 200)) {
            val item = translations.optJSONObject(i) ?: continue
            val language = item.optTrimmedString("iso_639_1")
            val container = if (language == "es" || language == "en") primary else extended
            addTitleForm(container, item.optJSONObject("data")?.optTrimmedString(primaryKey).orEmpty())
        }
        val alternativeRoot = details.optJSONObject("alternative_titles")
        // Series alternatives sit under results and movie alternatives under titles.
        val alternatives = alternativeRoot?.optJSONArray(if (tv) "results" else "titles") ?: JSONArray()
        for (i in 0 until minOf(alternatives.length(), 200)) {
            val item = alternatives.optJSONObject(i) ?: continue
            addTitleForm(if (item.optTrimmedString("iso_3166_1") in latinAmericaCountries) regional else extended, item.optTrimmedString("title"))
        }
        // Each title is kept in one bucket only, with primary taking precedence over regional and
        // regional over extended.
        regional.removeAll(primary)
        extended.removeAll(primary)
        extended.removeAll(regional)
        val related = JSONArray()
        // Only movies have a collection; a missing collection or ID gives 0 and skips the lookup.
        val collectionId = if (tv) 0 else details.optJSONObject("belongs_to_collection")?.optInt("id") ?: 0
        if (collectionId > 0) {
            // Any failure or the four-second timeout yields no related titles, while cancellation
            // is rethrown so it still propagates.
            val collection = try {
                withTimeoutOrNull(4000) { requestTmdb(JSONObject().put("path", "/collection/$collectionId").put("params", JSONObject().put("language", "es-MX"))) }
            } catch (e: CancellationException) {
                throw e
            } catch (_: Exception) {
                null
            }
            val parts = collection?.optJSONArray("parts") ?: JSONArray()
            for (i in 0 until minOf(parts.length(), 60)) {
                val part = parts.optJSONObject(i) ?: continue
                if (part.optInt("id") == id) continue
                val year = part.optTrimmedString("release_date").take(4).toIntOrNull() ?: 0
                listOf(part.optTrimmedString("title"), part.optTrimmedString("original_title")).distinct().forEach { title ->
                    val length = title.length
                    // Related titles are capped at 40 overall; the year is 0 when the release date
                    // is missing or unparsable.
                    if (length in 1..200 && related.length() < 40) related.put(JSONObject().put("title", title).put("year", year))
                }
            }
        }
        // Kept only when it is four digits starting 18 to 21, for example 1999-03-31 gives 1999;
        // otherwise empty.
        val filmYear = details.optTrimmedString(if (tv) "first_air_date" else "release_date").take(4).takeIf { it.matches(Regex("(18|19|20|21)[0-9]{2}")) }.orEmpty()
        // The external_ids value is tried first, and a missing external_ids object yields an empty
        // string instead of failing.
        val imdb = listOf(details.optJSONObject("external_ids").optTrimmedString("imdb_id"), details.optTrimmedString("imdb_id")).firstOrNull { it.matches(Regex("tt[0-9]{5,10}")) }.orEmpty()
        return JSONObject().put("primary", JSONArray(primary.take(24))).put("regional", JSONArray(regional.take(40))).put("extended", JSONArray(extended.take(64))).put("others", related).put("year", filmYear).put("imdb", imdb)
    }

    /**
     * Every TMDB call shares this eight-second bound; exceeding it throws
     * TimeoutCancellationException.
     */
    private suspend fun requestTmdb(spec: JSONObject): JSONObject = withTimeout(8000) { httpClient.performTmdbRequest(spec) }

    private fun addTitleForm(target: LinkedHashSet<String>, value: String) {
        // Empty or overlong values are dropped, and a set stops growing at 64 entries; repeats are
        // absorbed by the set, keeping first-seen order.
        if (value.length !in 1..200 || target.size >= 64) return
        target.add(value)
    }

    private var attempts = 0

    private companion object {
        /**
         * Alternative titles whose iso_3166_1 code is in this set go to the regional bucket.
         */
        val latinAmericaCountries = setOf("AR", "BO", "CL", "CO", "CR", "CU", "DO", "EC", "ES", "GQ", "GT", "HN", "MX", "NI", "PA", "PE", "PR", "PY", "SV", "UY", "VE")
        var requestCounter = 0
        val lock = RequestLock()
        val cache = LinkedHashMap<String, Pair<Long, JSONObject>>(16, 0.75f, true)

        /**
         * Returns an empty string for a null receiver or a key that is absent or JSON null, and a
         * trimmed string otherwise.
         */
        fun JSONObject?.optTrimmedString(key: String): String = if (this == null || isNull(key)) "" else optString(key).trim()
    }
}
