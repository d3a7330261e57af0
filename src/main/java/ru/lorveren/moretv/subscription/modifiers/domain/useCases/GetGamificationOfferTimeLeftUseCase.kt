/*
 * Reads the stored remaining discount time once, keyed by the current user's id, for signed-in
 * non-anonymous users only.
 */
package ru.lorveren.moretv.subscription.modifiers.domain.useCases

import ru.lorveren.moretv.common.services.sharedpreferences.PreferencesStorageRepository
import ru.lorveren.moretv.user_api.UserService

/**
 * Получить сохранённое оставшееся время таймера скидки для текущего пользователя
 */
class GetGamificationOfferTimeLeftUseCase(
    private val userService: UserService,
    private val preferencesStorageRepository: PreferencesStorageRepository,
) {
    suspend operator fun invoke(): Long? {
        val user = userService.currentUser
        // With no current user or an anonymous one, the result is null and preferences are not
        // read, so callers get the same null as for a user with no stored time.
        return if (user != null && !user.isAnonymous) {
            preferencesStorageRepository.getOfferGamificationTimeLeft(user.id)
        } else {
            null
        }
    }
}
