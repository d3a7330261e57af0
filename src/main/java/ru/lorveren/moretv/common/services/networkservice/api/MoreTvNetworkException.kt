/*
 * Wraps a failed network call together with its URL and calling stack frame. It unwraps FuelError
 * into the inner error and derives an HTTP code and message from that. toString prints the error's
 * message, this exception's frames and then the cause.
 */
package ru.lorveren.moretv.common.services.networkservice.api

import com.github.kittinunf.fuel.core.FuelError

import ru.lorveren.moretv.common.services.networkservice.api.error.ApiError
import ru.lorveren.moretv.common.services.networkservice.api.error.ApiErrors

class MoreTvNetworkException(exception: Throwable, val url: String, private val place: StackTraceElement?) : Exception(exception) {

    /**
     * A FuelError is replaced by its wrapped exception; any other throwable is kept as is.
     */
    val error = if (exception is FuelError) exception.exception else exception

    /**
     * The code is read only from ApiErrors or ApiError; any other error gives null.
     */
    val httpCode: Int?
        get() {
            val error = error
            return if (error is ApiErrors) error.httpCode
            else if (error is ApiError) error.httpCode
            else null
        }

    override val message: String
        get() = ("Crash with exception: ${error.cause ?: error::class.simpleName}")
            .plus("\ncalled url: $url")
            .plus("\nfrom: $place")

    /**
     * Frames of a FuelError cause are skipped; only its toString is shown.
     */
    override fun toString(): String {
        val message = error.message
        val builder = StringBuilder()

        stackTrace.forEach {
            builder.append("\t$it").appendLine()
        }

        cause?.let {
            builder.append("Caused by: ").append(it.toString()).appendLine()

            if (it !is FuelError) {
                it.stackTrace.forEach { element ->
                    builder.append("\t$element").appendLine()
                }
            }
        }

        val stack = builder.toString()

        return "$message\r\n$stack"
    }

}
