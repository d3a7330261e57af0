/*
 * Describes a received offer push, forwarding the push's key-value parameters unchanged as the
 * event params.
 */
package ru.lorveren.moretv.common.analytics.appmetrica.events

import ru.lorveren.moretv.analytics_api.events.appMetrica.BaseAppMetricaEvent

class ReceiveOfferPushEvent(pushParams: Map<String, String>) : BaseAppMetricaEvent() {
    override val screen = "push"
    override val block = "default"
    override val name = "push_receive"
    override val params: Map<String, Any> = pushParams
}
