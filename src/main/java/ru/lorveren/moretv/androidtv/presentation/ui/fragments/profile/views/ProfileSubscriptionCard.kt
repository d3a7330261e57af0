/*
 * A profile-screen card that shows the user's subscription or an offer to buy one, redrawing
 * itself for focused and unfocused states. Callers push data through updateCardInfo,
 * updateCanShowWink and updatePending, and each data update goes through refreshCardState to pick
 * the focused or unfocused drawing. Each drawing method first branches on whether the subscription
 * is on hold, then on whether one exists, and for a buyer on the product type. Focus listeners on
 * the two inner buttons and onFocusChanged keep the parent highlight and bone.isFocused in step
 * with where focus really is. Clicks open the subscription manager, a paywall or the Wink info
 * screen through bone.
 */
package ru.lorveren.moretv.androidtv.presentation.ui.fragments.profile.views

import android.content.Context
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.util.Log

import androidx.core.content.ContextCompat
import androidx.core.widget.TextViewCompat

import com.github.debop.kodatimes.toDateTime

import org.joda.time.DateTime
import org.joda.time.Days

import pro.horovodovodo4ka.bones.extensions.present

import ru.lorveren.moretv.R
import ru.lorveren.moretv.androidtv.presentation.ui.fragments.paywall.proxy.presentation.ProxyPaywallBone
import ru.lorveren.moretv.androidtv.presentation.ui.fragments.wink.presintation.profile.WinkInfoOnProfileBone
import ru.lorveren.moretv.common.extensions.getLayoutInflater
import ru.lorveren.moretv.common.extensions.setVisibleOrGone
import ru.lorveren.moretv.databinding.SubscriptionAdvantagesItemBinding
import ru.lorveren.moretv.databinding.ViewProfileSubscriptionBinding
import ru.lorveren.moretv.purchase_api.models.PaymentSubscriptionV3
import ru.lorveren.moretv.purchase_api.models.Product
import ru.lorveren.moretv.purchase_api.models.ProductType

class ProfileSubscriptionCard @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyle: Int = 0
) : BaseProfileCard(context, attrs, defStyle) {

    /**
     * Product offered for purchase; drives the logo, button text and advantage list when there is
     * no subscription.
     */
    private var productAvailableForBuy: Product? = null
    /**
     * The user's current subscription; null means the card is in buy mode, and a non-null value
     * with isHold set selects the hold drawings.
     */
    private var userSubscription: PaymentSubscriptionV3? = null
    override var ignoreParentFocus = true

    override val binding = ViewProfileSubscriptionBinding.inflate(context.getLayoutInflater(), this)

    /**
     * Set through updateCanShowWink; in the focused no-subscription state it shows the Wink button
     * and hides the logo in its place.
     */
    private var canShowWink = false
        /**
         * Told whenever the Wink button's focus changes, with true while either inner button still
         * holds focus.
         */
        var childFocusedCallback: OnChildFocusedCallback? = null

    interface OnChildFocusedCallback {
        fun onChildFocusChange(hasFocusOnParent: Boolean)
    }

    /**
     * Latches after the first successful fill so the advantage rows are built at most once per
     * card instance.
     */
    private var isAdvantagesFilled: Boolean = false

    init {
        // Moving focus from one inner button to the other must not un-highlight the card, so the
        // parent is released only when neither button holds focus.
        binding.buttonMore.setOnFocusChangeListener { _, hasFocus ->
            if (!hasFocus && !binding.buttonWink.hasFocus()) {
                unFocusedParent()
            }
        }
        binding.buttonMore.setOnClickListener { clickMoreButton() }
        // The Wink button also reports to childFocusedCallback, passing whether focus is still
        // anywhere on the card's buttons.
        binding.buttonWink.setOnFocusChangeListener { _, hasFocus ->
            val hasFocusOnParent = hasFocus || binding.buttonMore.hasFocus()
            if (!hasFocusOnParent) unFocusedParent()
            childFocusedCallback?.onChildFocusChange(hasFocusOnParent)
        }
        binding.buttonWink.setOnClickListener { clickWinkButton() }
        // Title text shrinks uniformly between 16 and 20 in steps of 1; the final 2 is
        // TypedValue.COMPLEX_UNIT_SP, so the sizes are in sp.
        TextViewCompat
            .setAutoSizeTextTypeUniformWithConfiguration(
                binding.cardTopTitle, 16, 20, 1, 2
            )
    }

    /**
     * Picks the logo: without a subscription an offer-type product shows the sale icon, and
     * otherwise the hold icon is used when the subscription is on hold, else the plain
     * subscription icon.
     */
    private fun getLogo(): Drawable? {
        val ctx = context
        val resId: Int
        resId = if (userSubscription == null) {
            if (productAvailableForBuy?.type == ProductType.offer) {
                R.drawable.ic_sale
            } else if (userSubscription?.isHold == true) {
                R.drawable.ic_subscription_hold
            } else {
                R.drawable.ic_subscription
            }
        } else if (userSubscription?.isHold == true) {
            R.drawable.ic_subscription_hold
        } else {
            R.drawable.ic_subscription
        }
        return ContextCompat.getDrawable(ctx, resId)
    }

    /**
     * Starts every attach in the unfocused look; the advantage fill here does nothing until a
     * product has been set.
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        drawUnFocusState()
        fillAdvantageOptions()
    }

    /**
     * Both values are replaced together, so passing null for subscription switches the card back
     * to buy mode on the next redraw.
     */
    fun updateCardInfo(product: Product?, subscription: PaymentSubscriptionV3?) {
        productAvailableForBuy = product
        userSubscription = subscription
        // Advantage rows can only be built once a product exists; a null product leaves any rows
        // already shown in place.
        product?.let { fillAdvantageOptions() }
        refreshCardState()
    }

    fun updateCanShowWink(canShowWink: Boolean) {
        this.canShowWink = canShowWink
        refreshCardState()
    }

    /**
     * While pending, both buttons are disabled and the progress bar shows, so no second click can
     * start while a request is in flight.
     */
    fun updatePending(value: Boolean) {
        binding.buttonMore.isEnabled = !value
        binding.buttonWink.isEnabled = !value
        binding.progressBar.setVisibleOrGone(value)
    }

    private fun fillAdvantageOptions() {
        // Returns at once after a successful fill, so options from a later product do not replace
        // the rows already shown.
        if (isAdvantagesFilled) return
        productAvailableForBuy?.let { product ->
            binding.optionsContainer.removeAllViews()
            product.options.map {
                // Inflated against this view for layout parameters but not attached, then added to
                // optionsContainer in the forEach below.
                val binding = SubscriptionAdvantagesItemBinding.inflate(context.getLayoutInflater(), this, false)
                binding.optionText.text = it.title
                binding
            }
                .forEach { binding.optionsContainer.addView(it.root) }
            isAdvantagesFilled = true
        }
    }

    override fun clickAction() {
        clickMoreButton()
    }

    /**
     * Subscribers go straight to the subscription manager; others get the paywall, whose callback
     * opens the manager afterwards.
     */
    private fun clickMoreButton() {
        if (userSubscription != null) {
            bone.showSubscriptionManagerScreen()
        } else bone.present(ProxyPaywallBone(true, null, null) { bone.showSubscriptionManagerScreen() })
    }

    private fun clickWinkButton() {
        bone.present(WinkInfoOnProfileBone())
    }

    /**
     * The card counts as focused if it or either inner button has focus, which keeps the highlight
     * and bone.isFocused on while focus sits on a child button.
     */
    override fun onFocusChanged(gainFocus: Boolean, direction: Int, previouslyFocusedRect: Rect?) {
        super.onFocusChanged(gainFocus, direction, previouslyFocusedRect)
        val focused = gainFocus || binding.buttonMore.hasFocus() || binding.buttonWink.hasFocus()
        bone.isFocused = focused
        if (focused) focusedParent() else unFocusedParent()
    }

    override fun drawFocusState() {
        Log.d("#subscription-card", "drawFocusState !")
        // Hold is checked first, so a held subscription never reaches the normal subscription
        // drawing.
        if (userSubscription?.isHold == true) return drawFocusSubscriptionHoldState()
        if (userSubscription != null) {
            drawFocusForSubscriptionState()
        } else {
            drawFocusForNoSubscriptionState()
        }
    }

    override fun drawUnFocusState() {
        Log.d("#subscription-card", "drawUnFocusState !")
        if (userSubscription?.isHold == true) return drawUnFocusSubscriptionHoldState()
        if (userSubscription != null) {
            drawUnFocusForSubscriptionState()
        } else {
            drawUnFocusForNoSubscriptionState()
        }
    }

    /**
     * Uses the same three-way focus test as onFocusChanged, so a data update while focus is on an
     * inner button keeps the focused layout.
     */
    private fun refreshCardState() {
        if (hasFocus() || binding.buttonMore.hasFocus() || binding.buttonWink.hasFocus()) {
            drawFocusState()
        } else {
            drawUnFocusState()
        }
    }

    private fun drawFocusForSubscriptionState() {
        binding.run {
            cardLogo.setImageDrawable(getLogo())
            cardLogo.setVisibleOrGone(true)

            cardSubtitle.setVisibleOrGone(false)

            cardTopTitle.setVisibleOrGone(true)
            cardTopTitle.text = context.getString(R.string.subscription_title_text)

            optionsContainer.setVisibleOrGone(true)
            cardTitle.setVisibleOrGone(false)

            buttonWink.setVisibleOrGone(false)
            buttonsLayout.setVisibleOrGone(true)
            buttonMore.text = context.getString(R.string.subscriptionControl)
            // Focused states move focus onto the main button, which is why the button listeners in
            // init must ignore moves that stay inside the card.
            buttonMore.requestFocus()
            cardTopHoldSubtitle.setVisibleOrGone(false)
            cardTopHoldDays.setVisibleOrGone(false)
        }
    }

    private fun drawFocusForNoSubscriptionState() {
        binding.run {
            // An offer shows the intro pricing label and hides the title and advantage list; a
            // trial and any other type show the title and advantages and differ only in button
            // text.
            when (productAvailableForBuy?.type) {
                ProductType.offer -> {
                    introPricingLabel.setVisibleOrGone(true)
                    cardTitle.setVisibleOrGone(false)

                    cardTopTitle.setVisibleOrGone(false)
                    optionsContainer.setVisibleOrGone(false)

                    buttonMore.text = context.getString(R.string.subscription_card_intro_pricing_text)
                }
                ProductType.trial -> {
                    introPricingLabel.setVisibleOrGone(false)
                    cardTitle.setVisibleOrGone(false)

                    cardTopTitle.setVisibleOrGone(true)
                    cardTopTitle.text = context.getString(R.string.subscription_title_text)
                    optionsContainer.setVisibleOrGone(true)

                    // The trial length is inserted as text; if the product has no freeTrialPeriod
                    // the argument is null.
                    buttonMore.text = context.getString(
                        R.string.subscription_invite_text_in_profile,
                        productAvailableForBuy?.freeTrialPeriod?.daysString
                    )
                }
                else -> {
                    introPricingLabel.setVisibleOrGone(false)
                    cardTitle.setVisibleOrGone(false)

                    cardTopTitle.setVisibleOrGone(true)
                    cardTopTitle.text = context.getString(R.string.subscription_title_text)
                    optionsContainer.setVisibleOrGone(true)

                    buttonMore.text = context.getString(R.string.subscription_now)
                }
            }

            cardSubtitle.setVisibleOrGone(false)
            cardTitle.setVisibleOrGone(false)
            cardTopHoldSubtitle.setVisibleOrGone(false)
            cardTopHoldDays.setVisibleOrGone(false)

            cardLogo.setImageDrawable(getLogo())
            // Logo and Wink button share the space: exactly one of them is visible depending on
            // canShowWink.
            cardLogo.setVisibleOrGone(!canShowWink)

            buttonsLayout.setVisibleOrGone(true)
            buttonWink.setVisibleOrGone(canShowWink)
            buttonMore.requestFocus()
        }
    }

    private fun drawUnFocusForSubscriptionState() {
        binding.run {
            cardLogo.setVisibleOrGone(true)

            cardLogo.setImageDrawable(getLogo())
            buttonsLayout.setVisibleOrGone(false)
            introPricingLabel.setVisibleOrGone(false)

            cardTopTitle.setVisibleOrGone(false)
            cardTitle.text = resources.getString(
                R.string.profile_subscription_available_card_title_text
            )
            cardSubtitle.setVisibleOrGone(true)
            optionsContainer.setVisibleOrGone(false)

            cardTitle.setVisibleOrGone(true)

            buttonsLayout.setVisibleOrGone(false)
            cardTopHoldSubtitle.setVisibleOrGone(false)
            cardTopHoldDays.setVisibleOrGone(false)

            val beginDate: DateTime? = userSubscription?.beginAt?.toDateTime()
            val endDate: DateTime? = userSubscription?.endAt?.toDateTime()

            // The days-left subtitle is set only when both dates exist; otherwise the subtitle
            // keeps whatever text it last had.
            if (beginDate !== null && endDate !== null) {
                // Counts whole days from now to the end date and adds one so the last partial day
                // counts: now at 10:00 on the 1st and end at 09:00 on the 4th gives 2 full days,
                // shown as 3.
                val daysBetween = Days.daysBetween(DateTime().toLocalDateTime(), endDate.toLocalDateTime()).days + 1
                // The same count feeds two plural lookups, one for the word for days and one for
                // the days-left phrase, so both agree in grammatical number.
                val days = resources.getQuantityString(R.plurals.days, daysBetween, daysBetween)
                val daysLeft = resources.getQuantityString(R.plurals.plurals_days_left, daysBetween, daysBetween)

                cardSubtitle.text = resources.getString(R.string.subscription_days_left, daysLeft, daysBetween.toString(), days)
            }
        }
    }

    private fun drawUnFocusForNoSubscriptionState() {
        binding.run {
            introPricingLabel.setVisibleOrGone(false)
            cardTitle.text = resources.getString(R.string.profile_subscription_card_title_text)

            cardTopTitle.setVisibleOrGone(false)
            cardTitle.setVisibleOrGone(true)
            cardSubtitle.setVisibleOrGone(false)
            cardTopTitle.setVisibleOrGone(false)
            optionsContainer.setVisibleOrGone(false)
            cardLogo.setVisibleOrGone(true)

            cardLogo.setImageDrawable(getLogo())
            buttonsLayout.setVisibleOrGone(false)
            cardTopHoldSubtitle.setVisibleOrGone(false)
            cardTopHoldDays.setVisibleOrGone(false)
        }
    }

    private fun drawUnFocusForSubscriptionFailedState() {
        binding.run {
            introPricingLabel.setVisibleOrGone(false)
            cardTopTitle.setVisibleOrGone(false)

            cardTitle.text = resources.getString(R.string.profile_subscription_paused_card_title_text)

            cardSubtitle.setVisibleOrGone(true)
            optionsContainer.setVisibleOrGone(false)
            cardTitle.setVisibleOrGone(true)
            cardSubtitle.text = resources.getString(
                R.string.profile_subscription_paused_card_subtitle_text
            )
            cardLogo.setVisibleOrGone(true)

            cardLogo.setImageDrawable(getLogo())
            buttonsLayout.setVisibleOrGone(false)
            cardTopHoldSubtitle.setVisibleOrGone(false)
            cardTopHoldDays.setVisibleOrGone(false)
        }
    }

    private fun drawFocusSubscriptionHoldState() {
        // Falls back to 0 when hold data is missing, giving the zero plural form of the day word.
        val daysCount = userSubscription?.hold?.holdingRemainingDays ?: 0
        val dayString = resources.getQuantityString(R.plurals.days, daysCount, daysCount)
        binding.run {
            cardTopTitle.text = resources.getString(R.string.profile_subscription_hold_top_title)
            cardTopTitle.setVisibleOrGone(true)
            // The remaining hold days are combined with the plural word into one string, such as
            // the number 5 followed by its day form.
            cardTopHoldSubtitle.text = resources.getString(R.string.profile_subscription_hold_top_subtitle_format, "$daysCount $dayString")
            cardTopHoldSubtitle.setVisibleOrGone(true)
            cardTopHoldDays.text = resources.getString(
                R.string.profile_subscription_hold_days_format, userSubscription?.hold?.subscriptionRemainingDays ?: 0
            )
            cardTopHoldDays.setVisibleOrGone(true)
            buttonsLayout.setVisibleOrGone(true)
            buttonWink.setVisibleOrGone(false)
            buttonMore.text = context.getString(R.string.subscriptionControl)
            buttonMore.requestFocus()

            introPricingLabel.setVisibleOrGone(false)
            optionsContainer.setVisibleOrGone(false)
            // Focused hold mode swaps the logo, title and subtitle for the hold-specific top
            // title, subtitle and day count.
            cardLogo.setVisibleOrGone(false)
            cardTitle.setVisibleOrGone(false)
            cardSubtitle.setVisibleOrGone(false)
        }
    }

    private fun drawUnFocusSubscriptionHoldState() {
        binding.run {
            cardLogo.setImageDrawable(getLogo())
            cardLogo.setVisibleOrGone(true)
            cardTitle.text = resources.getString(R.string.profile_subscription_hold_title)
            cardTitle.setVisibleOrGone(true)
            cardSubtitle.text =
                resources.getString(
                    R.string.profile_subscription_hold_subtitle_format,
                    userSubscription?.hold?.reactivateAutoAt?.toDateTime()?.toString("dd.MM.yyyy")
                )
            cardSubtitle.setVisibleOrGone(true)

            introPricingLabel.setVisibleOrGone(false)

            cardTopTitle.setVisibleOrGone(false)
            // Unfocused hold mode hides the buttons, so the card can only be acted on once it
            // regains focus.
            buttonsLayout.setVisibleOrGone(false)
            optionsContainer.setVisibleOrGone(false)

            cardTopHoldSubtitle.setVisibleOrGone(false)
            cardTopHoldDays.setVisibleOrGone(false)
        }
    }
}
