/*
 * Exception carrying an optional underlying throwable as its cause.
 */
package ru.lorveren.moretv.common.extensions

class ErasedException(realException: Throwable? = null) : Exception(realException)
