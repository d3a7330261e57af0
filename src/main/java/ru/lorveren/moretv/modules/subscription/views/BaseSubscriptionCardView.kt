/*
 * Abstract base for a paywall subscription card. Once the view is attached it binds its Product
 * through the subclass's set(). It hands purchases to a PaywallActionListener and shows the
 * purchase service's state through the pending indicator of the card's buy button. It also posts
 * paywall analytics events. Subclasses supply the layout holding R.id.chooseSubscriptionBtn, the
 * binding logic and the purchase success actions. Services come from global Kodein injection, and
 * the view is its own main-thread coroutine scope.
 */
package ru.lorveren.moretv.modules.subscription.views

import android.content.Context

import androidx.constraintlayout.widget.ConstraintLayout

import com.elbenia.mobile.R

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope

import org.kodein.di.conf.KodeinGlobalAware
import org.kodein.di.generic.instance

import pro.horovodovodo4ka.bones.BoneSibling
import pro.horovodovodo4ka.bones.ui.ViewBone

import ru.lorveren.moretv.analytics.events.PaywallButtonsClickEvent
import ru.lorveren.moretv.analytics.events.ShowPaywallEvent
import ru.lorveren.moretv.analytics_api.AnalyticService
import ru.lorveren.moretv.analytics_api.events.AnalyticEvent
import ru.lorveren.moretv.common.analytics.appmetrica.events.ShowWelcomeOfferPaywalEvent
import ru.lorveren.moretv.core_ui_common.views.ProgressBarButton
import ru.lorveren.moretv.modules.subscription.PaywallActionListener
import ru.lorveren.moretv.paywall.mobile.analytics.WelcomePaywallButtonClickEvent
import ru.lorveren.moretv.purchase_api.PurchaseService
import ru.lorveren.moretv.purchase_api.models.Product

/**
 * isWelcomePaywallCard decides which analytics events the card posts; when omitted it is false,
 * the regular paywall.
 */
abstract class BaseSubscriptionCardView(
    context: Context,
    protected val product: Product,
    protected val isWelcomePaywallCard: Boolean = false
) : ConstraintLayout(context), BoneSibling<ViewBone>, KodeinGlobalAware,
    CoroutineScope by MainScope(),
    PurchaseService.Listener {

    // region Sibling
    override var bone: ViewBone = object : ViewBone() {}
    // endregion

    // region DI
    protected val purchaseService: PurchaseService by instance()
    /**
     * Private, so subclasses post analytics only through the send helpers below.
     */
    private val analyticService: AnalyticService by instance()
    // endregion

    // region PUBLIC API
    abstract fun set(product: Product)

    /**
     * Each read looks the button up again, so it resolves only after the subclass has inflated a
     * layout with R.id.chooseSubscriptionBtn.
     */
    val subscriptionBuyButton: ProgressBarButton
        get() = chooseSubscriptionBtn

    var cardListener: SubscriptionCard30View.SubscriptionCardListener? = null
    var paywallListener: PaywallActionListener? = null
    // endregion

    // region Listener logic
    fun buy(product: Product) {
        // With no paywallListener set, nothing happens; the second callback runs the subclass's
        // purchaseSuccessAction, and the first is left empty.
        paywallListener?.buy(
            product,
            {},
            { purchaseSuccessAction.invoke() })
    }
    // endregion

    // region PRIVATE FUNCTIONS
    override fun onAttachedToWindow() {
        // set runs on every attach, so a card that is detached and attached again rebinds the
        // product given at construction.
        super.onAttachedToWindow()
        set(product)
    }

    private val chooseSubscriptionBtn: ProgressBarButton
        get() = findViewById(R.id.chooseSubscriptionBtn)

    /**
     * Read by buy() through the listener's second callback.
     */
    abstract val purchaseSuccessAction: () -> Unit
    abstract val purchaseRestoreSuccessAction: () -> Unit

    // region PurchaseService.Listener
    override fun purchasesActualized() {}

    override fun purchasesUpdated(
        service: PurchaseService,
        reason: PurchaseService.PurchaseUpdateReason
    ) {
    }

    /**
     * A cancelled purchase clears the pending indicator so the button can be pressed again.
     */
    override fun purchaseCanceled() {
        chooseSubscriptionBtn.setPending(false)
    }

    /**
     * A billing error likewise clears the pending indicator.
     */
    override fun errorBillingUnavailable() {
        chooseSubscriptionBtn.setPending(false)
    }

    override fun serviceStateChanged(
        service: PurchaseService,
        state: PurchaseService.PurchaseServiceState
    ) {
        // Only the Pending state shows the indicator; any other state clears it.
        chooseSubscriptionBtn.setPending(state == PurchaseService.PurchaseServiceState.Pending)
    }

    protected fun sendShowPaywallEvent(product: Product) {
        // Regular cards report the product type, while welcome cards post a welcome-offer event
        // with no product data.
        if (!isWelcomePaywallCard) {
            analyticService.post(ShowPaywallEvent(product.type))
        } else {
            analyticService.post(ShowWelcomeOfferPaywalEvent())
        }
    }

    /**
     * Posted unchanged; the caller builds the event.
     */
    protected fun sendPaywallBuyProductEvent(event: AnalyticEvent) {
        analyticService.post(event)
    }

    protected fun sendPaywallClickButtonEvent(action: PaywallButtonsClickEvent.ButtonAction) {
        // Regular cards post two events, the second carrying the given action; welcome cards post
        // only the offer event and ignore the action.
        if (!isWelcomePaywallCard) {
            analyticService.post(WelcomePaywallButtonClickEvent(WelcomePaywallButtonClickEvent.Action.already_subscribed))
            analyticService.post(PaywallButtonsClickEvent(action))
        } else {
            analyticService.post(WelcomePaywallButtonClickEvent(WelcomePaywallButtonClickEvent.Action.offer))
        }
    }
    // endregion
    // endregion
}
