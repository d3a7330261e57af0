/*
 * Shows a purchase paywall over the player, picking a single-product or multi-product layout and
 * passing user actions to PlayerPaywallViewModel. The view model's flows (product preparation,
 * purchase service, subscription, restore, buy-with-map and purchase states) are collected while
 * the view is at least STARTED. They drive the progress frame, the buy button's busy state,
 * dialogs, and closing through the bone. The last prepared data and layout type are cached in
 * fields, so setOrUpdatePaywall can either update the shown paywall view or rebuild it, also after
 * a rotation. The fragment registers as a purchase listener in onCreate, removes itself in
 * onDestroy, and is itself every click listener handed to the paywall views.
 */
package ru.lorveren.moretv.modules.subscription.ui.player.old

import android.content.res.Configuration
import android.os.Bundle
import android.util.Log
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.res.ResourcesCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.transition.Slide
import com.elbenia.mobile.R
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import pro.horovodovodo4ka.bones.extensions.show
import ru.lorveren.moretv.common.extensions.applyStatusBarOffset
import ru.lorveren.moretv.core_ui_bone.BaseFragment
import ru.lorveren.moretv.core_ui_bone_mobile.show
import ru.lorveren.moretv.core_ui_common.extensions.setVisibleOrGone
import ru.lorveren.moretv.core_ui_mobile.AgreementAndPrivacyView
import ru.lorveren.moretv.modules.subscription.ui.player.PlayerPaywallBone
import ru.lorveren.moretv.paywall.mobile.analytics.PaywallScreenEventType
import ru.lorveren.moretv.paywall.mobile.databinding.FragmentNewPaywallBinding
import ru.lorveren.moretv.paywall.mobile.extensions.showDialog
import ru.lorveren.moretv.paywall.mobile.models.PaywallProductInfo
import ru.lorveren.moretv.paywall.mobile.models.PaywallProductsInfo
import ru.lorveren.moretv.paywall.mobile.models.PaywallViewType
import ru.lorveren.moretv.paywall.mobile.models.isPaywallWithFewPurchases
import ru.lorveren.moretv.paywall.mobile.presentation.old.dialogs.createNoTrialDialog
import ru.lorveren.moretv.paywall.mobile.presentation.old.states.BuyWithMapState
import ru.lorveren.moretv.paywall.mobile.presentation.old.states.PrepareProductInfoState
import ru.lorveren.moretv.paywall.mobile.presentation.old.states.PrepareProductsInfoState
import ru.lorveren.moretv.paywall.mobile.presentation.old.states.RestoreSubscriptionState
import ru.lorveren.moretv.paywall.mobile.presentation.old.states.SubscriptionState
import ru.lorveren.moretv.paywall.mobile.views.paywalls.BasePurchasePaywallView
import ru.lorveren.moretv.paywall.mobile.views.paywalls.BuyPurchaseClickListener
import ru.lorveren.moretv.paywall.mobile.views.paywalls.OpenScreenClickListener
import ru.lorveren.moretv.paywall.mobile.views.paywalls.RestorePurchaseClickListener
import ru.lorveren.moretv.paywall.mobile.views.paywalls.multiple.BaseMultiplePurchasePaywallView
import ru.lorveren.moretv.paywall.mobile.views.paywalls.multiple.FourPurchasesPaywallView
import ru.lorveren.moretv.paywall.mobile.views.paywalls.multiple.SelectedPurchaseClickListener
import ru.lorveren.moretv.paywall.mobile.views.paywalls.multiple.ThreePurchasesPaywallView
import ru.lorveren.moretv.paywall.mobile.views.paywalls.multiple.TwoPurchasesPaywallView
import ru.lorveren.moretv.paywall.mobile.views.paywalls.single.BaseSinglePurchasePaywallView
import ru.lorveren.moretv.paywall.mobile.views.paywalls.single.BlockLongTermTariffListener
import ru.lorveren.moretv.paywall.mobile.views.paywalls.single.SinglePurchaseBasePaywallView
import ru.lorveren.moretv.paywall.mobile.views.paywalls.single.SinglePurchaseTrialPaywallView
import ru.lorveren.moretv.purchase_api.PurchaseService
import ru.lorveren.moretv.purchase_api.PurchaseService.PurchaseServiceState
import ru.lorveren.moretv.purchase_api.PurchaseService.PurchaseState
import ru.lorveren.moretv.purchase_api.PurchaseService.PurchaseUpdateReason
import ru.lorveren.moretv.purchase_api.models.Product
import ru.lorveren.moretv.webdocument.domain.PageData
import ru.lorveren.moretv.webdocument.presentation.singleScreenHost.WebDocumentSingleHostBone

/**
 * Implements all the listener interfaces so one instance can be passed for every callback slot of
 * the paywall views built in setOrUpdatePaywall.
 */
class PlayerPaywallFragment : BaseFragment<PlayerPaywallBone>(),
    BuyPurchaseClickListener,
    RestorePurchaseClickListener,
    OpenScreenClickListener,
    AgreementAndPrivacyView.LinkClickListener,
    PurchaseService.Listener,
    SelectedPurchaseClickListener,
    BlockLongTermTariffListener {

    /**
     * Resolved through Koin with the bone as its parameter; the first access, in onCreate, creates
     * it.
     */
    private val viewModel: PlayerPaywallViewModel by viewModel { parametersOf(bone) }

    /**
     * Non-null only between onCreateView and onDestroyView; reading binding outside that window
     * throws.
     */
    private var _binding: FragmentNewPaywallBinding? = null
    private val binding get() = _binding!!

    /**
     * currentProductInfo and currentProductsInfo are never both set by the Success handlers: each
     * handler fills one and clears the other.
     */
    private var currentProductInfo: PaywallProductInfo? = null
    private var currentProductsInfo: PaywallProductsInfo? = null
    private var currentPaywallViewType: PaywallViewType? = null
    /**
     * Stays null when no view was built for the type or the built view is not a
     * BasePurchasePaywallView, so every use goes through a safe call.
     */
    private var paywallView: BasePurchasePaywallView? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The 400 ms slide from the bottom is reused as the exit transition.
        enterTransition = Slide(Gravity.BOTTOM).apply {
            duration = 400
        }
        exitTransition = enterTransition
        // Registration spans the whole fragment lifetime rather than the view's, and is paired
        // with removePurchaseListener in onDestroy.
        viewModel.setPurchaseListeners(this)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentNewPaywallBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Saved so onConfigurationChanged can tell a real orientation change from other
        // configuration changes.
        viewModel.currentOrientation = resources.configuration.orientation
        // Raises the root's z so it draws above sibling views with a lower z.
        view.z = 15f
        binding.toolbar.apply {
            applyStatusBarOffset()
            navigationIcon =
                ResourcesCompat.getDrawable(this.context.resources, R.drawable.ic_arrow_back_white, null)
            // Back goes through moveBack, which may switch layouts instead of closing.
            setNavigationOnClickListener { moveBack() }
        }
        viewModel.apply {
            // Each flow is collected in the view lifecycle scope and only while STARTED, so
            // handlers that touch binding never run without a view, and collection restarts when
            // the view returns to STARTED.
            purchaseServiceState
                .onEach(::updatePurchaseServiceState)
                .flowWithLifecycle(viewLifecycleOwner.lifecycle, Lifecycle.State.STARTED)
                .launchIn(viewLifecycleOwner.lifecycleScope)

            prepareProductState
                .onEach(::updatePrepareProduct)
                .flowWithLifecycle(viewLifecycleOwner.lifecycle, Lifecycle.State.STARTED)
                .launchIn(viewLifecycleOwner.lifecycleScope)

            prepareProductsState
                .onEach(::updatePrepareProducts)
                .flowWithLifecycle(viewLifecycleOwner.lifecycle, Lifecycle.State.STARTED)
                .launchIn(viewLifecycleOwner.lifecycleScope)

            // Qualified with the fragment label because inside viewModel.apply the bare name would
            // resolve to the view model's showTrialNotAvailable flow.
            showTrialNotAvailable
                .onEach(this@PlayerPaywallFragment::showTrialNotAvailable)
                .flowWithLifecycle(viewLifecycleOwner.lifecycle, Lifecycle.State.STARTED)
                .launchIn(viewLifecycleOwner.lifecycleScope)

            subscriptionState
                .onEach(::updateSubscriptionState)
                .flowWithLifecycle(viewLifecycleOwner.lifecycle, Lifecycle.State.STARTED)
                .launchIn(viewLifecycleOwner.lifecycleScope)

            restoreState
                .onEach(::updateRestoreSubscriptionState)
                .flowWithLifecycle(viewLifecycleOwner.lifecycle, Lifecycle.State.STARTED)
                .launchIn(viewLifecycleOwner.lifecycleScope)

            buyWithMapState
                .onEach(::updateBuyWithMapState)
                .flowWithLifecycle(viewLifecycleOwner.lifecycle, Lifecycle.State.STARTED)
                .launchIn(viewLifecycleOwner.lifecycleScope)

            purchaseServiceBuyState
                .onEach(::updatePurchaseServiceBuyState)
                .flowWithLifecycle(viewLifecycleOwner.lifecycle, Lifecycle.State.STARTED)
                .launchIn(viewLifecycleOwner.lifecycleScope)
        }
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // Other configuration changes are ignored; only an orientation change triggers a redraw.
        if (viewModel.currentOrientation!=newConfig.orientation) {
            viewModel.currentOrientation = newConfig.orientation
            currentPaywallViewType?.let {
                // For a multi-product layout, same type plus reDraw with non-null products info
                // fails the update test in setOrUpdatePaywall, so a new view is built with the
                // current selection kept and no SHOW event. For a single-product layout, products
                // info is null, so only the background is refreshed.
                setOrUpdatePaywall(
                    paywallViewType = it,
                    paywallProductInfo = currentProductInfo,
                    paywallProductsInfo = currentProductsInfo,
                    reDraw = true, (paywallView as? BaseMultiplePurchasePaywallView)?.currentSelectedPurchase()
                )
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onDestroy() {
        // Unregisters before super so no purchase callback reaches a destroyed fragment.
        viewModel.removePurchaseListener(this)
        super.onDestroy()
    }

    override fun purchasesActualized() {
    }

    private fun updatePrepareProduct(paywallState: PrepareProductInfoState) {

        // Loading shows the progress frame; Success and Error both hide it; Pending changes
        // nothing.
        when (paywallState) {
            is PrepareProductInfoState.Loading -> binding.frameProgress.setVisibleOrGone(true)
            is PrepareProductInfoState.Success -> {
                binding.frameProgress.setVisibleOrGone(false)
                // Called before currentPaywallViewType is updated, so setOrUpdatePaywall compares
                // against the previous type: same type updates the view in place, a new type
                // builds a new view and sends SHOW.
                setOrUpdatePaywall(paywallState.paywallViewType, paywallState.paywallProductInfo)
                currentPaywallViewType = paywallState.paywallViewType
                currentProductInfo = paywallState.paywallProductInfo
                // Clearing the multi-product data keeps a later rotation redraw on the
                // single-product path.
                currentProductsInfo = null
            }
            is PrepareProductInfoState.Error -> {
                binding.frameProgress.setVisibleOrGone(false)
            }
            is PrepareProductInfoState.Pending -> Unit
        }
    }

    private fun updatePrepareProducts(paywallState: PrepareProductsInfoState) {

        when (paywallState) {
            is PrepareProductsInfoState.Loading -> binding.frameProgress.setVisibleOrGone(true)
            is PrepareProductsInfoState.Success -> {
                binding.frameProgress.setVisibleOrGone(false)
                // Same ordering as the single-product case: compare with the old type first, then
                // cache.
                setOrUpdatePaywall(paywallState.paywallViewType, paywallProductsInfo = paywallState.paywallProductsInfo)
                currentPaywallViewType = paywallState.paywallViewType
                currentProductInfo = null
                currentProductsInfo = paywallState.paywallProductsInfo
            }

            is PrepareProductsInfoState.Error -> {
                binding.frameProgress.setVisibleOrGone(false)
            }
            is PrepareProductsInfoState.Pending -> Unit
        }
    }

    /**
     * The dialog shows the product's price string, and its confirm action continues the purchase
     * through continueBuy; the trailing action is empty.
     */
    private fun showTrialNotAvailable(product: Product) {
        show(
            requireContext().createNoTrialDialog(
                product.price.priceStringWithoutZero,
                { continueBuy(product) }
            ) {},
            bone = bone
        )
    }

    /**
     * Pending marks the buy button busy and Ready releases it; Undefine leaves it untouched.
     */
    private fun updatePurchaseServiceState(state: PurchaseServiceState) = when (state) {
        is PurchaseServiceState.Undefine -> Unit
        is PurchaseServiceState.Pending -> paywallView?.changeButtonBuyStatus(true)
        is PurchaseServiceState.Ready -> paywallView?.changeButtonBuyStatus(false)
    }

    private fun updateSubscriptionState(state: SubscriptionState) = when (state) {
        SubscriptionState.Undefine -> Unit
        // After a restore the user sees a confirmation dialog, and the paywall closes only when
        // that dialog is closed, whereas a purchase closes it at once.
        SubscriptionState.Restored -> requireContext().showDialog(
            titleResId = R.string.dialog_title_subscription_restored,
            descriptionResId = R.string.dialog_text_subscription_restored,
            onCloseAction = { bone.closePayWall() }
        )

        SubscriptionState.Bought -> bone.closePayWall()
    }

    private fun updateRestoreSubscriptionState(state: RestoreSubscriptionState) {
        // Only the login request and the not-found result are handled; every other restore state
        // is ignored.
        when (state) {
            RestoreSubscriptionState.AuthStepStart -> {
                viewModel.showLogin()
            }
            RestoreSubscriptionState.NoSubscription -> {
                requireContext().showDialog(
                    titleResId = R.string.dialog_title_subscription_not_found,
                    descriptionResId = R.string.dialog_text_subscription_not_found
                ) {
                    // Both restore and buy states are reset only after the user closes the
                    // not-found dialog.
                    viewModel.resetRestoreSubscription()
                    viewModel.resetBuySubscription()
                }
            }
            else -> Unit
        }
    }

    private fun updateBuyWithMapState(state: BuyWithMapState) {
        // NoSubscription releases the buy button; WaitUserSubscription keeps it busy while
        // waiting; other states are ignored.
        when (state) {
            is BuyWithMapState.AuthStepStart -> {
                viewModel.showLogin()
            }
            is BuyWithMapState.BuySubscriptionStart -> {
                // The button is marked busy before the processing screen opens for the chosen
                // product.
                paywallView?.changeButtonBuyStatus(true)
                viewModel.openProcessingForWebviewScreen(state.product)
            }
            is BuyWithMapState.NoSubscription -> paywallView?.changeButtonBuyStatus(false)
            is BuyWithMapState.WaitUserSubscription -> paywallView?.changeButtonBuyStatus(true)
            else -> Unit
        }
    }

    private fun updatePurchaseServiceBuyState(state: PurchaseState) {
        // Every purchase state is logged under the "#paywall" tag before it is handled.
        Log.d("#paywall", "updatePurchaseServiceBuyState: $state")
        // Cancelled, Error and Success all release the button and Started marks it busy; closing
        // the paywall is left to subscription state and purchasesUpdated.
        when (state) {
            is PurchaseState.Cancelled,
            is PurchaseState.Error -> {
                paywallView?.changeButtonBuyStatus(false)
            }
            is PurchaseState.Success -> {
                paywallView?.changeButtonBuyStatus(false)
            }
            is PurchaseState.Started -> {
                paywallView?.changeButtonBuyStatus(true)
            }
            else -> Unit
        }
    }

    private fun setOrUpdatePaywall(
        paywallViewType: PaywallViewType,
        paywallProductInfo: PaywallProductInfo? = null,
        paywallProductsInfo: PaywallProductsInfo? = null,
        reDraw: Boolean = false,
        selectedPurchase: Product? = null
    ) {
        // In-place update when the type is unchanged and either this is not a redraw or there is
        // no products info. For example, fresh data for the same Base type updates the view, while
        // a switch from Base to TwoPayments rebuilds it.
        if ((currentPaywallViewType == paywallViewType) && (!reDraw || paywallProductsInfo == null)) {
            //update current paywall
            paywallProductsInfo?.let {
                (paywallView as? BaseMultiplePurchasePaywallView)?.updatePaywallInfo(it)
            }
            // For single-product views a redraw only refreshes the background; otherwise the new
            // product info is pushed into the view.
            paywallProductInfo?.let {
                (paywallView as? BaseSinglePurchasePaywallView)?.let {
                    if(reDraw){
                        it.updateBackground()
                    }else{
                        it.updatePaywallInfo(paywallProductInfo)
                    }
                }
            }
        } else {
            // draw a new paywall
            if (!reDraw) {
                //send analytics event only when we drawing a new paywall
                viewModel.handleEvent(eventType = PaywallScreenEventType.SHOW, product = paywallProductInfo?.product)
            }
            // Each layout needs its matching data: multi-product types use paywallProductsInfo,
            // Trial and Base use paywallProductInfo. A type whose data is null, or any other type,
            // yields null, leaving the container empty.
            val view = when (paywallViewType) {

                is PaywallViewType.TwoPayments -> paywallProductsInfo?.let {
                    // The fragment fills three listener slots; selectedPurchase is non-null only
                    // when onConfigurationChanged passes the current selection.
                    TwoPurchasesPaywallView(
                        binding.paywallContainer.context, this, this, this, it, selectedPurchase
                    )
                }

                is PaywallViewType.ThreePayments -> paywallProductsInfo?.let {
                    ThreePurchasesPaywallView(
                        binding.paywallContainer.context, this, this, this, it, selectedPurchase
                    )
                }

                is PaywallViewType.FourPayments -> paywallProductsInfo?.let {
                    FourPurchasesPaywallView(
                        binding.paywallContainer.context, this, this, this, it, selectedPurchase
                    )
                }

                is PaywallViewType.Trial -> paywallProductInfo?.let {
                    // Single-product views take the fragment for five listener slots after the
                    // product info.
                    SinglePurchaseTrialPaywallView(
                        context = binding.paywallContainer.context,
                        it,
                        this,
                        this,
                        this,
                        this,
                        this
                    )
                }

                is PaywallViewType.Base -> paywallProductInfo?.let {
                    SinglePurchaseBasePaywallView(
                        context = binding.paywallContainer.context,
                        it,
                        this,
                        this,
                        this,
                        this,
                        this
                    )
                }

                else -> null
            }
            binding.paywallContainer.apply {
                // Old views are removed first, so the container holds at most one paywall.
                this.removeAllViews()
                view?.let { this.addView(it) }
            }
            // Set to null when no view was built, so later button updates become no-ops.
            paywallView = view as? BasePurchasePaywallView
        }
    }

    private fun continueBuy(product: Product) {
        // A primary bone continues immediately; otherwise the call is delayed 200 ms in the
        // fragment's lifecycleScope and is dropped if the fragment is destroyed first.
        if (bone.isPrimary) {
            viewModel.continueBuy(product)
        } else {
            // not the primary bone: continue the purchase after a short delay
            lifecycleScope.launch {
                delay(200)
                viewModel.continueBuy(product)
            }
        }
    }

    override fun onClickBuy(product: Product) {
        viewModel.handleEvent(PaywallScreenEventType.CLICK_BUY, product = product)
        // A paymentMethodType of 2 marks the button busy and starts buyWithGoogle inside a
        // lifecycleScope coroutine. A value of 1 goes to buySubscriptionWithMap, whose progress
        // comes back through buyWithMapState. Any other value only records the CLICK_BUY event.
        when (product.paymentMethodType) {
            2 -> lifecycleScope.launch {
                paywallView?.changeButtonBuyStatus(true)
                viewModel.buyWithGoogle(product)
            }
            1 -> viewModel.buySubscriptionWithMap(product)
            else -> Unit
        }
    }

    override fun blockWithLongTermTariffShowed() {
        // Same SHOW event as a new paywall, flagged with isBlockLongTermTariff so it is
        // reported for the long-term tariff block.
        viewModel.handleEvent(eventType = PaywallScreenEventType.SHOW, isBlockLongTermTariff = true)
    }

    override fun blockWithLongTermTariffBuyClicked(product: Product) {
        // Same routing by paymentMethodType as onClickBuy, but the analytics event is flagged with
        // isBlockLongTermTariff.
        viewModel.handleEvent(eventType = PaywallScreenEventType.CLICK_BUY, product = product, isBlockLongTermTariff = true)
        when (product.paymentMethodType) {
            2 -> lifecycleScope.launch {
                paywallView?.changeButtonBuyStatus(true)
                viewModel.buyWithGoogle(product)
            }
            1 -> viewModel.buySubscriptionWithMap(product)
            else -> Unit
        }
    }

    override fun onClickOpenMultiplePaywall() {
        viewModel.changePaywallToFewPurchasesOnScreen()
    }

    override fun onSelectPurchaseClick(product: Product) {
        // Selecting an option only reports analytics; the purchase starts from the buy click.
        viewModel.handleEvent(eventType = PaywallScreenEventType.SELECTED_PURCHASE, product = product)
    }

    override fun onClickRestore() {
        // The analytics event is sent before the restore starts; the result arrives through
        // restoreState and subscriptionState.
        viewModel.handleEvent(PaywallScreenEventType.CLICK_RESTORE)
        viewModel.restoreSubscription()
    }

    override fun onClickPrivacyLink() {
        // Opens a web document screen on top of this bone, titled from resources and keyed
        // "privacy"; the agreement link works the same way with "agreement".
        bone.show(WebDocumentSingleHostBone(PageData(getString(R.string.screen_name_privacy), "privacy")))
    }

    override fun onClickAgreementLink() {
        bone.show(WebDocumentSingleHostBone(PageData(getString(R.string.screen_name_agreement), "agreement")))
    }

    override fun errorBillingUnavailable() {
        // Both billing-unavailable and cancel end the Google purchase flow in the view model and
        // release the button.
        viewModel.buyWithGoogleEnd()
        paywallView?.changeButtonBuyStatus(false)
    }

    override fun purchaseCanceled() {
        viewModel.buyWithGoogleEnd()
        paywallView?.changeButtonBuyStatus(false)
    }

    override fun purchasesUpdated(service: PurchaseService, reason: PurchaseUpdateReason) {
        // hasSubscription only feeds the log line; the close decision below reads
        // activeSubscription again.
        val hasSubscription = service.activeSubscription != null
        Log.d("#paywall", "purchasesUpdated reason: $reason, hasSubscription: $hasSubscription")
        when (reason) {
            is PurchaseUpdateReason.Buy -> {
                // Only Buy updates that arrive while the view model has startGooglePay set are
                // handled: the flow ends, and the paywall closes only if a subscription is now
                // active.
                if (viewModel.startGooglePay) {
                    viewModel.buyWithGoogleEnd()
                    if (service.activeSubscription != null) bone.closePayWall()
                }
            }
            else -> Unit
        }
    }

    private fun moveBack() {
        // From a multi-product layout, back returns to the single-product layout; otherwise
        // CLICK_CLOSE is reported and the paywall closes.
        if (currentPaywallViewType?.isPaywallWithFewPurchases() == true) {
            viewModel.changePaywallToSinglePurchaseOnScreen()
        } else {
            viewModel.handleEvent(PaywallScreenEventType.CLICK_CLOSE)
            bone.closePayWall()
        }
    }
}
