package ru.lorveren.moretv.common.analytics.thot.analyticEvents

/**
 * интерфейс для аналитических событий App Metrica
 */
interface AppMetricEvent : AnalyticEvent {

    /**
     * параметры аналитического события
     */
    val metricaParams: Map<String, Any?>
}
