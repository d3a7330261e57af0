/*
 * Sign-up screen counterpart of ToWinkFromAuthEvent: the caller supplies the name, and the event
 * value is always "wink".
 */
package ru.lorveren.moretv.analytics.events

import ru.lorveren.moretv.analytics_api.events.appMetrica.BaseAppMetricaEvent

class ToWinkFromRegistrationEvent(override val name: String) : BaseAppMetricaEvent() {
    override val screen = "signup"
    override val block = "default"

    override val eventValue: String = "wink"
}
