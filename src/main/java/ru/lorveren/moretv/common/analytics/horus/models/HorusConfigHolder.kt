/*
 * Process-wide mutable config whose getters read the current config on each access, so assigning
 * config takes effect at the next read.
 */
package ru.lorveren.moretv.common.analytics.horus.models

object HorusConfigHolder {
    var config = HorusConfig.default

    val maxEventListItems: Int
        get() = config.maxEventListItems

    val flushBufferPeriod: Int
        get() = config.flushBufferPeriod

    val heartbeatPeriod: Int
        get() = config.heartbeatPeriod
}
