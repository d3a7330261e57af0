/*
 * Builds the buy-button label for a product. Trial offers show the trial length. Paid plans show
 * the price, worded for monthly, annual or other multi-month periods. Anything else, including a
 * null product, gets a generic prompt.
 */
package ru.lorveren.moretv.paywall.mobile.views.paywalls.multiple.utils

import android.content.Context
import ru.lorveren.moretv.paywall.mobile.R
import ru.lorveren.moretv.purchase_api.models.Product

fun getButtonText(context: Context, product: Product?): String {
    return when {
        product?.isTrialType == true -> {
            context.getString(R.string.format_button_buy_trial_text, product.freeTrialPeriod?.daysString)
        }
        product != null && !product.isTrialType && product.period.months == 1 -> {
            context.getString(R.string.button_buy_base_1month_text_format, product.price.priceStringWithoutZero)
        }

        // This branch must come before the months > 1 branch, or a 12-month plan would get the
        // generic multi-month text. For example, months = 12 lands here, months = 6 falls through
        // to the next branch, and months = 0 reaches else.
        product != null && !product.isTrialType && product.period.months == 12 -> {
            context.getString(
                R.string.format_button_buy_annually_text,
                product.price.priceStringWithoutZero
            )
        }

        product != null && !product.isTrialType && product.period.months > 1 -> {
            context.getString(R.string.format_button_buy_months_text, product.price.priceStringWithoutZero, product.period.periodString())
        }

        else -> context.getString(R.string.button_choose_purchase)
    }
}
