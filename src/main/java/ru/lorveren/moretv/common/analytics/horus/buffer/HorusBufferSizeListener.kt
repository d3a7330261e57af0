/*
 * Callback that HorusEventPrefsBuffer fires once its stored event count reaches
 * HorusConfigHolder.maxEventListItems.
 */
package ru.lorveren.moretv.common.analytics.horus.buffer

interface HorusBufferSizeListener {
    fun sizeOverflow()
}
