/*
 * Picks one of three word forms from the last two digits of a number, as Slavic plurals need, and
 * puts the number in front. pluralizedDays takes the day forms from resources.
 */
package ru.lorveren.moretv.core_base.extensions

import android.content.Context
import ru.lorveren.moretv.core_base.R

fun Int.pluralize(one: String, some: String, many: String) = when {
    // For example, 21 picks one; 11 and 12 pick many because their tens digit is 1; 23 picks some.
    this % 10 == 1 && this / 10 % 10 != 1 -> one
    this % 10 in 2..4 && this / 10 % 10 != 1 -> some
    else -> many
}

fun Int.pluralized(one: String, some: String, many: String) = "$this ${pluralize(one, some, many)}"

fun Context.pluralizedDays(value: Int): String {
    val one = getString(R.string.plurals_day_one)
    val some = getString(R.string.plurals_day_some)
    val many = getString(R.string.plurals_day_many)
    return value.pluralized(one, some, many)
}
