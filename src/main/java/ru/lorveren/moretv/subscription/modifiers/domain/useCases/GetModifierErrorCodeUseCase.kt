/*
 * Turns a failure into an integer error code for modifier screens, using the HTTP code when the
 * exception carries one.
 */
package ru.lorveren.moretv.subscription.modifiers.domain.useCases

import java.net.HttpURLConnection
import ru.lorveren.moretv.common.services.networkservice.api.MoreTvNetworkException
import ru.lorveren.moretv.common.services.networkservice.api.error.ApiError
import ru.lorveren.moretv.common.services.networkservice.api.error.ApiErrors
import ru.lorveren.moretv.common.services.networkservice.api.error.ApiFixedError

class GetModifierErrorCodeUseCase {
    operator fun invoke(throwable: Throwable): Int {
        // Branches are tested in order and the first match wins. Examples: an ApiError with
        // httpCode 500 gives 500, and one with a null httpCode gives -1. NetworkNotAvailable gives
        // 0, a NullPointerException gives 404, and any other throwable gives -1.
        return when (throwable) {
            is ApiError -> throwable.httpCode.orDefaultErrorCode()
            is ApiErrors -> throwable.httpCode.orDefaultErrorCode()
            is MoreTvNetworkException -> throwable.httpCode.orDefaultErrorCode()
            is ApiFixedError.NetworkNotAvailable -> 0
            is NullPointerException -> HttpURLConnection.HTTP_NOT_FOUND
            else -> UNDEFINED_HTTP_CODE
        }
    }

    /**
     * Replaces a missing HTTP code with the -1 sentinel.
     */
    private fun Int?.orDefaultErrorCode() = this ?: UNDEFINED_HTTP_CODE
}

private const val UNDEFINED_HTTP_CODE = -1
