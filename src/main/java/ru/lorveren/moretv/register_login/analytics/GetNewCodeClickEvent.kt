/*
 * Analytics event for a retry button click in the "code" block.
 */
package ru.lorveren.moretv.register_login.analytics

import ru.lorveren.moretv.analytics_api.events.appMetrica.BaseAppMetricaEvent

internal class GetNewCodeClickEvent: BaseAppMetricaEvent() {
    override val screen = "signin"
    override val block = "code"
    override val name = "button"
    /**
     * Recomputed on every read; these keys win over same-named base entries.
     */
    override val metricaParams get() = super.metricaParams + mapOf(
        "event_type" to "click",
        "event_value" to "retry"
    )
}
