/*
 * Runs VK sign-in and reports its outcome through the process callback. login() finds the current
 * activity, initializes the VK SDK and starts login with offline scope. The activity result comes
 * back through processActivityResult, which hands it to getResult. There VK's callback turns it
 * into either the access token string or a failure. Every callback call is null-safe, so outcomes
 * are dropped while process is unset.
 */
package ru.lorveren.moretv.common.services.authService.socnet

import android.content.Context
import android.content.Intent
import com.vk.api.sdk.VK
import com.vk.api.sdk.auth.VKAccessToken
import com.vk.api.sdk.auth.VKAuthCallback
import com.vk.api.sdk.auth.VKScope
import org.kodein.di.conf.KodeinGlobalAware
import org.kodein.di.generic.instance
import ru.lorveren.moretv.common.ActivityResult
import ru.lorveren.moretv.common.App
import ru.lorveren.moretv.common.extensions.activity

class VkAuth(override val providerId: String) : ActivityResult, BaseSocAuth, KodeinGlobalAware {
    override var process: ((Result<String>) -> Unit)? = null
    private val context by instance<Context>(App)

    override fun deactivate() {
        super.deactivate()
    }

    override fun processActivityResult(
        requestCode: Int,
        resultCode: Int,
        data: Intent?
    ) {
        getResult(requestCode, resultCode, data)
    }

    override fun getResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // A null Intent is reported as a failure without passing it to the SDK.
        if (data == null) {
            process?.invoke(Result.failure(Throwable("VK result empty")))
        } else {
            VK.onActivityResult(requestCode, resultCode, data, object: VKAuthCallback {
                override fun onLogin(token: VKAccessToken) {
                    process?.invoke(
                        Result.success(token.accessToken)
                    )
                }

                override fun onLoginFailed(errorCode: Int) {
                    process?.invoke(
                        Result.failure(Throwable("VK result error, code:${errorCode}"))
                    )
                }
            })
        }
    }

    override fun login() {
        // Without an activity, the failure is reported and super.login() is not called.
        context.activity()?.let {
            super.login()
            // The SDK is initialized on every login, just before VK.login uses it.
            VK.initialize(it)
            VK.login(it, listOf(VKScope.OFFLINE))
        } ?: run {
            process?.invoke(
                Result.failure(
                    Throwable("VK activity empty")
                )
            )
        }
    }
}
