/*
 * Player event for cancelling the next-video step. It takes the track and project ids from the
 * track info and adds the video session id and time cursor to the parameters.
 */
package ru.lorveren.moretv.common.analytics.appmetrica.events

import ru.lorveren.moretv.analytics_api.events.appMetrica.BaseAppMetricaEvent
import ru.lorveren.moretv.common.widgets_new.TrackFullInfo

class PlayerAutoCancelClickEvent(
  trackInfo: TrackFullInfo,
  val videoSessionId : String,
  val timeCursor : Int,
  val nextProjectId : Int?
) : BaseAppMetricaEvent() {
  override val screen: String = "player"
  override val block: String = "next_video"
  override val name: String = "cancel"

  override val trackId : Int = trackInfo.track.id
  /**
   * Must stay above eventValue, which reads projectId during construction.
   */
  override val projectId : Int = trackInfo.project.id

  /**
   * For project 5: a next project of 7 or null gives to_project, and a next project of 5 gives
   * null.
   */
  override val eventValue : String? = if (nextProjectId == null || nextProjectId != projectId){
    "to_project"
  } else {
    null
  }







  override val metricaParams: Map<String, Any> get() {
    return super.metricaParams + mapOf(
      "videosession_id" to videoSessionId,
      "time_cursor" to timeCursor
    )
  }


}
