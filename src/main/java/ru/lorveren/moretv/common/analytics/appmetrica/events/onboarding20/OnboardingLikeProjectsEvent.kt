/*
 * Builds an onboarding event with a caller-given name and value plus a project id, which overrides
 * the base projectId.
 */
package ru.lorveren.moretv.common.analytics.appmetrica.events.onboarding20

import ru.lorveren.moretv.common.analytics.appmetrica.BaseAppMetricaEvent

class OnboardingLikeProjectsEvent(public val eventName: String, private val value: String?, override val projectId: Int?): BaseAppMetricaEvent() {

    override val screen: String
        get() = "onboarding"
    override val block: String
        get() = "default"
    override val name: String
        get() = eventName
    /**
     * A null value becomes an empty string here; projectId may still be null.
     */
    override val eventValue: String?
        get() = value?:""
}
