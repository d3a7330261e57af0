/*
 * A paywall card view shows a non-trial subscription price, starts a purchase with an analytics
 * event, and restores earlier subscriptions. On construction it inflates its layout, links itself
 * with its bone and registers with the purchase service listeners, so set(product) must be called
 * afterwards to fill the texts and wire the buttons. A restore runs in a main-thread coroutine
 * through the restoration manager, and each result type leads to replacing the card, showing a
 * dialog or asking the host to re-authorize. Purchase success and restore success both end in
 * cardListener.replace, with true for a purchase and false for a restore.
 */
package ru.lorveren.moretv.modules.subscription.views

import android.content.Context
import android.view.LayoutInflater
import android.view.View

import androidx.core.content.ContextCompat

import com.elbenia.mobile.R
import com.elbenia.mobile.databinding.FragmentIntroductoryPriceBinding

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import org.kodein.di.conf.KodeinGlobalAware
import org.kodein.di.generic.instance

import pro.horovodovodo4ka.astaroth.Log
import pro.horovodovodo4ka.astaroth.log_verbose_error
import pro.horovodovodo4ka.bones.Bone
import pro.horovodovodo4ka.bones.BoneSibling

import ru.lorveren.moretv.analytics_api.AnalyticService
import ru.lorveren.moretv.analytics.events.PaywallButtonsClickEvent
import ru.lorveren.moretv.common.services.purchaseservice.restoration.RestorationManager
import ru.lorveren.moretv.common.utils.EntityScope
import ru.lorveren.moretv.core.extensions.showDialog
import ru.lorveren.moretv.onboarding.analytics.OnboardingPurchaseEvent
import ru.lorveren.moretv.purchase_api.models.Product
import ru.lorveren.moretv.purchase_api.models.ProductType

class OfferSubscriptionCard20View(
    context: Context,
    product: Product,
    isWelcomePaywall: Boolean = false
) : BaseSubscriptionCardView(context, product, isWelcomePaywall), KodeinGlobalAware {

    private var isDetached = false

    /**
     * Invoked only when a restore reports no subscription on the account, so the host can refresh
     * authorization.
     */
    var updateOnAuthorizeListener: (() -> Unit)? = null

    override val purchaseSuccessAction: () -> Unit = {
        cardListener?.replace(true)
    }

    override val purchaseRestoreSuccessAction: () -> Unit = {
        cardListener?.replace(false)
    }

    /**
     * The two-argument inflate attaches the layout directly to this view as its parent.
     */
    private val binding = FragmentIntroductoryPriceBinding
            .inflate(LayoutInflater.from(context), this)

    private val analyticService: AnalyticService by instance()
    /**
     * Resolved lazily through Kodein as a factory instance, built with a new RestorationHost
     * argument on first access.
     */
    private val restorationManager: RestorationManager by instance(arg = RestorationHost())

    // Используется только для работы с корутинами
    private val scope = EntityScope(Dispatchers.Main)

    init {
        // Связываем карточку с её bone
        @Suppress("UNCHECKED_CAST")
        val sibling = this as BoneSibling<Bone>
        val cardBone: Bone = bone
        sibling.bone = cardBone
        cardBone.sibling = sibling

        setBackgroundColor(ContextCompat.getColor(context, R.color.black_l0))
        // Registers this card as a delegate of the purchase service listeners, so purchase
        // outcomes can reach it.
        purchaseService.listeners.addDelegate(this)
    }

    override fun onDetachedFromWindow() {
        isDetached = true
        super.onDetachedFromWindow()
    }

    override fun set(product: Product) {
        binding.subscriptionInvite.text = context.getString(
            R.string.subscription_invite_text_not_trial_20,
            product.price.priceString
        )

        binding.chooseSubscriptionBtn.text =
                context.getString(R.string.subscription_subscribe)
        binding.subSubscriptionInvite.visibility = View.GONE
        binding.chooseSubscriptionBtn.setOnClickListener {
            buy(product)
            chooseSubscriptionEvent()
        }

        binding.subscriptionRecoveryBtn.setOnClickListener {
            sendPaywallClickButtonEvent(PaywallButtonsClickEvent.ButtonAction.restore)

            // Disabled until the restore coroutine finishes, so repeated taps cannot start
            // overlapping restores.
            binding.subscriptionRecoveryBtn.isEnabled = false
            scope.launch {
                // The when covers each restoration result type separately, and every branch falls
                // through to re-enabling the button.
                when (restorationManager.restoreMoreAndGoogle(bone)) {
                    is RestorationManager.RestorationResult.Noop -> Unit
                    is RestorationManager.RestorationResult.Success -> {
                        // replace returns Unit, so the dialog is shown only when no card listener
                        // is set.
                        cardListener?.replace(false) ?: context.showDialog(
                            context.getString(R.string.restore_subscription_success),
                            ""
                        ) {
                            purchaseRestoreSuccessAction.invoke()
                        }
                    }
                    is RestorationManager.RestorationResult.NoGoogleSubscription -> {
                        // A failed dialog is logged instead of thrown, so the coroutine still
                        // reaches the line that re-enables the button.
                        try {
                            context.showDialog(
                                context.getString(R.string.subscription_not_found),
                                context.getString(R.string.restore_subscription_failure_google),
                            )
                        } catch (e: Exception) {
                            Log.log_verbose_error(e)
                        }
                    }
                    is RestorationManager.RestorationResult.NoAccountSubscription -> {
                        updateOnAuthorizeListener?.invoke()
                        try {
                            context.showDialog(
                                context.getString(R.string.subscription_not_found),
                                context.getString(R.string.restore_subscription_failure_more),
                            )
                        } catch (e: Exception) {
                            Log.log_verbose_error(e)
                        }
                    }
                }
                // Runs on the main dispatcher of scope, so touching the view here is allowed.
                binding.subscriptionRecoveryBtn.isEnabled = true
            }
        }
    }

    private fun chooseSubscriptionEvent() {
        // Uses the card's product property rather than the set() parameter; for example
        // ProductType.offer gives "offer", and any type other than trial or offer gives "sub".
        val methodName = when (product.type) {
            ProductType.trial -> "trial"
            ProductType.offer -> "offer"
            else -> "sub"
        }
        analyticService.post(
            OnboardingPurchaseEvent(
                "sub_initiate",
                methodName
            )
        )
    }
}
