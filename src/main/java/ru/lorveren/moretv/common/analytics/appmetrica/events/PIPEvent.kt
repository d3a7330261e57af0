package ru.lorveren.moretv.common.analytics.appmetrica.events

import ru.lorveren.moretv.analytics_api.events.appMetrica.BaseAppMetricaEvent
import ru.lorveren.moretv.common.analytics.appmetrica.annotations.PIPEventValue

class PIPEvent(
  @PIPEventValue private val value : String
) : BaseAppMetricaEvent() {
  private val name: String = "picture_in_picture"
  private val screen: String = "player"
  private val block: String = "default"

  override fun getName(): String = this.name

  override fun getScreen(): String = screen

  override fun getBlock(): String = block

  override fun getMetricaParams(): Map<String, Any> = super.getMetricaParams() + mapOf(
    "event_value" to value,
    "event_type" to "auto"
  )
}
