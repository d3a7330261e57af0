/*
 * Event variant that carries a separate parameter map for AppMetrica reporting.
 */
package ru.lorveren.thoth.analyticEvents

interface AppMetricEvent: AnalyticEvent {
    val metricaParams: Map<String,Any>
}
