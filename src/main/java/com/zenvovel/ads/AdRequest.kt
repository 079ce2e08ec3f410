/*
 * One ad request to the ad server: posts the ad unit, the wanted type and the request parameters
 * as JSON to <server>/ads, and reads the answer. An empty answer (HTTP 204 or no body) is NO_FILL,
 * other failures map to an AdError. execute blocks, so callers run it on the IO dispatcher.
 */
package com.zenvovel.ads

import android.content.Context
import java.io.IOException
import kotlinx.serialization.Serializable
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.RequestBody.Companion.toRequestBody

internal class AdRequest(
    private val context: Context,
    private val adUnitId: String,
    private val parameters: RequestParameters?,
    private val type: AdType,
) {

    sealed class Outcome {
        class Success(val result: AdResult) : Outcome()
        class Failure(val error: AdError, val result: AdResult? = null) : Outcome()
    }

    @Serializable
    private class Body(
        val adUnitId: String,
        val type: AdType,
        val keywords: Map<String, String>,
        val sdkVersion: String,
    )

    private companion object {
        val client: OkHttpClient by lazy {
            HttpClientFactory.createClient { it.addInterceptor(HeaderInterceptor) }
        }
        val jsonType = "application/json; charset=utf-8".toMediaType()
    }

    fun execute(): Outcome {
        val body = Body(adUnitId, type, parameters?.keywords.orEmpty(), ZenvovelSdk.getVersion())
        val json = JsonProvider.json.encodeToString(Body.serializer(), body)
        val request = HttpFetcher.buildRequest(ZenvovelSdk.getServerUrl(context) + "ads") {
            post(json.toRequestBody(jsonType))
        } ?: return Outcome.Failure(AdError.INVALID_PARAMS)

        return try {
            client.newCall(request).execute().use { response ->
                val text = response.body?.string().orEmpty()
                when {
                    !response.isSuccessful -> Outcome.Failure(AdError.SERVER_ERROR)
                    response.code == 204 || text.isBlank() -> Outcome.Failure(AdError.NO_FILL)
                    else -> Outcome.Success(
                        JsonProvider.json.decodeFromString(ApiResponse.serializer(AdResult.serializer()), text).unwrap()
                    )
                }
            }
        } catch (e: IOException) {
            ZenvovelLog.d("Ad request for $adUnitId failed", e)
            Outcome.Failure(AdError.NO_NETWORK)
        } catch (e: Exception) {
            ZenvovelLog.d("Ad request for $adUnitId failed", e)
            Outcome.Failure(AdError.toAdError(e))
        }
    }
}
