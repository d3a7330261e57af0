/*
 * Defines the analytics event sent automatically for a project picked in the lucky block, carrying
 * a nullable projectId.
 */
package ru.lorveren.moretv.im_lucky.analytics

import ru.lorveren.moretv.analytics_api.events.appMetrica.BaseAppMetricaEvent

class LuckyWidgetRandomProjectEvent(
    override val projectId: Int?,
) : BaseAppMetricaEvent() {

    override val block: String get() = "lucky"
    override val screen: String get() = ""
    override val name: String get() = "lucky_project"

    /**
     * The event is tagged auto rather than click, and this overrides any base eventType.
     */
    override val metricaParams: Map<String, Any> get() = super.metricaParams + Pair("eventType", "auto")
}
