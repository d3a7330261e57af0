/*
 * Describes a catalog search, sending the query text as the value and a position derived from the
 * count.
 */
package ru.lorveren.moretv.common.analytics.appmetrica.events

import ru.lorveren.moretv.analytics_api.events.appMetrica.BaseAppMetricaEvent

class SearchEvent(searchCount: Int = 0, searchQuery: String) : BaseAppMetricaEvent() {
    override val screen = "catalog"
    override val block = "search"
    override val name = "search"
    override val eventValue: String = searchQuery
    /**
     * Shifted down by one, so searchCount 3 gives position 2 and the default 0 gives -1.
     */
    override val position: Int? = searchCount - 1
}
