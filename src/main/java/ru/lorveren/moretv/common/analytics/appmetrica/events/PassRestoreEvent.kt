/*
 * Fixed event for password restore on the authorisation screen. It takes no arguments and adds no
 * parameters.
 */
package ru.lorveren.moretv.common.analytics.appmetrica.events

import ru.lorveren.moretv.analytics_api.events.appMetrica.BaseAppMetricaEvent

class PassRestoreEvent : BaseAppMetricaEvent() {

  override val screen: String = "authorisation"
  override val block: String = "default"
  override val name: String = "pass_restore"




}
