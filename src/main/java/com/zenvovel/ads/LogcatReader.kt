/*
 * Runs logcat filtered to the two SDK tags, either as a one-shot dump returned as a list or as a
 * live stream exposed as a Flow. Both paths build the same argument list and start one process
 * whose error output is merged into its normal output, so errors appear as ordinary lines.
 */
package com.zenvovel.ads

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.buffer
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.launch

internal object LogcatReader {
    private val logTagParts = listOf("Zenvovel", "Ads")

    /**
     * With follow false this yields logcat -d -v time Zenvovel:V Ads:V *:S, where -d prints the
     * buffer and exits and *:S silences every other tag.
     */
    private fun buildCommand(follow: Boolean) = buildList {
        add("logcat")
        if (!follow) add("-d")
        add("-v")
        add("time")
        logTagParts.forEach { add("$it:V") }
        add("*:S")
    }

    private fun startLogcat(follow: Boolean): Process {
        return ProcessBuilder(buildCommand(follow))
            .redirectErrorStream(true)
            .start()
    }

    /**
     * Reads recent logs synchronously.
     * Returns last N lines from logcat.
     */
    fun readRecentLines(): List<String> = runCatching {
        // Any failure to start or read the process yields an empty list; otherwise only the last
        // 500 lines are kept.
        val lines = ArrayList<String>()

        startLogcat(follow = false)
            .inputStream
            .bufferedReader()
            .forEachLine { lines.add(it) }

        lines.takeLast(500)
    }.getOrDefault(emptyList())

    /**
     * Streams logs using a persistent flow.
     * - UTF-8 encoding
     * - Buffered IO
     * - Clean process shutdown
     */
    private fun createStreamFlow(): Flow<String> = callbackFlow {
        val process = try {
            startLogcat(follow = true)
        } catch (e: Exception) {
            // If the process cannot start, the collector receives this single line and the flow
            // ends.
            trySend("Logcat is not available on this device")
            close()
            return@callbackFlow
        }

        val reader = process.inputStream.bufferedReader()

        val job = launch(Dispatchers.IO) {
            reader.copyStream { trySend(it) }
        }

        // Runs when the collector stops, cancelling the reader job and killing the logcat process.
        awaitClose {
            job.cancel()
            process.destroy()
        }
    }

    /**
     * Streams logs with an unlimited buffer on the IO dispatcher.
     */
    fun streamLogs(): Flow<String> = createStreamFlow()
        .buffer(capacity = Channel.UNLIMITED)
        .flowOn(Dispatchers.IO)
}
