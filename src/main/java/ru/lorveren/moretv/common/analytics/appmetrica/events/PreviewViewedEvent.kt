/*
 * Automatic view_preview event in the preview block of the player screen. It keeps the ids for the
 * mixed-in interfaces and inherits eventValue from the base class.
 */
package ru.lorveren.moretv.common.analytics.appmetrica.events

import ru.lorveren.moretv.analytics_api.events.appMetrica.BaseAppMetricaEvent
import ru.lorveren.moretv.analytics_api.events.appMetrica.WithBusinessModelParameters
import ru.lorveren.moretv.analytics_api.events.appMetrica.WithUserSubscriptionParameter

class PreviewViewedEvent(
    override val trackId: Int?,
    override val projectId: Int?,
    override val businnesModel: String
) :
    BaseAppMetricaEvent(),
    WithUserSubscriptionParameter,
    WithBusinessModelParameters {
    override val name: String = "view_preview"
    override val screen: String = "player"
    override val block: String = "preview"
    override val metricaParams: Map<String, Any> get() {
        // Adds event_type auto, and the constructor's businnesModel under video_business_model;
        // these entries replace any base entries with the same keys.
        return super.metricaParams + mapOf("event_type" to "auto", "video_business_model" to businnesModel)
    }
}
