/*
 * Push-open event that reports the push's own key-value pairs as its params.
 */
package ru.lorveren.moretv.common.analytics.appmetrica.events

import ru.lorveren.moretv.analytics_api.events.appMetrica.BaseAppMetricaEvent

class OpenOfferPushEvent(
  pushParams : Map<String, String>
) : BaseAppMetricaEvent() {
  override val screen : String =  "push"
  override val block : String = "default"
  override val name : String = "push_open"

  /**
   * A Map<String, String> is accepted as Map<String, Any> because Map is covariant in its value
   * type.
   */
  override val params : Map<String, Any> = pushParams




}
