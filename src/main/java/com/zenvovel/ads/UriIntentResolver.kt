package com.zenvovel.ads

import android.content.Context
import android.content.Intent
import android.net.Uri

/**
 * Base for simple URI → [Intent] handlers. Subclasses may override
 * [resolveUri] to rewrite the URI; defaults to identity. The intent
 * launches ACTION_VIEW with the resolved data and FLAG_ACTIVITY_NEW_TASK.
 */
internal abstract class UriIntentResolver : DeepLinkHandler() {

    /**
     * Returning null suppresses the intent entirely.
     */
    open fun resolveUri(uri: Uri): Uri? = uri

    override fun buildIntent(context: Context, uri: Uri): Intent? {
        val resolved = resolveUri(uri) ?: return null
        // FLAG_ACTIVITY_NEW_TASK allows starting the activity from a non-activity context.
        return Intent(Intent.ACTION_VIEW)
            .setData(resolved)
            .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
    }
}
