package com.zenvovel.ads

import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import com.zenvovel.ads.inspector.InspectorActivity
import java.util.concurrent.CancellationException
import kotlinx.coroutines.launch

/**
 * Shared foundation for the inspector screens.
 */
internal abstract class BaseInspectorFragment(
    contentLayoutId: Int
) : Fragment(contentLayoutId) {

    abstract val title: CharSequence

    val inspectorActivity
        get() = activity as? InspectorActivity

    override fun onResume() {
        super.onResume()
        // Set on every resume so a fragment shown again from the back stack puts its own title
        // back.
        inspectorActivity?.setScreenTitle(title)
    }

    /**
     * Tied to the *view* lifecycle so the work stops when the fragment's view is destroyed.
     * Failures other than cancellation are logged and passed to [onError].
     */
    fun launchWithViewLifecycle(block: suspend () -> Unit?) =
        viewLifecycleOwner.lifecycleScope.launch {
            try {
                block()
            } catch (e: CancellationException) {
                // Rethrown so cancellation when the view is destroyed ends the coroutine quietly
                // instead of being logged and passed to onError.
                throw e
            } catch (e: Exception) {
                ZenvovelLog.w("Failed to load inspector content", e)
                onError(e)
            }
        }

    open fun onError(error: Throwable) {}

    fun openFragment(fragment: Fragment) {
        inspectorActivity?.showFragment(fragment)
    }

}
