/*
 * Formatting helpers for the subscription screen that turn a tariff's rounded duration code into a
 * localized period string and a payment price into display text with a currency label.
 */
package ru.lorveren.moretv.subscription_manager.tv.extensions

import android.content.Context
import com.elbenia.videomore.R
import java.text.DecimalFormat
import ru.lorveren.moretv.common.extensions.pluralize
import ru.lorveren.moretv.purchase_api.models.PaymentPrice
import ru.lorveren.moretv.purchase_api.models.TariffDuration

/**
 * Only the exact codes listed map to a string resource; any other value of rounded, such as "P4W",
 * returns null.
 */
fun TariffDuration.getDurationText(context: Context): String? = when (rounded) {
    "P1W" -> context.getString(R.string.period_1_week)
    "P2W" -> context.getString(R.string.period_2_weeks)
    "P3D" -> context.getString(R.string.period_3_days)
    "P1M" -> context.getString(R.string.period_1_month)
    "P2M" -> context.getString(R.string.period_2_months)
    "P3M" -> context.getString(R.string.period_3_months)
    "P6M" -> context.getString(R.string.period_6_months)
    "P12M" -> context.getString(R.string.period_12_months)
    "P1Y" -> context.getString(R.string.period_1_year)
    else -> null
}

fun PaymentPrice.getPriceText(): String {
    var priceLabel = currency
    // For roubles the currency code is replaced by the Russian word pluralized from the
    // whole-number part of amount; other currency codes are shown unchanged.
    if (priceLabel == "RUB") {
        priceLabel = (amount.toInt()).pluralize("рубль", "рубля", "рублей")
    }
    // The "0.##" pattern drops trailing zeros and keeps at most two decimals, so 299.0 with RUB
    // gives "299 рублей" and 1.5 gives "1.5 рубль".
    return "${DecimalFormat("0.##").format(amount)} $priceLabel"
}
