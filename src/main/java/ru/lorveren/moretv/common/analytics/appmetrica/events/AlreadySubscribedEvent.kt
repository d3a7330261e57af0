/*
 * Analytics event named already_subscribed for the onboarding block on the default screen, using
 * only base parameters.
 */
package ru.lorveren.moretv.common.analytics.appmetrica.events

import ru.lorveren.moretv.analytics_api.events.appMetrica.BaseAppMetricaEvent

class AlreadySubscribedEvent : BaseAppMetricaEvent() {
    override val screen = "default"
    override val block = "onboarding"
    override val name = "already_subscribed"
}
