package ru.lorveren.moretv.user_api

import kotlinx.coroutines.flow.StateFlow

import ru.lorveren.moretv.core_base.MulticastDelegate

interface UserService {
    val multicast: MulticastDelegate<Listener>

    /**
     * Null until a user is first loaded; anonymity is a flag of the User, not a null.
     */
    val userState: StateFlow<User?>

    val currentUser: User?

    val resendEmailState: Boolean

    val emailNotificationBadgeState: StateFlow<Boolean>

    fun refreshUser()

    fun isUserAnonymous(): Boolean

    fun updateResendEmailState(send: Boolean)

    fun updateNextEmailNotification()

    /**
     * Observers are registered through multicast.
     */
    interface Listener {
        fun userWasChanged()
    }
}
