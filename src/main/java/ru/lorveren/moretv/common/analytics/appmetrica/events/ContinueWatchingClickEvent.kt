/*
 * Describes the user's answer to the continue-watching question in the player, with the project id
 * and an optional track id passed to the base overrides.
 */
package ru.lorveren.moretv.common.analytics.appmetrica.events

import ru.lorveren.moretv.analytics_api.events.appMetrica.BaseAppMetricaEvent

class ContinueWatchingClickEvent(
    projectId: Int,
    trackId: Int?,
    val continueWatching: Companion.ContinueWatchingEvent
) : BaseAppMetricaEvent() {
    override val projectId: Int? = projectId
    override val trackId: Int? = trackId
    override val screen: String = "player"
    override val name: String = "continue_watching_question"
    override val block: String = "default"

    /**
     * The answer key carries the enum's value rather than its name, so RESTART is reported as
     * start.
     */
    override val metricaParams: Map<String, Any>
        get() = super.metricaParams + mapOf(
            "event_type" to "click",
            "answer" to continueWatching.value
        )

    companion object {
        enum class ContinueWatchingEvent(val value: String) {
            CONTINUE("continue"), RESTART("start")
        }
    }
}
