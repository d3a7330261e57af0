package ru.lorveren.moretv.profile.domain

/**
 * Репозиторий управления автопродлением
 */
interface AutoRenewingRepository {

    /**
     * Включить автопродление
     */
    suspend fun enableAutorenewing()
}
