/*
 * Turns a failure into a user-facing message: the modifier error-code use case maps the throwable
 * to a code, the code picks a string resource, and the application context resolves it.
 */
package ru.lorveren.moretv.subscription.offer.domain.useCases

import android.app.Application
import ru.lorveren.moretv.subscription.modifiers.domain.useCases.GetModifierErrorCodeUseCase
import ru.lorveren.moretv.subscription.offer.R

class GetErrorTextUseCase(
    private val getModifierErrorCodeUseCase: GetModifierErrorCodeUseCase,
    private val application: Application
) {

    operator fun invoke(throwable: Throwable, isDisableAutorenew: Boolean): String {
        val code = getModifierErrorCodeUseCase(throwable)
        // Code 0 gives the network error text, and 401 has its own text. For 400, 500–504 and 404
        // the choice depends on isDisableAutorenew; for example, 503 with false gives the default
        // text.
        val message = when {
            code == 0 -> R.string.offer_error_network
            code == 401 -> R.string.offer_error_401
            code == 400 || (code in 500..504) ->
                if (isDisableAutorenew) R.string.offer_disable_autorenew_error
                else R.string.offer_default_error_text
            code == 404 ->
                if (isDisableAutorenew) R.string.offer_disable_autorenew_error_404
                else R.string.offer_modifier_error_404
            else -> R.string.offer_default_error_text
        }
        return application.getString(message)
    }
}
