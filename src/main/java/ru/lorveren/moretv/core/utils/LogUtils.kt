/*
 * Forwards messages and errors to Logger, tagged with the receiver's class name; classes without a
 * canonical name use their binary name.
 */
package ru.lorveren.moretv.core.utils

import ru.lorveren.moretv.core.logger.Logger

fun Any.log(message: String) {
    val tag = javaClass.canonicalName ?: javaClass.name
    Logger.log(tag, message)
}

fun Any.logError(throwable: Throwable) {
    val tag = javaClass.canonicalName ?: javaClass.name
    Logger.logError(tag, throwable)
}

fun Any.logError(error: String) {
    val tag = javaClass.canonicalName ?: javaClass.name
    Logger.logError(tag, error)
}
