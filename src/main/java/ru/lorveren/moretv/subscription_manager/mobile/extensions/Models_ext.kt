/*
 * Formats purchase models for display and checks renewal offers. Tariff durations become localized
 * period strings, and prices and discounts become amount-plus-currency text. A subscription end
 * date becomes a remaining-time phrase. Renewal modifiers are tested for a one-month offer that is
 * pending or in force. Amounts use the pattern 0.##, and RUB gets a Russian plural word picked
 * from the integer part. Other currencies either stay as their code or go through
 * getCurrencySymbol.
 */
package ru.lorveren.moretv.subscription_manager.mobile.extensions

import android.content.res.Resources
import android.content.Context

import com.elbenia.videomore.R
import com.github.debop.kodatimes.toDateTime

import java.text.DecimalFormat

import org.joda.time.DateTime
import org.joda.time.Days
import org.joda.time.Hours
import org.joda.time.Minutes
import org.joda.time.Seconds

import ru.lorveren.moretv.common.extensions.pluralize
import ru.lorveren.moretv.purchase_api.models.DiscountValue
import ru.lorveren.moretv.purchase_api.models.PaymentPrice
import ru.lorveren.moretv.purchase_api.models.PaymentSubscriptionModifier
import ru.lorveren.moretv.purchase_api.models.PaymentSubscriptionV3
import ru.lorveren.moretv.purchase_api.models.TariffDuration

/**
 * Matches the rounded period string exactly. P1Y and P12M map to separate strings, and any
 * unlisted value, e.g. P4M, yields null.
 */
fun TariffDuration.getDurationText(context: Context) =
        when (this.rounded) {
            "P3D" -> context.getString(R.string.period_3_days)
            "P1W" -> context.getString(R.string.period_1_week)
            "P2W" -> context.getString(R.string.period_2_weeks)
            "P1M" -> context.getString(R.string.period_1_month)
            "P2M" -> context.getString(R.string.period_2_months)
            "P3M" -> context.getString(R.string.period_3_months)
            "P6M" -> context.getString(R.string.period_6_months)
            "P1Y" -> context.getString(R.string.period_1_year)
            "P12M" -> context.getString(R.string.period_12_months)
            else -> null
        }


/**
 * The 0.## pattern drops trailing zeros and keeps at most two fraction digits, so 7.90 prints as
 * 7.9. The plural word is chosen from the truncated amount, so 1.5 RUB picks the form for 1.
 */
fun PaymentPrice.getPriceText() = "${DecimalFormat("0.##").format(amount)} ${
when (currency) {
    "RUB" -> amount.toInt().pluralize("рубль", "рубля", "рублей")
    else -> currency
}
}"

/**
 * Known codes become their sign through getCurrencySymbol, and unknown codes stay as written.
 */
fun PaymentPrice.getPriceTextWithSymbol() =
        "${DecimalFormat("0.##").format(amount)} ${currency?.getCurrencySymbol()}"

fun Resources.getTimeLeftString(endDate: DateTime?): String? {
    if (endDate == null) return null
    // Both instants are taken as local date-times, and every count runs from now to the end date.
    val startDate = endDate.toLocalDateTime()
    val now = DateTime().toLocalDateTime()
    // Hours are counted from now advanced by the whole days, so an end 2 days 5 hours 30 minutes
    // ahead gives days 2 and hours 5.
    val days = Days.daysBetween(now, startDate).days
    val hours = Hours.hoursBetween(now.plusDays(days), startDate).hours
    // Minutes and seconds are totals, not remainders. An end 45 minutes 30 seconds ahead gives
    // minutes 45 and seconds 2730.
    val minutes = Minutes.minutesBetween(now, startDate).minutes
    val seconds = Seconds.secondsBetween(now, startDate).seconds
    val daysString = getQuantityString(R.plurals.days, days, days)
    val hoursString = getQuantityString(R.plurals.hours, hours, hours)
    val minutesString = getQuantityString(R.plurals.minutes, minutes, minutes)
    val secondsString = getQuantityString(R.plurals.seconds, seconds, seconds)
    // Checked in order: any positive day or hour count wins. With both at 0 the total minutes are
    // shown, e.g. "45 minutes". An end date an hour or more in the past gives null.
    return when {
        days > 0 && hours > 0 -> "$days $daysString $hours $hoursString"
        days > 0 -> "$days $daysString"
        hours > 0 -> "$hours $hoursString"
        days == 0 && hours == 0 -> "$minutes $minutesString"
        minutes == 0 -> "$seconds $secondsString"
        else -> null
    }
}

/**
 * Return full discount text with currency symbol (e.g. "7.9 ₽")
 */
fun DiscountValue.getDiscountPriceWithSymbolText() =
        "${DecimalFormat("0.##").format(amount)} ${currency?.getCurrencySymbol()
        }"

/**
 * Return full discount text (e.g. "7.9 рублей")
 */
fun DiscountValue.getDiscountPriceText() =
        "${DecimalFormat("0.##").format(amount)} ${
        when (currency) {
            "RUB" -> amount.toInt().pluralize("рубль", "рубля", "рублей")
            else -> currency
        }
        }"

/**
 * Return full discount text (e.g. "7.9 рублей")
 */
fun PaymentSubscriptionV3.getDiscountPriceText(): String? =
        this.subscriptionModifier?.benefits?.discount?.value?.getDiscountPriceText()

/**
 * Returns true if the modifier has TYPE == SUBSCRIPTION_RENEW, no INFLUENCE STOP DATE
 * and its discount, if set, affects exactly one auto renewal.
 */
fun PaymentSubscriptionModifier.isNotAppliedOfferOn1Month(): Boolean {
    // A null benefits or discount also makes the renewal count null, so a modifier with no
    // discount at all passes this check.
    val expectedType = this.type == "SUBSCRIPTION_RENEW"
    val expectedDiscount = this.benefits?.discount?.autoRenewalsToAffect
    val isCorrectOffer = expectedDiscount == null || this.benefits?.discount?.autoRenewalsToAffect == 1
    val isInfluenceStopDateEmpty = this.influenceStopDate == null
    return expectedType && isInfluenceStopDateEmpty && isCorrectOffer
}

/**
 * Tests for an offer in force: type SUBSCRIPTION_RENEW and a stop date not before now. A null stop
 * date becomes 0 millis, which fails notExpired, and it fails the non-null check as well.
 */
fun PaymentSubscriptionModifier.isAppliedOfferOn1Month(): Boolean {
    val expectedType = this.type == "SUBSCRIPTION_RENEW"
    val influenceStopDateValue = this.influenceStopDate?.toDateTime()?.millis ?: 0L
    val notExpired = influenceStopDateValue >= DateTime.now().millis
    val isInfluenceStopDateNotEmpty = this.influenceStopDate != null
    return expectedType && notExpired && isInfluenceStopDateNotEmpty
}
