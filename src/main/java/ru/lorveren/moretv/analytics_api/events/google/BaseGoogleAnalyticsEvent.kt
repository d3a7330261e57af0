/*
 * Default Google Analytics event whose params, and so googleAnalyticsParams, hold trackId and
 * sessionId; each read rebuilds the map.
 */
package ru.lorveren.moretv.analytics_api.events.google

public interface BaseGoogleAnalyticsEvent : GoogleAnalyticsEvent {
  public abstract val sessionId: String

  public abstract val trackId: Int

  override val googleAnalyticsParams: Map<String, Any>
    get() = this.params

  override val params: Map<String, Any>
    get() = mapOf("trackId" to this.trackId, "sessionId" to this.sessionId)
}
