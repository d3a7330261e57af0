/*
 * Analytics event made of a name and a map of parameter values.
 */
package ru.lorveren.moretv.analytics_api.events

interface AnalyticEvent {
    val name: String

    val params: Map<String, Any>
}
