/*
 * Runs an onboarding purchase screen: it inflates a layout, then collects four flows (product
 * preparation, card payment preparation, subscription refresh and the purchase service's buy
 * state) and turns each state into progress locking, buy button pending state, dialogs or
 * navigation. A successful product state rebuilds the background and the paywall card, and the
 * card calls back into buy() and replace() through the listener interfaces. buy() picks a route by
 * the product's payment method type, and card payment results return through mapPaymentState.
 * Flags shared across these steps, such as currentProduct, startBuy and startLogin, live on the
 * bone.
 */
package ru.lorveren.moretv.modules.onboarding20

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import com.elbenia.mobile.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import org.kodein.di.conf.KodeinGlobalAware
import pro.horovodovodo4ka.bones.extensions.show
import ru.lorveren.moretv.common.extensions.fadeInAnimation
import ru.lorveren.moretv.common.extensions.isTablet
import ru.lorveren.moretv.common.models.Product
import ru.lorveren.moretv.common.models.ProductType
import ru.lorveren.moretv.common.services.purchaseservice.refactor.PurchaseService
import ru.lorveren.moretv.common.ui.ProgressBarButton
import ru.lorveren.moretv.core.customviews.PrivacyPolicyView
import ru.lorveren.moretv.core.extensions.showDialog
import ru.lorveren.moretv.modules.payment.PrepareMapPaymentState
import ru.lorveren.moretv.modules.payment.PrepareProductViewState
import ru.lorveren.moretv.modules.payment.UpdateSubscriptionState
import ru.lorveren.moretv.modules.payment.createMapErrorDialog
import ru.lorveren.moretv.modules.payment.createNoTrialDialog
import ru.lorveren.moretv.modules.payment.webview.showPaymentScreenWithoutDismiss
import ru.lorveren.moretv.modules.profile.LoginBone
import ru.lorveren.moretv.modules.subscription.PaywallActionListener
import ru.lorveren.moretv.modules.subscription.PaywallFactory
import ru.lorveren.moretv.modules.subscription.views.BaseSubscriptionCardView
import ru.lorveren.moretv.modules.subscription.views.SubscriptionCard
import ru.lorveren.moretv.modules.subscription.views.SubscriptionCard20View
import ru.lorveren.moretv.ui.BaseFragment
import ru.lorveren.moretv.ui.ProgressBone
import ru.lorveren.moretv.ui.popup.show

@SuppressLint("MissingSuperCall")
class PurchaseSelectionFragment :
    BaseFragment<PurchaseSelectionBone>(),
    KodeinGlobalAware,
    SubscriptionCard.SubscriptionCardListener,
    PaywallActionListener {

    /**
     * Set by preparePaywall only when the created paywall is a BaseSubscriptionCardView; otherwise
     * it stays null and the no-trial dialog's confirm does nothing.
     */
    var paywallCardView: BaseSubscriptionCardView? = null

    /**
     * Taken from the current card's subscriptionBuyButton and reassigned only when a new
     * BaseSubscriptionCardView paywall is built.
     */
    var buyButton: ProgressBarButton? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(2131558541, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Each of the four collections runs only while the lifecycle is at least STARTED; it stops
        // below that state and restarts when the screen comes back.
        bone.subscriptionState.onEach {
            updateState(it)
        }.flowWithLifecycle(lifecycle, Lifecycle.State.STARTED).launchIn(lifecycleScope)

        bone.mapPaymentState.onEach {
            updateMapPaymentState(it)
        }.flowWithLifecycle(lifecycle, Lifecycle.State.STARTED).launchIn(lifecycleScope)

        bone.updateSubscriptionState.onEach {
            updateSubscriptionState(it)
        }.flowWithLifecycle(lifecycle, Lifecycle.State.STARTED).launchIn(lifecycleScope)

        bone.purchaseService.purchaseBuyState.onEach {
            updateBuyButtonState(it)
        }.flowWithLifecycle(lifecycle, Lifecycle.State.STARTED).launchIn(lifecycleScope)
    }

    /**
     * Undefine leaves the button as it is, Started shows it pending, and every other state clears
     * pending.
     */
    suspend fun updateBuyButtonState(state: PurchaseService.PurchaseState) {
        when (state) {
            is PurchaseService.PurchaseState.Undefine -> {}
            is PurchaseService.PurchaseState.Started -> {
                withContext(Dispatchers.Main) {
                    buyButton?.setPending(true)
                }
            }

            else -> {
                withContext(Dispatchers.Main) {
                    buyButton?.setPending(false)
                }
            }
        }
    }

    /**
     * Clears pending directly on the calling thread, without going through the purchase state
     * flow.
     */
    fun resetButtonBuy() {
        buyButton?.setPending(false)
    }

    /**
     * The isNewSubscription flag is ignored; this takes the same route as presentNextScreen.
     */
    override fun replace(isNewSubscription: Boolean) {
        bone.presentChooseProjects()
    }

    /**
     * Pending changes nothing. Done always unlocks progress but only navigates when a subscription
     * exists; after an auth flow a confirmation dialog comes first and its action moves on.
     */
    suspend fun updateSubscriptionState(state: UpdateSubscriptionState) {
        when (state) {
            is UpdateSubscriptionState.Pending -> {}
            is UpdateSubscriptionState.Loading -> {
                withContext(Dispatchers.Main) {
                    ProgressBone.lockAsync()
                }
            }
            is UpdateSubscriptionState.Done -> {
                withContext(Dispatchers.Main) {
                    ProgressBone.unlockAsync()
                    if (state.hasSubscription) {
                        if (state.afterAuth) {
                            requireContext().showDialog("Подписка восстановлена", "") {
                                presentNextScreen()
                            }
                        } else {
                            presentNextScreen()
                        }
                    }
                }
            }
        }
    }

    suspend fun updateState(state: PrepareProductViewState) {
        when (state) {
            is PrepareProductViewState.Pending -> {}
            is PrepareProductViewState.Loading -> {
                withContext(Dispatchers.Main) {
                    ProgressBone.lockAsync()
                }
            }
            is PrepareProductViewState.Success -> {
                withContext(Dispatchers.Main) {
                    ProgressBone.unlockAsync()
                    // Read before currentProduct is overwritten on the next line, so it reflects
                    // the previously shown product. Example: the old product was a trial, the new
                    // one is paid and the user has no subscription, so the no-trial dialog offers
                    // the paid price.
                    val wasTrial = bone.currentProduct?.isTrialType == true
                    bone.currentProduct = state.product
                    prepareBackgroundForPurchase(state.product)
                    preparePaywall(state.product)

                    if (wasTrial && !state.product.isTrialType && !state.hasSubscription) {
                        showUserNoAccessToTrial(state.product)
                    }
                }
            }
            is PrepareProductViewState.Error -> {
                withContext(Dispatchers.Main) {
                    ProgressBone.unlockAsync()
                }
            }
        }
    }

    suspend fun updateMapPaymentState(state: PrepareMapPaymentState) {
        when (state) {
            is PrepareMapPaymentState.Loading -> {
                withContext(Dispatchers.Main) {
                    ProgressBone.lockAsync()
                }
            }
            is PrepareMapPaymentState.Done -> {
                withContext(Dispatchers.Main) {
                    // startBuy makes a repeated Done emission open the payment screen only once;
                    // this method only ever sets the flag and never clears it.
                    if (bone.startBuy.not()) {
                        bone.startBuy = true
                        ProgressBone.unlockAsync()
                        showPaymentScreenWithoutDismiss(bone, state.payment)
                    }
                }
            }
            is PrepareMapPaymentState.Error -> {
                withContext(Dispatchers.Main) {
                    ProgressBone.unlockAsync()
                    // The retry action requests a card payment again for the current product, if
                    // there is one; the second action does nothing.
                    show(
                        requireContext().createMapErrorDialog(
                            {
                                bone.currentProduct?.let {
                                    bone.createMapPayment(it)
                                }
                            },
                            {}
                        ),
                        bone,
                    )
                }
            }
        }
    }

    fun prepareBackgroundForPurchase(product: Product) {
        // Only the offer type hides the background image; all other types keep its current
        // visibility.
        when (product.type) {
            ProductType.offer -> {
                requireView().findViewById<ImageView>(R.id.backgroundImage).visibility = View.GONE
            }
            else -> {}
        }
        requireView().findViewById<ImageView>(R.id.backgroundImage).fadeInAnimation(800)

        // Tablets get one drawable and all other devices get another; the same image view is used
        // either way.
        if (requireContext().isTablet()) {
            requireView().findViewById<ImageView>(R.id.backgroundImage)
                .setImageDrawable(
                    ContextCompat.getDrawable(
                        requireContext(),
                        2131231110
                    )
                )
        } else {
            requireView().findViewById<ImageView>(R.id.backgroundImage)
                .setImageDrawable(
                    ContextCompat.getDrawable(
                        requireContext(),
                        2131231109
                    )
                )
        }
    }

    fun preparePaywall(product: Product) {
        // The old policy view's bone is detached before the container is cleared, so it is not
        // left attached to the bone after its view is gone. On the first call the view may not
        // exist yet.
        if (requireView().findViewById<PrivacyPolicyView>(R.id.policyView) != null) {
            bone.remove(requireView().findViewById<PrivacyPolicyView>(R.id.policyView)!!.bone)
        }
        requireView().findViewById<ConstraintLayout>(R.id.subscriptionCardContainer).removeAllViews()
        paywallCardView = null
        // The listener passed here is this fragment, so the card's buy and replace calls land in
        // buy() and replace() below.
        val paywallView = PaywallFactory.createPaywall20View(requireContext(), product, bone, this)
        when (paywallView) {
            is SubscriptionCard20View -> {
                // This card type gets the bone's acceptance trigger instead of a card listener.
                paywallView.setAcceptanceTrigger(bone.acceptanceTrigger)
            }

            else -> {
                (paywallView as? BaseSubscriptionCardView)?.setCardListener(this)
            }
        }

        if (paywallView is BaseSubscriptionCardView) {
            // Both the card and its buy button are kept so that updateBuyButtonState and buy() can
            // toggle the button's pending state.
            paywallCardView = paywallView
            buyButton = paywallCardView?.subscriptionBuyButton
        }

        requireView().findViewById<ConstraintLayout>(R.id.subscriptionCardContainer).addView(paywallView)
        // The not-now button is optional in the paywall layout; when present it skips straight to
        // the next screen.
        requireView().findViewById<ConstraintLayout>(R.id.subscriptionCardContainer)
            .findViewById<TextView?>(R.id.notNowBtn)?.setOnClickListener {
                presentNextScreen()
            }

        // Looked up again after the new paywall is added, so it attaches the policy bone from the
        // current view tree.
        bone.add(requireView().findViewById<PrivacyPolicyView>(R.id.policyView).bone)
    }

    fun showUserNoAccessToTrial(product: Product) {
        show(requireContext().createNoTrialDialog(
            product.priceString,
            {
                // Goes through the card's own buy path with the product that replaced the trial.
                paywallCardView?.buy(product)
            },
            {
                // Nothing
            },
        ), bone)
    }

    fun presentNextScreen() {
        bone.presentChooseProjects()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun buy(product: Product, loadingAction: () -> Unit, successAction: () -> Unit) {
        // Type 1 is card payment, type 2 goes through the purchase service, and any other value
        // does nothing.
        when (product.paymentMethodType) {
            1 -> {
                if (bone.userService.isUserAnonymous) {
                    // An anonymous user is sent to login first; startLogin lets the bone know that
                    // the login was started from this purchase.
                    bone.startLogin = true
                    bone.show(LoginBone())
                } else {
                    buyButton?.setPending(true)
                    // The result arrives through mapPaymentState and is handled in
                    // updateMapPaymentState.
                    bone.createMapPayment(product)
                }
            }
            2 -> {
                lifecycleScope.launch {
                    buyButton?.setPending(true)
                    // loadingAction runs on the main thread before the purchase, and successAction
                    // only after purchaseService.buy returns.
                    withContext(Dispatchers.Main) {
                        loadingAction.invoke()
                        buyButton?.setPending(true)
                    }
                    bone.purchaseService.buy(product)
                    successAction.invoke()
                }
            }
        }
    }
}
