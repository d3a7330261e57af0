/*
 * A paywall card view that shows one product's offer: its option titles, a trial or
 * plain-subscription pitch, a buy button and a restore button. Calling set(product) drives the
 * display: the labels are filled from the options, then the trial or subscribe state sets the
 * texts and the buy action, then a show event is sent. The restore button runs
 * restoreMoreAndGoogle in a coroutine on the Main dispatcher and shows a dialog that depends on
 * the result. Successful purchases report replace(true) to cardListener, and restores report
 * replace(false).
 */
package ru.lorveren.moretv.modules.subscription.views

import android.content.Context
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import com.elbenia.mobile.R
import com.elbenia.mobile.databinding.CardSubscriptionBinding
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.kodein.di.conf.KodeinGlobalAware
import org.kodein.di.generic.instance
import ru.lorveren.moretv.analytics.events.PaywallButtonsClickEvent
import ru.lorveren.moretv.common.services.purchaseservice.restoration.RestorationManager
import ru.lorveren.moretv.core.extensions.showDialog
import ru.lorveren.moretv.purchase_api.models.Option
import ru.lorveren.moretv.purchase_api.models.Product
import ru.lorveren.moretv.ui.ProgressBone

class SubscriptionCard(context: Context, product: Product) :
        BaseSubscriptionCardView(context, product), KodeinGlobalAware {


    /**
     * replace receives true after a purchase succeeds and false after a restore succeeds.
     */
    interface SubscriptionCardListener {
        fun replace(isNewSubscription: Boolean)
    }

    private val binding: CardSubscriptionBinding = CardSubscriptionBinding.inflate(LayoutInflater.from(context), this)

    /**
     * Resolved through Kodein with a new RestorationHost as the argument, and only fetched when
     * first accessed.
     */
    private val restorationManager: RestorationManager by instance<RestorationHost, RestorationManager>(arg = RestorationHost())

    override val purchaseSuccessAction: () -> Unit = { cardListener?.replace(true) }

    override val purchaseRestoreSuccessAction: () -> Unit = { cardListener?.replace(false) }

    lateinit var acceptanceTrigger: CompletableDeferred<Unit>
    /**
     * Set by setTrialState or setSubscribeState and read when buying, to choose between the trial
     * and sub click events.
     */
    private var isInTrialState = false
    private var chooseSubscriptionButtonText: String? = null


    init {
        // link the view and its bone to each other
        val ownBone = bone
        bone = ownBone
        ownBone.sibling = this

        layoutParams = ConstraintLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)

        purchaseService.listeners.addDelegate(this)

        binding.subscriptionRecoveryBtn.setOnClickListener {
            sendPaywallClickButtonEvent(PaywallButtonsClickEvent.ButtonAction.restore)
            // Disabled so repeated taps cannot start overlapping restorations. It is enabled again
            // both after a normal finish and in the catch block.
            binding.subscriptionRecoveryBtn.isEnabled = false
            launch(Dispatchers.Main) {
                try {
                    when (val result = restorationManager.restoreMoreAndGoogle(bone)) {
                        is RestorationManager.RestorationResult.Success -> {
                            // replace returns Unit, so the elvis branch runs only when
                            // cardListener is null. Only in that case does the success dialog
                            // appear.
                            cardListener?.replace(false) ?: withContext(Dispatchers.Main) {
                                context.showDialog("Подписка восстановлена", "") { purchaseRestoreSuccessAction() }
                            }
                        }

                        is RestorationManager.RestorationResult.NoGoogleSubscription -> {
                            withContext(Dispatchers.Main) {
                                context.showDialog(
                                    "Подписка не найдена",
                                    "На этой учётной записи Google Play подписка не найдена. Чтобы сменить учётную запись, перейди в настройки устройства."
                                )
                            }
                        }

                        is RestorationManager.RestorationResult.NoAccountSubscription -> {
                            // Runs before the dialog that tells the user to switch accounts in the
                            // Profile tab.
                            updateOnAuthorizeListener?.invoke()
                            withContext(Dispatchers.Main) {
                                context.showDialog(
                                    "Подписка не найдена",
                                    "На этой учётной записи подписка не найдена. Чтобы сменить учётную запись, перейди во вкладку Профиль"
                                )
                            }
                        }
                        else -> {

                        }
                    }
                    binding.subscriptionRecoveryBtn.isEnabled = true
                } catch (e: Exception) {
                    // Restoration errors are only logged and no dialog is shown. Re-enabling the
                    // button here keeps it from staying disabled.
                    Log.e("#subscription_card_restore", "error", e)
                    binding.subscriptionRecoveryBtn.isEnabled = true
                }
            }
        }
        // Starts empty and is overwritten whenever a state sets the button text.
        chooseSubscriptionButtonText = ""
    }

    /**
     * Invoked only for the NoAccountSubscription restore result. The restore click reads it later,
     * so it can be assigned after construction.
     */
    var updateOnAuthorizeListener: (() -> Unit)? = null

    /**
     * The order matters: labels first, then the state texts and buy action, then the show event
     * for this product.
     */
    override fun set(product: Product) {
        showOptions(options = product.options)
        if (product.isTrialType) {
            setTrialState()
        } else {
            setSubscribeState()
        }
        sendShowPaywallEvent(product)
    }

    /**
     * Options map to labels by index: 0 to offerPrice, 1 to offerRealPrice, 2 to advantageFree, 3
     * to advantageFour. For example, with two options, index 2 throws, so only the first two
     * labels change. Options past the fourth are ignored.
     */
    private fun showOptions(options: List<Option>) {
        try {
            binding.offerPrice.text = options[0].title
            binding.offerRealPrice.text = options[1].title
            binding.advantageFree.text = options[2].title
            binding.advantageFour.text = options[3].title
        }catch (e: Exception){
            // fewer options than labels: the remaining labels keep their text
        }
    }

    private fun setChooseSubscriptionAction(action: () -> Unit) {
        // setOnClickListener replaces the previous listener, so calling set again swaps the action
        // instead of adding a second one.
        binding.chooseSubscriptionBtn.setOnClickListener {
            action()
        }
    }

    private fun setChooseSubscriptionButtonText(value: String) {
        chooseSubscriptionButtonText = value
        binding.chooseSubscriptionBtn.text = value
    }

    /**
     * The trial pitch shows the monthly price and the free-trial days in the sub-invite line,
     * which it makes visible.
     */
    private fun setTrialState() {
        isInTrialState = true
        ProgressBone.unlockAsync()
        binding.subscriptionInvite.text = "Попробуй\nподписку more.tv"
        binding.subSubscriptionInvite.visibility = View.VISIBLE
        binding.subSubscriptionInvite.text =
            "Всего ${product.price.priceString} в месяц.\nПервые ${product.freeTrialPeriod?.daysString} бесплатно"
        val string = context.getString(R.string.subscription_button_with_trial_simple_text)
        setChooseSubscriptionButtonText(string)
        setChooseSubscriptionAction {
            buyProductAndSendEvent(product)
        }
    }

    /**
     * The sub-invite line is hidden here, and the price is formatted into the button text instead.
     */
    private fun setSubscribeState() {
        isInTrialState = false
        ProgressBone.unlockAsync()
        binding.subscriptionInvite.text = context.getString(R.string.subscription_invite_text_not_trial)
        binding.subSubscriptionInvite.visibility = View.GONE
        val string = context.getString(R.string.subscription_button_not_trial_text, product.price.priceString)
        setChooseSubscriptionButtonText(string ?: "")
        setChooseSubscriptionAction {
            buyProductAndSendEvent(product)
        }
    }

    /**
     * The purchase is started first, and the click event is sent right after. The event uses the
     * trial action when the card is in trial state and the sub action otherwise.
     */
    private fun buyProductAndSendEvent(product: Product) {
        buy(product)
        sendPaywallBuyProductEvent(PaywallButtonsClickEvent(if (isInTrialState) PaywallButtonsClickEvent.ButtonAction.trial else PaywallButtonsClickEvent.ButtonAction.sub))
    }

}
