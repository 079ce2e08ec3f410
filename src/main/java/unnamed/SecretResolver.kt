/*
 * What the plugin runtime lends to KinoHttp and TmdbMetadataSource: substitution of the host's
 * secret placeholders in request text for a given host, and TMDB requests made by the host.
 */
package unnamed

import org.json.JSONObject

interface SecretResolver {
    fun resolve(text: String, host: String): String

    suspend fun performTmdbRequest(spec: JSONObject): JSONObject
}
