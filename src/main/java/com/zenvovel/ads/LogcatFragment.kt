/*
 * Shows streamed log lines in the inspector's text view while that view exists. onViewCreated
 * binds the view and collects LogcatReader lines in the view lifecycle scope, so collection stops
 * with the view. onDestroyView clears the buffer and drops the binding.
 */
package com.zenvovel.ads

import android.os.Bundle
import android.view.View
import androidx.lifecycle.lifecycleScope
import com.zenvovel.ads.core.R
import kotlinx.coroutines.launch

internal class LogcatFragment : InspectorFragment(R.layout.zenvovel_fragment_inspector_logcat) {
    private var binding: LogcatBinding? = null
    private val logLines = ArrayDeque<String>()

    override val title: String = "Logs"

    private fun append(line: String) {
        // Lines that arrive without a binding are dropped, not buffered.
        val binding = binding ?: return
        // Keep at most 500 lines
        if (logLines.size >= 500) {
            logLines.removeFirst()
        }
        logLines.addLast(line)
        binding.textView.text = logLines.joinToString("\n")
        // Posted so the scroll runs after the text change is handled and reaches the new last
        // line.
        binding.root.post { binding.root.fullScroll(View.FOCUS_DOWN) }
    }

    override fun onDestroyView() {
        logLines.clear()
        binding = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding = LogcatBinding.bind(view)
        viewLifecycleOwner.lifecycleScope.launch {
            LogcatReader.streamLogs().collect(::append)
        }
    }

    private companion object
}
