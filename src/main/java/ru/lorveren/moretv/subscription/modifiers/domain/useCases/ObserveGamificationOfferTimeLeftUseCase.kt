/*
 * Streams the remaining discount time in milliseconds for the current user by combining the user
 * state with a stored map of times keyed by user id.
 */
package ru.lorveren.moretv.subscription.modifiers.domain.useCases

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine

import ru.lorveren.moretv.common.services.sharedpreferences.PreferencesStorageRepository
import ru.lorveren.moretv.user_api.UserService

/**
 * Наблюдение за оставшимся временем таймера скидки (в миллисекундах)
 * В разрезе пользователей.
 */
class ObserveGamificationOfferTimeLeftUseCase(
    private val userService: UserService,
    private val preferencesStorageRepository: PreferencesStorageRepository
) {
    /**
     * Emits again on a user switch or a map change; an absent or anonymous user, a null map or a
     * user without an entry all give null.
     */
    operator fun invoke(): Flow<Long?> = combine(
        userService.userState,
        preferencesStorageRepository.observeOfferGamificationTimeLeft()
    ) { user, map ->
        if (user != null && !user.isAnonymous) {
            map?.get(user.id)
        } else {
            null
        }
    }
}
