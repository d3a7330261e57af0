/*
 * Analytics event that also exposes a parameter map for Google Analytics.
 */
package ru.lorveren.moretv.analytics_api.events.google

import ru.lorveren.moretv.analytics_api.events.AnalyticEvent

public interface GoogleAnalyticsEvent : AnalyticEvent {
  public abstract val googleAnalyticsParams: Map<String, Any>
}
