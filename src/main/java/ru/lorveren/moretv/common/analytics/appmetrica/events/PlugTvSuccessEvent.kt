/*
 * Describes a plug_success event on the profile screen with eventValue TV_android and no extra
 * metrica parameters.
 */
package ru.lorveren.moretv.common.analytics.appmetrica.events

import ru.lorveren.moretv.common.analytics.appmetrica.BaseAppMetricaEvent

class PlugTvSuccessEvent : BaseAppMetricaEvent() {
    override val screen: String = "profile"
    override val block: String = "default"

    override val name = "plug_success"
    override val eventValue: String = "TV_android"
}
