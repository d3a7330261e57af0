/*
 * Player event for picture-in-picture. It reports the given value and an auto event type on top of
 * the base parameters.
 */
package ru.lorveren.moretv.common.analytics.appmetrica.events

import ru.lorveren.moretv.analytics_api.events.appMetrica.BaseAppMetricaEvent
import ru.lorveren.moretv.common.analytics.appmetrica.annotations.PIPEventValue

class PIPEvent(
  @PIPEventValue private val value : String
) : BaseAppMetricaEvent() {
  override val name: String = "picture_in_picture"
  override val screen: String = "player"
  override val block: String = "default"




  /**
   * Rebuilt on every read. event_value is the constructor value exactly as passed in.
   */
  override val metricaParams: Map<String, Any> get() = super.metricaParams + mapOf(
    "event_value" to value,
    "event_type" to "auto"
  )
}
