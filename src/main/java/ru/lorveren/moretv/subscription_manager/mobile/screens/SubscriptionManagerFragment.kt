/*
 * Shows the user's active subscription and lets them turn auto-renewal on or off and activate a
 * discount offer. The fragment inflates its binding and wires click and switch listeners that call
 * the view model. It then collects five view-model flows, and each emission is rendered by a
 * matching private method. The last subscription, offer screen and tariff modifier received are
 * cached in nullable fields, which listeners and state handlers read later to rebuild the
 * visibility of the auto-renew button, switch and progress bar. Both subscription and offer
 * emissions write the offer block's visibility, so whichever is handled last decides it.
 */
package ru.lorveren.moretv.subscription_manager.mobile.screens

import android.graphics.Typeface
import android.os.Bundle
import android.text.Spanned
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.transition.Fade

import com.github.debop.kodatimes.toDateTime

import java.text.DecimalFormat

import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

import org.joda.time.DateTime
import org.joda.time.Days

import org.koin.androidx.viewmodel.ext.android.viewModel

import pro.horovodovodo4ka.bones.extensions.goBack
import pro.horovodovodo4ka.bones.extensions.present
import pro.horovodovodo4ka.bones.ui.extensions.addNavigationToToolbar

import ru.lorveren.moretv.common.extensions.applyStatusBarOffset
import ru.lorveren.moretv.common.extensions.setVisibleOrGone
import ru.lorveren.moretv.core_ui_bone.BaseFragment
import ru.lorveren.moretv.core_ui_common.views.CustomTypefaceSpan
import ru.lorveren.moretv.purchase_api.models.PaymentSubscriptionV2
import ru.lorveren.moretv.purchase_api.models.PaymentType
import ru.lorveren.moretv.purchase_api.models.TariffModifier
import ru.lorveren.moretv.subscription_manager.api.models.RiddlerOfferScreen
import ru.lorveren.moretv.subscription_manager.api.repositories.ExecuteModifierState
import ru.lorveren.moretv.subscription_manager.mobile.R
import ru.lorveren.moretv.subscription_manager.mobile.analytics.ClickActivateOfferEvent
import ru.lorveren.moretv.subscription_manager.mobile.analytics.ProfileSubscriptionDisableAutoRenewingEvent
import ru.lorveren.moretv.subscription_manager.mobile.analytics.ProfileSubscriptionEnableAutoRenewingEvent
import ru.lorveren.moretv.subscription_manager.mobile.analytics.ShowActivatedOfferEvent
import ru.lorveren.moretv.subscription_manager.mobile.analytics.ShowOfferEvent
import ru.lorveren.moretv.subscription_manager.mobile.databinding.FragmentSubscriptionManagerBinding
import ru.lorveren.moretv.subscription_manager.mobile.extensions.getDiscountPriceText
import ru.lorveren.moretv.subscription_manager.mobile.extensions.getDiscountPriceWithSymbolText
import ru.lorveren.moretv.subscription_manager.mobile.extensions.getDurationText
import ru.lorveren.moretv.subscription_manager.mobile.extensions.getPriceText
import ru.lorveren.moretv.subscription_manager.mobile.extensions.getPriceTextWithSymbol
import ru.lorveren.moretv.subscription_manager.mobile.extensions.getTimeLeftString
import ru.lorveren.moretv.subscription_manager.mobile.extensions.isAppliedOfferOn1Month
import ru.lorveren.moretv.subscription_manager.mobile.extensions.isNotAppliedOfferOn1Month
import ru.lorveren.moretv.subscription_manager.mobile.extensions.showSubscriptionUpdateError
import ru.lorveren.moretv.subscription_manager.mobile.screens.disable.DisableAutoRenewBone

/**
 * All rendering goes through the view binding, which exists only between onCreateView and
 * onDestroyView. Every collector is started from onViewCreated.
 */
class SubscriptionManagerFragment : BaseFragment<SubscriptionManagerBone>() {

    /**
     * The view model is resolved with bone as its ViewModelStoreOwner, so its lifetime follows
     * that owner rather than this fragment.
     */
    private val viewModel by viewModel<SubscriptionManagerViewModel>(ownerProducer = { bone })

    /**
     * Fonts and colors are resolved lazily on first use, which needs an attached fragment because
     * requireContext throws otherwise. They are first read when an offer description is styled.
     */
    private val regularFont by lazy {
        Typeface.createFromAsset(resources.assets, "fonts/montserrat_medium.otf")
    }
    private val semiboldFont by lazy {
        Typeface.createFromAsset(resources.assets, "fonts/montserrat_semibold.otf")
    }
    private val colorWhite0 by lazy {
        ContextCompat.getColor(requireContext(), R.color.white_0)
    }
    private val colorWhite2 by lazy {
        ContextCompat.getColor(requireContext(), R.color.white_2)
    }
    private val colorWhiteTransparent30 by lazy {
        ContextCompat.getColor(requireContext(), R.color.white_transparent_30)
    }
    private val colorWhiteTransparent60 by lazy {
        ContextCompat.getColor(requireContext(), R.color.white_transparent_60)
    }
    private val fragmentTitle: String by lazy {
        getString(R.string.subscription_screen_toolbar_title)
    }

    /**
     * Assigned in onCreateView and cleared in onDestroyView; reading binding outside that window
     * throws a NullPointerException from the !! getter.
     */
    private var _binding: FragmentSubscriptionManagerBinding? = null
    private val binding: FragmentSubscriptionManagerBinding
        get() = _binding!!

    /**
     * These three fields are caches of the latest emitted values. They stay null until the first
     * emission, so clicks made earlier do nothing.
     */
    private var currentSubscription: PaymentSubscriptionV2? = null
    private var currentOfferRiddler: RiddlerOfferScreen? = null
    private var currentTariffModifier: TariffModifier? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Fades of 100 ms are used both when the screen enters and when it leaves.
        enterTransition = Fade().apply { duration = 100 }
        exitTransition = Fade(Fade.OUT).apply { duration = 100 }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentSubscriptionManagerBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        addNavigationToToolbar(binding.toolbar, R.drawable.ic_arrow_back_white)
        binding.toolbar.title = fragmentTitle
        binding.toolbar.applyStatusBarOffset()

        // The screen starts in a loading state; updateSubscription swaps these two views on the
        // first non-null subscription.
        binding.subscriptionProgressBar.setVisibleOrGone(true)
        binding.subscriptionInfoLayout.setVisibleOrGone(false)

        binding.buttonEnableAutoRenewing.setOnClickListener {
            // Posts the analytics event and then requests enabling with the cached id and payment
            // method. The outcome comes back through updateActionState into
            // updateSubscriptionState.
            currentSubscription?.let {
                viewModel.analyticService.post(ProfileSubscriptionEnableAutoRenewingEvent())
                viewModel.enableAutoRenewingSubscription(it.id, it.paymentMethodType)
            }
        }

        binding.offerButton.setOnClickListener {
            // Both ids are required: the offer can only be executed against a known subscription
            // and a modifier received from offerState. The result arrives through
            // executeSubscriptionRenewModifierState.
            val subscriptionId = currentSubscription?.id
            val subscriptionModifierId = currentTariffModifier?.modifier?.id
            if (subscriptionId != null && subscriptionModifierId != null) {
                viewModel.analyticService.post(ClickActivateOfferEvent("profile"))
                viewModel.executeModifierState(
                    "SUBSCRIPTION_RENEW",
                    subscriptionId,
                    subscriptionModifierId
                )
            }
        }

        binding.switchAutoRenew.setOnCheckedChangeListener { _, isChecked ->
            val subscription = currentSubscription

            // Only a change to off on a subscription that is currently auto-renewing starts the
            // disable flow. Programmatic changes elsewhere set the switch to the subscription's
            // own isAutoRenewing value, so they never match this condition.
            if (subscription != null && !isChecked && subscription.isAutoRenewing) {
                viewModel.analyticService.post(ProfileSubscriptionDisableAutoRenewingEvent())

                val disableAutoRenewBone = DisableAutoRenewBone()
                // The switch is snapped back on so it keeps showing the real state while the
                // disable flow is presented. The re-entrant call this triggers has isChecked true,
                // so it does nothing.
                binding.switchAutoRenew.isChecked = currentSubscription?.isAutoRenewing == true
                bone.present(disableAutoRenewBone)
            }
        }

        // Only true values navigate back. This collector runs while the lifecycle is at least
        // CREATED, so it is not paused when the screen is stopped, unlike the STARTED collectors
        // below.
        viewModel.goBackState.filter { it }.onEach { bone.goBack() }
            .flowWithLifecycle(lifecycle, Lifecycle.State.CREATED).launchIn(lifecycleScope)

        // Null subscriptions are dropped, so the screen keeps its last rendered subscription, or
        // the progress bar if none has arrived yet.
        viewModel.activeSubscriptionState.filterNotNull()
            .onEach { updateSubscription(it) }
            .flowWithLifecycle(lifecycle, Lifecycle.State.STARTED)
            .launchIn(lifecycleScope)
        viewModel.updateActionState
            .onEach { updateSubscriptionState(it) }
            .flowWithLifecycle(lifecycle, Lifecycle.State.STARTED)
            .launchIn(lifecycleScope)
        // A null offer clears both caches, which makes the offer button's click a no-op, and hides
        // the offer block. A non-null pair carries the offer screen first and the modifier second.
        viewModel.offerState
            .onEach { offerInfo ->
                if (offerInfo == null) {
                    currentOfferRiddler = null
                    currentTariffModifier = null
                    binding.offerLayout.setVisibleOrGone(false)
                } else {
                    updateOfferModifier(offerInfo.first, offerInfo.second)
                }
            }
            .flowWithLifecycle(lifecycle, Lifecycle.State.STARTED)
            .launchIn(lifecycleScope)
        viewModel.executeSubscriptionRenewModifierState
            .onEach { updateExecuteModifierState(it) }
            .flowWithLifecycle(lifecycle, Lifecycle.State.STARTED)
            .launchIn(lifecycleScope)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    /**
     * The subscription is cached first, so the switch listener fired by setting isChecked below
     * already compares against the new subscription.
     */
    private fun updateSubscription(subscription: PaymentSubscriptionV2) {
        currentSubscription = subscription
        val autoRenewing = subscription.isAutoRenewing
        binding.subscriptionProgressBar.setVisibleOrGone(false)
        binding.subscriptionInfoLayout.setVisibleOrGone(true)
        if (subscription.promocodeActivatedId != null) {
            binding.promocodeActivated.isVisible = true
            binding.promoCodePeriod.isVisible = true
            // Whole days are counted between the two local date-times, plus one for the current
            // day. For example, from day 1 at 10:00 to day 4 at 09:00 is 2 full days, shown as 3.
            // If endAt cannot be converted, the period text is left unchanged.
            val daysLeft = subscription.endAt.toDateTime()?.let {
                Days.daysBetween(DateTime().toLocalDateTime(), it.toLocalDateTime()).days + 1
            }
            daysLeft?.let {
                val daysCount = resources.getQuantityString(
                    com.elbenia.videomore.R.plurals.days,
                    daysLeft,
                    daysLeft
                )
                val daysLeftPhrase = resources.getQuantityString(
                    com.elbenia.videomore.R.plurals.plurals_days_left,
                    daysLeft,
                    daysLeft
                )
                binding.promoCodePeriod.text = getString(
                    R.string.subscription_days_left,
                    daysLeftPhrase,
                    daysLeft.toString(),
                    daysCount
                )
            }
            binding.priceTitle.text =
                getString(R.string.subscription_screen_subscription_price_later)
            binding.priceTitle.text =
                getString(R.string.subscription_screen_subscription_price_later)
            // With a promo code and no card the payment method reads as paid by promo code.
            // Otherwise the payment type's toString is shown.
            binding.subscriptionPaymentMethod.text = if (subscription.card == null) {
                getString(R.string.payed_by_promo_code)
            } else {
                subscription.paymentMethodType.toString()
            }
        } else {
            binding.subscriptionPaymentMethod.text =
                subscription.paymentMethodType.toString()
        }
        val isTrial = subscription.isTrial()
        // This assignment runs for every subscription, so it decides the final price title in the
        // promo branch as well.
        binding.priceTitle.text =
            if (isTrial) {
                getString(R.string.subscription_screen_subscription_price_later)
            } else {
                getString(R.string.subscription_screen_subscription_price)
            }
        // Order matters here: a non-renewing subscription shows the end-day title even when its
        // state is NEW_TRIAL. Only a renewing NEW_TRIAL shows the first-payment title.
        binding.writeOffTitleText.text = getString(
            when {
                !autoRenewing -> R.string.subscription_screen_subscription_end_day
                subscription.state == "NEW_TRIAL" -> R.string.subscription_screen_subscription_first_pay
                else -> R.string.subscription_screen_subscription_next_pay
            }
        )
        binding.tvSubscriptionPrice.text = subscription.paymentMethodPrice?.getPriceText()
        // The duration text uses the view's context, falling back to the fragment's.
        binding.subscriptionPeriod.text = subscription.tariffDuration
            ?.getDurationText(binding.subscriptionPeriod.context ?: requireContext())
        binding.subscriptionRenewal.text = getString(
            if (autoRenewing) {
                R.string.subscription_renewed_status_enabled
            } else {
                R.string.subscription_renewed_status_disabled
            }
        )
        binding.subscriptionWriteOff.text = subscription.endAt.toDateTime()?.toString("dd.MM.yyyy")

        // The first matching case wins. Promo without a card comes first, then non-renewing map
        // payments, then the store-specific texts, which apply whether or not renewal is on. Null
        // hides both the hint and its stroke.
        val offHintText: String? = when {
            subscription.promocodeActivatedId != null && subscription.card == null -> {
                getString(R.string.auto_renew_subscription_more_description)
            }
            !subscription.isAutoRenewing && subscription.paymentMethodType == PaymentType.MAP_PAYMENTS -> {
                // When a time-left string can be built it is inserted into the format. Otherwise
                // the plain disabled text is used.
                getTimeLeftString(resources, subscription.endAt.toDateTime())?.let { timeLeft ->
                    val resId = R.string.auto_renew_subscription_description_disabled_format
                    getString(resId, timeLeft)
                } ?: getString(R.string.auto_renew_subscription_description_disabled)
            }
            subscription.paymentMethodType == PaymentType.APP_STORE -> {
                val resId = R.string.auto_renew_subscription_description_apple
                getString(resId)
            }
            subscription.paymentMethodType == PaymentType.GOOGLE_PLAY -> {
                val resId = R.string.auto_renew_subscription_description_google
                getString(resId)
            }
            else -> null
        }
        binding.subscriptionOffHint.text = offHintText
        binding.subscriptionOffHint.setVisibleOrGone(!offHintText.isNullOrEmpty())
        binding.strokeOffHint.setVisibleOrGone(!offHintText.isNullOrEmpty())
        binding.buttonEnableAutoRenewing.setVisibleOrGone(subscription.canEnableSubscription())
        // Pending state and label are reset because the Loading or Error handling may have changed
        // them before this new subscription arrived.
        binding.buttonEnableAutoRenewing.setPending(false)
        binding.buttonEnableAutoRenewing.text = getString(R.string.auto_renew_subscription)
        binding.switchAutoRenew.setVisibleOrGone(subscription.canDisableSubscription())
        binding.switchAutoRenew.isChecked = subscription.isAutoRenewing
        binding.disableAutoRenewProgressBar.setVisibleOrGone(false)

        // This runs last so the modifier branches can overwrite the price text set above.
        updatePreparedSubscriptionModifier(subscription)
    }

    /**
     * Maps each enable-renewal state to the auto-renew controls. Pending changes nothing, and
     * Cancel restores the controls from the cached subscription.
     */
    private fun updateSubscriptionState(enableSubscriptionState: EnableSubscriptionState) {
        when (enableSubscriptionState) {
            is EnableSubscriptionState.Pending -> Unit
            is EnableSubscriptionState.Loading -> {
                binding.buttonEnableAutoRenewing.setPending(false)
                binding.buttonEnableAutoRenewing.setVisibleOrGone(false)
                binding.switchAutoRenew.setVisibleOrGone(false)
                binding.disableAutoRenewProgressBar.setVisibleOrGone(true)
            }

            is EnableSubscriptionState.Success -> {
                // Setting the switch to checked re-enters its listener with true, which is
                // ignored.
                binding.switchAutoRenew.isChecked = true
                binding.disableAutoRenewProgressBar.setVisibleOrGone(false)

                binding.buttonEnableAutoRenewing.setPending(false)
                binding.buttonEnableAutoRenewing.text = getString(R.string.auto_renew_subscription)
            }

            is EnableSubscriptionState.Error -> {
                // The controls are restored from the cached subscription: the switch if it is
                // still renewing, the enable button otherwise. The error is reported even when no
                // subscription is cached.
                currentSubscription?.let {
                    binding.disableAutoRenewProgressBar.setVisibleOrGone(false)

                    binding.switchAutoRenew.setVisibleOrGone(it.isAutoRenewing)
                    binding.buttonEnableAutoRenewing.setVisibleOrGone(!it.isAutoRenewing)
                    if (!it.isAutoRenewing) {
                        binding.buttonEnableAutoRenewing.setPending(false)
                        binding.buttonEnableAutoRenewing.text = getString(R.string.auto_renew_subscription)
                    }
                }

                bone.showSubscriptionUpdateError(requireContext(), enableSubscriptionState.errorCode)
            }
            is EnableSubscriptionState.Cancel -> hideAnyActionWithSubscription()
        }
    }

    /**
     * Rebuilds the controls the same way updateSubscription does, using canEnableSubscription and
     * canDisableSubscription. It does nothing if no subscription is cached.
     */
    private fun hideAnyActionWithSubscription() {
        currentSubscription?.let {
            binding.disableAutoRenewProgressBar.setVisibleOrGone(false)
            binding.buttonEnableAutoRenewing.setVisibleOrGone(it.canEnableSubscription())
            binding.buttonEnableAutoRenewing.setPending(false)
            binding.buttonEnableAutoRenewing.text = getString(R.string.auto_renew_subscription)
            binding.switchAutoRenew.setVisibleOrGone(it.canDisableSubscription())
            binding.switchAutoRenew.isChecked = it.isAutoRenewing
        }
    }

    /**
     * Maps the offer execution state to the offer button and error text. Pending changes nothing.
     */
    private fun updateExecuteModifierState(executeModifierState: ExecuteModifierState) {
        when (executeModifierState) {
            is ExecuteModifierState.Pending -> Unit
            is ExecuteModifierState.Progress -> {
                binding.offerButton.setPending(true)
                // The label is cleared while pending and put back on Success or Error from the
                // cached offer text or the default string.
                binding.offerButton.text = ""
                binding.tvOfferError.setVisibleOrGone(false)
            }
            is ExecuteModifierState.Success -> {
                binding.offerButton.setPending(false)
                binding.offerButton.setText(
                    currentOfferRiddler?.activationButtonText
                        ?: getString(R.string.subscription_screen_offer_button)
                )
                binding.tvOfferError.setVisibleOrGone(false)
                // A successful activation hides the whole offer block and reports it as an
                // activated offer.
                binding.offerLayout.setVisibleOrGone(false)
                viewModel.analyticService.post(ShowActivatedOfferEvent("profile"))
            }
            is ExecuteModifierState.Error -> {
                binding.offerButton.setPending(false)
                binding.offerButton.setText(
                    currentOfferRiddler?.activationButtonText
                        ?: getString(R.string.subscription_screen_offer_button)
                )
                // After a failure the button is disabled and greyed; the shown handlers do not
                // re-enable it.
                binding.offerButton.btnEnabled = false
                binding.offerButton.setTextColor(
                    ContextCompat.getColor(binding.offerButton.context, R.color.grey_2)
                )
                // The error code picks the message. 0 gives the network error, and 400 or 500
                // through 504 give the generic modifier error; for example, 503 lands here. 404
                // gives its own message, and any other code, such as 401, gives the unknown
                // message.
                val isServerError =
                    executeModifierState.errorCode == 400 ||
                        executeModifierState.errorCode in 500..504
                // errorCode 0 means the request did not reach the server
                val errorMessageResId = when {
                    executeModifierState.errorCode == 0 ->
                        R.string.error_network
                    isServerError -> R.string.modifier_extension_error
                    executeModifierState.errorCode == 404 ->
                        R.string.modifier_extension_error_404
                    else -> R.string.error_message_unknown
                }
                binding.tvOfferError.text = getString(errorMessageResId)
                binding.tvOfferError.setVisibleOrGone(true)
            }

        }
    }

    private fun updateOfferModifier(
        riddlerOfferScreen: RiddlerOfferScreen,
        subscriptionModifier: TariffModifier
    ) {
        // The caches are refreshed before rendering so the click listener and execute-state
        // handler use this offer.
        currentOfferRiddler = riddlerOfferScreen
        currentTariffModifier = subscriptionModifier
        // The show event is posted only when the block is not already visible. Repeated emissions
        // while the offer is on screen are not counted, and the check must run before
        // setOfferWithRiddlerValue makes the block visible.
        if (binding.offerLayout.visibility != View.VISIBLE)
            viewModel.analyticService.post(ShowOfferEvent("profile"))
        setOfferWithRiddlerValue(subscriptionModifier, riddlerOfferScreen)
    }

    private fun updatePreparedSubscriptionModifier(subscription: PaymentSubscriptionV2) {
        // Three cases depend on whether a renewing subscription's modifier is, according to the
        // two extension checks, not yet applied or already applied. Anything else restores the
        // plain price.
        when {
            subscription.isAutoRenewing &&
                subscription.subscriptionModifier != null &&
                subscription.subscriptionModifier?.isNotAppliedOfferOn1Month() == true -> {
                // Missing price or discount turns into empty strings, so the format always
                // receives three arguments.
                val priceText = subscription.paymentMethodPrice?.getPriceTextWithSymbol().orEmpty()
                val discountText: String =
                    subscription.subscriptionModifier
                        ?.benefits
                        ?.discount
                        ?.value
                        ?.getDiscountPriceWithSymbolText()
                        .orEmpty()
                val untilDate =
                    subscription.endAt.toDateTime()?.toString("dd.MM.yyyy")
                val offerDescription = getString(
                    R.string.subscription_screen_offer_applied_description_format,
                    untilDate,
                    discountText,
                    priceText
                )
                // Both searches ignore case and return the first occurrence, which is where the
                // bold spans start.
                val indexPrice = offerDescription.indexOf(priceText, 0, true)
                val indexDiscount = offerDescription.indexOf(discountText, 0, true)
                binding.tvOfferAppliedDescription.text =
                    SpannableStringBuilder(offerDescription).apply {
                        // The whole text first gets the regular font and dimmer color, then the
                        // price and discount ranges are overlaid with the semibold font and
                        // brighter color.
                        setSpan(
                            CustomTypefaceSpan(regularFont),
                            0,
                            offerDescription.length,
                            Spanned.SPAN_INCLUSIVE_INCLUSIVE
                        )
                        setSpan(
                            ForegroundColorSpan(colorWhite2),
                            0,
                            offerDescription.length,
                            Spanned.SPAN_INCLUSIVE_INCLUSIVE
                        )
                        setSpan(
                            CustomTypefaceSpan(semiboldFont),
                            indexPrice,
                            indexPrice + priceText.length,
                            Spanned.SPAN_INCLUSIVE_INCLUSIVE
                        )
                        setSpan(
                            ForegroundColorSpan(colorWhite0),
                            indexPrice,
                            indexPrice + priceText.length,
                            Spanned.SPAN_INCLUSIVE_INCLUSIVE
                        )
                        setSpan(
                            CustomTypefaceSpan(semiboldFont),
                            indexDiscount,
                            indexDiscount + discountText.length,
                            Spanned.SPAN_INCLUSIVE_INCLUSIVE
                        )
                        setSpan(
                            ForegroundColorSpan(colorWhite0),
                            indexDiscount,
                            indexDiscount + discountText.length,
                            Spanned.SPAN_INCLUSIVE_INCLUSIVE
                        )
                    }
                binding.offerAppliedLayout.setVisibleOrGone(true)
                binding.tvSubscriptionNonOfferPrice.setVisibleOrGone(false)
            }
            subscription.isAutoRenewing &&
                subscription.subscriptionModifier != null &&
                subscription.subscriptionModifier?.isAppliedOfferOn1Month() == true -> {
                // The pattern keeps up to two decimals and drops trailing zeros: 299.0 becomes 299
                // and 299.5 becomes 299.5. It shows the undiscounted amount next to the discounted
                // price.
                val decimalFormat = DecimalFormat("0.##")
                binding.tvSubscriptionNonOfferPrice.text =
                    subscription.paymentMethodPrice?.let { decimalFormat.format(it.amount) }
                binding.tvSubscriptionNonOfferPrice.setVisibleOrGone(true)
                // This replaces the price written by updateSubscription with the discounted one.
                binding.tvSubscriptionPrice.text = getDiscountPriceText(subscription)

                binding.offerAppliedLayout.setVisibleOrGone(false)
            }
            else -> {
                binding.tvSubscriptionNonOfferPrice.setVisibleOrGone(false)
                binding.tvSubscriptionPrice.text = subscription.paymentMethodPrice?.getPriceText()
                binding.offerAppliedLayout.setVisibleOrGone(false)
            }
        }
        // Any modifier on the subscription hides the offer block, even one that offerState has
        // just shown.
        if (subscription.subscriptionModifier != null) binding.offerLayout.setVisibleOrGone(false)
    }

    private fun setOfferWithRiddlerValue(
        subscriptionModifier: TariffModifier,
        riddlerOfferScreen: RiddlerOfferScreen
    ) {
        // The placeholder is replaced ignoring case with the modifier's benefits description, or
        // with nothing if that is missing. A null subtitle leaves the description text null.
        val subtitle = riddlerOfferScreen.subtitle?.replace(
            "{{modifierDescription}}",
            subscriptionModifier.modifier?.benefits?.description.orEmpty(),
            true
        )
        binding.tvOfferTitle.text = riddlerOfferScreen.title
        binding.tvOfferDescription.text = subtitle
        // The offer screen's button text is used when present, otherwise the default offer label.
        binding.offerButton.setText(
            riddlerOfferScreen.activationButtonText
                ?: getString(R.string.subscription_screen_offer_button)
        )
        binding.offerLayout.setVisibleOrGone(true)
    }
}
