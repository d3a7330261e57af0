/*
 * The contract for turning any UI object into an analytics event.
 */
package ru.lorveren.moretv.analytics.handlers

interface AnalyticsHandler {
    fun sendEvent(item: Any)
}
