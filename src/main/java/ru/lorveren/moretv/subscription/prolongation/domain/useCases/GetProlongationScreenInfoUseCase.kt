/*
 * Builds the text content of the prolongation screen from string resources, given the trial length
 * and whether cancellation should be offered.
 */
package ru.lorveren.moretv.subscription.prolongation.domain.useCases

import android.app.Application
import ru.lorveren.moretv.subscription.prolongation.R
import ru.lorveren.moretv.subscription.prolongation.domain.models.ProlongationScreenInfo

class GetProlongationScreenInfoUseCase(
    private val application: Application
) {

    internal operator fun invoke(trialDays: Int, showCancelSubscription: Boolean): ProlongationScreenInfo {
        return ProlongationScreenInfo(
            title = application.getString(R.string.prolongation_title),
            prolongationDays = "$trialDays " + application.resources.getQuantityString(
                R.plurals.days,
                trialDays,
                trialDays
            ),
            prolongationText = application.getString(R.string.prolongation_text),
            buttonTextApplyModifier = application.getString(R.string.prolongation_button_text_apply_modifier),
            buttonTextDisableAutorenew = if (showCancelSubscription) {
                application.getString(R.string.prolongation_button_text_disable_autorenew)
            } else {
                // When cancellation is not offered, the screen model carries no text for the
                // disable-autorenew button.
                null
            }
        )
    }
}
