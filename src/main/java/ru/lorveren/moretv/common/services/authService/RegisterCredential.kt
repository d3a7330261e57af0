/*
 * Models registration input as a sealed family in which each member supplies the Kodable codec for
 * its own type. The one member shown holds an email and password.
 */
package ru.lorveren.moretv.common.services.authService

import pro.horovodovodo4ka.kodable.core.IKodable

// region -------------------------------------------------| RegisterCredential |------------------------------------------------------------
sealed class RegisterCredential<T : RegisterCredential<T>> {
    abstract fun kodable(): IKodable<T>
    data class UserCredential(
        val email: String,
        val password: String
    ) : RegisterCredential<UserCredential>() {
        override fun kodable() = RegisterCredentialUserCredentialKodable
    }
}
// endregion
