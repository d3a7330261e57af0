/*
 * Describes opening a video in the player as a view event. This is the only event here that also
 * implements the subscription and business-model parameter interfaces. The business model is
 * derived from the track and sent as video_business_model next to the session id. The class is
 * open, so other events can extend it.
 */
package ru.lorveren.moretv.common.analytics.appmetrica.events

import ru.lorveren.moretv.analytics_api.events.appMetrica.BaseAppMetricaEvent
import ru.lorveren.moretv.analytics_api.events.appMetrica.WithBusinessModelParameters
import ru.lorveren.moretv.analytics_api.events.appMetrica.WithUserSubscriptionParameter
import ru.lorveren.moretv.common.models.calculateBusinessModel
import ru.lorveren.moretv.common.widgets_new.TrackFullInfo

open class PlayerViewEvent(
    private val info: TrackFullInfo,
    val videosessionId: String,
) : BaseAppMetricaEvent(), WithUserSubscriptionParameter, WithBusinessModelParameters {
    /**
     * Read once at construction, whereas businnesModel below is read from info on every access.
     */
    override val trackId: Int? = info.track.id
    override val projectId: Int? = info.project.id
    override val screen: String = "player"
    override val block: String = "default"
    override val name: String = "view"

    override val metricaParams: Map<String, Any>
        get() = super.metricaParams + mapOf(
            "videosession_id" to videosessionId,
            "video_business_model" to businnesModel
        )

    /**
     * Recomputed from info.track each time it is read, including every time metricaParams is
     * built. This is why info is kept as a property.
     */
    override val businnesModel: String
        get() = info.track.calculateBusinessModel()

}
