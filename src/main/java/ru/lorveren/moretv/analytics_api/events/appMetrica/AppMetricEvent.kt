/*
 * Analytics event that also carries a separate map of metrica-specific parameters.
 */
package ru.lorveren.moretv.analytics_api.events.appMetrica

import ru.lorveren.moretv.analytics_api.events.AnalyticEvent

public interface AppMetricEvent : AnalyticEvent {
  public val metricaParams: Map<String, Any>
}
