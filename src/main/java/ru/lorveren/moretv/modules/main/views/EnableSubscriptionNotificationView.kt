/*
 * Shows a notification about a subscription, with the number of days until it ends, a stay button
 * and a close control. Clicks on either control go to the listener passed to
 * setButtonClickListeners, and nothing happens while no listener is set. setSubscription fills in
 * the text, and showLoading switches the stay button between a pending state and its label.
 */
package ru.lorveren.moretv.modules.main.views

import android.content.Context
import android.view.LayoutInflater
import android.widget.FrameLayout

import com.elbenia.mobile.R
import com.elbenia.mobile.databinding.ViewEnableSubscriptionNotificationBinding
import com.github.debop.kodatimes.toDateTime

import org.joda.time.DateTime
import org.joda.time.Days

import ru.lorveren.moretv.purchase_api.models.PaymentSubscriptionV2

class EnableSubscriptionNotificationView(
    context: Context
) : FrameLayout(context) {

    /**
     * The layout is inflated and attached to this FrameLayout when the view is constructed, so the
     * controls exist before any setter runs.
     */
    private val binding: ViewEnableSubscriptionNotificationBinding =
        ViewEnableSubscriptionNotificationBinding.inflate(LayoutInflater.from(context), this, true).apply {

            // Each lambda reads the listener field when the click happens, so a listener set after
            // construction still receives the clicks.
            buttonStay.setOnClickListener { listener?.onClickSaveSubscription() }
            viewClose.setOnClickListener { listener?.onClickCloseSaveSubscription() }
        }

    private var subscription: PaymentSubscriptionV2? = null

    private var listener: EnableSubscriptionNotificationViewClickListener? = null

    fun setSubscription(subscription: PaymentSubscriptionV2) {
        this.subscription = subscription
        updateText(subscription)
    }

    private fun updateText(subscription: PaymentSubscriptionV2) {
        binding.tvNotificationText.text = context.getString(
            R.string.notification_disable_subscription_text_format_variant_a,
            subscription.getLeftDays(context)
        )
    }

    fun setButtonClickListeners(listener: EnableSubscriptionNotificationViewClickListener) {
        this.listener = listener
    }

    /**
     * While pending, the button text is cleared; afterwards the enable label is set again,
     * whatever text the button had before.
     */
    fun showLoading(show: Boolean) {
        binding.buttonStay.apply {
            setPending(show)
            text = (
                if (show) {
                    ""
                } else {
                    context.getString(R.string.notification_disable_subscription_button_enable_variant_a)
                }
            )
        }
    }

    private fun PaymentSubscriptionV2.getLeftDays(context: Context): String {
        // Without an end date the subscription is treated as ending now
        val endDate = endAt.toDateTime() ?: DateTime()
        // daysBetween counts whole days and drops any partial day, so 36 hours left gives 1, and
        // an end date already passed gives zero or less.
        val days = Days.daysBetween(DateTime().toLocalDateTime(), endDate.toLocalDateTime()).days
        // The plural form is chosen for the count, and the number is added in front separately, so
        // 3 becomes "3 " followed by the word form for 3.
        val daysString = context.resources.getQuantityString(ru.lorveren.moretv.cast.R.plurals.days, days)
        return "$days $daysString"
    }
}
