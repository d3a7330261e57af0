package ru.lorveren.moretv.common.analytics.appmetrica.events

import ru.lorveren.moretv.analytics_api.events.appMetrica.BaseAppMetricaEvent

/**
 * Fixed settings event on the profile screen's default block; eventValue and metricaParams come
 * from the base class.
 */
class ProfileSettingsEvent() : BaseAppMetricaEvent() {
    override val screen: String = "profile"
    override val block: String = "default"
    override val name: String = "settings"
}
