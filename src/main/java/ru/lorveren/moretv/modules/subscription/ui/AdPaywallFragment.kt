/*
 * Shows a paywall for a single product and keeps it in sync with state flows exposed by its bone.
 * After the inner paywall view is inflated, four flows (product preparation, map payment
 * preparation, subscription update and purchase state) are collected while the fragment is at
 * least STARTED. Their results toggle the ProgressBone lock, update the buy button's pending
 * state, or assign `product`, whose setter rebinds the texts and posts analytics. A buy click
 * branches on the product's payment method: one path awaits PurchaseService.buy directly, the
 * other asks the bone to create a map payment, whose outcome returns through mapPaymentState and
 * opens the payment screen. The fragment also listens to PurchaseService callbacks so the buy
 * button's pending state follows the service.
 */
package ru.lorveren.moretv.modules.subscription.ui

import android.content.res.Configuration
import android.os.Bundle
import android.util.Log
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.transition.Slide
import by.kirich1409.viewbindingdelegate.CreateMethod
import by.kirich1409.viewbindingdelegate.viewBinding
import com.elbenia.mobile.R
import com.elbenia.mobile.databinding.FragmentAdPaywallBinding
import com.elbenia.mobile.databinding.ViewAdPaywallBinding
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import org.kodein.di.conf.KodeinGlobalAware
import org.kodein.di.generic.instance
import pro.horovodovodo4ka.bones.extensions.show
import ru.lorveren.moretv.analytics_api.AnalyticService
import ru.lorveren.moretv.common.analytics.appmetrica.events.PaywallButtonsClickEvent
import ru.lorveren.moretv.common.analytics.appmetrica.events.PaywallButtonsClickEvent.ButtonAction
import ru.lorveren.moretv.common.analytics.appmetrica.events.ShowPaywallEvent
import ru.lorveren.moretv.common.extensions.ExceptionAlertType
import ru.lorveren.moretv.common.extensions.alert
import ru.lorveren.moretv.common.extensions.isTablet
import ru.lorveren.moretv.common.extensions.purchaseErased
import ru.lorveren.moretv.common.extensions.setVisibleOrGone
import ru.lorveren.moretv.common.services.purchaseservice.PurchaseException
import ru.lorveren.moretv.common.services.purchaseservice.restoration.RestorationManager
import ru.lorveren.moretv.core_ui_bone.BaseFragment
import ru.lorveren.moretv.modules.player.player.tools.RotationController
import ru.lorveren.moretv.modules.player.player.tools.RotationDetector
import ru.lorveren.moretv.modules.player.player.tools.RotationScreen
import ru.lorveren.moretv.modules.profile.LoginBone
import ru.lorveren.moretv.modules.subscription.views.RestorationHost
import ru.lorveren.moretv.paywall.mobile.presentation.old.dialogs.createNoTrialDialog
import ru.lorveren.moretv.purchase.themap.screens.createMapErrorDialog
import ru.lorveren.moretv.purchase.themap.screens.showPaymentScreenWithoutDismiss
import ru.lorveren.moretv.purchase_api.PurchaseService
import ru.lorveren.moretv.purchase_api.models.PrepareMapPaymentState
import ru.lorveren.moretv.purchase_api.models.PrepareProductViewState
import ru.lorveren.moretv.purchase_api.models.Product
import ru.lorveren.moretv.purchase_api.models.ProductType
import ru.lorveren.moretv.purchase_api.models.UpdateSubscriptionState
import ru.lorveren.moretv.ui.ProgressBone
import ru.lorveren.moretv.ui.popup.show

/**
 * Implements PurchaseService.Listener; it is registered in onViewCreated and removed in
 * onDestroyView, and its callbacks only change the buy button's pending state.
 */
class AdPaywallFragment : BaseFragment<AdPaywallBone>(R.layout.fragment_ad_paywall), KodeinGlobalAware, PurchaseService.Listener {

    /**
     * Bound with CreateMethod.BIND to the fragment's own fragment_ad_paywall view; the inner
     * paywall content is a separate binding.
     */
    private val binding: FragmentAdPaywallBinding by viewBinding(CreateMethod.BIND)

    private val analyticService:AnalyticService by instance()

    /**
     * Inner paywall view inflated into binding.root. It is null before onViewCreated and is
     * replaced on a tablet orientation change, which is why every view access goes through this
     * nullable reference.
     */
    private var bindingPaywall: ViewAdPaywallBinding? = null

    /**
     * Resolved from Kodein with a new RestorationHost as its argument.
     */
    private val restorationManager : RestorationManager by instance(arg = RestorationHost())
    /**
     * The setter runs its side effects before storing, so `field` still holds the previous
     * product. If the previous product was a trial and the new one is not, the no-trial dialog
     * appears. Every non-null assignment posts ShowPaywallEvent and rebinds the texts, even when
     * the product is unchanged, while null skips all side effects.
     */
    private var product : Product? = null
        set(value) {
            if(value != null) {
                if(field != null && field!!.isTrialType && !value.isTrialType) {
                    showUserNoAccessToTrial(value)
                }
                sendShowPaywall(value)
                bindPurchase(value)
            }
            field = value
        }

    /**
     * Rotation controller for the AdPaywall screen, configured in onCreate.
     */
    private val rotationController: RotationController = RotationController.getInstance(RotationScreen.AdPaywall)

    /**
     * The same Slide instance serves as both enter and exit transition, so the paywall slides in
     * from and out to the bottom over 400 ms.
     */
    init {
        Slide(Gravity.BOTTOM).apply {
            duration = 400
            enterTransition = this
            exitTransition = this
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Log.d("#ad_paywall","onCreate!")
        // Phones are locked to portrait with rotation disabled. Tablets may rotate, and
        // onConfigurationChanged rebuilds the view for the new orientation.
        if(!requireContext().isTablet()) {
            rotationController.setManualOrientation(RotationDetector.Type.PORTRAIT)
            rotationController.disable()
        } else{
            rotationController.enable()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Stored so onConfigurationChanged can tell a real orientation change from other
        // configuration changes.
        bone.currentOrientation = resources.configuration.orientation

        // attachToRoot is true, so the inflated paywall is added to binding.root at once.
        bindingPaywall = ViewAdPaywallBinding.inflate(LayoutInflater.from(binding.root.context), binding.root, true)

        // Full-size layout params and a raised z let the view fill its parent and draw above
        // siblings with lower elevation.
        view.layoutParams = FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.MATCH_PARENT,
            FrameLayout.LayoutParams.MATCH_PARENT
        )
        view.z = 15f

        // Must stay paired with removeDelegate in onDestroyView, or callbacks would reach a
        // fragment without a view.
        bone.purchaseService.listeners.addDelegate(this)
        // flowWithLifecycle cancels collection when the lifecycle drops below STARTED and starts
        // collecting again when it returns to STARTED.
        bone.subscriptionState
            .onEach { updateState(it) }
            .flowWithLifecycle(lifecycle, Lifecycle.State.STARTED)
            .launchIn(lifecycleScope)

        bone.mapPaymentState
            .onEach { updateMapPaymentState(it) }
            .flowWithLifecycle(lifecycle, Lifecycle.State.STARTED)
            .launchIn(lifecycleScope)

        bone.updateSubscriptionState
            .onEach { updateSubscriptionState(it) }
            .flowWithLifecycle(lifecycle, Lifecycle.State.STARTED)
            .launchIn(lifecycleScope)

        bone.purchaseService.purchaseBuyState
            .onEach { updateBuyButtonState(it) }
            .flowWithLifecycle(lifecycle, Lifecycle.State.STARTED)
            .launchIn(lifecycleScope)

        // Needs bindingPaywall, which was inflated above.
        prepareView()
    }

    override fun onStart() {
        super.onStart()
        Log.d("#ad_paywall","onStart!")
    }

    override fun onResume() {
        super.onResume()
        Log.d("#ad_paywall","onResume!")
    }

    override fun onPause() {
        Log.d("#ad_paywall","onPause!")
        super.onPause()
    }

    override fun onStop() {
        // Releases any progress lock left by a Loading state, so it does not stay active after the
        // paywall leaves the screen.
        ProgressBone.unlockAsync()
        Log.d("#ad_paywall","onStop!")
        super.onStop()
    }

    override fun onDestroyView() {
        Log.d("#ad_paywall","onDestroyView!")
        bone.purchaseService.listeners.removeDelegate(this)
        super.onDestroyView()
    }

    override fun processBackPress(): Boolean {
        // Unlocks progress before closing, for the same reason as in onStop.
        ProgressBone.unlockAsync()
        bone.closePayWall()
        return false
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        Log.d("#ad_paywall","onConfigurationChanged!")
        // Acts only on tablets, and only when the orientation really differs from the stored one.
        if(requireContext().isTablet() && newConfig.orientation != bone.currentOrientation) {
            bone.currentOrientation = newConfig.orientation

            // Drops the old paywall views and inflates a fresh one for the new orientation;
            // prepareView then wires the new views' clicks again.
            binding.rootFrameAdPaywall.removeAllViews()
            bindingPaywall = ViewAdPaywallBinding.inflate(LayoutInflater.from(binding.root.context), binding.root, true)
            prepareView()
            // Calls bindPurchase directly rather than going through the setter, so no analytics
            // event or no-trial dialog repeats on rotation.
            product?.let { bindPurchase(it) }
        }
    }

    /**
     * Wires the restore, buy and close clicks on the current inner binding and adds the policy
     * view's bone to this bone. It runs again after each rebuild on rotation.
     */
    private fun prepareView() {
        bindingPaywall?.let { paywallBinding ->
            paywallBinding.tvRestoreSubscribe.setOnClickListener {
                restoreSubscription()
            }

            paywallBinding.adPaywallButtonBuy.setOnClickListener {
                // Does nothing until a product has arrived through one of the state flows.
                product?.let { buyProduct(it) }
            }
            paywallBinding.viewClose.setOnClickListener {
                closeAction()
            }

            bone.add(paywallBinding.policyView.bone)
        }
    }

    /**
     * Chooses the main text, button text and optional offer line from the product type. An offer
     * shows the introductory and regular prices. A trial shows the regular price and the trial
     * length. Any other type shows its price on the button.
     */
    private fun bindPurchase(product: Product) {

        val text: String
        val buyText: String
        var offerText: String? = null

        when (product.type) {
            ProductType.offer -> {
                text = getString(R.string.ad_paywall_text)
                buyText = getString(R.string.ad_paywall_button_offer)
                offerText = getString(R.string.ad_paywall_offer_text_1_month, product.introductoryPrice?.priceString, product.price.priceString)
            }
            ProductType.trial -> {
                // A missing trial period counts as 0 days. For example, 7 days gives the button
                // argument "7 " followed by the plural form chosen for 7.
                val days: Int? = product.freeTrialPeriod?.periodDays
                val daysWord = resources.getQuantityString(ru.lorveren.moretv.data.R.plurals.days, days ?: 0)

                text = getString(R.string.ad_paywall_text_format, product.price.priceString)
                buyText = getString(R.string.ad_paywall_button_trial_format, "${days ?: 0} $daysWord")
            }
            else -> {
                text = getString(R.string.ad_paywall_text)
                buyText = getString(R.string.ad_paywall_button_base_format, product.price.priceString)
            }
        }

        bindingPaywall?.let {
            it.tvAdPaywallText.text = text
            it.adPaywallButtonBuy.text = buyText
            it.tvAdPaywallOffer.text = offerText
            // The offer line is set only for offers, so it is gone for every other type.
            it.tvAdPaywallOffer.setVisibleOrGone(offerText?.isNotEmpty() == true)
        }
    }

    /**
     * Loading locks progress, while Error and Success unlock it; Pending changes nothing. Success
     * assigns the product through the setter on the main dispatcher, because the setter touches
     * views and may show a dialog.
     */
    private suspend fun updateState(state: PrepareProductViewState) {
        when (state) {
            is PrepareProductViewState.Pending -> {
                Unit
            }
            is PrepareProductViewState.Loading -> {
                withContext(Dispatchers.Main) {
                    ProgressBone.lockAsync()
                }
            }
            is PrepareProductViewState.Error -> {
                withContext(Dispatchers.Main) {
                    ProgressBone.unlockAsync()
                }
            }
            is PrepareProductViewState.Success -> {
                withContext(Dispatchers.Main) {
                    ProgressBone.unlockAsync()
                    product = state.product
                }
            }
        }
    }

    private suspend fun updateMapPaymentState(state: PrepareMapPaymentState) {
        when (state) {
            is PrepareMapPaymentState.Pending -> {
                Unit
            }
            is PrepareMapPaymentState.Loading -> {
                withContext(Dispatchers.Main) {
                    ProgressBone.lockAsync()
                }
            }
            is PrepareMapPaymentState.Done -> {
                withContext(Dispatchers.Main) {
                    // startBuy is set here and never reset in this fragment, so the payment screen
                    // opens at most once per bone even if Done arrives again.
                    if(!bone.startBuy) {
                        bone.startBuy = true
                        ProgressBone.unlockAsync()
                        showPaymentScreenWithoutDismiss(
                            bone,
                            state.payment,
                            state.product
                        )
                    }
                }
            }
            is PrepareMapPaymentState.Error -> {
                withContext(Dispatchers.Main) {
                    ProgressBone.unlockAsync()

                    // The first callback retries createMapPayment with the same product, and its
                    // result flows back into this method; the second callback does nothing.
                    show(
                        createMapErrorDialog(
                            requireContext(),
                            { bone.createMapPayment(state.product) },
                            {}
                        ),
                        bone
                    )
                }
            }
        }
    }

    /**
     * Same lock pattern as updateState. Done replaces the product, so moving from a trial to a
     * non-trial product here also raises the no-trial dialog.
     */
    private suspend fun updateSubscriptionState(state: UpdateSubscriptionState) {
        when (state) {
            is UpdateSubscriptionState.Pending -> {
                Unit
            }
            is UpdateSubscriptionState.Loading -> {
                withContext(Dispatchers.Main) {
                    ProgressBone.lockAsync()
                }
            }

            is UpdateSubscriptionState.Done -> {
                withContext(Dispatchers.Main) {
                    ProgressBone.unlockAsync()
                    product = state.product
                }
            }
            is UpdateSubscriptionState.Error -> {
                withContext(Dispatchers.Main) {
                    ProgressBone.unlockAsync()
                }
            }
        }
    }

    private suspend fun updateBuyButtonState(state: PurchaseService.PurchaseState) {
        // Started marks the buy button pending and Undefine leaves it unchanged; every other state
        // clears pending.
        when (state) {
            is PurchaseService.PurchaseState.Undefine -> {
                Unit
            }
            is PurchaseService.PurchaseState.Started -> {
                withContext(Dispatchers.Main) {
                    bindingPaywall?.adPaywallButtonBuy?.setPending(true)
                }
            }
            else -> {
                withContext(Dispatchers.Main) {
                    bindingPaywall?.adPaywallButtonBuy?.setPending(false)
                }
            }
        }
    }

    private fun buyProduct(product: Product) {
        // Only payment method types 2 and 1 are handled; any other value makes the click do
        // nothing.
        when(product.paymentMethodType) {
            2 -> {
                // Type 2 posts the click event with an action matching the product type, marks the
                // button pending, then suspends in buy. If buy returns, the paywall closes. A
                // PurchaseException is alerted as is, and any other throwable is first converted
                // with purchaseErased.
                lifecycleScope.launch {
                    try {
                        sendPaywallClickButtonEvent(
                            when (product.type) {
                                ProductType.trial -> ButtonAction.trial
                                ProductType.offer -> ButtonAction.offer
                                else -> ButtonAction.sub
                            }
                        )
                        withContext(Dispatchers.Main){
                            bindingPaywall?.adPaywallButtonBuy?.setPending(true)
                        }
                        bone.purchaseService.buy(product)
                        purchaseSuccessAction()
                    } catch (throwable: Throwable) {
                        if (throwable is PurchaseException) {
                            throwable.alert(ExceptionAlertType.Alert())
                        } else {
                            throwable.purchaseErased().alert(ExceptionAlertType.Alert())
                        }
                    }
                }
            }
            // Type 1 sends anonymous users to login. For signed-in users it marks the button
            // pending and asks the bone for a map payment, whose result arrives through
            // mapPaymentState and updateMapPaymentState.
            1 -> {
                if (bone.userService.isUserAnonymous()) {
                    bone.show(LoginBone())
                } else {
                    bindingPaywall?.adPaywallButtonBuy?.setPending(true)
                    bone.createMapPayment(product)
                }
            }
        }
    }

    /**
     * The restore link is disabled while restoreMoreAndGoogle runs and is re-enabled after any of
     * its results. Success closes the paywall, NoGoogleSubscription clears the buy button's
     * pending state, NoAccountSubscription opens login, and Noop changes nothing.
     */
    private fun restoreSubscription() {
        sendPaywallClickButtonEvent(ButtonAction.restore)
        bindingPaywall?.tvRestoreSubscribe?.isEnabled = false
        lifecycleScope.launch {
            when(restorationManager.restoreMoreAndGoogle(bone)) {
                is RestorationManager.RestorationResult.Noop -> {Unit}
                is RestorationManager.RestorationResult.Success -> {
                    withContext(Dispatchers.Main) {
                        purchaseSuccessAction()
                    }
                }
                is RestorationManager.RestorationResult.NoGoogleSubscription -> {
                    withContext(Dispatchers.Main) {
                        bindingPaywall?.adPaywallButtonBuy?.setPending(false)
                    }
                }
                is RestorationManager.RestorationResult.NoAccountSubscription -> {
                    withContext(Dispatchers.Main) {
                        bone.show(LoginBone())
                    }
                }
            }
            bindingPaywall?.tvRestoreSubscribe?.isEnabled = true
        }
    }

    /**
     * Confirming the dialog buys the new, non-trial product, and dismissing does nothing. The
     * dialog shows the product's priceString.
     */
    private fun showUserNoAccessToTrial(product: Product) {
        show(
            createNoTrialDialog(
                requireContext(),
                product.priceString,
                { buyProduct(product) },
                {}
            ),
            bone
        )
    }

    private fun sendShowPaywall(product: Product) {
        // Posted from the product setter, once for each non-null assignment.
        analyticService.post(ShowPaywallEvent(product.type))
    }

    private fun sendPaywallClickButtonEvent(buttonAction: ButtonAction) {
        analyticService.post(PaywallButtonsClickEvent(buttonAction))
    }

    /**
     * Purchase updates need no handling here; closing after a purchase happens in buyProduct and
     * restoreSubscription.
     */
    override fun purchasesUpdated(service: PurchaseService, reason: PurchaseService.PurchaseUpdateReason) {
    }

    override fun serviceStateChanged(service: PurchaseService, state: PurchaseService.PurchaseServiceState) {
        // The button is pending only while the service reports Pending; any other service state
        // clears it.
        bindingPaywall?.adPaywallButtonBuy?.setPending(state == PurchaseService.PurchaseServiceState.Pending)
    }

    override fun purchasesActualized() {
    }

    /**
     * Closes without a click event, unlike closeAction.
     */
    private fun purchaseSuccessAction() {
        bone.closePayWall()
    }

    private fun closeAction(){
        // Posts the close click event before closing.
        sendPaywallClickButtonEvent(ButtonAction.close)
        bone.closePayWall()
    }

    override fun errorBillingUnavailable() {
        // Billing being unavailable or the purchase being canceled only clears the button's
        // pending state; no alert is shown here.
        bindingPaywall?.adPaywallButtonBuy?.setPending(false)
    }

    override fun purchaseCanceled() {
        bindingPaywall?.adPaywallButtonBuy?.setPending(false)
    }
}
