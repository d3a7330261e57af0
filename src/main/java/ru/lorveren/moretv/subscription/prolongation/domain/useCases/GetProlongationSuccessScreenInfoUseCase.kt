/*
 * Resolves the title, description and button text of the prolongation success screen from string
 * resources through the application context.
 */
package ru.lorveren.moretv.subscription.prolongation.domain.useCases

import android.app.Application
import ru.lorveren.moretv.subscription.prolongation.R
import ru.lorveren.moretv.subscription.prolongation.domain.models.ProlongationSuccessScreenInfo

class GetProlongationSuccessScreenInfoUseCase(
    private val application: Application
) {

    /**
     * Each call reads the resources again, and nothing is cached.
     */
    internal operator fun invoke(): ProlongationSuccessScreenInfo {
        return ProlongationSuccessScreenInfo(
            title = application.getString(R.string.prolongation_success_title),
            description = application.getString(R.string.prolongation_success_description),
            buttonText = application.getString(R.string.prolongation_success_button_text)
        )
    }
}
