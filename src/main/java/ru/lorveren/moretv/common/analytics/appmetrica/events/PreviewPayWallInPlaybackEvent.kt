/*
 * Click event on a button in the preview block of the player screen. The constructor's action
 * fixes eventValue, and the ids and businnesModel are kept for the mixed-in interfaces.
 */
package ru.lorveren.moretv.common.analytics.appmetrica.events

import ru.lorveren.moretv.analytics_api.events.appMetrica.BaseAppMetricaEvent
import ru.lorveren.moretv.analytics_api.events.appMetrica.WithBusinessModelParameters
import ru.lorveren.moretv.analytics_api.events.appMetrica.WithUserSubscriptionParameter

class PreviewPayWallInPlaybackEvent(
    override val projectId: Int?,
    override val trackId: Int?,
    override val businnesModel: String,
    action: Action
) : BaseAppMetricaEvent(),
    WithBusinessModelParameters,
    WithUserSubscriptionParameter {
    override val name: String = "button"

    override val screen: String = "player"
    override val block: String = "preview"
    /**
     * The action's name is read once at construction; action itself is not kept, so eventValue
     * cannot change afterwards.
     */
    override val eventValue: String = action.name

    override val metricaParams: Map<String, Any> get() {
        // The right-hand map wins on key clashes, so event_type here overrides any base value;
        // businnesModel goes out as video_business_model.
        return super.metricaParams + mapOf(
            "event_type" to "click",
            "video_business_model" to businnesModel
        )
    }
}
