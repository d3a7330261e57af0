/*
 * Notification view that shows a two-part styled message. A red lead line with the days remaining,
 * including the capitalized "left" word, is followed by grey description text, all in a medium
 * font. Button taps go to a listener attached later. setSubscription rebuilds the text each time,
 * and showLoading toggles the stay button's pending state and label.
 */
package ru.lorveren.moretv.modules.main

import android.content.Context
import android.graphics.Typeface
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.widget.FrameLayout

import androidx.core.content.ContextCompat

import com.elbenia.mobile.R
import com.elbenia.mobile.databinding.ViewSubscriptionNotificationVariantBBinding

import ru.lorveren.moretv.common.extensions.isLandscape
import ru.lorveren.moretv.common.modules.subscription.network.models.NewPaymentSubscription
import ru.lorveren.moretv.ui.CustomTypefaceSpan

class NotificationViewVariantB(context: Context) : FrameLayout(context),
    NotificationViewVariant {
    private val binding =
        ViewSubscriptionNotificationVariantBBinding.inflate(LayoutInflater.from(context), this, true)
    private var listener: NotificationViewClickListener? = null
    /**
     * Loaded from assets once per view instance, on construction.
     */
    private val mediumFont = Typeface.createFromAsset(context.assets, "fonts/montserrat_medium.otf")
    private val colorRed = ContextCompat.getColor(context, R.color.error)
    private val colorGrey = ContextCompat.getColor(context, R.color.grey_1)

    private var subscription: NewPaymentSubscription? = null

    init {
        binding.buttonStay.setOnClickListener { listener?.onClickSave() }
        binding.viewClose.setOnClickListener { listener?.onClickClose() }
    }

    override fun setSubscription(subscription: NewPaymentSubscription) {
        this.subscription = subscription
        updateText(subscription)
    }

    override fun setButtonClickListener(listener: NotificationViewClickListener) {
        this.listener = listener
    }

    /**
     * Uses withLeft=true, so the red part reads like "Left 5 days" inside the formatted string.
     */
    private fun updateText(subscription: NewPaymentSubscription) {
        val textBold = context.getString(
            R.string.subscription_notification_red_text,
            subscription.getLeftDays(context, true)
        )
        val textPlain = context.getString(R.string.subscription_notification_description_text_variant_b)

        // The separator is exactly one character: a space in landscape, otherwise a line break.
        // The grey span's start offset depends on this.
        val textFull = "$textBold${if (isLandscape(context)) " " else "\n"}$textPlain"

        // Spans: medium font over the whole text, red over the lead part, and grey from just after
        // the separator to the end. For example, with a 20-character lead, red covers 0–20, index
        // 20 is the separator, and grey runs from 21 to the end.
        binding.tvNotificationText.text = SpannableStringBuilder(textFull).apply {
            setSpan(
                CustomTypefaceSpan(mediumFont),
                0,
                textFull.length,
                Spanned.SPAN_INCLUSIVE_INCLUSIVE
            )
            setSpan(
                ForegroundColorSpan(colorRed),
                0,
                textBold.length,
                Spanned.SPAN_INCLUSIVE_INCLUSIVE
            )
            setSpan(
                ForegroundColorSpan(colorGrey),
                textBold.length + 1,
                textFull.length,
                Spanned.SPAN_INCLUSIVE_INCLUSIVE
            )
        }
    }

    /**
     * While pending the label is empty, and it is restored from the variant B string when loading
     * ends.
     */
    override fun showLoading(show: Boolean) {
        binding.buttonStay.setPending(show)
        binding.buttonStay.text = (
            if (show) {
                ""
            } else {
                context.getString(R.string.subscription_notification_button_enable_variant_b)
            }
        )
    }
}
