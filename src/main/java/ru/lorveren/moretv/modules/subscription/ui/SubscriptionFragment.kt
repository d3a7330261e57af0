/*
 * Shows a paywall for the product that the fragment's bone prepares, and starts its purchase.
 * onViewCreated collects three state flows from the bone while the fragment is at least STARTED.
 * Their handlers lock or unlock ProgressBone, rebuild the paywall, open the payment screen or show
 * dialogs. bone.currentProduct is shared state: the Success branch of updateState sets it before
 * the background and paywall are built, and later the configuration-change and retry paths read
 * it. buy sends the purchase either to the bone's map payment flow or to its purchase service,
 * depending on the product's payment method type.
 */
package ru.lorveren.moretv.modules.subscription.ui

import android.annotation.SuppressLint
import android.content.res.Configuration
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ScrollView

import androidx.core.content.ContextCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope

import com.elbenia.mobile.R
import com.google.android.material.appbar.MaterialToolbar

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

import org.kodein.di.conf.KodeinGlobalAware

import pro.horovodovodo4ka.bones.extensions.show
import pro.horovodovodo4ka.bones.ui.extensions.addNavigationToToolbar

import ru.lorveren.moretv.common.extensions.applyStatusBarOffset
import ru.lorveren.moretv.common.extensions.setVisibleOrGone
import ru.lorveren.moretv.common.models.Product
import ru.lorveren.moretv.common.models.ProductType
import ru.lorveren.moretv.common.ui.ProgressBarButton
import ru.lorveren.moretv.core.customviews.NavigationStackPresentable
import ru.lorveren.moretv.core.customviews.PrivacyPolicyView
import ru.lorveren.moretv.core.extensions.showDialog
import ru.lorveren.moretv.modules.payment.PrepareMapPaymentState
import ru.lorveren.moretv.modules.payment.PrepareProductViewState
import ru.lorveren.moretv.modules.payment.UpdateSubscriptionState
import ru.lorveren.moretv.modules.payment.createMapErrorDialog
import ru.lorveren.moretv.modules.payment.createNoTrialDialog
import ru.lorveren.moretv.modules.payment.webview.openPaymentScreen
import ru.lorveren.moretv.modules.profile.LoginBone
import ru.lorveren.moretv.modules.subscription.PaywallActionListener
import ru.lorveren.moretv.modules.subscription.PaywallFactory
import ru.lorveren.moretv.modules.subscription.views.BaseSubscriptionCardView
import ru.lorveren.moretv.modules.subscription.views.SubscriptionCard
import ru.lorveren.moretv.navigation.RootActivity
import ru.lorveren.moretv.ui.BaseFragment
import ru.lorveren.moretv.ui.ProgressBone
import ru.lorveren.moretv.ui.popup.show

/**
 * Lint's missing-super-call check is turned off for the whole class; onCreateView, for example,
 * inflates the layout without calling super.
 */
@SuppressLint("MissingSuperCall")
class SubscriptionFragment : BaseFragment<SubscriptionBone>(), KodeinGlobalAware,
    NavigationStackPresentable, SubscriptionCard.SubscriptionCardListener, PaywallActionListener {

    private var buyButton: ProgressBarButton? = null
    /**
     * Non-null only when PaywallFactory returned a BaseSubscriptionCardView, so with any other
     * paywall view the no-trial dialog's buy action does nothing.
     */
    private var paywallCardView: BaseSubscriptionCardView? = null

    override val fragmentTitle: String = ""

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? = inflater.inflate(R.layout.fragment_subscription, container, false)

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)
        // toolbar navigation icon
        addNavigationToToolbar(view.findViewById<MaterialToolbar>(R.id.toolbar), R.drawable.ic_arrow_back)

        view.findViewById<MaterialToolbar>(R.id.toolbar)
            .apply { applyStatusBarOffset() }

        // Because onEach sits before flowWithLifecycle, each handler runs only while the lifecycle
        // is at least STARTED; collection stops below STARTED and restarts when the fragment
        // returns to it.
        bone.subscriptionState
            .onEach(this::updateState)
            .flowWithLifecycle(lifecycle, Lifecycle.State.STARTED)
            .launchIn(lifecycleScope)

        bone.mapPaymentState
            .onEach(this::updateMapPaymentState)
            .flowWithLifecycle(lifecycle, Lifecycle.State.STARTED)
            .launchIn(lifecycleScope)

        bone.updateSubscriptionState
            .onEach(this::updateSubscriptionState)
            .flowWithLifecycle(lifecycle, Lifecycle.State.STARTED)
            .launchIn(lifecycleScope)
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // Before the first Success state there is no product, and the background is left as it is.
        val product = bone.currentProduct ?: return
        // Re-applies the background and toolbar colour for the current product after a
        // configuration change.
        prepareBackgroundForPurchase(product)
    }

    override fun onResume() {
        // The status bar is transparent only while the fragment is resumed; onPause restores it
        // before calling super.
        super.onResume()
        (activity as RootActivity).systemUiController.makeStatusBarTransparent()
    }

    override fun onPause() {
        (activity as RootActivity).systemUiController.restoreStatusBar()
        super.onPause()
    }

    suspend fun updateState(state: PrepareProductViewState) {
        // Loading locks the progress overlay, Error and Success unlock it, and Pending leaves it
        // alone.
        when (state) {
            is PrepareProductViewState.Pending -> Unit
            is PrepareProductViewState.Loading -> withContext(Dispatchers.Main) {
                ProgressBone.lockAsync()
            }
            is PrepareProductViewState.Error -> withContext(Dispatchers.Main) {
                ProgressBone.unlockAsync()
            }
            is PrepareProductViewState.Success -> {
                withContext(Dispatchers.Main) {
                    ProgressBone.unlockAsync()
                    // The old product's trial flag must be read before currentProduct is
                    // overwritten. If the old product was a trial and the new one is not, the user
                    // is told that the trial is unavailable. On the first load currentProduct is
                    // null, the flag is false and no dialog appears.
                    val isWasTrial = bone.currentProduct?.isTrialType() ?: false
                    bone.currentProduct = state.product
                    prepareBackgroundForPurchase(state.product)
                    preparePaywall(state.product)

                    if (isWasTrial && !state.product.isTrialType()) {
                        showUserNoAccessToTrial(state.product)
                    }
                }
            }
        }
    }

    suspend fun updateMapPaymentState(mapPaymentState: PrepareMapPaymentState) {
        // Loading locks progress, Done unlocks it and opens the payment screen with the prepared
        // payment, and Error unlocks it and offers a retry.
        when (mapPaymentState) {
            is PrepareMapPaymentState.Loading -> {
                withContext(Dispatchers.Main) {
                    ProgressBone.lockAsync()
                }
            }
            is PrepareMapPaymentState.Done -> {
                withContext(Dispatchers.Main) {
                    ProgressBone.unlockAsync()
                    openPaymentScreen(bone, mapPaymentState.payment)
                }
            }
            is PrepareMapPaymentState.Error -> {
                withContext(Dispatchers.Main) {
                    ProgressBone.unlockAsync()

                    // The positive action retries createMapPayment with the current product, and
                    // its result arrives back here through mapPaymentState. The negative action
                    // only closes the dialog.
                    requireContext().createMapErrorDialog(
                        positiveAction = {
                            bone.currentProduct?.let { product ->
                                bone.createMapPayment(product)
                            }
                        },
                        negativeAction = {
                        }
                    ).show(bone)
                }
            }
        }
    }

    suspend fun updateSubscriptionState(state: UpdateSubscriptionState) {
        when (state) {
            is UpdateSubscriptionState.Pending -> Unit
            is UpdateSubscriptionState.Loading -> {
                withContext(Dispatchers.Main) {
                    ProgressBone.lockAsync()
                }
            }
            is UpdateSubscriptionState.Done -> {
                withContext(Dispatchers.Main) {
                    ProgressBone.unlockAsync()
                    // The dialog's action moves to the subscription manager; with no subscription
                    // the only effect is unlocking progress.
                    if (state.hasSubscription) {
                        requireContext().showDialog(
                            title = "Подписка восстановлена",
                            description = ""
                        ) {
                            bone.switchToSubscriptionManagerBone()
                        }
                    }
                }
            }
        }
    }

    fun prepareBackgroundForPurchase(product: Product) {
        // An offer shows the background image and tints the toolbar with positive_label. Any other
        // type only sets the image to ic_paywall and does not change its visibility.
        when (product.type) {
            ProductType.offer -> {
                requireView().findViewById<ImageView>(R.id.backgroundImage)
                    .setVisibleOrGone(true)

                requireView().findViewById<MaterialToolbar>(R.id.toolbar)
                    .setBackgroundColor(
                        ContextCompat.getColor(
                            requireContext(),
                            R.color.positive_label
                        )
                    )
            }
            else -> {
                requireView().findViewById<ImageView>(R.id.backgroundImage)
                    .setImageResource(R.drawable.ic_paywall)
            }
        }
    }

    fun preparePaywall(product: Product) {
        val container = requireView().findViewById<ScrollView>(R.id.subscriptionCardContainer)
        // detach the privacy policy bone of the previous paywall before replacing it
        val privacyPolicyView = container.findViewById<PrivacyPolicyView>(R.id.privacy_policy_view)
        privacyPolicyView?.let { view -> bone.remove(view.bone) }
        container.removeAllViews()
        // Cleared so that a non-card paywall does not leave the previous card reachable from the
        // no-trial dialog.
        paywallCardView = null

        val paywallView = PaywallFactory.createPaywallView(
            requireContext(),
            product,
            bone,
            this
        )
        // Only card views get the card listener; every paywall view gets this fragment as its
        // PaywallActionListener through the factory.
        if (paywallView is BaseSubscriptionCardView) {
            paywallCardView = paywallView
            paywallView.cardListener = this
        }
        container.addView(paywallView)

        // The new paywall's privacy policy bone is attached to this bone, which pairs with the
        // removal at the top of the method.
        paywallView.findViewById<PrivacyPolicyView>(R.id.privacy_policy_view)?.let {
            bone.add(it.bone)
        }
    }

    override fun replace(isNewSubscription: Boolean) {
        // A new subscription goes straight to the subscription manager; otherwise a dialog is
        // shown first and its action does the same switch.
        if (isNewSubscription) {
            bone.switchToSubscriptionManagerBone()
        } else {
            requireContext().showDialog(
                title = "Подписка восстановлена",
                description = ""
            ) {
                bone.switchToSubscriptionManagerBone()
            }
        }
    }

    fun showUserNoAccessToTrial(product: Product) {
        // The dialog shows the new product's price, and its positive action starts the purchase
        // through the current card view.
        requireContext()
            .createNoTrialDialog(
                priceString = product.priceString,
                positiveAction = { paywallCardView?.buy(product) },
                negativeAction = {
                }
            ).show(bone)
    }

    override fun buy(product: Product, loadingAction: () -> Unit, successAction: () -> Unit) {
        // Any paymentMethodType other than 1 or 2 does nothing.
        when (product.paymentMethodType) {
            // payment through the web payment form; requires a signed-in user
            1 -> {
                // Anonymous users are sent to login instead of paying. A signed-in user's payment
                // is reported back through mapPaymentState into updateMapPaymentState.
                if (bone.userService.isUserAnonymous) {
                    bone.show(LoginBone())
                } else {
                    buyButton?.pending = true
                    bone.createMapPayment(product)
                }
            }
            // purchase through the purchase service
            2 -> {
                // The purchase runs in lifecycleScope. loadingAction runs on the main thread
                // before purchaseService.buy suspends.
                lifecycleScope.launch {
                    withContext(Dispatchers.Main) {
                        loadingAction()
                        buyButton?.pending = true
                    }
                    bone.purchaseService.buy(product)
                    // Runs only after buy returns without throwing; an exception from buy skips
                    // it.
                    successAction()
                }
            }
        }
    }
}
