package ru.lorveren.moretv.common.services.authService.socnet

import android.content.Intent

/**
 * Stand-in for the OK sign-in, written from this project's callers: its SDK is not served here,
 * so sign-in refuses and process gets a failure.
 */
class OkAuth(override val providerId: String) : BaseSocAuth {
    override var process: ((Result<String>) -> Unit)? = null

    override fun login() {
        process?.invoke(Result.failure(Throwable("OK sign-in is not available")))
    }

    override fun getResult(requestCode: Int, resultCode: Int, data: Intent?) {
        process?.invoke(Result.failure(Throwable("OK sign-in is not available")))
    }
}
