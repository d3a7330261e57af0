/*
 * Analytics event with no ids, logged when the tv_program tab is clicked in the default block.
 */
package ru.lorveren.moretv.tvscreen.analytics

import ru.lorveren.moretv.analytics_api.events.appMetrica.BaseAppMetricaEvent

class TvProgramTabClickEvent : BaseAppMetricaEvent() {
    override val screen = "tv"
    override val block = "default"
    override val name = "tv_program"
}
