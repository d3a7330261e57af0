/*
 * Runs only for a signed-in, non-anonymous user whose stored offer reports showGamification; it
 * then reads the current stored value through GetGamificationOfferTimeLeftUseCase and writes the
 * result back through the same preferences repository.
 */
package ru.lorveren.moretv.subscription.modifiers.domain.useCases

import ru.lorveren.moretv.common.services.sharedpreferences.PreferencesStorageRepository
import ru.lorveren.moretv.user_api.UserService

/**
 * Обновляет сохранённое оставшееся время оффера для авторизованного пользователя:
 * вычитает [timeLeft] из значения [GetGamificationOfferTimeLeftUseCase] (не меньше нуля).
 * Если сохранённого значения нет, сохраняет [timeLeft]; если [timeLeft] равен null, сбрасывает значение.
 */
class UpdateGamificationOfferTimeLeftUseCase(
    private val userService: UserService,
    private val getGamificationOfferTimeLeftUseCase: GetGamificationOfferTimeLeftUseCase,
    private val preferencesStorageRepository: PreferencesStorageRepository
) {

    suspend operator fun invoke(timeLeft: Long?) {
        val currentUser = userService.currentUser
        val offer = preferencesStorageRepository.getOfferGamification()
        // A missing stored offer counts as false, so nothing is written when no offer is saved.
        val showGamification = offer?.showGamification() ?: false
        if (currentUser == null || currentUser.isAnonymous || !showGamification) return
        val userId = currentUser.id
        // This check comes before the read below, so a null timeLeft clears the value without
        // consulting the stored one.
        if (timeLeft == null) {
            preferencesStorageRepository.saveOfferGamificationTimeLeft(userId, null)
            return
        }

        val offerTimeLeft = getGamificationOfferTimeLeftUseCase()

        if (offerTimeLeft == null) {
            preferencesStorageRepository.saveOfferGamificationTimeLeft(userId, timeLeft)
        } else {
            // Example: stored 300 and reported 120 give 180; reported 400 gives -280, which the
            // branch below stores as 0.
            val difference = offerTimeLeft - timeLeft
            // Clamping keeps the stored value from going negative.
            if (difference <= 0) {
                preferencesStorageRepository.saveOfferGamificationTimeLeft(userId, 0)
            } else {
                preferencesStorageRepository.saveOfferGamificationTimeLeft(userId, difference)
            }
        }
    }
}
