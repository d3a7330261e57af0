package ru.lorveren.moretv.profile.domain

/**
 * Репозиторий для отправки письма на подтверждение электронной почты
 */
interface EmailConfirmationRepository {
    /**
     * Отправляет письмо на подтверждение электронной почты
     */
    suspend fun sendConfirmation()

    /**
     * Проверяет отправлено ли письмо на подтверждение электронной почты
     */
    fun isEmailConfirmationSent(): Boolean

    /**
     * Сбрасывает флаг "письмо на подтверждение электронной почты отправлено"
     */
    fun resetSentConfirmationInfo()
}
