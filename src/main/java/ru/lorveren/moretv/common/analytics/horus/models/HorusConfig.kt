/*
 * Holds buffer and heartbeat settings; the default is 20 items, flush period 60, heartbeat period
 * 30.
 */
package ru.lorveren.moretv.common.analytics.horus.models

data class HorusConfig(val maxEventListItems: Int, val flushBufferPeriod: Int, val heartbeatPeriod: Int) {
    companion object {
        val default = HorusConfig(20, 60, 30)
    }
}
