package ru.lorveren.moretv.common.analytics.thot.analyticEvents

/**
 * интерфейс для аналитических событий google analytics
 */
interface GoogleAnalyticsEvent : AnalyticEvent {

    /**
     * параметры аналитического события
     */
    val googleAnalyticsParams: Map<String, Any?>
}
