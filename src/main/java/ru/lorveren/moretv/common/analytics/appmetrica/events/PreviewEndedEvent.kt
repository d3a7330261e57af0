/*
 * Automatic paywall_show event in the preview block of the player screen. The track and project
 * ids are stored only to satisfy the mixed-in interfaces, and this class never reads them.
 * eventValue is not overridden, so the base value is used.
 */
package ru.lorveren.moretv.common.analytics.appmetrica.events

import ru.lorveren.moretv.analytics_api.events.appMetrica.BaseAppMetricaEvent
import ru.lorveren.moretv.analytics_api.events.appMetrica.WithBusinessModelParameters
import ru.lorveren.moretv.analytics_api.events.appMetrica.WithUserSubscriptionParameter

class PreviewEndedEvent(
    override val trackId: Int?,
    override val projectId: Int?,
    override val businnesModel: String
) : BaseAppMetricaEvent(),
    WithBusinessModelParameters,
    WithUserSubscriptionParameter {
    override val name = "paywall_show"
    override val block = "preview"
    override val screen: String = "player"

    override val metricaParams: Map<String, Any> get() {
        // Adds event_type auto, and copies businnesModel unchanged into video_business_model on
        // top of the base parameters.
        return super.metricaParams + mapOf(
            "event_type" to "auto",
            "video_business_model" to businnesModel
        )
    }
}
