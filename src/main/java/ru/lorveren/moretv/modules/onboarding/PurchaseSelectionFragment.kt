/*
 * Shows the onboarding paywall card and moves the user on once a purchase or subscription is
 * settled. onViewCreated collects state flows from the bone, the view model and the purchase
 * service, and each handler updates the progress overlay or buy button on the main thread. A
 * Success product state rebuilds the card through PaywallFactory, and the card calls back into buy
 * or replace. buy either starts a map payment, whose result returns through mapPaymentState, or
 * calls purchaseService.buy directly. Handlers share bone.currentProduct, bone.startBuy and the
 * buyButton taken from the current card.
 */
package ru.lorveren.moretv.modules.onboarding

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.TextView

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope

import by.kirich1409.viewbindingdelegate.CreateMethod
import by.kirich1409.viewbindingdelegate.viewBinding

import com.elbenia.mobile.R

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

import org.koin.androidx.viewmodel.ext.android.viewModel

import ru.lorveren.moretv.common.extensions.setChosenLikeProjects
import ru.lorveren.moretv.common.extensions.setShowChooseProjects
import ru.lorveren.moretv.common.extensions.setShowOnBoarding
import ru.lorveren.moretv.core.customviews.PrivacyPolicyView
import ru.lorveren.moretv.core.extensions.showDialog
import ru.lorveren.moretv.core.utils.collectWithLifecycleStarted
import ru.lorveren.moretv.core_ui_bone.BaseFragment
import ru.lorveren.moretv.core_ui_common.views.ProgressBarButton
import ru.lorveren.moretv.modules.subscription.PaywallActionListener
import ru.lorveren.moretv.modules.subscription.PaywallFactory
import ru.lorveren.moretv.modules.subscription.views.BaseSubscriptionCardView
import ru.lorveren.moretv.modules.subscription.views.SubscriptionCard30View
import ru.lorveren.moretv.onboarding.analytics.newPaywall.OnboardingPaywallNotNowButtonEvent
import ru.lorveren.moretv.onboarding.databinding.FragmentPurchaseSelectionBinding
import ru.lorveren.moretv.onboarding.ui.onboarding30.OnBoardingProjectId
import ru.lorveren.moretv.onboarding.ui.purchaseSelection.PrepareMapPaymentState
import ru.lorveren.moretv.onboarding.ui.purchaseSelection.PurchaseSelectionViewModel
import ru.lorveren.moretv.paywall.mobile.presentation.old.createNoTrialDialog
import ru.lorveren.moretv.purchase.themap.screens.createMapErrorDialog
import ru.lorveren.moretv.purchase.themap.screens.showPaymentScreenWithoutDismiss
import ru.lorveren.moretv.purchase_api.PurchaseService
import ru.lorveren.moretv.purchase_api.models.PrepareProductViewState
import ru.lorveren.moretv.purchase_api.models.Product
import ru.lorveren.moretv.purchase_api.models.UpdateSubscriptionState
import ru.lorveren.moretv.ui.popup.show

/**
 * Implements both card listener interfaces so that the cards built in preparePaywall can report
 * purchases and replacements back to this fragment.
 */
class PurchaseSelectionFragment : BaseFragment<PurchaseSelectionBone>(R.layout.fragment_purchase_selection),
    SubscriptionCard30View.SubscriptionCardListener,
    PaywallActionListener {
    private val binding: FragmentPurchaseSelectionBinding by viewBinding(CreateMethod.BIND)
    /**
     * The bone is the owner here, so this view model follows the bone's lifetime rather than this
     * fragment's.
     */
    private val viewModel: PurchaseSelectionViewModel by viewModel(
        ownerProducer = {
            this.bone
        }
    )

    /**
     * Taken from the card in preparePaywall; until a card exists every pending-state call on it
     * does nothing.
     */
    var buyButton: ProgressBarButton? = null
    /**
     * Cleared and set again on every rebuild; the no-trial dialog buys through it.
     */
    private var paywallCardView: BaseSubscriptionCardView? = null

    /**
     * Every flow is collected on the view lifecycle scope only while STARTED, so collection stops
     * when the view is destroyed.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Assigned before any collector starts, so the view model already holds the bone when the
        // first state arrives or a card calls buy.
        viewModel.hostBone = bone
        bone.subscriptionState
            .onEach {
                updateState(it)
            }.flowWithLifecycle(viewLifecycleOwner.lifecycle, Lifecycle.State.STARTED)
            .launchIn(viewLifecycleOwner.lifecycleScope)
        viewModel.mapPaymentState
            .onEach {
                updateMapPaymentState(it)
            }.flowWithLifecycle(viewLifecycleOwner.lifecycle, Lifecycle.State.STARTED)
            .launchIn(viewLifecycleOwner.lifecycleScope)
        bone.updateSubscriptionState
            .onEach {
                updateSubscriptionState(it)
            }.flowWithLifecycle(viewLifecycleOwner.lifecycle, Lifecycle.State.STARTED)
            .launchIn(viewLifecycleOwner.lifecycleScope)
        bone.purchaseService.purchaseBuyState
            .onEach {
                updateBuyButtonState(it)
            }.flowWithLifecycle(viewLifecycleOwner.lifecycle, Lifecycle.State.STARTED)
            .launchIn(viewLifecycleOwner.lifecycleScope)
        bone.buttonBuyPendingState
            .collectWithLifecycleStarted(viewLifecycleOwner.lifecycle, viewLifecycleOwner.lifecycleScope, ::updateButtonBuyPendingState)
    }

    private fun updateButtonBuyPendingState(isPending: Boolean) {
        buyButton?.setPending(isPending)
    }

    /**
     * Pending changes nothing. Loading shows the overlay, and Error hides it. Every view change is
     * wrapped in withContext(Main) so it runs on the main thread.
     */
    private suspend fun updateState(state: PrepareProductViewState) = when (state) {
        is PrepareProductViewState.Pending -> Unit
        is PrepareProductViewState.Loading -> withContext(Dispatchers.Main) {
            binding.progressLayout.visibility = View.VISIBLE
        }

        is PrepareProductViewState.Error -> withContext(Dispatchers.Main) {
            binding.progressLayout.visibility = View.INVISIBLE
        }

        is PrepareProductViewState.Success -> withContext(Dispatchers.Main) {
            binding.progressLayout.visibility = View.INVISIBLE

            // Read before currentProduct is overwritten. With a trial product followed by a
            // non-trial one and no subscription, the no-trial dialog appears; on the first Success
            // currentProduct is null, so no dialog appears.
            val backToPaywall = bone.currentProduct?.isTrialType ?: false
            bone.currentProduct = state.product
            preparePaywall(state.product, bone.projectId)

            if (backToPaywall && !state.product.isTrialType && !state.hasSubscription) {
                showUserNoAccessToTrial(state.product)
            }
        }
    }

    /**
     * Drives the overlay from the map payment flow started by viewModel.createMapPayment.
     */
    private suspend fun updateMapPaymentState(state: PrepareMapPaymentState) = when (state) {
        is PrepareMapPaymentState.Pending -> Unit
        is PrepareMapPaymentState.Loading -> withContext(Dispatchers.Main) {
            binding.progressLayout.visibility = View.VISIBLE
        }

        is PrepareMapPaymentState.Done -> withContext(Dispatchers.Main) {
            // startBuy lets only one Done open the payment screen; while it stays true, a later
            // Done changes nothing, including the overlay.
            if (bone.startBuy.not()) {
                bone.startBuy = true
                binding.progressLayout.visibility = View.INVISIBLE
                bone.showPaymentScreenWithoutDismiss(state.payment, state.product)
            }
        }

        is PrepareMapPaymentState.Error -> withContext(Dispatchers.Main) {
            binding.progressLayout.visibility = View.INVISIBLE
            // The retry action recreates the payment for the current product and does nothing if
            // currentProduct is null; the second action is empty.
            val errorDialog = requireContext().createMapErrorDialog({
                bone.currentProduct?.let { product ->
                    viewModel.createMapPayment(product)
                }
            }, {})
            errorDialog.show(bone)
        }
    }

    private suspend fun updateSubscriptionState(state: UpdateSubscriptionState) = when (state) {
        is UpdateSubscriptionState.Pending -> Unit
        is UpdateSubscriptionState.Loading -> withContext(Dispatchers.Main) {
            binding.progressLayout.visibility = View.VISIBLE
        }

        is UpdateSubscriptionState.Done -> {
            // The first block hides the overlay and moves to the next screen on every Done.
            withContext(Dispatchers.Main) {
                binding.progressLayout.visibility = View.INVISIBLE
                presentNextScreen()
            }

            // The second block runs after the first, and only when hasSubscription is true; after
            // auth it waits for the dialog's callback, otherwise it moves on at once.
            withContext(Dispatchers.Main) {
                binding.progressLayout.visibility = View.INVISIBLE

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

        is UpdateSubscriptionState.Error -> withContext(Dispatchers.Main) {
            binding.progressLayout.visibility = View.INVISIBLE
        }
    }

    /**
     * Undefine leaves the button as it is, Started marks it pending, and every other purchase
     * state clears pending.
     */
    private suspend fun updateBuyButtonState(state: PurchaseService.PurchaseState) = when (state) {
        is PurchaseService.PurchaseState.Undefine -> Unit
        is PurchaseService.PurchaseState.Started -> withContext(Dispatchers.Main) {
            buyButton?.setPending(true)
        }

        else -> withContext(Dispatchers.Main) {
            buyButton?.setPending(false)
        }
    }

    /**
     * isNewSubscription is ignored; every replace moves to the next screen.
     */
    override fun replace(isNewSubscription: Boolean) {
        presentNextScreen()
    }

    override fun restoreSubscription() {
    }

    /**
     * функция генерации подходящего вью для paywall
     * без projectId карточке указывается id проекта PODROSTKI
     **/
    private fun preparePaywall(product: Product, projectId: String? = null) {
        with(binding) {
            // The old card's policy bone is removed before its views are cleared, matching the add
            // at the end, so only the current card's policy bone stays attached.
            val view = subscriptionCardContainer.findViewById<PrivacyPolicyView>(R.id.policyView)
            if (view != null) {
                bone.remove(view.bone)
            }
            subscriptionCardContainer.removeAllViews()
            paywallCardView = null

            // The fragment is passed as the action listener, and the last argument is null.
            val paywall = PaywallFactory
                .createPaywall30View(
                    requireContext(),
                    product,
                    bone,
                    this@PurchaseSelectionFragment,
                    null
                )

            // Only the first matching branch runs. A SubscriptionCard30View gets the acceptance
            // trigger and a projectId that falls back to PODROSTKI when null; any other
            // BaseSubscriptionCardView gets this fragment as cardListener.
            when (paywall) {
                is SubscriptionCard30View -> {
                    paywall.acceptanceTrigger = bone.acceptanceTrigger
                    paywall.projectId = projectId
                        ?: OnBoardingProjectId.PODROSTKI.projectId
                }

                is BaseSubscriptionCardView -> {
                    paywall.cardListener = this@PurchaseSelectionFragment
                }
            }

            // A separate check, so any BaseSubscriptionCardView becomes the current card and
            // supplies buyButton whichever branch ran above.
            if (paywall is BaseSubscriptionCardView) {
                paywallCardView = paywall
                buyButton = paywall.subscriptionBuyButton
            }

            subscriptionCardContainer.addView(
                paywall
            )

            // An empty listener makes the container clickable, so taps on it are consumed instead
            // of reaching views beneath.
            subscriptionCardContainer.setOnClickListener { }
            // Looked up only after the new card is added. With a projectId the tap is logged and
            // moves on; without one it opens project selection.
            subscriptionCardContainer.findViewById<TextView>(R.id.notNowBtn).setOnClickListener {
                if (projectId != null) {
                    bone.analyticService.post(OnboardingPaywallNotNowButtonEvent())
                    presentNextScreen()
                } else {
                    toChooseProjects()
                }
            }
            // Registers the new card's policy bone with the host bone; cards without a policyView
            // add nothing.
            val childView = paywall.findViewById<PrivacyPolicyView>(R.id.policyView)
            if (childView != null) {
                bone.add(childView.bone)
            }
        }
    }

    /**
     * The dialog shows the product price, and confirming buys through the current card; if no card
     * is set, confirming does nothing.
     */
    private fun showUserNoAccessToTrial(product: Product) {
        val dialog = requireContext().createNoTrialDialog(
            product.priceString,
            {
                paywallCardView?.buy(product)
            },
            {}
        )
        dialog.show(bone)
    }

    /**
     * идем дальше
     * при заданном projectId открываем проект, иначе переходим на экран выбора проектов
     **/
    fun presentNextScreen() {
        if (bone.projectId != null) {
            bone.appSettingsService.setShowOnBoarding(true)
            bone.appSettingsService.setShowChooseProjects(true)
            bone.appSettingsService.setChosenLikeProjects("")
            val intent = Intent().apply {
                data = Uri.parse("more://project/${bone.projectId}")
                addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            }
            startActivity(intent)
            activity?.finish()
        } else {
            toChooseProjects()
        }
    }

    private fun toChooseProjects() {
        bone.navigateToChooseProjects()
    }

    companion object {
        fun newInstance() = PurchaseSelectionFragment()
    }

    /**
     * Dispatch depends only on paymentMethodType; any value other than 1 or 2 does nothing.
     */
    override fun buy(
        product: Product,
        loadingAction: () -> Unit,
        successAction: () -> Unit
    ) {
        when (
            product.paymentMethodType
        ) {
            1 -> {
                // Signed-in users get a pending button and a map payment request. Anonymous users
                // get startLogin set and are sent to login, and no payment is created.
                if (!bone.userService.isUserAnonymous()) {
                    buyButton?.setPending(true)
                    viewModel.createMapPayment(product)
                } else {
                    bone.startLogin = true
                    viewModel.navigateToLoginScreen()
                }
            }

            2 -> {
                // Runs in the fragment's lifecycleScope. successAction runs only after
                // purchaseService.buy returns, and not at all if it throws.
                lifecycleScope.launch {
                    buyButton?.setPending(true)
                    withContext(Dispatchers.Main) {
                        loadingAction.invoke()
                        buyButton?.setPending(true)
                    }
                    bone.purchaseService.buy(product)
                    successAction()
                }
            }
        }
    }
}
