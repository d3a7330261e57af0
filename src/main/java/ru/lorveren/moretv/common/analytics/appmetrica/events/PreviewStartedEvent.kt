/*
 * Automatic play_preview event in the preview block of the player screen. The ids only satisfy the
 * mixed-in interfaces and are not read here, and eventValue falls back to the base class.
 */
package ru.lorveren.moretv.common.analytics.appmetrica.events

import ru.lorveren.moretv.analytics_api.events.appMetrica.BaseAppMetricaEvent
import ru.lorveren.moretv.analytics_api.events.appMetrica.WithBusinessModelParameters
import ru.lorveren.moretv.analytics_api.events.appMetrica.WithUserSubscriptionParameter

class PreviewStartedEvent(
    override val trackId: Int?,
    override val projectId: Int?,
    override val businnesModel: String
) : BaseAppMetricaEvent(),
    WithBusinessModelParameters,
    WithUserSubscriptionParameter {
    override val name = "play_preview"
    override val block = "preview"
    override val screen: String = "player"

    override val metricaParams: Map<String, Any> get() {
        // Adds event_type auto, and businnesModel as video_business_model, to the base parameters;
        // a key clash resolves in favour of this map.
        return super.metricaParams + mapOf(
            "event_type" to "auto",
            "video_business_model" to businnesModel
        )
    }
}
