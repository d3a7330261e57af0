/*
 * Builds a days-remaining label for a subscription, such as "Left 5 days", using plural resources
 * chosen by the day count. If the end date is missing, the count is 0.
 */
package ru.lorveren.moretv.modules.main

import android.content.Context

import com.elbenia.mobile.R
import com.github.debop.kodatimes.toDateTime

import org.joda.time.DateTime
import org.joda.time.Days

import ru.lorveren.moretv.common.modules.subscription.network.models.NewPaymentSubscription

fun NewPaymentSubscription.getLeftDays(
    context: Context,
    withLeft: Boolean
): String {
    // A null converted end date falls back to now, so the count below becomes 0.
    val endAt = this.endAt.toDateTime() ?: DateTime.now()
    // Counts only whole days between now and the end. For example, 2 days and 20 hours ahead gives
    // 2. An end date in the past gives a negative count.
    val leftDays = Days.daysBetween(DateTime.now().toLocalDateTime(), endAt.toLocalDateTime()).days
    val leftRun = context.resources.getQuantityString(R.plurals.days, leftDays)
    val leftFinal = if (withLeft) {
        var left = context.resources.getQuantityString(R.plurals.left_days, leftDays)
        if (left.isNotEmpty()) {
            // Upper-cases the first character of the "left" plural so it can begin the label. With
            // withLeft=true and 5 days, the result reads "<Left> 5 <days>".
            left = left[0].uppercase() + left.substring(1)
        }
        "$left $leftDays $leftRun"
    } else {
        "$leftDays $leftRun"
    }
    return leftFinal
}
