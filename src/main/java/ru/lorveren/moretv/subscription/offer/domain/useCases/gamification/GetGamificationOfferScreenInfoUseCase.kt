/*
 * Assembles the gamified-offer screen state by filling one branch according to isAchieved and
 * leaving the other null. It always reports a loaded state with no error.
 */
package ru.lorveren.moretv.subscription.offer.domain.useCases.gamification

import ru.lorveren.moretv.subscription.offer.domain.models.GamificationOfferScreenInfo

class GetGamificationOfferScreenInfoUseCase(
    private val getGamificationOfferNotAchievedScreenInfoUseCase: GetGamificationOfferNotAchievedScreenInfoUseCase,
    private val getGamificationOfferAchievedScreenInfoUseCase: GetGamificationOfferAchievedScreenInfoUseCase
) {

    /**
     * Only the selected use case is invoked, and it may still return null, so both branches can
     * end up null.
     */
    suspend operator fun invoke(isAchieved: Boolean): GamificationOfferScreenInfo {
        return GamificationOfferScreenInfo(
            notAchievedScreenInfo = if (isAchieved) null else getGamificationOfferNotAchievedScreenInfoUseCase(),
            achievedScreenInfo = if (isAchieved) getGamificationOfferAchievedScreenInfoUseCase() else null,
            errorText = null,
            isLoading = false
        )
    }
}
