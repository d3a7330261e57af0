/*
 * Abstract base that builds the metrica parameter map from the subclass's block and screen plus
 * optional ids. metricaParams is rebuilt on every read. Block is always included and screen only
 * when it is not blank. Ids are added as strings when non-null, and params is merged last, so its
 * keys override the built ones.
 */
package ru.lorveren.moretv.analytics_api.events.appMetrica

public abstract class BaseAppMetricaEvent : AppMetricEvent {
  public open val channelId: Int? = null

  public open val eventValue: String? = null

  public open val position: Int? = null

  public open val projectId: Int? = null

  public open val trackId: Int? = null

  override val params: Map<String, Any> = mapOf()

  private val prefName: String = "AppMetricaEventCounter"

  override val metricaParams: Map<String, Any>
    get() {
      val params: MutableMap<String, Any> = mutableMapOf<String, Any>("block" to this@BaseAppMetricaEvent.block)
      if (!this@BaseAppMetricaEvent.screen.isBlank()) {
        params["screen"] = this@BaseAppMetricaEvent.screen
      }
      var it: Int? = this@BaseAppMetricaEvent.channelId
      if (it != null) {
        params["channelId"] = it.toString()
      }
      it = this@BaseAppMetricaEvent.projectId
      if (it != null) {
        params["project_id"] = it.toString()
      }
      it = this@BaseAppMetricaEvent.trackId
      if (it != null) {
        params["track_id"] = it.toString()
      }
      it = this@BaseAppMetricaEvent.position
      if (it != null) {
        // Position is reported one-based, e.g. 0 becomes "1".
        params["position"] = (it + 1).toString()
      }
      val eventValue: String? = this@BaseAppMetricaEvent.eventValue
      if (eventValue != null) {
        params["event_value"] = eventValue
      }

      // On duplicate keys the right-hand map wins, e.g. a "block" entry in params replaces the
      // built one.
      return params + this@BaseAppMetricaEvent.params
    }
  public abstract val block: String

  public abstract val screen: String
}
