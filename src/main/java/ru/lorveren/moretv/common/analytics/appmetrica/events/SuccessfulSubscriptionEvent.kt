/*
 * Describes a successful subscription purchase with a fixed screen, block and name, and passes the
 * caller's subscription string through as the event value.
 */
package ru.lorveren.moretv.common.analytics.appmetrica.events

import ru.lorveren.moretv.analytics_api.events.appMetrica.BaseAppMetricaEvent
import ru.lorveren.moretv.analytics_api.events.appMetrica.WithUserSubscriptionParameter

/**
 * Событие - успешная покупка подписки
 */
class SuccessfulSubscriptionEvent(userSubscription: String) :
    BaseAppMetricaEvent(), WithUserSubscriptionParameter {
    override val screen: String = "subscription"
    override val block: String = "default"
    override val name: String = "sub_success"
    /**
     * Whatever string the caller gives is reported unchanged, even an empty one.
     */
    override val eventValue: String = userSubscription
}
