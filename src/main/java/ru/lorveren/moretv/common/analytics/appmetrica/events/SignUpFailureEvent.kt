/*
 * Describes a sign-up error, sending the caller's text unchanged as the event value.
 */
package ru.lorveren.moretv.common.analytics.appmetrica.events

import ru.lorveren.moretv.analytics_api.events.appMetrica.BaseAppMetricaEvent

class SignUpFailureEvent(eventValue: String) : BaseAppMetricaEvent() {
    override val screen = "signup"
    override val block = "default"
    override val name = "error"
    override val eventValue = eventValue
}
