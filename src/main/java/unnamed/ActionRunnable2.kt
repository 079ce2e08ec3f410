/*
 * Runs one of many UI, playback and network actions, picked by the integer action code, on a
 * loosely typed target and payload that each branch casts to the types it needs. Most codes are
 * posted to the main thread to change an activity's views, show an error toast or start playback.
 * Code 23 is the exception: it blocks for an SSDP discovery loop, posts a code-24 instance back to
 * the main handler for each new renderer, and posts a TaskRunnable2 when the loop ends. Codes 25
 * to 27 belong to a DLNA controller and check its released flag first; any unlisted code prepares
 * a DownloadHelper callback.
 */
package unnamed

import android.app.Dialog
import android.content.ActivityNotFoundException
import android.content.Intent
import android.media.AudioTrack
import android.net.Uri
import android.os.Handler
import android.util.Log
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.RelativeLayout
import android.widget.Toast


import com.belvevio.global.DetailsAdultActivity
import com.belvevio.global.DetailsMovieActivity
import com.belvevio.global.TvDetailsActivity as DetailsSeriesActivity
import com.belvevio.global.R
import com.belvevio.global.utils.cast.dlna.DlnaDevice
import com.google.android.exoplayer2.audio.DefaultAudioSink
import com.google.android.exoplayer2.offline.DownloadHelper
import com.google.android.exoplayer2.util.ConditionVariable

import java.io.IOException
import java.net.DatagramPacket
import java.net.InetAddress
import java.net.MulticastSocket
import java.nio.charset.StandardCharsets
import java.util.Locale
import java.util.concurrent.Executors
import java.util.concurrent.atomic.AtomicBoolean

import kotlin.jvm.internal.Ref

/**
 * Runnable that performs one of several actions, selected by [action], on [target] and [payload].
 */
class ActionRunnable2(
    @JvmField val action: Int,
    @JvmField val target: Any?,
    @JvmField val payload: Any?
) : Runnable {

    /**
     * Picks the branch by action. A wrong target or payload type for the code throws
     * ClassCastException before any work is done, and any code not listed falls through to the
     * DownloadHelper callback branch.
     */
    @Suppress("UNCHECKED_CAST")
    override fun run() {
        when (action) {
            8 -> {
                // DefaultAudioSink's asynchronous release of an old AudioTrack.
                val audioTrack = target as AudioTrack
                // Flush comes before release so queued audio is dropped first; the finally block
                // opens the ConditionVariable even if either call throws, so a thread waiting on
                // it is never left blocked.
                try {
                    audioTrack.flush()
                    audioTrack.release()
                } finally {
                    (payload as ConditionVariable).open()
                }
            }
            10 -> {
                val detailsAdultActivity = target as DetailsAdultActivity
                val url = payload as String
                val playingNow = DetailsAdultActivity.playingNow
                // The URL is loaded only while the activity is alive; a finishing or destroyed
                // activity, or a missing WebView, drops the request without any message.
                if (!detailsAdultActivity.isFinishing && !detailsAdultActivity.isDestroyed) {
                    val webView = detailsAdultActivity.webView
                    if (webView != null) {
                        try {
                            // Loads with the activity's own header map, and any loading failure is
                            // logged instead of crashing the posted task.
                            webView.loadUrl(url, detailsAdultActivity.buildHeaders())
                        } catch (e: Exception) {
                            Log.e("DetailsActivity", "Error loading URL in WebView", e)
                        }
                    }
                }
            }
            // Shows a short toast from the error message, with the cinema selection error resource
            // passed along as the fallback text.
            11 -> {
                val adultActivityCallbacks = target as AdultActivityCallbacks
                val message = payload as String
                val detailsAdultActivity = adultActivityCallbacks.activity
                Toast.makeText(detailsAdultActivity, DetailsAdultActivity.extractErrorMessage(detailsAdultActivity, message, R.string.cinema_selection_error), 0).show()
            }
            12 -> {
                val adultActivityCallbacks = target as AdultActivityCallbacks
                val message = payload as String
                val detailsAdultActivity = adultActivityCallbacks.activity
                // Clears both flags before resetting the WebView and refreshing the UI, so the
                // refresh sees the stopped state before the toast shows.
                detailsAdultActivity.roomPolling = false
                detailsAdultActivity.selectedUser = false
                detailsAdultActivity.resetWebView(false)
                detailsAdultActivity.refreshOnUi()
                Toast.makeText(detailsAdultActivity, DetailsAdultActivity.extractErrorMessage(detailsAdultActivity, message, R.string.cinema_selection_error), 0).show()
            }
            // Same as the selection toast, but with the playback error resource as the fallback.
            13 -> {
                val adultActivityCallbacks = target as AdultActivityCallbacks
                val message = payload as String
                val detailsAdultActivity = adultActivityCallbacks.activity
                Toast.makeText(detailsAdultActivity, DetailsAdultActivity.extractErrorMessage(detailsAdultActivity, message, R.string.cinema_playback_error), 0).show()
            }
            // Fills the adult details screen from a loaded TaskResult; any failure in the middle
            // leaves the loading spinner up and shows a generic toast.
            14 -> {
                val adultActivityCallbacks = target as AdultActivityCallbacks
                val taskResult = payload as TaskResult
                val detailsAdultActivity = adultActivityCallbacks.activity
                val serverList = detailsAdultActivity.serverItems
                val relatedList = detailsAdultActivity.relatedItems
                try {
                    detailsAdultActivity.videoTitle = taskResult.title()
                    // A null poster URL is stored as an empty string, so later readers of
                    // posterUrl never see null.
                    detailsAdultActivity.posterUrl = if (taskResult.posterUrl() != null) taskResult.posterUrl() else ""
                    detailsAdultActivity.titleText.setText(detailsAdultActivity.videoTitle)
                    taskResult.posterUrl()
                    detailsAdultActivity.loadPoster(taskResult.posterUrl())
                    // CinemaTask runs on a fresh single-thread executor; shutdown lets the queued
                    // task finish and then lets the thread end without taking more work.
                    val cinemaExecutor = Executors.newSingleThreadExecutor()
                    cinemaExecutor.execute(CinemaTask(detailsAdultActivity, 2))
                    cinemaExecutor.shutdown()
                    // The server list is cleared and refilled in place, so the adapter keeps its
                    // reference to the same list and only needs notifying.
                    serverList.clear()
                    serverList.addAll(DetailsAdultActivity.mapServers(taskResult.servers()))
                    val serverAdapter = detailsAdultActivity.serverAdapter
                    if (serverAdapter != null) {
                        serverAdapter.notifyDataSetChanged()
                    }
                    relatedList.clear()
                    relatedList.addAll(DetailsAdultActivity.mapRelatedMovies(taskResult.related()))
                    // With no related movies, the related section title is set to GONE; it is
                    // never made visible again here.
                    if (relatedList.isEmpty()) {
                        detailsAdultActivity.relatedTitle.setVisibility(8)
                    }
                    Log.e("test", "" + relatedList.size)
                    detailsAdultActivity.relatedAdapter.notifyDataSetChanged()
                    detailsAdultActivity.loadingProgress.setVisibility(8)
                    detailsAdultActivity.scrollLayout.setVisibility(0)
                    detailsAdultActivity.contentDetails.setVisibility(0)
                } catch (e: Exception) {
                    Log.e("MovieDataProcessing", "Error processing movie data", e)
                    Toast.makeText(detailsAdultActivity, "An error occurred while processing movie data.", 0).show()
                }
            }
            // Swaps the movie screen from ad and header views to the play container, which fades
            // in from fully transparent over 220 ms.
            15 -> {
                val detailsMovieActivity = target as DetailsMovieActivity
                val dialog = payload as Dialog?
                detailsMovieActivity.adContainer.setVisibility(8)
                detailsMovieActivity.bannerAdLayout.setVisibility(8)
                detailsMovieActivity.headerLayout.setVisibility(8)
                detailsMovieActivity.playContainer.setVisibility(0)
                detailsMovieActivity.playContainer.setAlpha(0.0f)
                detailsMovieActivity.playContainer.animate().alpha(1.0f).setDuration(220L).start()
                // Resets the ad container to full opacity even though it is now hidden, so it is
                // not left faded when shown again.
                detailsMovieActivity.adContainer.setAlpha(1.0f)
                if (dialog != null) {
                    dialog.dismiss()
                }
            }
            // Movie screen version of the selection error toast.
            16 -> {
                val movieDetailsListener = target as MovieDetailsListener
                val message = payload as String
                val detailsMovieActivity = movieDetailsListener.activity
                Toast.makeText(detailsMovieActivity, DetailsMovieActivity.extractErrorMessage(detailsMovieActivity, message, R.string.cinema_selection_error), 0).show()
            }
            // Movie screen version of the selection reset: clear both ready flags, stop the
            // WebView, refresh, then toast.
            17 -> {
                val movieDetailsListener = target as MovieDetailsListener
                val message = payload as String
                val detailsMovieActivity = movieDetailsListener.activity
                detailsMovieActivity.submittingReady = false
                detailsMovieActivity.selfReady = false
                detailsMovieActivity.stopWebView(false)
                detailsMovieActivity.refreshUi()
                Toast.makeText(detailsMovieActivity, DetailsMovieActivity.extractErrorMessage(detailsMovieActivity, message, R.string.cinema_selection_error), 0).show()
            }
            // Movie screen version of the playback error toast.
            18 -> {
                val movieDetailsListener = target as MovieDetailsListener
                val message = payload as String
                val detailsMovieActivity = movieDetailsListener.activity
                Toast.makeText(detailsMovieActivity, DetailsMovieActivity.extractErrorMessage(detailsMovieActivity, message, R.string.cinema_playback_error), 0).show()
            }
            // Plays one episode of a series, either by handing the stream to an external player
            // app or by switching the activity into its own fullscreen player.
            19 -> {
                val detailsSeriesActivity = target as DetailsSeriesActivity
                val videoItem = payload as VideoItem
                // The internal player is released only when it will be reused; the external path
                // leaves it untouched.
                if (!detailsSeriesActivity.useExternalPlayer) {
                    detailsSeriesActivity.releasePlayer()
                }
                detailsSeriesActivity.headerName1 = videoItem.getHeader1()
                detailsSeriesActivity.headerName2 = videoItem.getHeader2()
                detailsSeriesActivity.headerName3 = videoItem.getHeader3()
                detailsSeriesActivity.headerName4 = videoItem.getHeader4()
                detailsSeriesActivity.headerName5 = videoItem.getHeader5()
                detailsSeriesActivity.headerValue1 = videoItem.getHeader1Value()
                detailsSeriesActivity.headerValue2 = videoItem.getHeader2Value()
                detailsSeriesActivity.headerValue3 = videoItem.getHeader3Value()
                detailsSeriesActivity.headerValue4 = videoItem.getHeader4Value()
                detailsSeriesActivity.headerValue5 = videoItem.getHeader5Value()
                // Only the exact type "hls" is renamed to "m3u8", and only for the external
                // intent; for example "hls" becomes "m3u8" while "mp4" passes through as is. The
                // internal path below still uses the raw server type.
                val serverType = if (videoItem.getServerType().equals("hls")) "m3u8" else videoItem.getServerType()
                detailsSeriesActivity.videoUrl = videoItem.getStreamUrl()
                val streamUrl = detailsSeriesActivity.videoUrl
                if (detailsSeriesActivity.useExternalPlayer) {
                    // The intent is bound to the chosen player package and carries the title and
                    // the mapped video type as extras.
                    val intent = Intent(Intent.ACTION_VIEW)
                    intent.setDataAndType(Uri.parse(streamUrl), "video/*")
                    intent.setPackage(detailsSeriesActivity.externalPlayerPackage)
                    intent.putExtra("title", detailsSeriesActivity.title)
                    intent.putExtra("videoType", serverType)
                    intent.putExtra("editor", "5")
                    try {
                        detailsSeriesActivity.startActivity(intent)
                    } catch (e: ActivityNotFoundException) {
                        // If the player app is not installed, opens the store page for that same
                        // package instead; a failure of this second start is not caught.
                        val storeIntent = Intent(Intent.ACTION_VIEW)
                        storeIntent.setData(Uri.parse("https://play.google.com/store/apps/details?id=" + detailsSeriesActivity.externalPlayerPackage))
                        detailsSeriesActivity.startActivity(storeIntent)
                    }
                } else {
                    // Hides the details, forces fullscreen and sensor landscape (6), and stretches
                    // the play layout to MATCH_PARENT in both directions before opening the
                    // stream.
                    detailsSeriesActivity.scrollLayout.setVisibility(8)
                    detailsSeriesActivity.enterFullscreen()
                    detailsSeriesActivity.setRequestedOrientation(6)
                    detailsSeriesActivity.playLayout.setLayoutParams(RelativeLayout.LayoutParams(-1, -1))
                    detailsSeriesActivity.inPlayer = true
                    detailsSeriesActivity.descriptionLayout.setVisibility(8)
                    detailsSeriesActivity.headerLayout.setVisibility(8)
                    detailsSeriesActivity.adContainer.setVisibility(8)
                    detailsSeriesActivity.playLayout.setVisibility(0)
                    // The server type is stored unmapped, and the same unmapped value goes to
                    // openServer.
                    detailsSeriesActivity.serverType = videoItem.getServerType()
                    detailsSeriesActivity.openServer(detailsSeriesActivity, videoItem.getStreamUrl(), videoItem.getServerType())
                }
            }
            // Asks the input method manager to show the keyboard for the given EditText with the
            // SHOW_IMPLICIT flag (1); nothing happens if the service is unavailable.
            20 -> {
                val detailsSeriesActivity = target as DetailsSeriesActivity
                val editText = payload as EditText
                val keepPlayer = DetailsSeriesActivity.playerActive
                val inputMethodManager = detailsSeriesActivity.getSystemService("input_method") as InputMethodManager?
                if (inputMethodManager != null) {
                    inputMethodManager.showSoftInput(editText, 1)
                }
            }
            // Series screen version of the play fade-in: hide description, ad and header, then
            // fade the play layout in over 220 ms.
            21 -> {
                val detailsSeriesActivity = target as DetailsSeriesActivity
                val dialog = payload as Dialog?
                detailsSeriesActivity.descriptionLayout.setVisibility(8)
                detailsSeriesActivity.adContainer.setVisibility(8)
                detailsSeriesActivity.headerLayout.setVisibility(8)
                detailsSeriesActivity.playLayout.setVisibility(0)
                detailsSeriesActivity.playLayout.setAlpha(0.0f)
                detailsSeriesActivity.playLayout.animate().alpha(1.0f).setDuration(220L).start()
                // Description opacity is restored to 1 while hidden so it appears normally when
                // shown again.
                detailsSeriesActivity.descriptionLayout.setAlpha(1.0f)
                if (dialog != null) {
                    dialog.dismiss()
                }
            }
            // Runs a nested ActionRunnable2 on the calling thread, then fades the player layout in
            // over 220 ms.
            22 -> {
                val detailsSeriesActivity = target as DetailsSeriesActivity
                val runnable = payload as ActionRunnable2
                val keepPlayer = DetailsSeriesActivity.playerActive
                // The nested action completes before the fade starts, since run is called directly
                // instead of posted.
                runnable.run()
                detailsSeriesActivity.playerLayout.animate().alpha(1.0f).setDuration(220L).start()
            }
            // Blocking SSDP discovery: sends two searches, then for up to 6 seconds collects
            // responses into the shared device map and reports each new renderer to the main
            // thread.
            23 -> {
                val handle = target as SupportManager
                val callback = payload as FieldHolder
                val devices = handle.gson as LinkedHashMap<String, DlnaDevice>
                val mainHandler = handle.handler as Handler
                val running = handle.view as AtomicBoolean
                // Any error outside the per-packet handling ends the search; the finally block
                // still clears the running flag, closes the socket and posts the completion task.
                try {
                    val socket = MulticastSocket()
                    // With a 1500 ms receive timeout, a quiet network wakes the loop about every
                    // 1.5 s to recheck the running flag and the deadline.
                    socket.setSoTimeout(1500)
                    handle.data = socket
                    // The standard SSDP multicast group, or where the setting ssdp_search_address points the search.
                    val ssdpAddr = InetAddress.getByName((callback.emptyView as View).context.getString(R.string.ssdp_search_address))

                    // Send M-SEARCH for media renderers and for all devices
                    SupportManager.sendSearch(socket, ssdpAddr, "urn:schemas-upnp-org:device:MediaRenderer:1")
                    SupportManager.sendSearch(socket, ssdpAddr, "ssdp:all")

                    // The 6000 ms window is measured from after the searches are sent; for
                    // example, a search sent at t=0 stops taking replies after t=6000, or up to
                    // one timeout later.
                    val deadline = System.currentTimeMillis() + 6000L
                    // One 2048-byte buffer is reused for every packet; this is fine because each
                    // reply is copied into a String before the next receive.
                    val buf = ByteArray(2048)

                    while (running.get() && System.currentTimeMillis() < deadline) {
                        val pkt = DatagramPacket(buf, 2048)
                        try {
                            // A timeout or other IOException on receive just restarts the loop, so
                            // it goes back to the flag and deadline check.
                            socket.receive(pkt)
                        } catch (e: IOException) {
                            continue
                        }
                        // Only the received length is decoded, so bytes left in the buffer from an
                        // earlier, longer reply are ignored.
                        val response = String(pkt.data, 0, pkt.length, StandardCharsets.UTF_8)

                        // Parse SSDP response headers
                        val headers = LinkedHashMap<String, String>()
                        // Header names are trimmed and lowercased, so "LOCATION" and "Location"
                        // both map to "location". Lines with no colon or with a colon at position
                        // 0, such as the status line, are skipped.
                        for (line in response.split("\r\n")) {
                            val idx = line.indexOf(':')
                            if (idx > 0) {
                                headers.put(line.substring(0, idx).trim().lowercase(Locale.ROOT),
                                        line.substring(idx + 1).trim())
                            }
                        }

                        val location = headers.get("location")
                        val usn = headers.get("usn")
                        val st = headers.get("st")
                        // Replies without both LOCATION and USN cannot be fetched or told apart,
                        // so they are dropped.
                        if (location == null || usn == null) continue

                        // Filter for media renderers
                        if (st != null && !st.lowercase(Locale.ROOT).contains("mediarenderer")
                                && !st.lowercase(Locale.ROOT).contains("avtransport")
                                && !"ssdp:all".equals(st, ignoreCase = true)) {
                            // A reply with no ST header passes; otherwise ST must mention
                            // mediarenderer or avtransport, or equal ssdp:all, ignoring case.
                            continue
                        }

                        // Deduplicate by location
                        val key = location.trim()
                        // The trimmed location is the dedup key, so a device that answers both
                        // searches is described and reported only once per search.
                        if (devices.containsKey(key)) continue

                        // Parse device description
                        val device = DlnaDevice(location, usn)

                        try {
                            // Fetching or parsing the description can fail for any reason; the
                            // device is logged and skipped, and the search goes on.
                            SupportManager.fetchDeviceDescription(device)
                        } catch (t: Throwable) {
                            Log.w("DlnaDiscovery", "No se pudo parsear " + location + ": " + t.message)
                            continue
                        }

                        // Devices with no AVTransport control URL are neither stored nor reported.
                        if (device.avTransportUrl == null) continue

                        devices.put(key, device)
                        // The device is stored in the map on this thread before the UI is told, so
                        // a later reply from the same location is skipped even if the UI post has
                        // not run yet.
                        mainHandler.post(ActionRunnable2(24, callback, device))
                    }
                } catch (t: Throwable) {
                    Log.w("DlnaDiscovery", "runSearch error", t)
                } finally {
                    // Clearing the running flag here marks the search as ended for code that polls
                    // it, including when the loop exits through an error.
                    running.set(false)
                    val s = handle.data as MulticastSocket?
                    handle.data = null
                    if (s != null) try {
                        s.close()
                    } catch (ignored: Throwable) {
                    }
                    // Completion is always posted to the main thread, after the socket is closed.
                    mainHandler.post(TaskRunnable2(callback, 7))
                }
            }
            // Adds a found device to the list on the main thread and hides the empty view.
            24 -> {
                val callback = target as FieldHolder
                val device = payload as DlnaDevice
                try {
                    val emptyView = callback.emptyView as View?
                    if (emptyView != null) {
                        emptyView.setVisibility(8)
                    }
                    val adapter = callback.listHolder as DeviceListAdapter
                    val deviceList = adapter.devices as ArrayList<DlnaDevice>
                    // Membership is checked with the list's equals test, so repeated reports of an
                    // equal device do not add a second row.
                    if (!deviceList.contains(device)) {
                        deviceList.add(device)
                        // The new item is always at the end; for example, with 3 devices the
                        // insert is reported at index 3.
                        adapter.notifyItemInserted(deviceList.size - 1)
                    }
                } catch (t: Throwable) {
                    LogUtils.logError(StringBuilder("onDeviceFound error: "), t, "DlnaDiscovery")
                }
            }
            // Marks playback started and tells the listener, but only if the controller is still
            // active and not released.
            25 -> {
                val dlnaController = target as DlnaController
                val device = payload as DlnaDevice
                if (dlnaController.active && !dlnaController.released) {
                    dlnaController.playbackStarted = true
                    try {
                        dlnaController.listener.onDlnaConnected()
                    } catch (t: Throwable) {
                        Log.w("DlnaController", "" + t.message)
                    }
                    // Released is checked again because the listener callback may have released
                    // the controller.
                    if (!dlnaController.released) {
                        // Removing before posting leaves at most one pending poll runnable, even
                        // when this runs more than once.
                        dlnaController.handler.removeCallbacks(dlnaController.pollRunnable)
                        dlnaController.handler.post(dlnaController.pollRunnable)
                    }
                }
            }
            // Sends a SOAP seek to the control URL; a failed seek is only logged, and playback
            // state is not changed.
            26 -> {
                val controlUrl = target as String
                val seekTarget = payload as String
                if (!SoapClient.seek(controlUrl, seekTarget)) {
                    Log.w("DlnaController", "Seek SOAP fall\u00f3 target=" + seekTarget)
                }
            }
            // Runs the payload for the controller only while it is not released; its errors are
            // logged and not rethrown, so one failing task does not break the posting handler.
            27 -> {
                val dlnaController = target as DlnaController
                val runnable = payload as Runnable
                if (!dlnaController.released) {
                    try {
                        runnable.run()
                    } catch (t: Throwable) {
                        LogUtils.logError(StringBuilder("runOnMain error: "), t, "DlnaController")
                    }
                }
            }
            else -> (payload as DownloadHelper.Callback).onPrepared(target as DownloadHelper)
        }
    }
}
