/*
 * Keeps HorusEvent lists as one encoded string in app settings under a single key. Every read of
 * events decodes the whole string, and each put or remove decodes it, changes the copy, and writes
 * it all back. Both mutators are synchronized on the instance, so their read-modify-write cycles
 * on this object do not interleave. Each put also notifies the listeners once the list reaches the
 * configured item count.
 */
package ru.lorveren.moretv.common.analytics.horus.buffer

import pro.horovodovodo4ka.kodable.core.utils.dekode
import pro.horovodovodo4ka.kodable.core.utils.enkode
import ru.lorveren.moretv.common.analytics.horus.models.HorusConfigHolder
import ru.lorveren.moretv.common.analytics.horus.models.HorusEvent
import ru.lorveren.moretv.common.analytics.horus.models.HorusEventKodable
import ru.lorveren.moretv.common.services.sharedpreferences.AppSettingsService
import ru.lorveren.moretv.core_base.MulticastDelegate

class HorusEventPrefsBuffer(private val appSettings: AppSettingsService) : HorusEventBuffer {
    private val key = "HORUS_EVENTS"
    /**
     * Hard cap on stored events; a put that goes past it drops the earliest entries.
     */
    private val maxSize = 500

    override val multicastDelegate: MulticastDelegate<HorusBufferSizeListener> = MulticastDelegate()

    override val events: List<HorusEvent>
        get() {
            return appSettings.string(key)?.let {
                // A missing key, an empty string or text that fails to decode all yield an empty
                // list, so the next save replaces unreadable data.
                if (it.isEmpty()) return@let emptyList<HorusEvent>()

                runCatching { dekode(HorusEventKodable.list, it).toList() }.getOrElse { emptyList() }
            } ?: emptyList()
        }

    private fun save(events: List<HorusEvent>) {
        // If encoding throws, the null result is still passed to set under the same key.
        runCatching { enkode(HorusEventKodable.list, events) }
            .getOrNull()
            .let { appSettings.set<String?>(it, key) }
    }

    @Synchronized
    override fun putEvent(event: HorusEvent) {
        events.toMutableList().let { list ->
            list.add(event)

            // Trims from the front: with 501 items, take(1) selects the first entry, leaving the
            // 500 newest.
            if (list.size > maxSize) list.removeAll(list.take(list.size - maxSize))

            save(list)

            // Fires on every put while the list is at or above the threshold; with the default of
            // 20, the 20th, 21st and later puts each notify.
            if (list.size >= HorusConfigHolder.maxEventListItems) multicastDelegate { sizeOverflow() }
        }
    }

    @Synchronized
    override fun removeEvents(events: List<HorusEvent>) {
        this.events.toMutableList().let { list ->
            list.removeAll(events)
            save(list)
        }
    }
}
