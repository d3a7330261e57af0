/*
 * Base for AppMetrica events that builds the parameter map sent with each event. The map holds
 * screen, block, time zone, a persisted event counter, the current user and optional ids, with the
 * subclass params merged in last.
 */
package ru.lorveren.moretv.common.analytics.appmetrica

import org.kodein.di.conf.KodeinGlobalAware
import org.kodein.di.generic.instance
import ru.lorveren.moretv.analytics_api.events.appMetrica.AppMetricEvent
import ru.lorveren.moretv.common.services.sharedpreferences.AppSettingsService
import ru.lorveren.moretv.common.services.userservice.UserService
import ru.lorveren.moretv.common.utils.DateTimeUtil

abstract class BaseAppMetricaEvent : AppMetricEvent, KodeinGlobalAware {
  private val appSettingsService: AppSettingsService by instance()
  private val prefName = "AppMetricaEventCounter"
  override val params = mapOf<String,Any>()
  open val projectId: Int? = null
  open val trackId: Int? = null
  open val position: Int? = null
  open val channelId: Int? = null
  open val eventValue: String? = null

  abstract val screen: String
  abstract val block: String

  init {
    // Every created event bumps the persisted event counter
    val oldCounter = numOfEvent
    appSettingsService.set(oldCounter + 1, prefName)
  }

  val userId: Int?
    get() {
      val userService: UserService by instance()
      return userService.currentUser?.id
    }

  /**
   * A missing preference counts as 0.
   */
  val numOfEvent: Int
    get() = appSettingsService.int(prefName) ?: 0

  override val metricaParams: Map<String, Any> get() {
    val params = mutableMapOf<String, Any>(
      "screen" to screen,
      "block" to block,
      "tz" to DateTimeUtil.timeZone
    )
    // Because init already bumped the counter, a stored 4 becomes 5 at construction and this
    // reports 5, unless other events were created since.
    params["event_num"] = numOfEvent
    userId?.let {
      params["user_id"] = it
    }
    channelId?.let {
      params["channelId"] = it.toString()
    }
    projectId?.let {
      params["project_id"] = it.toString()
    }
    trackId?.let {
      params["track_id"] = it.toString()
    }
    position?.let {
      // Positions are sent one-based: 0 becomes "1".
      params["position"] = (it + 1).toString()
    }
    eventValue?.let {
      params["event_value"] = it
    }
    // On a duplicate key the entry from this.params wins.
    return params + this.params
  }
}
