/*
 * Wraps a consent helper to show the Google consent form and reports the outcome as a Boolean.
 * requestIfRequired first refreshes the consent info and shows the form only when the status is
 * REQUIRED. Otherwise it returns false without showing anything.
 */
package com.zenvovel.ads

import android.app.Activity
import com.google.android.ump.ConsentInformation

internal object GoogleConsentManager {
    private suspend fun showForm(activity: Activity): Boolean = try {
        // A load failure and a show error are merged into one nullable error.
        val error = when (val result = ConsentHelper.loadForm(activity)) {
            is ConsentHelper.ConsentResult.Loaded -> result.form.showConsentForm(activity)
            is ConsentHelper.ConsentResult.Failure -> result.error
        }

        if (error != null) ZenvovelLog.d("Could not show consent form: ${error.message} (${error.errorCode})")
        // require throws on any error, and the catch turns that, like any other failure, into
        // false.
        require(error == null)
        true
    } catch (t: Throwable) {
        false
    }

    suspend fun requestConsentInfo(activity: Activity) =
        ConsentHelper.requestConsentInfoUpdate(activity)

    suspend fun showConsentForm(activity: Activity) = showForm(activity)

    suspend fun requestIfRequired(activity: Activity): Boolean {
        val consentInfo =
            ConsentHelper.requestConsentInfoUpdate(activity)
        val isConsentFormRequired =
            consentInfo.consentStatus == ConsentInformation.ConsentStatus.REQUIRED

        return if (isConsentFormRequired) {
            showForm(activity)
        } else {
            false
        }
    }
}
