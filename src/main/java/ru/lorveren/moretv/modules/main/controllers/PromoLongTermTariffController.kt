/*
 * Decides when to present a promotional long-term tariff screen over the main screen. At
 * construction it watches the purchasable products, posts an analytics event when a promo could
 * apply but none is stored, and asks remote config to fetch the promo on each emission.
 * observePromoTariff combines subscription, products, stored promo, hide flag and a popup-turn
 * flag into a duration, then presents the promo screen for each new distinct duration and marks it
 * hidden. Popup priority callbacks drive the turn flag, and clear must be called to unregister the
 * listener and cancel the scope.
 */
package ru.lorveren.moretv.modules.main.controllers

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

import pro.horovodovodo4ka.bones.extensions.present

import ru.lorveren.moretv.analytics.firebase.remote.RemoteConfigRepository
import ru.lorveren.moretv.analytics_api.AnalyticService
import ru.lorveren.moretv.common.analytics.googleAnalytics.events.PromoLongTariffsAvailableEvent
import ru.lorveren.moretv.common.services.repos.popupPriority.PopupPriority
import ru.lorveren.moretv.common.services.repos.popupPriority.PopupPriorityListener
import ru.lorveren.moretv.common.services.repos.popupPriority.PopupPriorityRepository
import ru.lorveren.moretv.common.services.sharedpreferences.PreferenceScheme
import ru.lorveren.moretv.common.services.sharedpreferences.PreferencesStorageRepository
import ru.lorveren.moretv.common.utils.EntityScope
import ru.lorveren.moretv.modules.main.MainBone
import ru.lorveren.moretv.promo.tariffs.presentations.long_term.PromoLongTermTariffBone
import ru.lorveren.moretv.purchase_api.PurchaseService
import ru.lorveren.moretv.purchase_api.extensions.hasTrial
import ru.lorveren.moretv.purchase_api.models.Product
import ru.lorveren.moretv.purchase_api.models.ProductPeriodType
import ru.lorveren.moretv.user_api.UserService

class PromoLongTermTariffController(
    private val hostBone: MainBone,
    private val userService: UserService,
    private val analyticService: AnalyticService,
    private val purchaseService: PurchaseService,
    private val remoteConfigRepository: RemoteConfigRepository,
    private val preferencesStorageRepository: PreferencesStorageRepository,
    private val popupPriorityRepository: PopupPriorityRepository
) : CoroutineScope by EntityScope(Dispatchers.IO), PopupPriorityListener {

    /**
     * Holds the current observation so that repeated observePromoTariff calls replace the
     * collector instead of stacking them.
     */
    private var promoTariffJob: Job? = null
    /**
     * True only while it is this promo's turn in the popup queue or after all popups have been
     * shown; it starts false, so nothing is presented before the popup repository calls back.
     */
    private val _canShowPromoLongTermTariff = MutableStateFlow(false)

    init {
        purchaseService.availableForBuyProductsState
            .filterNotNull()
            .onEach { products ->
                val promoTariff = preferencesStorageRepository.getPromoLongTermTariff()
                val hasBaseSubscriptionCondition = hasBaseSubscriptionCondition(products)
                // The event fires only with at least two products, the base condition met and no
                // promo saved yet; a single product or an already stored promo skips it.
                if (products.size > 1 && hasBaseSubscriptionCondition && promoTariff == null) {
                    val user = userService.currentUser
                    // A missing user is reported with id -1.
                    analyticService.post(PromoLongTariffsAvailableEvent(user?.id ?: -1))
                }
                // The fetch runs on every non-null products emission, whether or not the condition
                // above held.
                remoteConfigRepository.fetchPromoLongTermTariff()
            }
            .launchIn(this)

        // Registers for popup priority callbacks; clear removes this registration.
        popupPriorityRepository.listeners.addDelegate(this)
    }

    fun observePromoTariff() {
        // Cancelling first keeps only one active pipeline.
        promoTariffJob?.cancel()
        promoTariffJob = combine(
            purchaseService.activeSubscriptionState,
            purchaseService.availableForBuyProductsState.filterNotNull(),
            preferencesStorageRepository.observePromoLongTermTariff(),
            preferencesStorageRepository.observeHidePromoLongTermTariff(),
            _canShowPromoLongTermTariff.asStateFlow(),
        ) { activeSub, availableProducts, promoTariff, hideTariffPromo, canShowPromoLongTermTariff ->
            val duration = promoTariff?.data?.tariffDuration ?: return@combine null
            // Reached only when a stored promo has a duration; otherwise the block has already
            // returned null, which the filterNotNull below discards.
            val promoPeriod = ProductPeriodType(duration)
            // The promo applies only if some purchasable product has exactly this period.
            val isDurationPresented = availableProducts.any { it.period == promoPeriod }
            val isPromoCondition = hasBaseSubscriptionCondition(availableProducts)
            // Together with the next value, this lets the promo through either while it holds the
            // popup turn or once the queue is exhausted.
            val isPopupShowing = popupPriorityRepository.isPopupShowing(PopupPriority.PromoLongTermTariff)
            val isAllPopupsShowed = popupPriorityRepository.isAllPopupsShowed()

            // Every condition must hold; for example, an active subscription or a set hide flag
            // alone suppresses the screen.
            if (
                activeSub == null
                && isPromoCondition
                && !hideTariffPromo
                && isDurationPresented
                && canShowPromoLongTermTariff
                && (isPopupShowing || isAllPopupsShowed)) duration
            else null
        }
            .filterNotNull()
            .distinctUntilChanged()
            .onEach { period ->
                preferencesStorageRepository.savePrimitive(PreferenceScheme.FIELD_HIDE_PROMO_LONG_TERM_TARIFF, true)
                // The hide flag saved just before makes later combinations yield null, so the
                // screen is not presented again while that flag stays set; presenting switches to
                // Main because the scope runs on IO.
                withContext(Dispatchers.Main) {
                    // The screen's callback advances the popup queue so the next popup can take
                    // its turn.
                    hostBone.present(PromoLongTermTariffBone(period) {
                        popupPriorityRepository.nextPopupPriority()
                    })
                }
            }
            .launchIn(this)
    }

    /**
     * Stops presenting without unregistering the listener or cancelling the scope, so
     * observePromoTariff can start again later.
     */
    fun cancelObservePromoTariff() {
        promoTariffJob?.cancel()
    }

    fun clear() {
        promoTariffJob?.cancel()
        popupPriorityRepository.listeners.removeDelegate(this)
        // Cancels the whole scope, including the products collector from init, so the controller
        // is not reusable afterwards.
        this.cancel()
    }

    /**
     * Any other priority revokes the turn, so a promo that is waiting stays hidden.
     */
    override fun popupPriorityUpdated(priority: PopupPriority) {
        launch {
            if (priority == PopupPriority.PromoLongTermTariff) _canShowPromoLongTermTariff.emit(true)
            else _canShowPromoLongTermTariff.emit(false)
        }
    }

    override fun allPopupShowed() {
        launch {
            _canShowPromoLongTermTariff.emit(true)
        }
    }

    /**
     * True when the purchasable product uses map payment and either the list has no trial or
     * ignoreProductType is set; map payment with a trial passes only when ignoreProductType is
     * true, and a null list counts as having no trial.
     */
    private suspend fun hasBaseSubscriptionCondition(
        availableProducts: List<Product>?
    ): Boolean {
        val isMapTariff = purchaseService.availableForBuyProduct?.isMapPayment == true
        val hasTrial = availableProducts?.hasTrial() ?: false
        val ignoreProductType = preferencesStorageRepository.ignoreProductType()
        return (isMapTariff && !hasTrial) || (ignoreProductType && isMapTariff)
    }
}
