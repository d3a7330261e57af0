/*
 * List helpers: one builds a fresh list of nulls of a given size, and one copies a list with an
 * item placed first.
 */
package ru.lorveren.moretv.common.utils

fun <T> listOfNulls(size: Int): List<T?> {
    var data = mutableListOf<T?>()
    // A zero or negative size skips the loop and yields an empty list.
    for (i in 0 until size) {
        data.add(null)
    }
    return data
}

/**
 * The receiver is left untouched; for example, listOf(2, 3).prepend(1) gives a new list [1, 2, 3].
 */
fun <T> List<T>.prepend(item: T) = mutableListOf<T>()
        .also { it.add(item) }
        .also { it.addAll(this@prepend) }
