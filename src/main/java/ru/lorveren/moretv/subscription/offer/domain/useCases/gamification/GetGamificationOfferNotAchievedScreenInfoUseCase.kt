/*
 * Builds the texts for the gamified-offer screen while the goal is not yet reached. It takes the
 * whole minutes left from GetGamificationOfferMinutesLeftUseCase and the benefit description from
 * the current gamification's modifier. From these it formats a countdown line, a title and a
 * subtitle, plus a progress value of 100 minus the minutes left, so 20 minutes left gives 80.
 */
package ru.lorveren.moretv.subscription.offer.domain.useCases.gamification

import android.app.Application
import ru.lorveren.moretv.subscription.modifiers.domain.interactor.SubscriptionModifierInteractor
import ru.lorveren.moretv.subscription.offer.R
import ru.lorveren.moretv.subscription.offer.domain.models.GamificationOfferNotAchievedScreenInfo

class GetGamificationOfferNotAchievedScreenInfoUseCase(
    private val application: Application,
    private val getGamificationOfferMinutesLeftUseCase: GetGamificationOfferMinutesLeftUseCase,
    private val subscriptionModifierInteractor: SubscriptionModifierInteractor
) {

    suspend operator fun invoke(): GamificationOfferNotAchievedScreenInfo? {
        val minutesLeft = getGamificationOfferMinutesLeftUseCase()
        val gamification = subscriptionModifierInteractor.getCurrentOfferGamification()
        val modifier = gamification?.modifier

        // Both the minutes and the modifier are required, and missing either one yields null
        // instead of partial info.
        if (minutesLeft == null || modifier == null) return null

        // Progress grows as the remaining minutes decrease
        val progress = 20 - minutesLeft + 80

        // minutesLeft both picks the plural form and is passed as its format argument.
        val minutesText = application.resources.getQuantityString(
            R.plurals.minutes,
            minutesLeft,
            minutesLeft
        )

        val timeLeft = application.getString(
            R.string.offer_gamification_time_left_format,
            "$minutesLeft $minutesText"
        )

        val title = application.getString(
            R.string.offer_gamification_title
        )

        val subtitle = application.getString(
            R.string.offer_gamification_description,
            modifier.benefits?.description
        )

        return GamificationOfferNotAchievedScreenInfo(
            title = title,
            description = subtitle,
            minutesLeft = timeLeft,
            progress = progress
        )
    }
}
