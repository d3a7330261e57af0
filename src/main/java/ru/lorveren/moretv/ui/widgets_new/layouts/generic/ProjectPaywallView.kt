/*
 * A paywall widget that shows pricing text for one product and a subscribe button whose spinner,
 * enabled flag and title follow purchase progress. A product arrives through the item setter,
 * which calls updatePaywall; that stores currentProduct, and a button tap turns it into a
 * BuyProductEvent on the event bus. While attached to a window, two jobs collect button-state
 * events from the bus and buy states from the purchase service, and both are cancelled on detach.
 * The view also registers as a purchase-service listener at construction, and its callbacks toggle
 * the button spinner.
 */
package ru.lorveren.moretv.ui.widgets_new.layouts.generic

import android.content.Context
import android.util.Log
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.elbenia.mobile.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import org.kodein.di.conf.KodeinGlobalAware
import org.kodein.di.generic.instance
import ru.lorveren.moretv.common.eventbus.BuyButtonStateEvent
import ru.lorveren.moretv.common.eventbus.BuyProductEvent
import ru.lorveren.moretv.common.eventbus.EventBus
import ru.lorveren.moretv.common.models.Product
import ru.lorveren.moretv.common.models.ProductType
import ru.lorveren.moretv.common.services.purchaseservice.refactor.PurchaseService
import ru.lorveren.moretv.common.widgets_new.generic.dataSources.ProjectPaywall
import ru.lorveren.moretv.common.widgets_new.layouts.didSet
import ru.lorveren.moretv.common.widgets_new.widgets.WidgetItem
import ru.lorveren.moretv.common.widgets_new.widgets.WidgetView
import ru.lorveren.moretv.common.widgets_new.widgets.invalidItem
import ru.lorveren.moretv.ui.MobileProgressBarSubscriptionButton

class ProjectPaywallView(context: Context) : FrameLayout(context),
    WidgetView<ProjectPaywall>,
    KodeinGlobalAware,
    CoroutineScope by MainScope(),
    PurchaseService.Listener {

    private val purchaseService: PurchaseService by instance()
    private val eventBus: EventBus by instance()
    private var currentProduct: Product? = null

    private var listenButtonJob: Job? = null
    private var listenPurchaseStateJob: Job? = null

    init {
        // Runs before the layout-inflating block below, so the listener is registered before the
        // button exists.
        purchaseService.getListeners().addDelegate(this)
    }

    init {
        // load layout
        val inflater = LayoutInflater.from(context)
        inflater.inflate(R.layout.item_project_paywall, this, true)

        layoutParams = ConstraintLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        setBackgroundColor(0xFF111111.toInt())

        // set initial values
        currentProduct?.let {
            updatePaywall(it)
        }

        // bind interactions
        findViewById<MobileProgressBarSubscriptionButton>(R.id.buttonSubscribe).setOnClickListener {
            // Taps do nothing until a product has been set through item or updatePaywall.
            currentProduct?.let { buy(it) }
        }
    }

    override var item: WidgetItem<ProjectPaywall> by didSet(invalidItem()) {
        // An item with no product leaves both the text and currentProduct unchanged.
        it.value?.product?.let {
            updatePaywall(it)
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        Log.d("#custom-view", "onAttachedToWindow !")
        listenButtonJob = eventBus.events.filterIsInstance<BuyButtonStateEvent>().onEach { event ->
            if (event.isSuccess) changeButtonSuccessState() else changeButtonStatus(event.isPending)
        }.launchIn(this)
        // Started shows the spinner and disables the button, Success shows the success title, and
        // any other state re-enables the button. Each view update is switched to Dispatchers.Main.
        listenPurchaseStateJob = purchaseService.getPurchaseBuyState().onEach { purchaseState ->
            when (purchaseState) {
                is PurchaseService.PurchaseState.Success -> {
                    withContext(Dispatchers.Main) { changeButtonSuccessState() }
                }
                is PurchaseService.PurchaseState.Started -> {
                    withContext(Dispatchers.Main) { changeButtonStatus(true) }
                }
                else -> {
                    withContext(Dispatchers.Main) { changeButtonStatus(false) }
                }
            }
        }.launchIn(this)
    }

    override fun onDetachedFromWindow() {
        Log.d("#custom-view", "onDetachedFromWindow !")
        // Cancelling only the jobs keeps the MainScope alive, so re-attaching starts fresh
        // collectors through onAttachedToWindow.
        listenButtonJob?.cancel()
        listenPurchaseStateJob?.cancel()
        super.onDetachedFromWindow()
    }

    fun updatePaywall(product: Product) {
        currentProduct = product
        val purchaseInfoTextView = findViewById<AppCompatTextView>(R.id.tvPurchaseInfo)
        val purchaseInfoText = when (product.type) {
            // The offer text is filled with the introductory price first and the regular price
            // second.
            ProductType.offer -> context.getString(R.string.text_purchase_info_offer,
                product.introductoryPrice?.priceString,
                product.price.priceString
            )
            ProductType.trial -> {
                // A trial with no freeTrialPeriod is shown as 0 days. For periodDays = 7, the
                // plural form is chosen for 7, and the string "7 " plus that form is inserted.
                val quantity = product.freeTrialPeriod?.periodDays ?: 0
                val trialFreeString = resources.getQuantityString(R.plurals.duration_days, quantity, quantity)
                getContext().getString(R.string.text_purchase_info_trial, "$quantity $trialFreeString")
            }
            else -> getContext().getString(R.string.text_purchase_info_regular, product.price.priceString)
        }
        purchaseInfoTextView.text = purchaseInfoText
    }

    fun buy(product: Product) {
        // Emitting runs in a coroutine of the view's MainScope, so the click handler returns at
        // once. The purchase is then handled by whatever consumes BuyProductEvent.
        launch {
            eventBus.emitEvent(BuyProductEvent(product))
        }
    }

    fun changeButtonStatus(isPending: Boolean) {
        findViewById<MobileProgressBarSubscriptionButton>(R.id.buttonSubscribe).setPending(isPending)
        // Disabling the button while pending blocks repeat taps, so a second BuyProductEvent
        // cannot be emitted.
        findViewById<MobileProgressBarSubscriptionButton>(R.id.buttonSubscribe).isEnabled = !isPending
    }

    fun changeButtonSuccessState() {
        // Only the title and spinner change here; isEnabled keeps whatever value
        // changeButtonStatus last set.
        findViewById<MobileProgressBarSubscriptionButton>(R.id.buttonSubscribe).text =
            getContext().getString(R.string.text_purchase_button_success_title)
        findViewById<MobileProgressBarSubscriptionButton>(R.id.buttonSubscribe).setPending(false)
    }

    override fun purchasesUpdated(service: PurchaseService, reason: PurchaseService.PurchaseUpdateReason) { }
    override fun purchaseCanceled() {
        // Only the spinner is cleared; isEnabled keeps its previous value.
        findViewById<MobileProgressBarSubscriptionButton>(R.id.buttonSubscribe).setPending(false)
    }
    override fun errorBillingUnavailable() {
        findViewById<MobileProgressBarSubscriptionButton>(R.id.buttonSubscribe).setPending(false)
    }
    override fun serviceStateChanged(service: PurchaseService, state: PurchaseService.PurchaseServiceState) {
        // The spinner shows only for the Pending service state, and every other state hides it.
        findViewById<MobileProgressBarSubscriptionButton>(R.id.buttonSubscribe).setPending(state == PurchaseService.PurchaseServiceState.Pending)
    }
}
