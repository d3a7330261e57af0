@file:JvmName("HorusEventKt")

package ru.lorveren.moretv.common.analytics.horus.models

/**
 * Empty for null. Otherwise one string per throwable, outermost first.
 */
internal fun Throwable?.detailsList(): List<String> =
    generateSequence(this) { it.cause }.map { it.toString() }.toList()

// Keeps every frame up to the first one from our code, then only our own frames.
internal fun Throwable.ourCodeOnly(): List<StackTraceElement> {
    var ourCodeReached = false
    return stackTrace.filter {
        val isOurs = it.className.startsWith("ru.lorveren")
        if (isOurs) ourCodeReached = true
        isOurs || !ourCodeReached
    }
}

/**
 * Null for a null receiver. Otherwise the innermost cause.
 */
internal fun Throwable?.rootCause(): Throwable? =
    generateSequence(this, { e -> e.cause }).lastOrNull()
