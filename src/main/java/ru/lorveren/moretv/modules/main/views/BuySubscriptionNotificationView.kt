/*
 * A frame-layout banner inflates its binding into itself and forwards taps on its buy and close
 * buttons to a listener set after construction. setPending switches the buy button's pending state
 * and clears its label while pending.
 */
package ru.lorveren.moretv.modules.main.views

import android.content.Context
import android.view.LayoutInflater
import android.widget.FrameLayout

import com.elbenia.mobile.R
import com.elbenia.mobile.databinding.ViewBuyBaseSubscriptionNotificationBinding

class BuySubscriptionNotificationView(context: Context) : FrameLayout(context) {

    private val binding =
        ViewBuyBaseSubscriptionNotificationBinding.inflate(LayoutInflater.from(context), this, true)
    private var clickListener: BuySubscriptionNotificationViewClickListener? = null

    init {
        // Taps before a listener is set are ignored, since the listener is nullable.
        binding.buttonBuy.setOnClickListener {
            clickListener?.onClickBuySubscription()
        }

        binding.buttonClose.setOnClickListener {
            clickListener?.onClickCloseBuySubscription()
        }
    }

    fun setPending(showPending: Boolean) {
        binding.buttonBuy.setPending(showPending)
        // When pending ends, the label is restored from the string resource.
        binding.buttonBuy.text =
            if (showPending) "" else context.getString(R.string.notification_base_subscription_button_buy)
    }

    fun setButtonClickListeners(clickListener: BuySubscriptionNotificationViewClickListener) {
        this.clickListener = clickListener
    }
}
