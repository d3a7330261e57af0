/*
 * Returns the gifted days for email confirmation that the repository finds for the current user,
 * or null when it finds none.
 */
package ru.lorveren.moretv.profile.domain.use_case

import ru.lorveren.moretv.profile.domain.GiftedDaysRepository
import ru.lorveren.moretv.profile.domain.model.GiftedDays
import ru.lorveren.moretv.user_api.UserService

class GetGiftedDaysUseCase(
    private val userService: UserService,
    private val giftedDaysRepository: GiftedDaysRepository
) {
    suspend operator fun invoke(): GiftedDays? {
        // currentUser is read once per call, so later user changes are not followed.
        return giftedDaysRepository.getGiftedDaysForEmailConfirmation(userService.currentUser)
    }
}
