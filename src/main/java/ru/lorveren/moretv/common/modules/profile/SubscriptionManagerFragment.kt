/*
 * Shows the details of the current subscription, filled from two flows on the bone. onViewCreated
 * collects the fetch-state flow, which drives the progress bar and info layout. It also collects
 * the active-subscription flow, and each non-null value rebinds every text field through
 * updateSubscription. Both collections run only while the view lifecycle is at least STARTED and
 * end with the view. The last subscription bound is kept in currentSubscription, which the Loading
 * state reads to decide whether the progress bar is shown.
 */
package ru.lorveren.moretv.common.modules.profile

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.TextView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.transition.Fade
import com.elbenia.videomore.R
import com.github.debop.kodatimes.toDateTime
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import org.joda.time.DateTime
import org.joda.time.Days
import org.kodein.di.conf.KodeinGlobalAware
import org.kodein.di.generic.instance
import ru.lorveren.moretv.analytics_api.AnalyticService
import ru.lorveren.moretv.common.extensions.getDurationText
import ru.lorveren.moretv.common.extensions.getPriceText
import ru.lorveren.moretv.common.extensions.setVisibleOrGone
import ru.lorveren.moretv.common.modules.subscription.network.models.NewPaymentSubscription
import ru.lorveren.moretv.common.ui.BaseFragment

@SuppressLint("MissingSuperCall")
open class SubscriptionManagerFragment : BaseFragment<SubscriptionManagerBone>(),
    KodeinGlobalAware {

    /**
     * Resolved lazily from the global Kodein container on first access.
     */
    val analyticService: AnalyticService by instance()

    /**
     * Both fades last 100 ms and are set at construction, so they already apply to the first enter
     * and exit.
     */
    init {
        enterTransition = Fade().apply {
            setDuration(100)
        }
        exitTransition = Fade(Fade.OUT).apply {
            setDuration(100)
        }
    }

    /**
     * The last subscription passed to updateSubscription, or null until the first one arrives.
     */
    var currentSubscription: NewPaymentSubscription? = null
        private set

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The layout id comes from the bone rather than a fixed resource, so the view ids looked
        // up below must exist in whichever layout it names.
        return inflater.inflate(bone.layoutId, container, false)
    }

    /**
     * Each view getter searches the current view on every access and returns null before
     * onCreateView or after the view is destroyed, so writes through it are then skipped.
     */
    val promocodeActivated: TextView?
        get() = view?.findViewById(R.id.promocodeActivated)

    val promoCodePeriod: TextView?
        get() = view?.findViewById(R.id.promoCodePeriod)

    val priceTitle: TextView?
        get() = view?.findViewById(R.id.priceTitle)

    val writeOffTitleText: TextView?
        get() = view?.findViewById(R.id.writeOffTitleText)

    val subscriptionRenewal: TextView?
        get() = view?.findViewById(R.id.subscriptionRenewal)

    val subscriptionOffHint: TextView?
        get() = view?.findViewById(R.id.subscriptionOffHint)

    val subscriptionPaymentMethod: TextView?
        get() = view?.findViewById(R.id.subscriptionPaymentMethod)

    val subscriptionPeriod: TextView?
        get() = view?.findViewById(R.id.subscriptionPeriod)

    val subscriptionPrice: TextView?
        get() = view?.findViewById(R.id.subscriptionPrice)

    val subscriptionWriteOff: TextView?
        get() = view?.findViewById(R.id.subscriptionWriteOff)

    val subscriptionProgressBar: ProgressBar?
        get() = view?.findViewById(R.id.subscriptionProgressBar)

    val subscriptionInfoLayout: View?
        get() = view?.findViewById(R.id.subscriptionInfoLayout)

    val subscriptionStrokeOffHint: View?
        get() = view?.findViewById(R.id.strokeOffHint)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Collection pauses when the view drops below STARTED and restarts when it returns, so the
        // bar and layout follow the latest state.
        bone.fetchSubscriptionState
            .onEach(::updateSubscriptionState)
            .flowWithLifecycle(viewLifecycleOwner.lifecycle, Lifecycle.State.STARTED)
            .launchIn(viewLifecycleOwner.lifecycleScope)

        // Null means no subscription yet and is dropped, so the fields keep their last bound
        // values.
        bone.activeSubscriptionState.filterNotNull()
            .onEach(::updateSubscription)
            .flowWithLifecycle(viewLifecycleOwner.lifecycle, Lifecycle.State.STARTED)
            .launchIn(viewLifecycleOwner.lifecycleScope)
    }

    fun updateSubscriptionState(state: FetchSubscriptionState) = when (state) {
        is FetchSubscriptionState.Pending -> Unit
        is FetchSubscriptionState.Loading -> {
            // The progress bar is only shown while nothing has been loaded yet
            subscriptionProgressBar?.setVisibleOrGone(currentSubscription == null)
        }
        is FetchSubscriptionState.Error -> {
            // On error the bar stays visible and the info layout keeps its previous visibility.
            subscriptionProgressBar?.setVisibleOrGone(true)
        }
        is FetchSubscriptionState.Success -> {
            subscriptionProgressBar?.setVisibleOrGone(false)
            // The info layout is made visible only here, so until the first Success it keeps the
            // visibility set in the layout.
            subscriptionInfoLayout?.setVisibleOrGone(true)
        }
    }

    open fun updateSubscription(currentSubscription: NewPaymentSubscription) {
        // Stored first so that a later Loading state sees that data is already on screen and hides
        // the bar.
        this.currentSubscription = currentSubscription

        val autoRenewed = currentSubscription.isAutoRenewing

        // A non-null promocode id turns on the promo fields and the days-left line.
        val payedPromocode = currentSubscription.promocodeActivatedId != null
        if (payedPromocode) {
            promocodeActivated?.visibility = View.VISIBLE
            promoCodePeriod?.visibility = View.VISIBLE

            // If endAt cannot be converted, the days-left text keeps whatever it held before.
            var localEndAt = currentSubscription.endAt.toDateTime()
            if (localEndAt != null) {
                val now = DateTime()
                val currentDate = now.toLocalDateTime()
                val localEndDate = localEndAt.toLocalDateTime()
                // Whole days between local date-times: from 1 March 10:00 to 4 March 09:00 gives
                // 2, and an end date already past gives a negative count.
                val days = Days.daysBetween(
                    currentDate, localEndDate
                ).days
                // The count feeds three format arguments: a plural word for "left", the number
                // itself, and the plural word for days.
                promoCodePeriod?.text =
                    getString(
                        R.string.subscription_days_left,
                        resources.getQuantityString(R.plurals.plurals_days_left, days, days), days.toString(),
                        resources.getQuantityString(R.plurals.days, days, days)
                    )
            }

            // The trial check below always sets priceTitle again, so that branch decides the final
            // title.
            priceTitle?.text = getString(R.string.subscription_screen_subscription_price_later)
            // With no card the method reads as paid by promo code; otherwise the payment method
            // type is shown.
            subscriptionPaymentMethod?.text = if (currentSubscription.card == null) {
                getString(R.string.payed_by_promo_code)
            } else {
                "${currentSubscription.paymentMethodType}"
            }
        } else {
            subscriptionPaymentMethod?.text = "${currentSubscription.paymentMethodType}"
        }

        val payedTrial = currentSubscription.isTrial()
        if (payedTrial) {
            priceTitle?.text = getString(R.string.subscription_screen_subscription_price_later)
        } else {
            priceTitle?.text = getString(R.string.subscription_screen_subscription_price)
        }

        // Starts as the next-payment title and switches to the first-payment title only for an
        // auto-renewing subscription in the NEW_TRIAL state.
        var stringId = R.string.subscription_screen_subscription_next_pay

        // Without auto-renewal the date below is labelled as the end day instead of a payment day.
        writeOffTitleText?.text = if (!autoRenewed) {
            getString(R.string.subscription_screen_subscription_end_day)
        } else {
            if (currentSubscription.state == "NEW_TRIAL") {
                stringId = R.string.subscription_screen_subscription_first_pay
            }
            getString(stringId)
        }

        // A null price leaves the field with null text, which shows as empty.
        subscriptionPrice?.text = currentSubscription.paymentMethodPrice?.getPriceText()

        subscriptionPeriod?.text = currentSubscription.tariffDuration?.getDurationText(
            subscriptionPeriod?.context ?: requireContext()
        )

        subscriptionRenewal?.text = if (autoRenewed) {
            getString(R.string.subscription_renewed_status_enabled)
        } else {
            getString(R.string.subscription_renewed_status_disabled)
        }

        // The write-off date is endAt written as two-digit day, two-digit month and four-digit
        // year, separated by dots.
        subscriptionWriteOff?.text = currentSubscription.endAt.toDateTime()?.toString("dd.MM.yyyy")
    }

}
