package ru.lorveren.moretv.common.services.userservice

import kotlinx.coroutines.flow.StateFlow
import ru.lorveren.moretv.common.modules.profile.models.User
import ru.lorveren.moretv.common.multicast.MulticastDelegate

/**
 * Contract for user state: anonymity, current user, email confirmation resend and badge state.
 * Changes are announced to listeners registered in multicast.
 */
interface UserService {

    /**
     * Implemented by subscribers added to multicast; called with no arguments, so listeners read
     * the new state from the service.
     */
    interface Listener {

        /**
         * Вызывается при изменении состояния пользователя
         */
        fun userWasChanged()
    }

    /**
     * Состояние пользователя: аноним или нет
     */
    val isUserAnonymous: Boolean

    /**
     * Проверяет, нужно ли повторно отправлять письмо с подтверждением email
     */
    val resendEmailState: Boolean

    /**
     * Подписчики на события
     */
    val multicast: MulticastDelegate<Listener>

    /**
     * Стейт бейджа уведомления об email
     */
    val emailNotificationBadgeState: StateFlow<Boolean>

    /**
     * Обновляет состояние пользователя
     */
    fun refreshUser()

    /**
     * Текущий пользователь
     */
    val currentUser: User

    /**
     * Обновляет состояние отправки письма с подтверждением email
     */
    fun updateResendEmailState(send: Boolean)

    /**
     * Обновляет следующее уведомление об email
     */
    fun updateNextEmailNotification()
}
