/*
 * Submits a pin code through a fresh PinConeRequest and rethrows any failure to the caller.
 */
package ru.lorveren.moretv.tvconnection.domain

import ru.lorveren.moretv.tvconnection.data.models.PinCode
import ru.lorveren.moretv.tvconnection.data.request.PinConeRequest

class TvConnectionUseCase {

    suspend operator fun invoke(pinCode: PinCode) {
        PinConeRequest().process(pinCode).getOrThrow()
    }
}
