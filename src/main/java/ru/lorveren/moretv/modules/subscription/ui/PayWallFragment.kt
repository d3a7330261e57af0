/*
 * Shows a subscription paywall whose data and actions live in its PayWallBone. While the view is
 * at least STARTED, it collects four state flows: product preparation, map payment preparation,
 * subscription update and purchase buy state. Each update switches to the main thread to lock or
 * unlock ProgressBone, rebuild the card, toggle the buy button's pending state or close the
 * paywall. A successful product state replaces bone.currentProduct and rebuilds the background and
 * the card. Buy requests from the card return through PaywallActionListener.buy, which routes on
 * the product's paymentMethodType. Closing by close button, back press, swipe or restored
 * subscription all go through bone.closePayWall.
 */
package ru.lorveren.moretv.modules.subscription.ui

import android.annotation.SuppressLint
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.os.Bundle
import android.util.Log
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.transition.Slide
import com.elbenia.mobile.R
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
import ru.lorveren.moretv.common.analytics.appmetrica.events.WelcomePaywallClickEvent
import ru.lorveren.moretv.common.analytics.appmetrica.events.trialPaywall.WelcomeTrialPaywallClickEvent
import ru.lorveren.moretv.common.analytics.appmetrica.events.trialPaywall.WelcomeTrialPaywallShowClickEvent
import ru.lorveren.moretv.common.extensions.dp
import ru.lorveren.moretv.common.extensions.isTablet
import ru.lorveren.moretv.common.player.plabackcontroller.PaywallType
import ru.lorveren.moretv.common.types.DefaultGestureRecognizer
import ru.lorveren.moretv.common.types.Vector
import ru.lorveren.moretv.core.customviews.PrivacyPolicyView
import ru.lorveren.moretv.core_ui_common.views.ProgressBarButton
import ru.lorveren.moretv.core.extensions.showDialog
import ru.lorveren.moretv.modules.payment.createMapErrorDialog
import ru.lorveren.moretv.modules.payment.createNoTrialDialog
import ru.lorveren.moretv.modules.payment.webview.showPaymentScreenWithoutDismiss
import ru.lorveren.moretv.modules.profile.LoginBone
import ru.lorveren.moretv.modules.subscription.PaywallActionListener
import ru.lorveren.moretv.modules.subscription.PaywallFactory
import ru.lorveren.moretv.modules.subscription.views.BaseSubscriptionCardView
import ru.lorveren.moretv.modules.subscription.views.SubscriptionCard
import ru.lorveren.moretv.purchase_api.PurchaseService
import ru.lorveren.moretv.purchase_api.models.PrepareMapPaymentState
import ru.lorveren.moretv.purchase_api.models.PrepareProductViewState
import ru.lorveren.moretv.purchase_api.models.Product
import ru.lorveren.moretv.purchase_api.models.ProductType
import ru.lorveren.moretv.purchase_api.models.UpdateSubscriptionState
import ru.lorveren.moretv.ui.BaseFragment
import ru.lorveren.moretv.ui.ProgressBone
import ru.lorveren.moretv.common.ui.show

@SuppressLint("MissingSuperCall")
class PayWallFragment : BaseFragment<PayWallBone>(), KodeinGlobalAware, PaywallActionListener {

    /**
     * Set only when PaywallFactory returns a BaseSubscriptionCardView, and reset to null before
     * each rebuild; the no-trial dialog buys through it, so that buy does nothing if no such card
     * exists.
     */
    var paywallCardView: BaseSubscriptionCardView? = null
    /**
     * Taken from the current card's subscriptionBuyButton; the map payment error, buy state and
     * buy paths toggle its pending spinner.
     */
    var buyButton: ProgressBarButton? = null
    /**
     * Resolved lazily from the global Kodein container that KodeinGlobalAware supplies.
     */
    val analyticService: AnalyticService by instance()

    init {
        // Enter and exit share one Slide object: a 400 ms slide from the bottom edge.
        enterTransition = Slide(Gravity.BOTTOM).also { it.setDuration(400) }
        exitTransition = enterTransition
    }

    @SuppressLint("SourceLockedOrientationActivity")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Phones are forced to portrait; on tablets the activity's orientation is left unchanged.
        if (!requireContext().isTablet()) {
            requireActivity().requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Inflated without a parent, so no layout params come from the container; onViewCreated
        // sets them explicitly.
        return View.inflate(inflater.context, R.layout.pay_wall_view, null)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.apply {
            layoutParams = FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT
            )
            // Raised elevation keeps the paywall drawn above sibling views in the same frame.
            z = 15F
        }

        // Only the welcome offer paywall reports a show event; every other type posts nothing
        // here.
        when (bone.payWallType) {
            PaywallType.welcomeOfferPaywall -> analyticService.post(WelcomeTrialPaywallShowClickEvent())
            else -> Unit
        }

        // The welcome offer paywall posts two close events and other types post one; every type
        // then closes through the bone.
        requireView().findViewById<ImageView>(R.id.closeButton).setOnClickListener {
            when (bone.payWallType) {
                PaywallType.welcomeOfferPaywall -> {
                    analyticService.post(WelcomePaywallClickEvent(PaywallButtonsClickEvent.ButtonAction.close))
                    analyticService.post(WelcomeTrialPaywallClickEvent(WelcomeTrialPaywallClickEvent.WelcomeTrialAction.close))
                }
                else -> {
                    analyticService.post(PaywallButtonsClickEvent(PaywallButtonsClickEvent.ButtonAction.close))
                }
            }
            bone.closePayWall()
        }

        // Each collection stops when the view drops below STARTED and restarts when it returns. It
        // is cancelled together with the view's lifecycleScope, so it never touches a destroyed
        // view.
        bone.subscriptionState.onEach { newState ->
            updatePaywallState(newState)
        }.flowWithLifecycle(
            viewLifecycleOwner.lifecycle,
            Lifecycle.State.STARTED
        ).launchIn(viewLifecycleOwner.lifecycleScope)
        bone.mapPaymentState.onEach { mapState ->
            updateMapPaymentState(mapState)
        }.flowWithLifecycle(
            viewLifecycleOwner.lifecycle,
            Lifecycle.State.STARTED
        ).launchIn(viewLifecycleOwner.lifecycleScope)
        bone.updateSubscriptionState.onEach {
            updateSubscriptionState(it)
        }.flowWithLifecycle(
            viewLifecycleOwner.lifecycle,
            Lifecycle.State.STARTED
        ).launchIn(viewLifecycleOwner.lifecycleScope)

        // Buy progress comes from the purchase service itself rather than from the bone.
        bone.purchaseService.purchaseBuyState.onEach {
            updateBuyButtonState(it)
        }.flowWithLifecycle(
            viewLifecycleOwner.lifecycle,
            Lifecycle.State.STARTED
        ).launchIn(viewLifecycleOwner.lifecycleScope)
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // Reapplies the background for the current product after a configuration change; nothing
        // happens before the first product arrives.
        bone.currentProduct?.let { prepareBackgroundForPurchase(it) }
    }

    override fun onStop() {
        // Releases any progress lock so it does not outlive the visible paywall.
        ProgressBone.unlockAsync()
        super.onStop()
    }

    override fun processBackPress(): Boolean {
        ProgressBone.unlockAsync()
        bone.closePayWall()
        return false
    }

    /**
     * Pending is ignored. Error and Success unlock the progress lock, and Loading locks it.
     */
    suspend fun updatePaywallState(state: PrepareProductViewState) {
        when (state) {
            is PrepareProductViewState.Pending -> {
            }
            is PrepareProductViewState.Error -> {
                withContext(Dispatchers.Main) {
                    ProgressBone.unlockAsync()
                }
            }
            is PrepareProductViewState.Loading -> withContext(Dispatchers.Main) {
                ProgressBone.lockAsync()
            }
            is PrepareProductViewState.Success -> withContext(
                Dispatchers.Main
            ) {
                ProgressBone.unlockAsync()

                // Computed before currentProduct is overwritten, so it compares the old product
                // with the new one. Example: previous product trial, new product not trial, no
                // subscription gives true. On the first Success currentProduct is null, so the
                // result is false.
                val noAccessToTrial = bone.currentProduct?.isTrialType == true
                    && !state.product.isTrialType
                    && !state.hasSubscription

                bone.currentProduct = state.product

                prepareBackgroundForPurchase(product = state.product)

                // The card is built before the dialog, so paywallCardView exists by the time the
                // dialog's buy action runs.
                preparePaywall(product = state.product)

                if (noAccessToTrial) {
                    showUserNoAccessToTrial(state.product)
                }
            }
        }
    }

    suspend fun updateMapPaymentState(state: PrepareMapPaymentState) {
        when (state) {
            is PrepareMapPaymentState.Done -> withContext(Dispatchers.Main) {
                // Only the first Done opens the payment screen; later Done emissions are ignored
                // while startBuy stays true.
                if (!bone.startBuy) {
                    bone.startBuy = true
                    ProgressBone.unlockAsync()
                    bone.showPaymentScreenWithoutDismiss(state.payment)
                }
            }
            is PrepareMapPaymentState.Error -> {
                withContext(Dispatchers.Main) {
                    ProgressBone.unlockAsync()
                    // Clears the spinner that buy set. The dialog's retry rebuilds the map payment
                    // for the current product, and does nothing if there is none.
                    buyButton?.setPending(false)
                    requireContext().createMapErrorDialog(
                        positiveAction = {
                            bone.currentProduct?.let { bone.createMapPayment(product = it) }
                        },
                        negativeAction = {

                        }
                    ).show(bone = bone)
                }
            }
            is PrepareMapPaymentState.Loading -> withContext(Dispatchers.Main) {
                ProgressBone.lockAsync()
            }
            is PrepareMapPaymentState.Pending -> {
            }
        }
    }

    /**
     * Error and Done unlock the progress lock, and Loading locks it.
     */
    suspend fun updateSubscriptionState(state: UpdateSubscriptionState) {
        when (state) {
            is UpdateSubscriptionState.Pending -> {
            }
            is UpdateSubscriptionState.Error -> withContext(Dispatchers.Main) {
                ProgressBone.unlockAsync()
            }
            is UpdateSubscriptionState.Loading -> withContext(Dispatchers.Main) {
                ProgressBone.lockAsync()
            }
            is UpdateSubscriptionState.Done -> withContext(Dispatchers.Main) {
                ProgressBone.unlockAsync()
                Log.d("#paywall", "updateSubscriptionState: hasPro: ${state.hasSubscription} - afterAuth:${state.afterAuth}")
                // Without a subscription the paywall stays open and is only unlocked. After
                // authorization a dialog is shown, and it closes the paywall from its action;
                // otherwise the paywall closes at once.
                if (state.hasSubscription) {
                    if (state.afterAuth) {
                        requireContext().showDialog(
                            "Подписка восстановлена",
                            "",
                            {
                                bone.closePayWall()
                            }
                        )
                    } else {
                        bone.closePayWall()
                    }
                }
            }
        }
    }

    /**
     * Undefine leaves the button as it is, Started shows the spinner, and every other state hides
     * it.
     */
    suspend fun updateBuyButtonState(state: PurchaseService.PurchaseState) {
        when (state) {
            is PurchaseService.PurchaseState.Undefine -> {
            }
            is PurchaseService.PurchaseState.Started -> withContext(Dispatchers.Main) {
                buyButton?.setPending(true)
            }
            else -> withContext(Dispatchers.Main) {
                buyButton?.setPending(false)
            }
        }
    }

    fun prepareBackgroundForPurchase(product: Product) {
        // Offer products hide the background; all other types show it and reset its drawable on
        // each call.
        if (product.type == ProductType.offer) {
            requireView().findViewById<ImageView>(R.id.projectBackground).visibility = View.GONE
        } else {
            requireView().findViewById<ImageView>(R.id.projectBackground).visibility = View.VISIBLE
            requireView().findViewById<ImageView>(R.id.projectBackground)
                .setImageDrawable(ContextCompat.getDrawable(requireContext(), R.drawable.ic_background_subscription))
        }
    }

    fun preparePaywall(product: Product) {
        // The old PrivacyPolicyView's bone is detached before the container is cleared, and the
        // new one is attached after addView. This keeps the bone registered only for the policy
        // view that is on screen.
        requireView().findViewById<LinearLayout>(R.id.paywallContainer).findViewById<PrivacyPolicyView?>(R.id.privacyPolicyView)?.let { policyView ->
            bone.remove(policyView.bone)
        }
        requireView().findViewById<LinearLayout>(R.id.paywallContainer).removeAllViews()
        paywallCardView = null
        // This fragment is passed as the listener, so purchases started on the card arrive at buy
        // below.
        val paywallCard = PaywallFactory.createPaywallView(requireContext(), product, bone, this)
        paywallCard.z = 100F
        if (paywallCard is SubscriptionCard) {
            // Only SubscriptionCard receives the bone's acceptanceTrigger; other card types skip
            // this.
            paywallCard.acceptanceTrigger = bone.acceptanceTrigger

        }
        if (paywallCard is BaseSubscriptionCardView) {
            paywallCardView = paywallCard
            buyButton = paywallCard.subscriptionBuyButton
        }
        requireView().findViewById<LinearLayout>(R.id.paywallContainer).addView(paywallCard)

        paywallCard.findViewById<PrivacyPolicyView?>(R.id.privacyPolicyView)?.let { policyView ->
            bone.add(policyView.bone)
        }

        // Swiping down far enough closes the paywall
        view?.run {
            // Runs on every rebuild and replaces the previous touch listener on the root view
            // rather than adding another.
            setOnTouchListener(object : DefaultGestureRecognizer(context) {
                override fun onTouchUp(delta: Vector) {
                    super.onTouchUp(delta)
                    // Closes only when the vertical drag at release exceeds 50.dp; shorter drags
                    // leave the paywall open.
                    if (delta.y > 50.dp) bone.closePayWall()
                }
            })
        }
    }

    fun showUserNoAccessToTrial(product: Product) {
        // The positive action buys the same product through the current card. The negative action
        // only dismisses the dialog.
        requireContext().createNoTrialDialog(
            priceString = product.priceString,
            positiveAction = { paywallCardView?.buy(product) },
            negativeAction = {}
        ).show(bone = bone)
    }

    // The card runs the restore itself (SubscriptionCard's recovery button).
    override fun restoreSubscription() {
    }

    override fun buy(
        product: Product,
        loadingAction: () -> Unit,
        successAction: () -> Unit
    ) {
        // Value 1 uses createMapPayment, whose progress returns through mapPaymentState, and value
        // 2 uses the purchase service. Any other value does nothing. loadingAction and
        // successAction run only for value 2.
        when (product.paymentMethodType) {
            1 -> {
                if (bone.userService.isUserAnonymous()) {
                    // Anonymous users are sent to login and no payment is created; the buy button
                    // stays idle.
                    bone.show(LoginBone())
                } else {
                    buyButton?.setPending(true)
                    bone.createMapPayment(
                        product = product
                    )
                }
            }
            2 -> {
                // Uses the fragment's lifecycleScope, not the view's, so the purchase continues
                // across view recreation until the fragment is destroyed.
                lifecycleScope.launch {
                    withContext(Dispatchers.Main) {
                        loadingAction.invoke()
                        buyButton?.setPending(true)
                    }
                    bone.purchaseService.buy(product)
                    // Runs after purchaseService.buy returns normally, whatever purchase state
                    // that produced; if buy throws, it is skipped.
                    successAction.invoke()
                }
            }
            else -> {
            }
        }
    }
}
