/*
 * Picks a plural form by the last digits: 21 gives one, 12 gives many, 23 some.
 */
package ru.lorveren.moretv.common.extensions

fun Int.pluralize(one: String, some: String, many: String): String {
    return when {
        this % 10 == 1 && (this / 10) % 10 != 1 -> one
        this % 10 in 2..4 && (this / 10) % 10 != 1 -> some
        else -> many
    }
}
