/*
 * Declares the authentication contract: credential login, registration, logout, provider listing,
 * email validation and password recovery, with outcomes reported to Listener instances held in a
 * MulticastDelegate.
 */
package ru.lorveren.moretv.common.services.authService

import ru.lorveren.moretv.common.modules.player.interfaces.players.Interactive
import ru.lorveren.moretv.common.modules.profile.network.ProviderData
import ru.lorveren.moretv.core_base.MulticastDelegate

interface AuthService {
    val listeners: MulticastDelegate<Listener>

    suspend fun logout(interactive: Interactive)
    suspend  fun invokeAuthListeners()

    /**
     * The bound T : AuthCredential<T> fixes each call to one concrete credential type. deviceId
     * defaults to null and the agreement flag defaults to false.
     */
    suspend fun <T : AuthCredential<T>> auth(credential: T, deviceId: String? = null, isShowPersonalDataAgreement: Boolean = false): Boolean
    suspend  fun <T : RegisterCredential<T>> register(credential: T, deviceId: String?)
    suspend  fun supportedProviders(): List<ProviderData>
    suspend  fun validateEmail(email: String): Boolean
    suspend  fun recoverPassword(email: String)
    interface Listener {
        // The interactive argument defaults to Interactive.nonintercative.
        fun onAuthorize(isLogged: Boolean, isNewUser: Boolean, isBaseAuth:Boolean, interactive: Interactive = Interactive.nonintercative)
    }

}
