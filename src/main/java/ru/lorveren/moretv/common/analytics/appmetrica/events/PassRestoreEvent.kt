package ru.lorveren.moretv.common.analytics.appmetrica.events

import ru.lorveren.moretv.analytics_api.events.appMetrica.BaseAppMetricaEvent

/**
 * Takes no input. Every instance reports the same screen, block and name.
 */
class PassRestoreEvent : BaseAppMetricaEvent() {

  private val screen: String = "authorisation"
  private val block: String = "default"
  private val name: String = "pass_restore"

  override fun getScreen(): String = screen

  override fun getBlock(): String = block

  override fun getName(): String = name

}
