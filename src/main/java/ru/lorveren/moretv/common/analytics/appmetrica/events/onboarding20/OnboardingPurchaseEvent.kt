/*
 * Builds an onboarding event in the "default" block whose name and value come from the caller.
 */
package ru.lorveren.moretv.common.analytics.appmetrica.events.onboarding20

import ru.lorveren.moretv.common.analytics.appmetrica.BaseAppMetricaEvent

class OnboardingPurchaseEvent(public val eventName: String, private val value: String?): BaseAppMetricaEvent() {


    override val screen: String
        get() = "onboarding"
    override val block: String
        get() = "default"
    override val name: String
        get() = eventName
    /**
     * A null value is turned into an empty string, so this override never yields null.
     */
    override val eventValue: String?
        get() = value?:""
}
