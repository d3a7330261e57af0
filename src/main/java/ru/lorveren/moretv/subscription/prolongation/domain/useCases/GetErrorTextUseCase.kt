/*
 * Maps a failure to a localized message. The modifier error-code use case turns the throwable into
 * a numeric code, a when chooses a string resource, and the application context resolves it. The
 * isDisableAutorenew flag selects the disable-specific texts in the 400/5xx and 404 branches.
 */
package ru.lorveren.moretv.subscription.prolongation.domain.useCases

import android.app.Application
import ru.lorveren.moretv.subscription.modifiers.domain.useCases.GetModifierErrorCodeUseCase
import ru.lorveren.moretv.subscription.prolongation.R

class GetErrorTextUseCase(
    private val getModifierErrorCodeUseCase: GetModifierErrorCodeUseCase,
    private val application: Application
) {

    internal operator fun invoke(throwable: Throwable, isDisableAutorenew: Boolean): String {
        val errorString = getModifierErrorCodeUseCase(throwable)
            .let { errorCode ->
                when {
                    errorCode == 0 -> R.string.prolongation_error_network // No Internet Connection
                    errorCode == 401 -> R.string.prolongation_error_401 // Unauthorized
                    // Covers 400 and 500 through 504 inclusive. For example, 503 with
                    // isDisableAutorenew false yields the default text, and 505 reaches the else
                    // branch, which gives that same default text.
                    errorCode == 400 || errorCode in 500..504 -> if(isDisableAutorenew) {
                        R.string.prolongation_disable_autorenew_error
                    } else {
                        R.string.prolongation_default_error_text
                    }

                    errorCode == 404 ->{
                        if(isDisableAutorenew) {
                            R.string.prolongation_disable_autorenew_error_404 // Ошибка отключения автоподписки
                        } else {
                            R.string.prolongation_modifier_error_404
                        }
                    }
                    else -> R.string.prolongation_default_error_text
                }
            }
        return application.getString(errorString)
    }
}
