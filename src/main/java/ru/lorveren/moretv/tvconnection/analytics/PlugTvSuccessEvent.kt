/*
 * Describes the plug_success analytics event, reported from the profile screen's default block
 * with the event value TV_android.
 */
package ru.lorveren.moretv.tvconnection.analytics

import ru.lorveren.moretv.analytics_api.events.appMetrica.BaseAppMetricaEvent

class PlugTvSuccessEvent : BaseAppMetricaEvent() {
    override val screen: String
        get() = "profile"
    override val block: String
        get() = "default"
    override val name: String
        get() = "plug_success"
    override val eventValue: String
        get() = "TV_android"
}
