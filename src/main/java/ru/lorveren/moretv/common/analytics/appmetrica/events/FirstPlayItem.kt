/*
 * Describes the first play of a track in the player as an analytics event. It adds the video
 * session and the track's business model to the base parameters.
 */
package ru.lorveren.moretv.common.analytics.appmetrica.events

import ru.lorveren.moretv.analytics_api.events.appMetrica.BaseAppMetricaEvent
import ru.lorveren.moretv.analytics_api.events.appMetrica.WithBusinessModelParameters
import ru.lorveren.moretv.analytics_api.events.appMetrica.WithUserSubscriptionParameter
import ru.lorveren.moretv.common.models.Track
import ru.lorveren.moretv.common.models.calculateBusinessModel

class FirstPlayItem(
    override val projectId : Int,
    override val trackId : Int,
    videosessionId : String,
    val track : Track? = null
) : BaseAppMetricaEvent(),
    WithBusinessModelParameters,
    WithUserSubscriptionParameter {
    override val screen: String = "player"
    override val block: String = "default"
    override val name: String = "play"





    /**
     * This map is built once, at construction, and stays fixed after that. Any stored property it
     * reads must be declared above it.
     */
    override val metricaParams =
        super.metricaParams + mapOf("videosession_id" to videosessionId, "video_business_model" to businnesModel)


    /**
     * Recomputed from track on every read. A null track gives "unknown".
     */
    override val businnesModel: String get() {
        return this.track?.calculateBusinessModel() ?: "unknown"
    }
}
