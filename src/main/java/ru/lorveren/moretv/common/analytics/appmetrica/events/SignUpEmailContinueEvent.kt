/*
 * Describes continuing past the email step on the sign-up screen, with no value of its own.
 */
package ru.lorveren.moretv.common.analytics.appmetrica.events

import ru.lorveren.moretv.analytics_api.events.appMetrica.BaseAppMetricaEvent

class SignUpEmailContinueEvent : BaseAppMetricaEvent() {
    override val screen = "signup"
    override val block = "default"
    override val name = "email"
}
