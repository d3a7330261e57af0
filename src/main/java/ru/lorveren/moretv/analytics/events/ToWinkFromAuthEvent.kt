/*
 * Sign-in screen event whose name the caller supplies and whose value is always "wink".
 */
package ru.lorveren.moretv.analytics.events

import ru.lorveren.moretv.analytics_api.events.appMetrica.BaseAppMetricaEvent

class ToWinkFromAuthEvent(override val name: String) : BaseAppMetricaEvent() {
    override val screen = "signin"
    override val block = "default"

    override val eventValue: String = "wink"
}
