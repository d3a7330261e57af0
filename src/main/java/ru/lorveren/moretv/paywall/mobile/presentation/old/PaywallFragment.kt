/*
 * Hosts the subscription paywall screen. It builds one of several paywall views from product data
 * published by PaywallViewModel, and sends the views' buy, restore, selection and link clicks back
 * to the view model or the bone. Eight view-model flows are collected in onViewCreated, only while
 * the view lifecycle is at least STARTED, and each one drives progress visibility, buy-button
 * enabling, dialogs or closing. setOrUpdatePaywall is the only place a paywall view is created or
 * refreshed, and it keys on the last shown PaywallViewType. The fragment is handed to the view
 * model as its purchase listener in onCreate and removed in onDestroy.
 */
package ru.lorveren.moretv.paywall.mobile.presentation.old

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
import ru.lorveren.moretv.core_ui_mobile.utils.SystemUiControllerProvider
import ru.lorveren.moretv.paywall.mobile.R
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
import ru.lorveren.moretv.purchase_api.models.Product
import ru.lorveren.moretv.webdocument.domain.PageData
import ru.lorveren.moretv.webdocument.presentation.singleScreenHost.WebDocumentSingleHostBone

/**
 * Implements every click and purchase callback interface itself, so `this` can be passed as each
 * listener a paywall view constructor takes, and one instance receives all user actions.
 */
@Suppress("LongParameterList")
internal class PaywallFragment :
    BaseFragment<PaywallBone>(),
    BuyPurchaseClickListener,
    RestorePurchaseClickListener,
    OpenScreenClickListener,
    AgreementAndPrivacyView.LinkClickListener,
    SelectedPurchaseClickListener,
    BlockLongTermTariffListener,
    PurchaseService.Listener {

    /**
     * The bone is passed as a Koin parameter, so the view model is created against this fragment's
     * own bone.
     */
    private val viewModel by viewModel<PaywallViewModel> { parametersOf(bone) }

    /**
     * Set only between onCreateView and onDestroyView. Reading `binding` outside that window
     * throws, because the getter force-unwraps the field.
     */
    private var _binding: FragmentNewPaywallBinding? = null
    private val binding get() = _binding!!

    /**
     * The view currently inside paywallContainer, or null before the first successful load or when
     * no view type matched. Every changeButtonBuyStatus call goes through `?.`, so those calls do
     * nothing while it is null.
     */
    private var paywallView: BasePurchasePaywallView? = null
    /**
     * Last type passed to setOrUpdatePaywall from a Success state. It lets a later call decide
     * between updating the view in place and rebuilding it, and it lets moveBack choose between
     * leaving the screen and switching layouts.
     */
    private var currentPaywallViewType: PaywallViewType? = null
    /**
     * After a Success, at most one of these two holds data: the single-product info for single
     * layouts, or the product list for multi-purchase layouts. They are kept so an orientation
     * change can rebuild the same paywall.
     */
    private var currentProductInfo: PaywallProductInfo? = null
    private var currentProductsInfo: PaywallProductsInfo? = null

    /**
     * System back always closes through closePaywall. Unlike the toolbar's moveBack, it does not
     * first switch a multi-purchase layout back to the single one and does not log CLICK_CLOSE.
     */
    override fun processBackPress(): Boolean {
        Log.d("#paywall", "processBackPress!")
        bone.closePaywall()
        return false
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Both enter and exit use the same 400 ms slide from the bottom edge.
        enterTransition = Slide(Gravity.BOTTOM).apply {
            duration = 400
        }
        exitTransition = enterTransition
        // Paired with removePurchaseListener in onDestroy. The listener therefore lives for the
        // fragment instance, not just for its view, so purchase callbacks can still arrive while
        // the view is destroyed.
        viewModel.setPurchaseListeners(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentNewPaywallBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Seeds the stored orientation, so onConfigurationChanged only redraws on a real change
        // and not on the first configuration callback.
        viewModel.currentOrientation = resources.configuration.orientation
        // Raises the root's z, so it draws above sibling views that have a lower z, for example
        // during the slide transition.
        view.z = 15f

        binding.toolbar.apply {
            applyStatusBarOffset()
            navigationIcon = ResourcesCompat.getDrawable(context.resources, R.drawable.ic_arrow_back_white, null)
            setNavigationOnClickListener { moveBack() }
        }

        // Each collector below starts fresh on every view creation, and flowWithLifecycle pauses
        // it below STARTED. Handlers therefore touch `binding` only while the view exists.
        viewModel.purchaseServiceState
            .onEach { updatePurchaseServiceState(it) }
            .flowWithLifecycle(viewLifecycleOwner.lifecycle, Lifecycle.State.STARTED)
            .launchIn(viewLifecycleOwner.lifecycleScope)

        viewModel.prepareProductState
            .onEach { updatePrepareProduct(it) }
            .flowWithLifecycle(viewLifecycleOwner.lifecycle, Lifecycle.State.STARTED)
            .launchIn(viewLifecycleOwner.lifecycleScope)

        viewModel.prepareProductsState
            .onEach { updatePrepareProducts(it) }
            .flowWithLifecycle(viewLifecycleOwner.lifecycle, Lifecycle.State.STARTED)
            .launchIn(viewLifecycleOwner.lifecycleScope)

        // Emits the product the user asked to buy, and its handler shows a confirmation dialog
        // before the purchase continues.
        viewModel.showTrialNotAvailable
            .onEach { showTrialNotAvailable(it) }
            .flowWithLifecycle(viewLifecycleOwner.lifecycle, Lifecycle.State.STARTED)
            .launchIn(viewLifecycleOwner.lifecycleScope)

        viewModel.subscriptionState
            .onEach { updateSubscriptionState(it) }
            .flowWithLifecycle(viewLifecycleOwner.lifecycle, Lifecycle.State.STARTED)
            .launchIn(viewLifecycleOwner.lifecycleScope)

        viewModel.restoreState
            .onEach { updateRestoreSubscriptionState(it) }
            .flowWithLifecycle(viewLifecycleOwner.lifecycle, Lifecycle.State.STARTED)
            .launchIn(viewLifecycleOwner.lifecycleScope)

        viewModel.buyWithMapState
            .onEach { updateBuyWithMapState(it) }
            .flowWithLifecycle(viewLifecycleOwner.lifecycle, Lifecycle.State.STARTED)
            .launchIn(viewLifecycleOwner.lifecycleScope)

        viewModel.purchaseServiceBuyState
            .onEach { updatePurchaseServiceBuyState(it) }
            .flowWithLifecycle(viewLifecycleOwner.lifecycle, Lifecycle.State.STARTED)
            .launchIn(viewLifecycleOwner.lifecycleScope)
    }

    override fun onResume() {
        super.onResume()
        (activity as SystemUiControllerProvider).provideSystemUiController().makeStatusBarTransparent()
    }

    override fun onPause() {
        (activity as SystemUiControllerProvider).provideSystemUiController().restoreStatusBar()
        super.onPause()
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // Example: portrait to landscape with a TwoPayments paywall. The type is unchanged and
        // product-list info is present, so setOrUpdatePaywall rebuilds the view for the new
        // resources and passes the user's current selection. With a single-product paywall it only
        // refreshes the background.
        if (viewModel.currentOrientation != newConfig.orientation) {
            viewModel.currentOrientation = newConfig.orientation
            // Nothing has been shown yet, so only the stored orientation is updated.
            val paywallViewType = currentPaywallViewType ?: return

            // Only multi-purchase views have a selection. For single layouts this is null, and a
            // rebuild would fall back to the default product.
            val selectedProduct = (paywallView as? BaseMultiplePurchasePaywallView)?.currentSelectedPurchase()

            setOrUpdatePaywall(
                paywallViewType = paywallViewType,
                paywallProductInfo = currentProductInfo,
                paywallProductsInfo = currentProductsInfo,
                reDrawPaywall = true,
                selectedPurchase = selectedProduct,
            )
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The paywall fields are not cleared here. The next view's Success state replaces them.
        _binding = null
    }

    override fun onDestroy() {
        // Matches setPurchaseListeners in onCreate, so the view model stops calling back into a
        // destroyed fragment.
        viewModel.removePurchaseListener(this)
        super.onDestroy()
    }

    /**
     * Handles the single-product load. Pending changes nothing, Loading and Error only toggle the
     * progress frame, and Success shows or refreshes a single-purchase paywall.
     */
    private fun updatePrepareProduct(prepareProductInfoState: PrepareProductInfoState) {
        when (prepareProductInfoState) {
            is PrepareProductInfoState.Pending -> Unit
            is PrepareProductInfoState.Loading -> {
                binding.frameProgress.setVisibleOrGone(true)
            }
            is PrepareProductInfoState.Success -> {
                binding.frameProgress.setVisibleOrGone(false)
                // Called before the fields below are updated, because setOrUpdatePaywall compares
                // against the previous type. If the order were swapped, the types would always
                // match and a new view would never be built.
                setOrUpdatePaywall(
                    paywallViewType = prepareProductInfoState.paywallViewType,
                    paywallProductInfo = prepareProductInfoState.paywallProductInfo,
                    paywallProductsInfo = null,
                )

                currentPaywallViewType = prepareProductInfoState.paywallViewType
                currentProductInfo = prepareProductInfoState.paywallProductInfo
                // Cleared so an orientation change rebuilds from the single-product info only.
                currentProductsInfo = null
            }
            is PrepareProductInfoState.Error -> {
                binding.frameProgress.setVisibleOrGone(false)
            }
        }
    }

    /**
     * Mirror of updatePrepareProduct for multi-purchase data. The order of setOrUpdatePaywall and
     * the field updates matters for the same reason.
     */
    private fun updatePrepareProducts(prepareProductsInfoState: PrepareProductsInfoState) {
        when (prepareProductsInfoState) {
            is PrepareProductsInfoState.Pending -> Unit
            is PrepareProductsInfoState.Loading -> {
                binding.frameProgress.setVisibleOrGone(true)
            }
            is PrepareProductsInfoState.Success -> {
                binding.frameProgress.setVisibleOrGone(false)
                setOrUpdatePaywall(
                    paywallViewType = prepareProductsInfoState.paywallViewType,
                    paywallProductInfo = null,
                    paywallProductsInfo = prepareProductsInfoState.paywallProductsInfo,
                )

                currentPaywallViewType = prepareProductsInfoState.paywallViewType
                currentProductInfo = null
                currentProductsInfo = prepareProductsInfoState.paywallProductsInfo
            }
            is PrepareProductsInfoState.Error -> {
                binding.frameProgress.setVisibleOrGone(false)
            }
        }
    }

    /**
     * Only the dialog's positive action continues the purchase. Dismissing or choosing the
     * negative action leaves the buy flow where it is.
     */
    private fun showTrialNotAvailable(product: Product) {
        show(
            dialog = requireContext().createNoTrialDialog(
                priceString = product.price.priceStringWithoutZero,
                positiveAction = {
                    continueBuy(product)
                },
                negativeAction = {
                    // nothing
                },
            ),
            bone = bone,
        )
    }

    /**
     * Pending disables the buy button and Ready enables it again. Undefine leaves the button as it
     * is.
     */
    private fun updatePurchaseServiceState(state: PurchaseService.PurchaseServiceState) = when (state) {
        is PurchaseService.PurchaseServiceState.Undefine -> Unit
        is PurchaseService.PurchaseServiceState.Pending -> {
            paywallView?.changeButtonBuyStatus(true)
        }
        is PurchaseService.PurchaseServiceState.Ready -> {
            paywallView?.changeButtonBuyStatus(false)
        }
    }

    /**
     * A restored subscription waits for the user to confirm a dialog before closing. A bought
     * subscription closes immediately, both through closePaywallAfterSuccess.
     */
    private fun updateSubscriptionState(state: SubscriptionState) {
        when (state) {
            is SubscriptionState.Undefine -> Unit
            is SubscriptionState.Restored -> {
                requireContext().showDialog(
                    titleResId = R.string.dialog_title_subscription_restored,
                    descriptionResId = R.string.dialog_text_subscription_restored,
                ) {
                    bone.closePaywallAfterSuccess()
                }
            }
            is SubscriptionState.Bought -> {
                bone.closePaywallAfterSuccess()
            }
        }
    }

    /**
     * Any other restore state is ignored here.
     */
    private fun updateRestoreSubscriptionState(state: RestoreSubscriptionState) {
        when (state) {
            is RestoreSubscriptionState.AuthStepStart -> {
                viewModel.showLogin()
            }
            is RestoreSubscriptionState.NoSubscription -> {
                // On dismissal, both the restore and buy states are reset, so a later restore or
                // purchase starts from scratch rather than re-emitting NoSubscription.
                requireContext().showDialog(
                    titleResId = R.string.dialog_title_subscription_not_found,
                    descriptionResId = R.string.dialog_text_subscription_not_found,
                ) {
                    viewModel.resetRestoreSubscription()
                    viewModel.resetBuySubscription()
                }
            }
            else -> Unit
        }
    }

    /**
     * Drives the purchase flow that uses buySubscriptionWithMap. An auth step opens login. Waiting
     * or starting keeps the buy button disabled, and NoSubscription re-enables it.
     */
    private fun updateBuyWithMapState(state: BuyWithMapState) {
        when (state) {
            is BuyWithMapState.AuthStepStart -> viewModel.showLogin()
            is BuyWithMapState.WaitUserSubscription -> paywallView?.changeButtonBuyStatus(true)
            is BuyWithMapState.BuySubscriptionStart -> {
                paywallView?.changeButtonBuyStatus(true)
                // Opens the processing screen for the product carried by this state, not for the
                // paywall's current selection.
                viewModel.openProcessingForWebviewScreen(state.product)
            }
            is BuyWithMapState.NoSubscription -> paywallView?.changeButtonBuyStatus(false)
            else -> Unit
        }
    }

    /**
     * Every finished outcome (Cancelled, Error, Success) re-enables the buy button, and Started
     * disables it. Other states leave the button unchanged.
     */
    private fun updatePurchaseServiceBuyState(state: PurchaseService.PurchaseState) {
        Log.d("#paywall", "updatePurchaseServiceBuyState: $state")
        when (state) {
            is PurchaseService.PurchaseState.Cancelled,
            is PurchaseService.PurchaseState.Error,
            -> paywallView?.changeButtonBuyStatus(false)

            is PurchaseService.PurchaseState.Success -> paywallView?.changeButtonBuyStatus(false)
            is PurchaseService.PurchaseState.Started -> paywallView?.changeButtonBuyStatus(true)
            else -> Unit
        }
    }

    /**
     * Either updates the current view in place or replaces it. Exactly one of the two info
     * arguments is expected to be non-null, matching the view type's family.
     */
    private fun setOrUpdatePaywall(
        paywallViewType: PaywallViewType,
        paywallProductInfo: PaywallProductInfo?,
        paywallProductsInfo: PaywallProductsInfo?,
        reDrawPaywall: Boolean = false,
        selectedPurchase: Product? = null,
    ) {
        // Compared against currentPaywallViewType before the caller updates it.
        val isSameType = currentPaywallViewType == paywallViewType

        // Updates in place when the type is unchanged and this is a normal data update, or an
        // orientation redraw of a single-product paywall. An orientation redraw with product-list
        // info falls through to a full rebuild.
        if (isSameType && (!reDrawPaywall || paywallProductsInfo == null)) {
            paywallProductsInfo?.let {
                (paywallView as? BaseMultiplePurchasePaywallView)?.updatePaywallInfo(paywallProductsInfo)
            }
            // A redraw for a single paywall keeps its data and only reloads the background. A data
            // update passes the new product info.
            paywallProductInfo?.let {
                (paywallView as? BaseSinglePurchasePaywallView)?.let {
                    if (reDrawPaywall) {
                        it.updateBackground()
                    } else {
                        it.updatePaywallInfo(paywallProductInfo)
                    }
                }
            }
        } else {
            // The SHOW analytics event fires only when a paywall first appears or changes type,
            // not on an orientation rebuild. For multi-purchase layouts the product argument is
            // null.
            if (!reDrawPaywall) {
                viewModel.handleEvent(PaywallScreenEventType.SHOW, paywallProductInfo?.product)
            }

            // The first branch whose type and matching info are both present wins. Example:
            // TwoPayments with null productsInfo reaches else, so the container is emptied and
            // paywallView becomes null.
            val newView = when {
                paywallViewType is PaywallViewType.FourPayments && paywallProductsInfo != null -> FourPurchasesPaywallView(
                    binding.paywallContainer.context,
                    this,
                    this,
                    this,
                    paywallProductsInfo,
                    selectedPurchase ?: paywallProductsInfo.defaultProduct,
                )
                paywallViewType is PaywallViewType.ThreePayments && paywallProductsInfo != null -> ThreePurchasesPaywallView(
                    binding.paywallContainer.context,
                    this,
                    this,
                    this,
                    paywallProductsInfo,
                    selectedPurchase ?: paywallProductsInfo.defaultProduct,
                )
                paywallViewType is PaywallViewType.TwoPayments && paywallProductsInfo != null -> TwoPurchasesPaywallView(
                    binding.paywallContainer.context,
                    this,
                    this,
                    this,
                    paywallProductsInfo,
                    selectedPurchase ?: paywallProductsInfo.defaultProduct,
                )
                paywallViewType is PaywallViewType.Trial && paywallProductInfo != null -> SinglePurchaseTrialPaywallView(
                    binding.paywallContainer.context,
                    paywallProductInfo,
                    this,
                    this,
                    this,
                    this,
                    this,
                )
                paywallViewType is PaywallViewType.Base && paywallProductInfo != null -> SinglePurchaseBasePaywallView(
                    binding.paywallContainer.context,
                    paywallProductInfo,
                    this,
                    this,
                    this,
                    this,
                    this,
                )
                else -> null
            }

            // Cleared before adding, so the container never holds more than one paywall.
            binding.paywallContainer.removeAllViews()
            newView?.let {
                binding.paywallContainer.addView(newView)
            }

            paywallView = newView
        }
    }

    /**
     * On a primary bone the purchase continues at once. Otherwise it waits 200 ms in the
     * fragment's lifecycleScope, and the wait is cancelled if the fragment is destroyed first.
     */
    private fun continueBuy(product: Product) {
        if (bone.isPrimary) {
            viewModel.continueBuy(product)
        } else {
            lifecycleScope.launch {
                delay(200)
                viewModel.continueBuy(product)
            }
        }
    }

    /**
     * Logs CLICK_BUY, then routes on paymentMethodType. Value 2 disables the button and calls
     * buyWithGoogle inside a coroutine, value 1 calls buySubscriptionWithMap, and any other value
     * does nothing more.
     */
    override fun onClickBuy(product: Product) {
        viewModel.handleEvent(PaywallScreenEventType.CLICK_BUY, product)

        when (product.paymentMethodType) {
            2 -> {
                lifecycleScope.launch {
                    paywallView?.changeButtonBuyStatus(true)
                    viewModel.buyWithGoogle(product)
                }
            }
            1 -> {
                viewModel.buySubscriptionWithMap(product)
            }
        }
    }

    /**
     * Logged as a SHOW event with the long-term flag and no product.
     */
    override fun blockWithLongTermTariffShowed() {
        viewModel.handleEvent(PaywallScreenEventType.SHOW, isBlockLongTermTariff = true)
    }

    /**
     * Same routing as onClickBuy. Only the analytics event differs, because it is flagged as
     * coming from the long-term tariff block.
     */
    override fun blockWithLongTermTariffBuyClicked(product: Product) {
        viewModel.handleEvent(PaywallScreenEventType.CLICK_BUY, product, isBlockLongTermTariff = true)

        when (product.paymentMethodType) {
            2 -> {
                lifecycleScope.launch {
                    paywallView?.changeButtonBuyStatus(true)
                    viewModel.buyWithGoogle(product)
                }
            }
            1 -> {
                viewModel.buySubscriptionWithMap(product)
            }
        }
    }

    /**
     * The view model then emits a multi-purchase Success, and setOrUpdatePaywall rebuilds the view
     * because the type changed.
     */
    override fun onClickOpenMultiplePaywall() {
        viewModel.changePaywallToFewPurchasesOnScreen()
    }

    /**
     * Selection is only reported to analytics. The view keeps track of the selected product, which
     * onConfigurationChanged reads back.
     */
    override fun onSelectPurchaseClick(product: Product) {
        viewModel.handleEvent(PaywallScreenEventType.SELECTED_PURCHASE, product)
    }

    override fun onClickRestore() {
        viewModel.handleEvent(PaywallScreenEventType.CLICK_RESTORE)
        viewModel.restoreSubscription()
    }

    override fun onClickPrivacyLink() {
        // The second PageData argument picks which document the web screen loads.
        val pageData = PageData(getString(R.string.screen_name_privacy), "privacy")
        bone.show(WebDocumentSingleHostBone(pageData))
    }

    override fun onClickAgreementLink() {
        val pageData = PageData(getString(R.string.screen_name_agreement), "agreement")
        bone.show(WebDocumentSingleHostBone(pageData))
    }

    /**
     * Both billing-unavailable and cancellation end the Google purchase in the view model and
     * re-enable the buy button.
     */
    override fun errorBillingUnavailable() {
        viewModel.buyWithGoogleEnd()
        paywallView?.changeButtonBuyStatus(false)
    }

    override fun purchaseCanceled() {
        viewModel.buyWithGoogleEnd()
        paywallView?.changeButtonBuyStatus(false)
    }

    /**
     * Reacts only to a Buy update while the view model reports a Google purchase in progress. It
     * ends that flow and closes only if an active subscription exists. Other reasons are only
     * logged.
     */
    override fun purchasesUpdated(service: PurchaseService, reason: PurchaseService.PurchaseUpdateReason) {
        val hasSubscription = service.activeSubscription != null
        Log.d("#paywall", "purchasesUpdated reason: $reason, hasSubscription: $hasSubscription")

        when {
            reason is PurchaseService.PurchaseUpdateReason.Buy && viewModel.startGooglePay -> {
                viewModel.buyWithGoogleEnd()
                if (service.activeSubscription != null) {
                    bone.closePaywallAfterSuccess()
                }
            }
        }
    }

    override fun purchasesActualized() {
        // nothing
    }

    /**
     * Toolbar back. From a multi-purchase layout it returns to the single-purchase paywall instead
     * of closing, and from any other layout, or before anything is shown, it logs CLICK_CLOSE and
     * closes.
     */
    private fun moveBack() {
        val paywallType = currentPaywallViewType
        if (paywallType != null && paywallType.isPaywallWithFewPurchases()) {
            viewModel.changePaywallToSinglePurchaseOnScreen()
        } else {
            viewModel.handleEvent(PaywallScreenEventType.CLICK_CLOSE)
            bone.closePaywall()
        }
    }
}
