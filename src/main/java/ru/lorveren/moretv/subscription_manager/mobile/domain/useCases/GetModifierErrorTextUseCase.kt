/*
 * Turns an error into the text shown when applying a modifier fails. The error is first mapped to
 * a numeric code by the code use case, and that code picks a string resource.
 */
package ru.lorveren.moretv.subscription_manager.mobile.domain.useCases

import android.app.Application

import ru.lorveren.moretv.subscription.modifiers.domain.useCases.GetModifierErrorCodeUseCase
import ru.lorveren.moretv.subscription_manager.mobile.R

class GetModifierErrorTextUseCase(
    private val application: Application,
    private val getModifierErrorCodeUseCase: GetModifierErrorCodeUseCase
) {

    operator fun invoke(throwable: Throwable): String {
        val code = getModifierErrorCodeUseCase.invoke(throwable)
        // Only 404, 401 and 0 have their own texts, and 0 selects the network-error resource. Any
        // other code, including -1, falls back to the default error text.
        return application.getString(when (code) {
            404 -> R.string.execute_modifier_error_404
            401 -> R.string.execute_modifier_error_401
            0 -> R.string.execute_modifier_error_network
            else -> R.string.execute_modifier_default_error_text
        })
    }
}
