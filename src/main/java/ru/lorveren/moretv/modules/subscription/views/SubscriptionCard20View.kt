/*
 * Shows a subscription card in one of two states, trial or plain subscription, picked by
 * set(product), and wires its buttons. The buy button calls buy() and posts analytics events. The
 * restore button runs the injected RestorationManager and reports the result through cardListener
 * or a dialog. The private flag isInTrialState is written by each state setup and read when the
 * buy button is tapped, so set(product) must run before the button can report the right action.
 */
package ru.lorveren.moretv.modules.subscription.views

import android.content.Context
import android.view.LayoutInflater
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.view.isGone
import androidx.core.view.isVisible
import com.elbenia.mobile.R
import com.elbenia.mobile.databinding.CardSubscription20Binding
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.kodein.di.conf.KodeinGlobalAware
import org.kodein.di.generic.instance
import pro.horovodovodo4ka.bones.ui.ViewBone
import ru.lorveren.moretv.analytics_api.AnalyticService
import ru.lorveren.moretv.analytics.events.PaywallButtonsClickEvent
import ru.lorveren.moretv.common.extensions.dp
import ru.lorveren.moretv.common.extensions.isTablet
import ru.lorveren.moretv.common.services.purchaseservice.restoration.RestorationManager
import ru.lorveren.moretv.core.extensions.showDialog
import ru.lorveren.moretv.onboarding.analytics.OnboardingPurchaseEvent
import ru.lorveren.moretv.purchase_api.models.Product
import ru.lorveren.moretv.purchase_api.models.ProductType
import ru.lorveren.moretv.ui.ProgressBone

class SubscriptionCard20View(context: Context, product: Product) : BaseSubscriptionCardView(context, product),
    KodeinGlobalAware {

    /**
     * Inflating with this as the parent attaches the card layout directly to this view.
     */
    internal val binding = CardSubscription20Binding.inflate(LayoutInflater.from(context), this)
    private val analyticService: AnalyticService by instance()

    private var isInTrialState = false

    /**
     * Built by Kodein with a new RestorationHost as its factory argument when first read.
     */
    internal val restorationManager: RestorationManager by instance(arg = RestorationHost())

    /**
     * Starts as an empty bone, and init makes this view its sibling.
     */
    override var bone: ViewBone = object : ViewBone() {}

    /**
     * A purchase calls replace(true), while a restore calls replace(false), so the listener can
     * tell them apart.
     */
    override val purchaseSuccessAction: () -> Unit = {
        cardListener?.replace(true)
    }

    override val purchaseRestoreSuccessAction: () -> Unit = {
        cardListener?.replace(false)
    }

    /**
     * The setter also writes the button text, but setSubscribeState writes the button directly, so
     * after a switch to that state this field can differ from the text on screen.
     */
    private var chooseSubscriptionButtonText: String = ""
        set(value) {
            field = value
            binding.chooseSubscriptionBtn.text = value
        }

    init {
        // Link this view and its bone to each other
        val initialBone = bone
        bone = initialBone
        initialBone.sibling = this
        layoutParams = ConstraintLayout.LayoutParams(
            ConstraintLayout.LayoutParams.MATCH_PARENT,
            ConstraintLayout.LayoutParams.WRAP_CONTENT
        )

        // Adds this card to the purchase service's listener delegates.
        purchaseService.listeners.addDelegate(this)

        binding.subscriptionRecoveryBtn.setOnClickListener {
            sendPaywallClickButtonEvent(PaywallButtonsClickEvent.ButtonAction.restore)
            // The button stays disabled while a restore is running and is enabled again at the end
            // of the coroutine, whatever the result, so it can't start a second restore at the
            // same time.
            binding.subscriptionRecoveryBtn.isEnabled = false
            launch(Dispatchers.Main) {
                // Noop does nothing. NoGoogleSubscription shows a dialog whose dismissal runs
                // purchaseRestoreSuccessAction. NoAccountSubscription shows a dialog with no
                // dismiss action.
                when (restorationManager.restoreMoreAndGoogle(bone)) {
                    is RestorationManager.RestorationResult.Noop -> Unit
                    // Without a card listener the restore is reported in a dialog
                    is RestorationManager.RestorationResult.Success ->
                        cardListener?.replace(false) ?: withContext(Dispatchers.Main) {
                            context.showDialog(
                                title = "Подписка восстановлена",
                                description = "",
                                onDismiss = { purchaseRestoreSuccessAction() }
                            )
                        }
                    is RestorationManager.RestorationResult.NoGoogleSubscription ->
                        withContext(Dispatchers.Main) {
                            context.showDialog(
                                title = "Подписка не найдена",
                                description = "На этой учётной записи Google Play подписка не найдена. Чтобы сменить учётную запись, перейди в настройки устройства.",
                                onDismiss = { purchaseRestoreSuccessAction() }
                            )
                        }
                    is RestorationManager.RestorationResult.NoAccountSubscription ->
                        withContext(Dispatchers.Main) {
                            context.showDialog(
                                title = "Подписка не найдена",
                                description = "На этой учётной записи подписка не найдена. Чтобы сменить учётную запись, перейди во вкладку Профиль"
                            )
                        }
                }
                binding.subscriptionRecoveryBtn.isEnabled = true
            }
        }
    }

    /**
     * Each call sets a new click listener in place of the old one, so only the latest state's
     * action runs. The analytics event is posted before the action.
     */
    private fun setChooseSubscriptionAction(action: () -> Unit) {
        binding.chooseSubscriptionBtn.setOnClickListener {
            sendChooseSubscriptionEvent()
            action.invoke()
        }
    }

    /**
     * Posts "sub_initiate" with a label from the card's product type: trial gives "trial", offer
     * gives "offer", and any other type gives "sub".
     */
    private fun sendChooseSubscriptionEvent() {
        analyticService.post(
            OnboardingPurchaseEvent(
                "sub_initiate", when (this.product.type) {
                    ProductType.trial -> "trial"
                    ProductType.offer -> "offer"
                    else -> "sub"
                }
            )
        )
    }

    /**
     * The branch depends on the product passed in, but both state setups read their texts and
     * purchase target from the card's own product. The show-paywall event is sent in both cases.
     */
    override fun set(product: Product) {
        if (product.isTrialType) {
            setTrialState()
        } else {
            setSubscribeState()
        }
        sendShowPaywallEvent(product)
    }

    /**
     * Sets the flag that buyProductAndSendEvent reads, then fills the trial texts and button.
     */
    private fun setTrialState() {
        isInTrialState = true
        ProgressBone.unlockAsync()

        binding.subscriptionInvite.text = context.getText(R.string.subscription_invite_text_title)
        // The subtitle is formatted with the trial length as days text and the price. If
        // freeTrialPeriod is null, null is passed to the format.
        binding.subSubscriptionInviteOffer.text = context.getString(
            R.string.subscription_invite_text_subtitle,
            product.freeTrialPeriod?.daysString,
            product.price.priceString
        )

        // On tablets the image gets a fixed height of 265 dp, and requestLayout makes that new
        // height take effect, with the image fit-centered. Phones keep the layout's height.
        if (context.isTablet()) {
            binding.backgroundImage.layoutParams.height = 265.dp
            binding.backgroundImage.requestLayout()
            binding.backgroundImage.scaleType = ImageView.ScaleType.FIT_CENTER
            binding.backgroundImage.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.gift_tablet))
        } else {
            binding.backgroundImage.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.gift_mobile))
        }

        binding.subSubscriptionInviteOffer.isVisible = true
        binding.subSubscriptionInvite.isVisible = true
        binding.subSubscriptionInvite.text =
            context?.getString(R.string.sub_subscription_invite_text_20, product.price.priceString)

        chooseSubscriptionButtonText =
            context.getString(R.string.subscription_button_with_trial_text_20_store)
        setChooseSubscriptionAction { buyProductAndSendEvent(product) }
    }

    /**
     * Hides subSubscriptionInvite but leaves subSubscriptionInviteOffer as it was.
     */
    private fun setSubscribeState() {
        isInTrialState = false
        ProgressBone.unlockAsync()

        binding.backgroundImage.setImageDrawable(
            ContextCompat.getDrawable(
                context,
                R.drawable.paywall_background_transparent_gradient
            )
        )
        binding.subscriptionInvite.text =
            context.getString(R.string.subscription_invite_text_not_trial_20, product.price.priceString)
        binding.chooseSubscriptionBtn.text = context.getString(R.string.subscription_subscribe)
        binding.subSubscriptionInvite.isGone = true
        setChooseSubscriptionAction { buyProductAndSendEvent(product) }
    }

    /**
     * buy() is called before the event is sent. The action is trial or sub, following the last
     * state set up.
     */
    private fun buyProductAndSendEvent(product: Product) {
        buy(product)
        sendPaywallBuyProductEvent(
            PaywallButtonsClickEvent(
                if (isInTrialState) {
                    PaywallButtonsClickEvent.ButtonAction.trial
                } else {
                    PaywallButtonsClickEvent.ButtonAction.sub
                }
            )
        )
    }

    /**
     * It must be assigned before it is read, or Kotlin throws
     * UninitializedPropertyAccessException.
     */
    lateinit var acceptanceTrigger: CompletableDeferred<Unit>
}
