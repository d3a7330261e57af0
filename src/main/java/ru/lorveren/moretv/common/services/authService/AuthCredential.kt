/*
 * Models the credential kinds used for authentication; each has a fixed path string and returns a
 * kodable serializer for its own subtype through the self-referencing type parameter.
 * SocialCredential connects a callback-based login processor to coroutines. auth() suspends,
 * stores the continuation, points the processor's callback at process and starts the login. When
 * process receives the result, it keeps the token on success, deactivates the processor and
 * resumes the caller with the token or the failure.
 */
package ru.lorveren.moretv.common.services.authService

import kotlin.coroutines.Continuation
import kotlin.coroutines.suspendCoroutine

import pro.horovodovodo4ka.kodable.core.IKodable

import ru.lorveren.moretv.common.services.authService.socnet.BaseSocAuth

sealed class AuthCredential<T : AuthCredential<T>>(val path: String) {
    abstract fun kodable(): IKodable<T>

    data class RefreshCredential(val accessToken: String, val refreshToken: String) : AuthCredential<RefreshCredential>("RefreshToken") {
        override fun kodable(): IKodable<RefreshCredential> = AuthCredentialRefreshCredentialKodable
    }

    data class DeviceId(val deviceId: String) : AuthCredential<DeviceId>("DeviceId") {
        override fun kodable(): IKodable<DeviceId> = AuthCredentialDeviceIdKodable
    }

    data class PinCodeCredential(val pinCode: String, val deviceId: String) : AuthCredential<PinCodeCredential>("PinCode") {
        override fun kodable(): IKodable<PinCodeCredential> = AuthCredentialPinCodeCredentialKodable
    }

    data class UserCredential(val email: String, val password: String) : AuthCredential<UserCredential>("Login") {
        override fun kodable(): IKodable<UserCredential> = AuthCredentialUserCredentialKodable
    }

    class SocialCredential(val processor: BaseSocAuth) : AuthCredential<SocialCredential>("AccessToken") {
        override fun kodable(): IKodable<SocialCredential> = AuthCredentialSocialCredentialKodable
        /**
         * Set only by auth(). If process runs before auth(), reading this lateinit property
         * throws.
         */
        private lateinit var loginContinuation: Continuation<String>
        private var accessToken: String = ""

        // Called by the social processor when login finishes; resumes the suspended auth()
        internal fun process(result: Result<String>) {
            // A failed result leaves the previous token, initially empty, in place.
            result.getOrNull()?.let { accessToken = it }
            processor.deactivate()
            // Resumes the coroutine suspended in auth(). A second result would resume it twice,
            // which suspendCoroutine rejects by throwing.
            loginContinuation.resumeWith(result)
        }
        suspend fun auth(): String = suspendCoroutine {
            loginContinuation = it
            processor.process = ::process
            processor.login()
        }

        inner class Out {
            /**
             * Copied when Out is created, so an Out built before auth() completes holds the old
             * token.
             */
            val accessToken = this@SocialCredential.accessToken
            val providerId = processor.providerId
        }

    }
}
