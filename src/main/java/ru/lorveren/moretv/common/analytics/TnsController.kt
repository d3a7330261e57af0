/*
 * Sends playback heartbeat requests by filling a link template with the position, the time and
 * selected config parameters. The first onTick starts the interval clock and sends at once. Each
 * later tick sends again once the unpaused elapsed time reaches the period, then restarts the
 * clock. onPause and onPlay each send immediately, and the paused span is excluded from the
 * period.
 */
package ru.lorveren.moretv.common.analytics

import com.github.kittinunf.fuel.httpGet
import kotlin.math.roundToInt
import ru.lorveren.moretv.common.models.HeartBeatTns

class TnsController(
    private val heartBeatTns: HeartBeatTns,
    private val eventSendingPeriodInSeconds: Int = 30
) {
    private var currentSecond: Double = 0.0
    private var isPause = false
    private var pauseTime = 0L
    private var startTime = 0L
    private var isNewStart = true

    private val configParamNames = listOf("catid", "vcid", "vcver", "evtp")
    private val dvtp = "dvtp:3"

    private val playTime: Long
        get() = (System.nanoTime() - startTime) / 1_000_000_000
    private val fts: String
        get() = "fts:${currentSecond.roundToInt()}"
    private val vts: String
        get() = "vts:${System.currentTimeMillis() / 1000}"

    fun onPause() {
        sendEvent()
        pauseTime = System.nanoTime()
        isPause = true
    }

    fun onPlay() {
        sendEvent()
        if (isPause) {
            // Moves startTime forward by the pause length, so the paused time does not count
            // toward the sending period.
            startTime += (System.nanoTime() - pauseTime)
            isPause = false
        }
    }

    fun onTick(playbackPosition: Double) {
        currentSecond = playbackPosition
        if (isNewStart) {
            startTime = System.nanoTime()
            sendEvent()
            isNewStart = false
        }
        if (playTime >= eventSendingPeriodInSeconds) {
            sendEvent()
            startTime = System.nanoTime()
        }
    }

    private fun sendEvent() {
        val params = heartBeatTns.params
            .filter { it.key in configParamNames }
            .map { "${it.key}:${it.value}" }
        // Joins fts, dvtp, vts and the filtered key:value params, all separated by colons.
        val urlPart = (mutableListOf(
            fts,
            dvtp,
            vts
        ) + params).joinToString(separator = ":")
        // The link template holds a placeholder for the heartbeat parameters
        val url = heartBeatTns.link.replace("\$\$\$params\$\$\$", urlPart)
        try {
            url.httpGet().response { _ ->

            }
        }
        catch (e: Throwable) {
            e.printStackTrace()
        }
    }
}
