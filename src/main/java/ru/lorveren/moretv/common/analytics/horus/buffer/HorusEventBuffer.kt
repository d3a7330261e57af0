/*
 * Contract for a store of analytics events that can be read, appended to and pruned, with
 * listeners told when its size overflows.
 */
package ru.lorveren.moretv.common.analytics.horus.buffer

import ru.lorveren.moretv.common.analytics.horus.models.HorusEvent
import ru.lorveren.moretv.core_base.MulticastDelegate

interface HorusEventBuffer {

    val events: List<HorusEvent>
    val multicastDelegate: MulticastDelegate<HorusBufferSizeListener>

    fun putEvent(event: HorusEvent)
    fun removeEvents(events: List<HorusEvent>)
}
