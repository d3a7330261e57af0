/*
 * Builds the long-term tariffs event, whose only parameter is the given userId.
 */
package ru.lorveren.moretv.common.analytics.googleAnalytics.events

import ru.lorveren.moretv.analytics_api.events.google.GoogleAnalyticsEvent

class PromoLongTariffsAvailableEvent(val userId: Int) : GoogleAnalyticsEvent {

    override val name = "promo_long_term_tariffs_available"
    /**
     * Delegates to params, so both maps are rebuilt on each read and always hold the same single
     * entry.
     */
    override val googleAnalyticsParams: Map<String, Any>
        get() = params

    override val params: Map<String, Any>
        get() = mapOf("userId" to userId)
}
