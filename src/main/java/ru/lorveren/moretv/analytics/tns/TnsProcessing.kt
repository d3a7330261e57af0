/*
 * Tracks the playback position for one TNS heartbeat and builds a colon-joined parameter string
 * from a fixed device-type tag, the current device time, the position in seconds and selected
 * params of the HeartBeatTns. start and pause both store the position, while play30Second does
 * nothing. The time value is read afresh each time the string is built.
 */
package ru.lorveren.moretv.analytics.tns

import org.joda.time.DateTime
import org.kodein.di.generic.instance
import org.kodein.di.conf.KodeinGlobalAware

import ru.lorveren.moretv.common.analytics.AnalyticService
import ru.lorveren.moretv.common.extensions.millis
import ru.lorveren.moretv.common.models.HeartBeatTns

class TnsProcessing(
        val tns: HeartBeatTns
): KodeinGlobalAware{
    private val dvtp = "dvtp:4"
    private val requieredParamsName = arrayListOf("catid", "vcid", "vcver", "evtp")
    private val service: AnalyticService by instance()

    private var currentProgress = 0
    /**
     * Built once at construction, keeping only keys named in requieredParamsName, each rendered as
     * key:value in the iteration order of tns.params.
     */
    private val initialParams: List<String> = tns.params
            .filter { it.key in requieredParamsName }
            .map { "${it.key}:${it.value}" }

    private fun getDeviceUnixTime(): Long = DateTime.now().toDate().millis()

    // Incoming value is in milliseconds, progress is kept in seconds
    private fun setCurrentProgress(value: Int) {
        // Integer division truncates, so 45999 ms becomes 45.
        currentProgress = value / 1000
    }

    fun start(currentSecond: Int) = setCurrentProgress(currentSecond)
    fun play30Second(currentSecond: Int) {}
    fun pause(currentSecond: Int) = setCurrentProgress(currentSecond)

    private fun getVts(): String = "vts:${getDeviceUnixTime()}"
    private fun getFts(): String = "fts:$currentProgress"
    /**
     * Order is dvtp, vts, fts, then initial params, giving e.g. dvtp:4:vts:<time>:fts:45:catid:7.
     */
    private fun getFinalParamsString(): String = mutableListOf(dvtp, getVts(), getFts())
            .apply { addAll(initialParams) }
            .joinToString(":")

}
