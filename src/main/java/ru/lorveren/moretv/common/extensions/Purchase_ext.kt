/*
 * Turns purchase data into display text: a tariff period code into a localized period name, a
 * price into a number followed by a currency word, and the time left until a date into its largest
 * fitting units.
 */
package ru.lorveren.moretv.common.extensions

import android.content.Context
import android.content.res.Resources

import com.elbenia.videomore.R

import java.text.DecimalFormat

import org.joda.time.DateTime
import org.joda.time.Days
import org.joda.time.Hours
import org.joda.time.Minutes
import org.joda.time.Seconds

import ru.lorveren.moretv.common.models.purchases.PaymentPrice
import ru.lorveren.moretv.common.models.purchases.TariffDuration

fun TariffDuration.getDurationText(context: Context): String? {

    // The rounded value is matched as an ISO-8601 period code, and any unlisted code, such as P4W,
    // yields null.
    return when (this.rounded) {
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



}

fun PaymentPrice.getPriceText(): String {
    // Only RUB becomes a Russian word, pluralized on the whole part of the amount; any other
    // currency code is shown as given.
    val currency = if (this.currency == "RUB") this.amount.toInt().pluralize("рубль", "рубля", "рублей") else this.currency
    // The pattern 0.## drops trailing zeros and keeps at most two decimals, so 299.0 becomes 299
    // and 99.5 stays 99.5.
    return "${DecimalFormat("0.##").format(this.amount)} $currency"
}


fun Resources.getTimeLeftString(endDate: DateTime?): String? {
    if (endDate == null) return null

    val endDateTime = endDate.toLocalDateTime()
    val startDateTime = DateTime().toLocalDateTime()

    val days = Days.daysBetween(startDateTime, endDateTime).days
    // Hours are counted after the whole days are removed, so 2 days 5 hours left gives days 2 and
    // hours 5, while minutes and seconds are full totals.
    val hours = Hours.hoursBetween(startDateTime.plusDays(days), endDateTime).hours
    val minutes = Minutes.minutesBetween(startDateTime, endDateTime).minutes
    val seconds = Seconds.secondsBetween(startDateTime, endDateTime).seconds

    val daysString = getQuantityString(R.plurals.days, days, days)

    val hoursString = getQuantityString(R.plurals.hours, hours, hours)

    val minutesString = getQuantityString(R.plurals.minutes, minutes, minutes)

    val secondsString = getQuantityString(R.plurals.seconds, seconds, seconds)

    // When days and hours are both zero, seconds are shown under one minute and minutes otherwise;
    // an endDate more than an hour in the past matches no case and gives null.
    return when {
        days > 0 && hours > 0 -> "$days $daysString $hours $hoursString"
        days > 0 -> "$days $daysString"
        hours > 0 -> "$hours $hoursString"
        days == 0 && hours == 0 && minutes == 0 -> "$seconds $secondsString"
        days == 0 && hours == 0 -> "$minutes $minutesString"
        else -> null
    }
}
