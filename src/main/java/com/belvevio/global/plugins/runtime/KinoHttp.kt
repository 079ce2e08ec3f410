/*
 * Brokers plugin HTTP requests for the host. A request arrives as JSON through fetch and is
 * validated. Its URL, headers and body pass through the secret resolver, and it is sent on a
 * client that never follows redirects by itself, so the loop in fetchBounded can re-check every
 * hop with checkUrl. Across calls the instance shares a six-permit semaphore, a 60-request budget,
 * a per-host cookie cache and a generation counter. Callers read currentGeneration, pass it to
 * fetch, and cancelAll bumps it so older requests come back as dropped; every result, failures
 * included, is a JSON string.
 */
package com.belvevio.global.plugins.runtime

import java.util.concurrent.CancellationException
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicInteger
import kotlinx.coroutines.sync.Semaphore
import kotlinx.coroutines.sync.withPermit
import kotlinx.coroutines.withContext
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import java.io.IOException
import java.net.Inet6Address
import java.net.InetAddress
import java.util.Base64
import kotlinx.coroutines.Dispatchers
import okhttp3.Call as CancellableCall
import okhttp3.Cookie
import okhttp3.CookieJar
import okhttp3.FormBody
import okhttp3.HttpUrl
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.Response
import unnamed.OriginGuard
import unnamed.PluginSource
import unnamed.SecretResolver

/** Host-owned HTTP broker: strict constraints, secret substitution and rate limits. */
class KinoHttp(
    private val config: JSONObject,
    private val secretResolver: SecretResolver,
    private val source: PluginSource,
) {
    /**
     * Entries may be plain strings or objects with a "host" key, and both are lowercased.
     * getJSONArray throws if "hosts" is absent, so construction fails without it.
     */
    private val allowedHosts: Set<String> = config.getJSONArray("hosts").let { array ->
        buildSet {
            for (index in 0 until array.length()) {
                val value = array.get(index)
                add((if (value is JSONObject) value.getString("host") else value.toString()).lowercase())
            }
        }
    }
    /**
     * Short-circuit evaluation means apiVersion is only read when fetchHosts is "any". When this
     * is true, any HTTPS host on port 443 passes the host check in checkUrl.
     */
    private val fetchAnyApi =
        config.optString("fetchHosts") == "any" && config.getInt("apiVersion") >= 9
    /**
     * Counts every request sent, redirect hops included. The class never resets it, so the limit
     * of 60 spans the object's whole life.
     */
    private val requestCount = AtomicInteger()
    /**
     * At most six fetches run at once, and a seventh caller suspends in fetch until a permit
     * frees.
     */
    private val limiter = Semaphore(6)
    /**
     * Only cancelAll changes it. fetchBounded compares it with the caller's value before sending
     * and again before reading the body.
     */
    private val generation = AtomicInteger()
    private val activeCalls = ConcurrentHashMap.newKeySet<CancellableCall>()
    /**
     * Keyed by host name only and shared by every request whose JSON leaves "cookies" true.
     */
    private val cache = ConcurrentHashMap<String, List<Cookie>>()
    private val cookieJar = object : CookieJar {
        override fun saveFromResponse(url: HttpUrl, cookies: List<Cookie>) {
            // This replaces the host's whole list, so cookies stored earlier for that host are
            // dropped.
            cache[url.host] = cookies
        }

        override fun loadForRequest(url: HttpUrl): List<Cookie> = cache[url.host].orEmpty()
    }
    /**
     * Both redirect flags are off, so every 3xx comes back to fetchBounded, where each hop is
     * checked.
     */
    private val httpClient = defaultClient.value.newBuilder().let { builder ->
        builder.followRedirects(false)
        builder.followSslRedirects(false)
        builder.cookieJar(cookieJar)
        builder.build()
    }
    @Volatile var networkFailed = false

    /** Cancels every call in flight and starts a new generation. */
    fun cancelAll() {
        // Incrementing before cancelling means a fetch that reads the generation after this point
        // already sees the new value and drops its result.
        generation.incrementAndGet()
        activeCalls.removeIf { call ->
            call.cancel()
            true
        }
    }

    fun currentGeneration(): Int = generation.get()

    /**
     * expectedGeneration should be the currentGeneration value taken when the request was issued.
     */
    suspend fun fetch(expectedGeneration: Int, requestJson: String): String = limiter.withPermit {
        fetchBounded(expectedGeneration, requestJson)
    }

    /**
     * Performs one plugin request and follows its redirects itself. Requests
     * issued for an older generation are dropped.
     */
    private suspend fun fetchBounded(expectedGeneration: Int, requestJson: String): String {
        try {
            // A request queued behind the semaphore while cancelAll ran returns the dropped marker
            // without using the budget.
            if (expectedGeneration != currentGeneration()) {
                return """{"dropped":true}"""
            }
            require(requestJson.length <= 1_048_576)
            val original = JSONObject(requestJson)
            var url = original.getString("url").toHttpUrl()
            var method = original.optString("method", "GET")
            require(method in listOf("GET", "HEAD", "POST", "PUT", "PATCH", "DELETE"))
            var headers = original.optJSONObject("headers") ?: JSONObject()
            require(headers.length() <= 64)
            // Header names may hold only letters, digits and hyphens, up to 128 characters, with
            // values up to 8192. A non-string value makes getString throw, which ends in the error
            // reply.
            headers.keys().forEach { key ->
                require(key.length <= 128 && key.matches(Regex("[A-Za-z0-9-]+")))
                require(headers.getString(key).length <= 8192)
            }
            var body = if (original.isNull("body")) null else original.optJSONObject("body")
            // A missing, zero or negative timeoutMs falls back to 15000 ms, so -5 gives 15000.
            // Positive values pass through CoreUtils.boundTimeout.
            val timeoutMillis = original.optLong("timeoutMs", 15000)
                .takeIf { it > 0 }?.let { it.coerceAtMost(60_000L) } ?: 15_000L
            // With "cookies": false, NoCookieJar replaces the shared jar, so the host cache is
            // neither read nor written.
            val client = httpClient.newBuilder()
                .callTimeout(timeoutMillis, TimeUnit.MILLISECONDS)
                .cookieJar(
                    if (original.optBoolean("cookies", true)) cookieJar else CookieJar.NO_COOKIES,
                )
                .build()
            var last: Response? = null
            var lastCall: CancellableCall? = null
            // The loop runs at most MAX_REDIRECTS + 1 = 11 times: the first request plus up to ten
            // redirect hops.
            for (redirect in 0..MAX_REDIRECTS) {
                // Each instance may issue at most 60 requests, redirects included.
                if (requestCount.incrementAndGet() > 60) {
                    throw IllegalArgumentException("Request budget exhausted")
                }
                checkUrl(url)
                // Placeholders in the URL are resolved for the current host. The result is
                // re-checked and must keep the same origin, so substitution cannot send the
                // request elsewhere.
                val expanded = secretResolver.resolve(url.toString(), url.host).toHttpUrl()
                checkUrl(expanded)
                require(OriginGuard.sameOrigin(url, expanded)) { "Credential URL changed its origin" }
                val request = Request.Builder()
                request.url(expanded)
                // Matching on the lowercased name, headers the client manages itself are skipped.
                // The remaining values get secret substitution.
                headers.keys().forEach { key ->
                    if (
                        key.lowercase() !in setOf(
                            "host", "content-length", "transfer-encoding", "connection",
                            "accept-encoding", "cookie2",
                        )
                    ) {
                        request.addHeader(
                            key,
                            secretResolver.resolve(headers.getString(key), url.host),
                        )
                    }
                }
                // Only the exact key "Content-Type" is read. If it is blank, the body kind
                // decides: "json" gives application/json, and every other kind gives text/plain.
                var contentTypeHeader =
                    headers.optString("Content-Type")
                if (contentTypeHeader.isBlank()) {
                    contentTypeHeader = when (body?.optString("kind")) {
                        "json" -> "application/json;charset=utf-8"
                        else -> "text/plain;charset=utf-8"
                    }
                }
                // The body is rebuilt on every hop because a redirect can change the method and
                // body. An unknown kind throws.
                var requestBody: RequestBody? = body?.let {
                    when (it.getString("kind")) {
                        "base64" -> Base64.getDecoder().decode(it.getString("value")).toRequestBody(
                            contentTypeHeader.toMediaType(),
                        )
                        "form" -> {
                            val form = FormBody.Builder()
                            val encodedValues = it.getJSONArray("value")
                            for (index in 0 until encodedValues.length()) {
                                val field = encodedValues.getJSONArray(index)
                                val key = field.getString(0)
                                val value = secretResolver.resolve(
                                    field.getString(1),
                                    url.host,
                                )
                                // Form keys and values are percent-encoded with this encode set.
                                // Values are secret-resolved first, but keys are not.
                                // (FormBody.Builder.add encodes with exactly this set.)
                                form.add(key, value)
                            }
                            form.build()
                        }
                        "json", "text" -> {
                            val resolved = secretResolver.resolve(
                                it.getString("value"),
                                url.host,
                            )
                            resolved.toRequestBody(contentTypeHeader.toMediaType())
                        }
                        else -> error("Invalid body")
                    }
                }
                // GET and HEAD never carry a body. Other methods without one get an empty body, so
                // a DELETE sends zero bytes.
                if (method in listOf("GET", "HEAD")) {
                    requestBody = null
                } else if (requestBody == null) {
                    requestBody = ByteArray(0).toRequestBody()
                }
                request.method(method, requestBody)
                val call = client.newCall(request.build())
                activeCalls.add(call)
                // This suspends until the call finishes. The call stays in activeCalls meanwhile
                // so cancelAll can reach it.
                last = try {
                    OriginGuard.await(call)
                } catch (error: Throwable) {
                    activeCalls.remove(call)
                    throw error
                }
                val location = last.headers.get("Location")
                // A redirect is followed only when "redirect" is "follow" (the default), the
                // status is one of the five redirect codes and Location is present. Otherwise the
                // 3xx response itself is returned.
                if (
                    original.optString("redirect", "follow") == "follow" &&
                    last.code in setOf(301, 302, 303, 307, 308) && location != null
                ) {
                    // Location is resolved against the expanded URL, so relative targets work.
                    last.close()
                    activeCalls.remove(call)
                    val next = expanded.resolve(location)
                        ?: error("Invalid redirect")
                    // Arriving here on the last iteration means ten hops were already followed.
                    if (redirect == MAX_REDIRECTS) {
                        throw IllegalArgumentException("Too many redirects")
                    }
                    checkUrl(next)
                    if (!OriginGuard.sameOrigin(next, expanded)) {
                        // Credentials must not follow a redirect to another origin.
                        if (
                            requestJson.contains("__KINO_SECRET_") ||
                            requestJson.contains("__KINO_TMDB_KEY__")
                        ) {
                            throw IllegalArgumentException(
                                "Credential redirect refused",
                            )
                        }
                        // Credential-like headers are removed from the shared headers object, so
                        // they stay gone for all later hops. "X-Service-Api-Key" is dropped
                        // because its lowercased name contains "api-key".
                        val stripped = headers.keys().asSequence()
                            .filter { key ->
                                key.lowercase() in setOf(
                                    "authorization", "cookie", "cookie2", "x-api-key",
                                    "x-auth-token",
                                ) ||
                                    "api-key" in key.lowercase() ||
                                    "api_key" in key.lowercase()
                            }
                            .toList()
                        stripped.forEach(headers::remove)
                    }
                    // && binds tighter than ||, so this means a 303 with any method, or a 301 or
                    // 302 for POST. Such hops continue as a GET with no body, while 307 and 308
                    // keep the method and body.
                    if (
                        last.code == 303 || last.code in 301..302 && method == "POST"
                    ) {
                        method = "GET"
                        body = null
                    }
                    url = next
                    continue
                }
                lastCall = call
                break
            }
            val response = last ?: error("No response")
            // Reading the body blocks, so it runs on the IO dispatcher. The finally block closes
            // the response and unregisters the call either way.
            return withContext(Dispatchers.IO) {
                try {
                    if (expectedGeneration != currentGeneration()) {
                        """{"dropped":true}"""
                    } else {
                        JSONObject()
                            .put("status", response.code)
                            .put("body", response.body?.string().orEmpty())
                            .toString()
                    }
                } finally {
                    response.close()
                    lastCall?.let { activeCalls.remove(it) }
                }
            }
        } catch (error: CancellationException) {
            // Coroutine cancellation is rethrown so the caller's scope sees it.
            throw error
        } catch (error: Exception) {
            // Every other exception becomes the same error JSON, including failed require checks
            // and the budget and redirect limits. Only network failures also set networkFailed.
            if (error is IOException && expectedGeneration != currentGeneration()) {
                return """{"dropped":true}"""
            }
            if (error is IOException) networkFailed = true
            // Raw transport errors are replaced by a generic error.
            return JSONObject().put("error", JSONObject()
                .put("code", "network")
                .put("message", "Network request failed or was refused"))
                .toString()
        }
    }

    /**
     * Throws IllegalArgumentException for a URL that is not allowed. It runs on the original URL,
     * its secret-expanded form and every redirect target.
     */
    @Throws(JSONException::class)
    private fun checkUrl(
        url: HttpUrl,
    ) {
        val port = url.port
        val hostName = url.host
        val settings = config.optJSONArray("settings") ?: JSONArray()
        val configured = source.state.values
        // Collects URLs the user entered in settings: top-level "url" fields and "url" subfields
        // inside "list" items. Unparsable strings are skipped.
        val userInputUrls = buildList<HttpUrl> {
            fun addUrl(value: Any?) {
                if (value is String) {
                    runCatching { value.toHttpUrl() }.getOrNull()?.let { add(it) }
                }
            }
            fun visit(field: JSONObject, value: Any?) {
                when (field.optString("type")) {
                    "url" -> addUrl(value)
                    "list" -> {
                        val childFields = field.optJSONArray("fields") ?: return
                        val items = value as? JSONArray ?: return
                        for (index in 0 until items.length()) {
                            val item = items.optJSONObject(index) ?: continue
                            for (childIndex in 0 until childFields.length()) {
                                childFields.optJSONObject(childIndex)
                                    ?.takeIf { it.optString("type") == "url" }
                                    ?.let { visit(it, item.opt(it.optString("key"))) }
                            }
                        }
                    }
                }
            }
            for (index in 0 until settings.length()) {
                val field = settings.optJSONObject(index) ?: continue
                visit(field, configured.opt(field.optString("key")))
            }
        }
        // A URL with the same origin as a user-entered one passes both the protocol check and the
        // host check below.
        val userInputApproved = userInputUrls.any { OriginGuard.sameOrigin(it, url) }
        val branded = (url.isHttps && port == 443) ||
            (url.scheme == "http" && port == 80 && (0 until config.getJSONArray("hosts").length())
                .any {
                    config.getJSONArray("hosts").optJSONObject(it)?.run {
                        optString("host").equals(hostName, ignoreCase = true) &&
                            optBoolean("insecureHttp")
                    } == true
                })
        require((branded || userInputApproved) && url.username.isEmpty() && url.password.isEmpty()) {
            "Protocol not approved"
        }
        // A host passes if it is declared exactly or falls under fetchAnyApi or user approval. It
        // also passes if it matches a wildcard by suffix: "*.example.org" matches
        // "api.example.org" but not "example.org".
        if (
            !(fetchAnyApi && url.isHttps && port == 443) &&
            allowedHosts.none {
                it == hostName.lowercase() || it.startsWith("*.") &&
                    hostName.endsWith(it.substring(1))
            } && !userInputApproved
        ) {
            require(false) { "Host not declared" }
        }
        // Local-network suffixes and localhost are refused in every case, user-entered URLs
        // included.
        require(
            hostName.let { host ->
                listOf(".local", ".lan", ".internal", ".localhost", ".home.arpa")
                    .none { host.endsWith(it) }
            },
        )
        require(hostName != "localhost")
        // IP literals of loopback, private, link-local or unspecified addresses are refused
        // unless the user entered that origin. Only literals are parsed, so no lookup is made.
        require(
            userInputApproved || !(':' in hostName || hostName.matches(Regex("[0-9.]+"))) ||
                runCatching { InetAddress.getByName(hostName) }.getOrNull()?.let {
                    !(it.isLoopbackAddress || it.isSiteLocalAddress || it.isLinkLocalAddress ||
                        it.isAnyLocalAddress || it is Inet6Address &&
                        (it.address[0].toInt() and 0xfe) == 0xfc)
                } == true,
        ) { "Host not allowed" }
    }

    private companion object {
        /**
         * This client is created on first use and shared by all instances.
         */
        private val defaultClient = lazy { OkHttpClient() }

        const val MAX_REDIRECTS = 10
    }
}
