/*
 * Builds an ordered list of diagnostic checks from SDK state, settings, the merged manifest,
 * stored remote config and manifest metadata. getItems wraps that list in one section, while
 * countResults rebuilds it and tallies it by status, so both see current state. Most checks use
 * passOrFail, called with a reason on the failing branch and with just the name on the passing
 * one.
 */
package com.zenvovel.ads

import android.Manifest
import android.content.Context

/**
 * Runs a quick, on-device set of diagnostic checks (SDK init, asset key, manifest
 * permissions, remote config, mediation adapters, test mode) and exposes them as a
 * single `Integration health` section.
 *
 * Checks are computed each time [getItems] is called.
 */
internal object IntegrationHealthCheck : ItemProvider {

    private val PERMISSIONS = listOf(
        Manifest.permission.ACCESS_NETWORK_STATE,
        Manifest.permission.INTERNET,
        "com.google.android.gms.permission.AD_ID",
    )

    override fun getItems(context: Context) = listOf(
        InspectorSection(
            title = "Integration health",
            items = collectChecks(context),
        )
    )

    /**
     * Counts the passing, warning and failing checks, recomputed on every call.
     */
    fun countResults(context: Context): Triple<Int, Int, Int> {
        // Only Check items with status PASS, WARN or FAIL are counted, so the three totals may sum
        // to less than the number of items.
        val checks = collectChecks(context).filterIsInstance<DiagnosticItem.Check>()
        return Triple(
            checks.count { it.status == CheckStatus.PASS },
            checks.count { it.status == CheckStatus.WARN },
            checks.count { it.status == CheckStatus.FAIL },
        )
    }

    /**
     * Order here is the display order; the test-mode check is appended only when it returns
     * non-null.
     */
    private fun collectChecks(context: Context) = buildList<DiagnosticItem> {
        add(checkSdkInitialized())
        add(checkAssetKey(context))
        addAll(checkPermissions(context))
        add(checkRemoteConfig(context))
        addAll(checkMediationAdapters(context))
        checkTestMode()?.let { add(it) }
    }

    private fun checkSdkInitialized(): DiagnosticItem.Check {
        val name = "SDK initialized"
        return when {
            // An initialized but not yet ready SDK is reported as a warning under the separate
            // name "SDK ready".
            !ZenvovelSdk.isInitialized() -> DiagnosticItem.Check.passOrFail(name, "ZenvovelSdk.initialize was never called")
            !ZenvovelSdk.isReady() -> DiagnosticItem.Check.warn("SDK ready", "Initialization still in progress")
            else -> DiagnosticItem.Check.passOrFail(name)
        }
    }

    private fun checkAssetKey(context: Context): DiagnosticItem.Check {
        val name = "Asset key set"
        return if (AdSettings.getAssetKey(context).isNullOrBlank()) {
            DiagnosticItem.Check.passOrFail(name, "No asset key configured")
        } else {
            DiagnosticItem.Check.passOrFail(name)
        }
    }

    private fun checkPermissions(context: Context): List<DiagnosticItem.Check> {
        // Each of the three listed permissions yields exactly one check, matched against the
        // permissions the package requests.
        val merged = PackageUtils.getRequestedPermissions(context)
        return PERMISSIONS.map { permission ->
            val name = "Permission $permission"
            if (permission in merged) {
                DiagnosticItem.Check.passOrFail(name)
            } else {
                DiagnosticItem.Check.passOrFail(name, "Missing from the merged manifest")
            }
        }
    }

    private fun checkRemoteConfig(context: Context): DiagnosticItem.Check {
        val name = "Remote config"
        val cached = ConfigManager.fetchFromStorage(context)
        return when {
            // A missing stored config, or one disabled remotely, is reported as a warning rather
            // than a failure.
            cached == null -> DiagnosticItem.Check.warn(name, "Not fetched yet")
            !cached.enabled -> DiagnosticItem.Check.warn(name, "SDK is disabled by remote config")
            else -> DiagnosticItem.Check.passOrFail(name)
        }
    }

    private fun checkMediationAdapters(context: Context): List<DiagnosticItem> {
        // Any error while reading metadata, or null keys, becomes an empty list, which yields a
        // single info item instead of adapter checks.
        val keys = runCatching {
            AppMetaData.from(context).mediationKeys
        }.getOrNull().orEmpty()
        if (keys.isEmpty()) return listOf(DiagnosticItem.Check.info("Mediation adapters", "None declared in the manifest"))
        return keys.map { className ->
            if (isClassAvailable(className)) {
                DiagnosticItem.Check.passOrFail("Adapter $className")
            } else {
                DiagnosticItem.Check.passOrFail("Adapter $className", "Declared but the class is missing from the classpath")
            }
        }
    }

    private fun checkTestMode(): DiagnosticItem.Check? {
        if (!AdSettings.isTestEnabled()) return null
        return DiagnosticItem.Check.warn("Test mode", "Test mode is enabled")
    }

}
