/*
 * Formats an amount with one of three word forms chosen by its last digits, so 11 to 14 take the
 * many form.
 */
package ru.lorveren.moretv.common.utils

import kotlin.math.abs

fun pluralize(
    amount: Int,
    single: String,
    upTo4: String,
    more: String,
    stripSingular: Boolean = false,
): String {
    return pluralize(amount.toLong(), single, upTo4, more, stripSingular)
}

fun pluralize(
    amount: Long,
    single: String,
    upTo4: String,
    more: String,
    stripSingular: Boolean = false,
): String {
    val amountAbs = abs(amount)
    val amountBy100 = amountAbs % 100

    // For example, 112 gives 112 % 100 = 12, so the result is "112 more" and not the upTo4 form.
    if (amountBy100 in 10..19) return "$amountAbs $more"

    return when (amountAbs % 10) {
        // With stripSingular set, 1, 21 or 31 returns the bare word without the number.
        1L -> if (stripSingular) single else "$amountAbs $single"
        in 2..4L -> "$amountAbs $upTo4"
        else -> "$amountAbs $more"
    }
}
