/*
 * Pairs an interval label with its length in milliseconds.
 */
package ru.lorveren.moretv.channels.data.models

import java.util.concurrent.TimeUnit

enum class ChannelsInterval(val text: String, val interval: Long) {
    /**
     * Two days is 172800000 ms.
     */
    Default("2d", TimeUnit.DAYS.toMillis(2))
}
