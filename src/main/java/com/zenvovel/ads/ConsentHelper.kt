/*
 * Turns callback-based consent form loading and privacy-options display into suspend functions.
 * loadForm and showPrivacyOptionsForm each wrap their continuation in one of the ConsentForm
 * listener classes and suspend until that listener fires. requestConsentInfoUpdate leaves the
 * suspension to ConsentUpdater. Every call looks up the component again through zza.a instead of
 * keeping state here.
 */
package com.zenvovel.ads

import android.app.Activity
import android.content.Context
import android.util.Log
import com.google.android.gms.internal.consent_sdk.zza
import com.google.android.gms.internal.consent_sdk.zzay
import com.google.android.gms.internal.consent_sdk.zzbe
import com.google.android.gms.internal.consent_sdk.zzbj
import com.google.android.gms.internal.consent_sdk.zzbk
import com.google.android.gms.internal.consent_sdk.zzbl
import com.google.android.gms.internal.consent_sdk.zzbm
import com.google.android.gms.internal.consent_sdk.zzbs
import com.google.android.gms.internal.consent_sdk.zzcr
import com.google.android.gms.internal.consent_sdk.zzcz
import com.google.android.gms.internal.consent_sdk.zzg
import com.google.android.gms.internal.consent_sdk.zzh
import com.google.android.gms.internal.consent_sdk.zzi
import com.google.android.gms.internal.consent_sdk.zzj
import com.google.android.gms.internal.consent_sdk.zzv
import com.google.android.ump.ConsentInformation.PrivacyOptionsRequirementStatus
import java.util.Queue
import java.util.concurrent.Executor
import kotlinx.coroutines.suspendCancellableCoroutine
import unnamed.ConsentComponent
import unnamed.ConsentForm
import unnamed.ConsentInfo
import unnamed.FormError

internal object ConsentHelper {
    
    /**
     * Outcome returned by loadForm: Loaded wraps the form delivered on success, and Failure wraps
     * the error passed to the failure callback.
     */
    internal sealed class ConsentResult {
        class Loaded(val form: ConsentForm) : ConsentResult()
        class Failure(val error: FormError) : ConsentResult()
    }
    
    suspend fun loadForm(
        context: Context
    ): ConsentResult = suspendCancellableCoroutine { cont ->
        val failureListener = ConsentFormLoadFailureListener(cont)
        val successListener = ConsentFormLoadSuccessListener(cont)
        val component = zza.a(context)
        // Record the time of this form load request
        @Suppress("UNCHECKED_CAST")
        val loadTimestamps =
            ((component as ConsentComponent).loadTimestampsProvider.zzb() as zzcr).g.get() as Queue<Long>
        // The current time is appended to the component's queue of load timestamps before any load
        // work starts, so a request that fails at once is still recorded.
        loadTimestamps.add(System.currentTimeMillis())
        val formLoader = component.c()
        zzcz.a()
        val formSource = formLoader.c.get() as zzbs?
        if (formSource == null) {
            // With no form source, the failure listener is called synchronously, so the coroutine
            // resumes with Failure right away and no form is built.
            failureListener.onConsentFormLoadFailure(zzg(3, "No available form can be built.").a())
        } else {
            val form = (formLoader.a.zzb() as zzay).b(formSource).x().ee()
            // Both listeners go to the form, and the coroutine stays suspended until one of them
            // resumes it with Loaded or Failure.
            form.b(successListener, failureListener)
        }
    }

    @Suppress("MemberVisibilityCanBePrivate")
    suspend fun requestConsentInfoUpdate(
        activity: Activity
    ): ConsentInfo = zza.a(activity).b().apply {
        // apply returns the same info object once ConsentUpdater.requestConsentInfo has finished
        // suspending on it.
        ConsentUpdater.requestConsentInfo(this, activity)
    }

    /**
     * Every branch hands dismissedListener to a runnable posted to zzcz.a or to the shown form, so
     * the result is true only when that listener receives a null error.
     */
    suspend fun showPrivacyOptionsForm(
        activity: Activity
    ): Boolean = suspendCancellableCoroutine { cont ->
        val dismissedListener = ConsentFormDismissedListener(cont)
        val formLoader = zza.a(activity).c()
        val notRequired = PrivacyOptionsRequirementStatus.NOT_REQUIRED
        zzcz.a()
        val consentInfo = zza.a(activity).b()
        if (consentInfo == null) {
            zzcz.a.post(zzbj(dismissedListener))
        } else if (consentInfo.c.c.get() != null ||
            privacyOptionsRequirementStatus(consentInfo) == notRequired
        ) {
            // NOT_REQUIRED is tested first, so it takes the no-form path even when c.c holds a
            // value.
            if (privacyOptionsRequirementStatus(consentInfo) == notRequired) {
                zzcz.a.post(zzbl(dismissedListener))
            } else {
                val form = formLoader.d.get() as ConsentForm?
                if (form == null) {
                    zzcz.a.post(zzbm(dismissedListener))
                } else {
                    (form as zzbe).a(activity, dismissedListener)
                    // Once the form is shown, formLoader.a() is queued on the formLoader.b
                    // executor rather than run on the calling thread.
                    formLoader.b.execute { formLoader.a() }
                }
            }
        } else {
            zzcz.a.post(zzbk(dismissedListener))
            // The dismissed runnable is already posted. A background retry starts only when
            // consentInfo.a() is true and flag h, read under lock e, is still false.
            if (consentInfo.a()) {
                val retryInProgress = synchronized(consentInfo.e) {
                    val inProgress = consentInfo.h
                    consentInfo.h = true
                    inProgress
                }
                if (!retryInProgress) {
                    // h is set under the same lock as the read, before the task is submitted,
                    // so a later call sees a retry in progress and logs a warning instead.
                    // Retry the consent info update in the background
                    val requestHandler = consentInfo.b
                    (requestHandler.executor as Executor).execute(
                        zzv(requestHandler, activity, consentInfo.i, zzh(consentInfo), zzi(consentInfo))
                    )
                    // Returning here skips the warning and leaves the continuation to the runnable
                    // posted above.
                    return@suspendCancellableCoroutine
                }
            }
            val updateCalled = consentInfo.a()
            val retryInProgress = synchronized(consentInfo.e) { consentInfo.h }
            Log.w(
                "UserMessagingPlatform",
                "Retry request is not executed. consentInfoUpdateHasBeenCalled=$updateCalled" +
                    ", retryRequestIsInProgress=$retryInProgress"
            )
        }
    }

    /**
     * Reports UNKNOWN until consentInfo.a() is true, then parses the stored name, defaulting to
     * "UNKNOWN". For example, a stored "REQUIRED" yields REQUIRED, while a name matching no
     * constant makes valueOf throw.
     */
    private fun privacyOptionsRequirementStatus(consentInfo: zzj): PrivacyOptionsRequirementStatus =
        if (!consentInfo.a()) {
            PrivacyOptionsRequirementStatus.UNKNOWN
        } else {
            PrivacyOptionsRequirementStatus.valueOf(
                consentInfo.a.b.getString("privacy_options_requirement_status", "UNKNOWN")
            )
        }

}
