/*
 * The cross-platform framework the host app is built with, told by a class each one ships; null
 * for a plain Android app.
 */
package com.zenvovel.ads.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
enum class Framework(private val marker: String) {
    @SerialName("unity") UNITY("com.unity3d.player.UnityPlayer"),
    @SerialName("flutter") FLUTTER("io.flutter.embedding.engine.FlutterEngine"),
    @SerialName("react_native") REACT_NATIVE("com.facebook.react.ReactActivity"),
    @SerialName("cordova") CORDOVA("org.apache.cordova.CordovaActivity");

    companion object {
        fun detect(): Framework? = entries.firstOrNull {
            runCatching { Class.forName(it.marker) }.isSuccess
        }
    }
}
