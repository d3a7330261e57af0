/*
 * Maps an offer error to user-facing text. The throwable is passed to the modifier error-code use
 * case, but the returned string is always the network-error resource, whatever the throwable.
 */
package ru.lorveren.moretv.profile.domain.use_case

import android.app.Application
import ru.lorveren.moretv.profile.R
import ru.lorveren.moretv.subscription.modifiers.domain.useCases.GetModifierErrorCodeUseCase

class GetOfferErrorTextUseCase(
    private val getModifierErrorCodeUseCase: GetModifierErrorCodeUseCase,
    private val application: Application
) {
    operator fun invoke(throwable: Throwable): String {
        getModifierErrorCodeUseCase.invoke(throwable)
        // todo локализация
        return application.getString(R.string.pi_offer_error_network)
    }
}
