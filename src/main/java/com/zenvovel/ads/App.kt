/*
 * Serializable description of the host app: its identity, SDK build, installer, permissions and
 * version details.
 */
package com.zenvovel.ads

import com.zenvovel.ads.models.Framework
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The fixed serial name keeps the serialized type identifier independent of this Kotlin class's
 * own name.
 */
@Serializable
@SerialName("com.zenvovel.ads.api.submodels.App")
internal data class App(
    val appId: String,
    val capabilities: Capabilities,
    val framework: Framework?,
    val installer: String?,
    val installReferrer: InstallReferrer?,
    val permissions: List<String>,
    val sdkPlatform: String,
    val sdkVersion: String,
    val utm: String?,
    val version: Long?,
    val versionName: String?
) {
    companion object
}
