/*
 * Event variant that carries its own parameter map for Google Analytics.
 */
package ru.lorveren.thoth.analyticEvents

interface GoogleAnalyticsEvent: AnalyticEvent {
    val googleAnalyticsParams: Map<String, Any>
}
