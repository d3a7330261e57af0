/*
 * Purchase event for AppsFlyer, carrying the currency, the revenue and the user id.
 */
package ru.lorveren.moretv.common.analytics.appsFlyer.events

import org.kodein.di.conf.KodeinGlobalAware

import ru.lorveren.moretv.common.analytics.appsFlyer.AppsFlyerEvent

class PurchaseEvent(
    currency: String,
    revenue: Double,
    userId: String
) : AppsFlyerEvent, KodeinGlobalAware {

    override val name: String = "af_purchase"
    /**
     * Appends the three pairs to the interface's empty default map; revenue stays a Double, not a
     * string.
     */
    override val appsFlyerParams: Map<String, Any> =
        super.appsFlyerParams +
            ("af_currency" to currency) +
            ("af_revenue" to revenue) +
            ("af_content" to userId)

}
