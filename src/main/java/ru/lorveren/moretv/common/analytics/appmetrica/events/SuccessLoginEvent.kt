/*
 * Describes a successful login for AppMetrica with fixed screen, block and name strings, and the
 * event value is always Email.
 */
package ru.lorveren.moretv.common.analytics.appmetrica.events

import ru.lorveren.moretv.analytics_api.events.appMetrica.BaseAppMetricaEvent

/**
 * Событие успешной авторизации
 */
class SuccessLoginEvent : BaseAppMetricaEvent() {
    override val screen: String = "authorisation"
    override val block: String = "default"
    override val name: String = "login"
    override val eventValue: String = "Email"
}
