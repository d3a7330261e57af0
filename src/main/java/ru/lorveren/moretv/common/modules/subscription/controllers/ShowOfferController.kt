/*
 * Calls the supplied showOffer callback only when three conditions all hold: the product currently
 * available to buy has offer type, app settings allow a paywall, and isPrimacy is true. The check
 * runs again on each isPrimacy assignment and on each purchase update from the service. Because of
 * this, the callback can fire more than once. Construction registers the instance with Broadcaster
 * and adds it to the purchase service's listeners, so both sources can drive the check.
 */
package ru.lorveren.moretv.common.modules.subscription.controllers

import org.kodein.di.conf.KodeinGlobalAware
import org.kodein.di.generic.instance
import ru.lorveren.moretv.common.OfferShowingScreenListener
import ru.lorveren.moretv.common.broadcaster.Broadcaster
import ru.lorveren.moretv.common.extensions.canShowPaywall
import ru.lorveren.moretv.common.services.sharedpreferences.AppSettingsService
import ru.lorveren.moretv.purchase_api.PurchaseService
import ru.lorveren.moretv.purchase_api.models.ProductType

class ShowOfferController(
    private val showOffer: () -> Unit
) : KodeinGlobalAware,
    OfferShowingScreenListener,
    PurchaseService.Listener {

    private val purchaseService: PurchaseService by instance()
    private val appSettingsService: AppSettingsService by instance()

    init {
        Broadcaster.register(OfferShowingScreenListener::class, this)
        purchaseService.listeners.addDelegate(this)
    }

    private fun isOffer(): Boolean {
        return purchaseService.availableForBuyProduct?.type == ProductType.offer
    }

    /**
     * Every assignment re-runs the check, even one that repeats the current value, so setting it
     * to true can show an offer that was already pending.
     */
    override var isPrimacy: Boolean = false
        set(value) {
            field = value
            showOfferIfNeeded()
        }

    private fun showOfferIfNeeded() {
        if (isOffer() && appSettingsService.canShowPaywall() && isPrimacy) {
            showOffer()
        }
    }

    /**
     * The reason is ignored, so any purchase update re-evaluates whether to show the offer.
     */
    override fun purchasesUpdated(service: PurchaseService, reason: PurchaseService.PurchaseUpdateReason) {
        showOfferIfNeeded()
    }

    override fun errorBillingUnavailable() {}

    override fun purchasesActualized() {}

    override fun purchaseCanceled() {}
}
