/*
 * Acts as an analytics provider that hands events to a shared event buffer; events that are not
 * HorusEvent are ignored, and bootstrap does no setup.
 */
package ru.lorveren.moretv.common.analytics.horus.provider

import org.kodein.di.conf.KodeinGlobalAware
import org.kodein.di.generic.instance

import ru.lorveren.moretv.analytics_api.AnalyticProvider
import ru.lorveren.moretv.analytics_api.events.AnalyticEvent
import ru.lorveren.moretv.common.analytics.horus.buffer.HorusEventBuffer
import ru.lorveren.moretv.common.analytics.horus.models.HorusEvent

class HorusProvider : AnalyticProvider, KodeinGlobalAware {

    /**
     * Resolved lazily from the global Kodein container on first use, so the binding must exist
     * before the first post.
     */
    private val horusEventDataSource: HorusEventBuffer by instance()

    override fun bootstrap() {}

    override fun post(event: AnalyticEvent) {
        val horusEvent = event as? HorusEvent ?: return

        horusEventDataSource.putEvent(horusEvent)
    }
}
