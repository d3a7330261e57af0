/*
 * Click event on a button in the preview_paywall block of the player screen. The constructor's
 * action sets eventValue, and the ids and businnesModel are stored for the mixed-in interfaces.
 */
package ru.lorveren.moretv.common.analytics.appmetrica.events

import ru.lorveren.moretv.analytics_api.events.appMetrica.BaseAppMetricaEvent
import ru.lorveren.moretv.analytics_api.events.appMetrica.WithBusinessModelParameters
import ru.lorveren.moretv.analytics_api.events.appMetrica.WithUserSubscriptionParameter

class PreviewPayWallTerminalEvent(
    override val projectId: Int?,
    override val trackId: Int?,
    override val businnesModel: String,
    action: Action
): BaseAppMetricaEvent(),
    WithBusinessModelParameters,
    WithUserSubscriptionParameter {
    override val name: String = "button"

    override val screen: String = "player"
    override val block: String = "preview_paywall"
    /**
     * Taken from the action's name once during construction; the action is not stored, so later
     * changes to it have no effect here.
     */
    override val eventValue: String = action.name

    override val metricaParams: Map<String, Any> get() {
        // Adds event_type click and video_business_model to the base map; on a shared key the
        // value added here replaces the base one.
        return super.metricaParams + mapOf(
            "event_type" to "click",
            "video_business_model" to businnesModel
        )
    }
}
