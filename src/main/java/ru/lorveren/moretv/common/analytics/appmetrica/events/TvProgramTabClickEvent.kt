/*
 * Describes selecting the tv_program tab in the default block of the tv screen.
 */
package ru.lorveren.moretv.common.analytics.appmetrica.events

import ru.lorveren.moretv.common.analytics.appmetrica.BaseAppMetricaEvent

class TvProgramTabClickEvent : BaseAppMetricaEvent() {
    override val screen: String = "tv"
    override val block: String = "default"
    override val name = "tv_program"
}
