package ru.lorveren.moretv.common.analytics.appmetrica.events.onboarding20

import ru.lorveren.moretv.common.analytics.appmetrica.BaseAppMetricaEvent

class OnboardingLikeProjectsEvent(public val eventName: String, private val value: String?, private val projectId: Int?): BaseAppMetricaEvent() {

    /**
     * Returns the id given at construction, which may be null.
     */
    override fun getProjectId(): Int?{
        return projectId
    }

    override val screen: String
        get() = "onboarding"
    override val block: String
        get() = "default"
    override val name: String
        get() = eventName
    /**
     * A null value becomes an empty string, so eventValue is never null.
     */
    override val eventValue: String?
        get() = value?:""
}
