/*
 * Wraps any throwable in ErasedException or PurchaseErasedException, except that erased() returns
 * ApiFixedError.NetworkNotAvailable unchanged.
 */
package ru.lorveren.moretv.common.extensions

import ru.lorveren.moretv.common.services.networkservice.api.error.ApiFixedError

fun Throwable.erased(): Throwable {
    return if (this is ApiFixedError.NetworkNotAvailable) this else ErasedException(this)
}

fun Throwable.purchaseErased(): Exception {
    return PurchaseErasedException(this)
}
