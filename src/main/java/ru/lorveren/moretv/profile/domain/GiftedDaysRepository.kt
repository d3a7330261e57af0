package ru.lorveren.moretv.profile.domain

import ru.lorveren.moretv.profile.domain.model.GiftedDays
import ru.lorveren.moretv.user_api.User

/**
 * Репозиторий получения данных о подаренных днях подписки
 */
interface GiftedDaysRepository {

    /**
     * Получить данные о подаренных днях подписки за подтвержденную почту
     */
    suspend fun getGiftedDaysForEmailConfirmation(user: User?): GiftedDays?
}
