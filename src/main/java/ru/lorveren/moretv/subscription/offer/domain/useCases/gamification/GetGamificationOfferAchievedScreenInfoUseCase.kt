/*
 * Builds the texts for the screen shown once the gamified offer is achieved. It fetches the
 * current offer gamification, puts its benefit description into the title format, and pairs that
 * title with a fixed subtitle and button string.
 */
package ru.lorveren.moretv.subscription.offer.domain.useCases.gamification

import android.app.Application
import ru.lorveren.moretv.subscription.modifiers.domain.interactor.SubscriptionModifierInteractor
import ru.lorveren.moretv.subscription.offer.R
import ru.lorveren.moretv.subscription.offer.domain.models.GamificationOfferAchievedScreenInfo

class GetGamificationOfferAchievedScreenInfoUseCase(
    private val application: Application,
    private val subscriptionModifierInteractor: SubscriptionModifierInteractor
) {

    operator fun invoke(): GamificationOfferAchievedScreenInfo? {
        // With no current gamification there is no screen info, so callers get null.
        val gamification = subscriptionModifierInteractor.getCurrentOfferGamification()
            ?: return null

        // A missing modifier or benefits becomes an empty description, so the title is still
        // formatted instead of the method returning null.
        val description = gamification.modifier?.benefits?.description.orEmpty()

        val title = application.getString(
            R.string.offer_gamification_achieved_title_format,
            description
        )

        val subtitle = application.getString(
            R.string.offer_gamification_achieved_description
        )

        val button = application.getString(
            R.string.offer_gamification_achieved_button
        )

        return GamificationOfferAchievedScreenInfo(
            title = title,
            description = subtitle,
            button = button
        )
    }
}
