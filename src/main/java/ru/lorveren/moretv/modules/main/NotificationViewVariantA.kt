/*
 * Notification view that inflates its layout into itself and sends stay-button and close taps to a
 * listener attached later. Each setSubscription call writes the days remaining, without the "left"
 * prefix, into a formatted description string. showLoading switches the stay button's pending
 * state and its label.
 */
package ru.lorveren.moretv.modules.main

import android.content.Context
import android.view.LayoutInflater
import android.widget.FrameLayout

import com.elbenia.mobile.R
import com.elbenia.mobile.databinding.ViewSubscriptionNotificationVariantABinding

import ru.lorveren.moretv.common.modules.subscription.network.models.NewPaymentSubscription

class NotificationViewVariantA(context: Context) : FrameLayout(context),
    NotificationViewVariant {
    private val binding =
        ViewSubscriptionNotificationVariantABinding.inflate(LayoutInflater.from(context), this, true)
    /**
     * Stays null until setButtonClickListener runs, so taps before that do nothing.
     */
    private var listener: NotificationViewClickListener? = null

    private var subscription: NewPaymentSubscription? = null

    init {
        binding.buttonStay.setOnClickListener { listener?.onClickSave() }
        binding.viewClose.setOnClickListener { listener?.onClickClose() }
    }

    /**
     * The text is built only here, so the day count shown will not change as time passes unless
     * this method is called again.
     */
    override fun setSubscription(subscription: NewPaymentSubscription) {
        this.subscription = subscription
        updateText(subscription)
    }

    private fun updateText(subscription: NewPaymentSubscription) {
        val text = context.getString(
            R.string.subscription_notification_description_text_variant_a,
            subscription.getLeftDays(context, false)
        )

        binding.tvNotificationText.text = text
    }

    override fun setButtonClickListener(listener: NotificationViewClickListener) {
        this.listener = listener
    }

    /**
     * The button label is blank while pending and is reloaded from the string resource when
     * loading ends.
     */
    override fun showLoading(show: Boolean) {
        binding.buttonStay.setPending(show)
        binding.buttonStay.text = (
            if (show) {
                ""
            } else {
                context.getString(R.string.subscription_notification_button_enable_variant_a)
            }
        )
    }
}
