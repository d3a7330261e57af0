package ru.lorveren.moretv.common.utils

// Control-flow signal only, so no stack trace is captured
internal class Interrupt : Exception() {

    /**
     * Returning this without calling super leaves the trace empty; coerceNull catches it.
     */
    override fun fillInStackTrace(): Throwable = this
}
