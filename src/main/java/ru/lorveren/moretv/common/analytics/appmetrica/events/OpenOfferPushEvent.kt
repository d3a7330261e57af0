package ru.lorveren.moretv.common.analytics.appmetrica.events

import ru.lorveren.moretv.analytics_api.events.appMetrica.BaseAppMetricaEvent

class OpenOfferPushEvent(
  pushParams : Map<String, String>
) : BaseAppMetricaEvent() {
  private val screen : String =  "push"
  private val block : String = "default"
  private val name : String = "push_open"

  /**
   * The push payload goes out through getParams, not getMetricaParams, with its keys as received.
   */
  private val params : Map<String, Any> = pushParams

  override fun getScreen(): String = screen

  override fun getBlock(): String = block

  override fun getName(): String = name

  override fun getParams(): Map<String, Any> = params
}
