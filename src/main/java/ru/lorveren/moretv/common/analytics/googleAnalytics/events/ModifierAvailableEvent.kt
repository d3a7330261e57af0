/*
 * Reports "modifier_available" with a single userId parameter. googleAnalyticsParams returns the
 * same map, rebuilt on each read through the getters.
 */
package ru.lorveren.moretv.common.analytics.googleAnalytics.events

import ru.lorveren.moretv.analytics_api.events.google.GoogleAnalyticsEvent

class ModifierAvailableEvent(val userId: Int) : GoogleAnalyticsEvent {
    override val name: String = "modifier_available"
    override val googleAnalyticsParams: Map<String, Any>
        get() = params
    override val params: Map<String, Any>
        get() = mapOf("userId" to userId)
}
