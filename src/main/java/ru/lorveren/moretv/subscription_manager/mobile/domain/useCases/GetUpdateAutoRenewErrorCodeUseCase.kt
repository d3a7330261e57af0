/*
 * Maps an error to an integer code. Both network error types give their HTTP code, or -1 when it
 * is null. A network-not-available error gives 0, a NullPointerException gives 404, and anything
 * else gives -1.
 */
package ru.lorveren.moretv.subscription_manager.mobile.domain.useCases

import ru.lorveren.moretv.common.services.networkservice.api.MoreTvNetworkException
import ru.lorveren.moretv.common.services.networkservice.api.error.ApiErrors
import ru.lorveren.moretv.common.services.networkservice.api.error.ApiFixedError

class GetUpdateAutoRenewErrorCodeUseCase {
    operator fun invoke(throwable: Throwable): Int {
        return if (throwable is MoreTvNetworkException) {
            throwable.httpCode ?: -1
        } else if (throwable is ApiErrors) {
            throwable.httpCode ?: -1
        } else if (throwable is ApiFixedError.NetworkNotAvailable) {
            0
        } else if (throwable is NullPointerException) {
            404
        } else -1
    }
}
