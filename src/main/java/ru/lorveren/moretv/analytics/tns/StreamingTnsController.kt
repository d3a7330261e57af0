/*
 * Sends periodic heartbeat GET requests that describe a video stream. Fixed and device parameters
 * are assembled once at construction, and stream and wall-clock timestamps are added on every
 * send. onPlay and onPause send at once. onTick records the playback position and sends once at
 * least eventSendingPeriodInSeconds of monotonic time has passed, then restarts that timer.
 * Requests are fire-and-forget and the response is ignored.
 */
package ru.lorveren.moretv.analytics.tns

import com.github.kittinunf.fuel.httpGet
import java.util.Date
import ru.lorveren.moretv.common.extensions.millis
import ru.lorveren.moretv.common.utils.DeviceInfoHelper

class StreamingTnsController(beginDateStream: Date, private val eventSendingPeriodInSeconds: Int = 30) {

    /**
     * Uses nanoTime, so clock changes do not affect it; only a tick-triggered send resets it,
     * while onPlay and onPause leave it running.
     */
    private var startTime: Long = System.nanoTime()
    /**
     * Epoch seconds; fts adds the current progress to this.
     */
    private val beginDateUnix: Long = beginDateStream.millis() / 1000
    /**
     * Set by onTick, truncated toward zero (12.9 becomes 12), and added to epoch seconds in fts.
     */
    private var currentProgress: Long = 0
    private val params: List<String> = listOf("catid:60", "vcid:601", "vcver:0", "evtp:1", "dvtp:3", app)
    private val nonNullableParams: List<String>
    private val accountName = "1tv_tv"
    private val tmsecName = "1tv_tv-hb30-moretv"

    init {
        // Device values are read only here, so later changes in DeviceInfoHelper are not picked
        // up; null entries are dropped, keeping the order params, dvid, advid, mac.
        nonNullableParams = (params + dvid + advid + mac).filterNotNull()
    }

    private val playTime: Long
        get() {
            var playTime = System.nanoTime() - startTime

            // Integer division truncates, e.g. 29.9 s elapsed gives 29, so a 30 s period waits for
            // a full 30 s.
            playTime /= 1000000000
            return playTime
        }

    private val fts: String
        get() = "fts:${beginDateUnix + currentProgress}"

    private val vts: String
        get() = "vts:${System.currentTimeMillis() / 1000}"

    private val advid: String?
        get() {
            val advertisingID = DeviceInfoHelper.advertisingID
            return if (advertisingID != null) {
                "advid:$advertisingID"
            }
            else {
                null
            }
        }

    private val dvid: String?
        get() {

            val deviceId = DeviceInfoHelper.deviceId
            return if (deviceId != null) {
                "dvid:$deviceId"
            }
            else {
                null
            }
        }

    private val mac: String?
        get() {
            val macAddress: String? = DeviceInfoHelper.macAddress
            return if (macAddress != null) {
                // Strips separators, e.g. "AA:BB-CC" becomes "AABBCC".
                val s = macAddress.removeSpecSymbols()
                if (s != null) {
                    "mac:$s"
                }
                else {
                    null
                }
            }
            else {
                null
            }
        }

    private val app: String
        get() {
            return "app:com.elbenia.videomore"
        }

    fun onPause() {
        sendEvent()
    }

    fun onPlay() {
        sendEvent()
    }

    fun onTick(playbackPosition: Double) {
        currentProgress = playbackPosition.toLong()
        if (playTime >= eventSendingPeriodInSeconds) {
            sendEvent()
            // Restarting after the send makes the next period count from this tick.
            startTime = System.nanoTime()
        }
    }

    private fun sendEvent() {
        // Every part is already "key:value" and they are joined with ':', giving
        // key:value:key:value…; fts and vts are rebuilt and appended on each call.
        val url = "https://www.tns-counter.ru/V13a**${nonNullableParams.plus(fts).plus(vts).joinToString(":")}**$accountName/ru/UTF-8/tmsec=$tmsecName/"
        try {
            // The callback is empty, so the asynchronous result is discarded.
            url.httpGet().response { _ -> }
        }
        catch (e: Exception) {
            e.stackTrace
        }
    }
}

// Drops ':' and '-' separators, e.g. from a MAC address.
private fun String.removeSpecSymbols(): String {
    val cs = this.toCharArray()
    val collection = ArrayList<Char>()
    for (element in cs) if (element != ':' && element != '-') collection.add(element)
    return collection.joinToString("")
}
