/*
 * Shows one paywall subscription card and wires its buy and restore buttons. A caller passes a
 * product to set, which picks trial or plain subscription wording, binds the buy button and posts
 * a show event; assigning projectId swaps the background image. The restore button runs
 * RestorationManager on the main dispatcher and turns each result into a card-listener call, a
 * "subscription not found" dialog, or nothing. A successful purchase and a successful restore both
 * end in cardListener.replace, with true for a purchase and false for a restore.
 */
package ru.lorveren.moretv.modules.subscription.views

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.elbenia.mobile.R
import com.elbenia.mobile.databinding.CardSubscription30Binding
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.kodein.di.conf.KodeinGlobalAware
import org.kodein.di.generic.instance
import pro.horovodovodo4ka.bones.BoneSibling
import pro.horovodovodo4ka.bones.ui.ViewBone
import ru.lorveren.moretv.analytics.events.PaywallButtonsClickEvent
import ru.lorveren.moretv.analytics_api.AnalyticService
import ru.lorveren.moretv.common.services.purchaseservice.restoration.RestorationManager
import ru.lorveren.moretv.core.extensions.showDialog
import ru.lorveren.moretv.onboarding.analytics.newPaywall.OnboardingPaywallAlreadyHaveSubButtonEvent
import ru.lorveren.moretv.onboarding.analytics.newPaywall.OnboardingPaywallPurchaseEvent
import ru.lorveren.moretv.onboarding.ui.onboarding30.OnBoardingProjectId
import ru.lorveren.moretv.purchase_api.models.Product
import ru.lorveren.moretv.purchase_api.models.ProductType
import ru.lorveren.moretv.ui.ProgressBone

class SubscriptionCard30View(
        context: Context,
        product: Product
) : BaseSubscriptionCardView(context, product), KodeinGlobalAware {

    private val analyticService: AnalyticService by instance()
    private val restorationManager: RestorationManager by instance(arg = RestorationHost())
    /**
     * Inflating with this view as the parent puts the card layout inside the view itself.
     */
    private val binding = CardSubscription30Binding.inflate(LayoutInflater.from(context), this)
    /**
     * Written by setTrialState and setSubscribeState, and read only when the buy button is tapped,
     * to choose the trial or sub analytics action.
     */
    private var isInTrialState = false

    override var bone: ViewBone = object : ViewBone() {
    }

    var noSubscriptionListener: (() -> Unit)? = null

    /**
     * The true argument marks a purchase, as opposed to the restore path below, which passes
     * false.
     */
    override val purchaseSuccessAction: () -> Unit = {
        cardListener?.replace(true)
    }
    override val purchaseRestoreSuccessAction: () -> Unit = {
        cardListener?.replace(false)
    }

    /**
     * Each assignment redraws the background at once, so a projectId set after construction still
     * takes effect.
     */
    var projectId: String? = null
        set(value) {
            field = value
            applyImage()
        }

    lateinit var acceptanceTrigger: CompletableDeferred<Unit>

    private fun applyImage() {
        // Null or any unlisted id falls back to paywall_image_1, the same image as PODROSTKI.
        val imageResource = when (projectId) {
            OnBoardingProjectId.PODROSTKI.projectId -> R.drawable.paywall_image_1
            OnBoardingProjectId.VETRENYI.projectId -> R.drawable.paywall_image_4
            OnBoardingProjectId.SLUJANKA.projectId -> R.drawable.paywall_image_3
            OnBoardingProjectId.GOSTI.projectId -> R.drawable.paywall_image_2
            else -> R.drawable.paywall_image_1
        }
        binding.backgroundImage.setImageResource(imageResource)
    }

    init {
        // The anonymous bone from the field initializer is replaced by the BoneSibling bone, and
        // that bone is linked back to this view as its sibling.
        bone = (this as BoneSibling<ViewBone>).bone
        bone.sibling = (this as BoneSibling<ViewBone>)
        // Fills the parent's width and takes only the height its content needs.
        layoutParams = ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.MATCH_PARENT, ConstraintLayout.LayoutParams.WRAP_CONTENT)
        // Registers this card with the purchase service's listeners.
        purchaseService.listeners.addDelegate(this)
        binding.subscriptionRecoveryBtn.setOnClickListener {
            analyticService.post(OnboardingPaywallAlreadyHaveSubButtonEvent())
            sendPaywallClickButtonEvent(PaywallButtonsClickEvent.ButtonAction.restore)
            binding.subscriptionRecoveryBtn.isEnabled = false
            launch(Dispatchers.Main) {
                val restorationResult = restorationManager.restoreMoreAndGoogle(bone)
                // Noop changes nothing, and Success reports a restore through
                // purchaseRestoreSuccessAction. The two "not found" results differ only in the
                // advice shown: change the Google Play account in device settings, or go to the
                // Profile tab. Closing either dialog calls noSubscriptionListener if it is set.
                when(restorationResult) {
                    is RestorationManager.RestorationResult.Noop -> Unit
                    is RestorationManager.RestorationResult.Success -> purchaseRestoreSuccessAction()
                    is RestorationManager.RestorationResult.NoGoogleSubscription -> withContext(Dispatchers.Main){
                        context.showDialog("Подписка не найдена",
                            "На этой учётной записи Google Play подписка не найдена. Чтобы сменить учётную запись, перейди в настройки устройства.",
                            { noSubscriptionListener?.invoke() })
                    }
                    is RestorationManager.RestorationResult.NoAccountSubscription -> withContext(Dispatchers.Main){
                        context.showDialog("Подписка не найдена",
                            "На этой учётной записи подписка не найдена. Чтобы сменить учётную запись, перейди во вкладку Профиль",
                            { noSubscriptionListener?.invoke() })
                    }
                }
                binding.subscriptionRecoveryBtn.isEnabled = true
            }
        }
    }

    /**
     * The setter copies every new value straight onto the buy button's label.
     */
    private var chooseSubscriptionButtonText = ""
        set(value) {
            field = value
            binding.chooseSubscriptionBtn.text = value
        }

    private fun sendChooseSubscriptionEvent() {
        // Only trial and offer keep their own label; every other product type is reported as
        // "sub".
        val productType = when(product.type) {
            ProductType.trial -> "trial"
            ProductType.offer -> "offer"
            else -> "sub"
        }
        analyticService.post(OnboardingPaywallPurchaseEvent(productType))
    }

    private fun setChooseSubscriptionAction(action: () -> Unit) {
        // Each call replaces the previous click listener, so switching between the trial and
        // subscription states never stacks handlers.
        binding.chooseSubscriptionBtn.setOnClickListener {
            sendChooseSubscriptionEvent()
            action()
        }
    }

    override fun set(product: Product) {
        // The product's isTrialType alone chooses the branch, and the show event is sent only
        // after the card text has been updated.
        if (product.isTrialType) {
            setTrialState()
        } else {
            setSubscribeState()
        }
        sendShowPaywallEvent(product)
    }

    /**
     * сценарий триала
     */
    private fun setTrialState() {
        isInTrialState = true
        // Both states call ProgressBone.unlockAsync before filling in the text.
        ProgressBone.unlockAsync()
        binding.subscriptionInvite.text = context.getText(R.string.subscription_invite_text_title)
        // The subtitle is formatted with the trial length in days and then the price.
        binding.subSubscriptionInviteOffer.text = context.getString(R.string.subscription_invite_text_subtitle, product.freeTrialPeriod?.daysString,product.price.priceString)
        binding.subSubscriptionInviteOffer.visibility = View.VISIBLE
        binding.subSubscriptionInvite.visibility = View.VISIBLE
        binding.subSubscriptionInvite.text = context?.getString(R.string.sub_subscription_invite_text_20, product.price.priceString)
        chooseSubscriptionButtonText = context.getString(R.string.subscription_button_with_trial_text_20_store)
        setChooseSubscriptionAction { buyProductAndSendEvent(product) }
    }

    /**
     * сценарий покупки подписки
     */
    private fun setSubscribeState() {
        isInTrialState = false
        ProgressBone.unlockAsync()
        binding.subscriptionInvite.text = context?.getString(R.string.subscription_invite_text_not_trial)
        binding.subSubscriptionInviteOffer.visibility = View.GONE
        binding.subSubscriptionInvite.visibility = View.VISIBLE
        binding.subSubscriptionInvite.text = context?.getString(R.string.sub_subscription_invite_text_20, product.price.priceString)
        // Falls back to an empty label if getString returns null.
        chooseSubscriptionButtonText = context?.getString(R.string.subscription_button_not_trial_text, product.price.priceString) ?: ""
        setChooseSubscriptionAction { buyProductAndSendEvent(product) }
    }

    private fun buyProductAndSendEvent(product: Product) {
        // The purchase starts before the event is sent, and the event's action comes from the
        // state chosen last by set.
        buy(product)
        sendPaywallBuyProductEvent(PaywallButtonsClickEvent(
            if (isInTrialState) {
                PaywallButtonsClickEvent.ButtonAction.trial
            } else {
                PaywallButtonsClickEvent.ButtonAction.sub
            }
        ))
    }

    interface SubscriptionCardListener {
        fun replace(isRestore: Boolean)
    }
}
