/*
 * The name and parameter map that FirebaseAnalyticsProvider.post logs as one event.
 */
package ru.lorveren.moretv.analytics.firebase

interface FirebaseEvent {
    val name: String
    val params: Map<String, Any?>
}
