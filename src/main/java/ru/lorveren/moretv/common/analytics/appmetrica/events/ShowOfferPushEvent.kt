/*
 * Describes a shown offer push, passing the push's key-value parameters through unchanged as the
 * event params.
 */
package ru.lorveren.moretv.common.analytics.appmetrica.events

import ru.lorveren.moretv.analytics_api.events.appMetrica.BaseAppMetricaEvent

class ShowOfferPushEvent(pushParams: Map<String, String>) : BaseAppMetricaEvent() {
    override val screen = "push"
    override val block = "default"
    override val name = "push_show"
    override val params: Map<String, Any> = pushParams
}
