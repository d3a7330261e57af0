/*
 * Runs a Facebook login and reports either the access token string or a failure through the
 * process callback. login starts the SDK login on the activity found from the app context. The
 * SDK's answer comes back through processActivityResult, which passes it to getResult. getResult
 * creates a fresh CallbackManager, registers a callback on the LoginManager singleton and then
 * feeds the result into it. process must be set before login, or every outcome is dropped.
 */
package ru.lorveren.moretv.common.services.authService.socnet

import android.content.Context
import android.content.Intent

import com.facebook.CallbackManager
import com.facebook.FacebookCallback
import com.facebook.FacebookException
import com.facebook.login.LoginBehavior
import com.facebook.login.LoginManager
import com.facebook.login.LoginResult

import kotlin.Result

import org.kodein.di.conf.KodeinGlobalAware
import org.kodein.di.generic.instance

import ru.lorveren.moretv.common.ActivityResult
import ru.lorveren.moretv.common.App
import ru.lorveren.moretv.common.extensions.activity

class FbAuth(override val providerId: String) : ActivityResult, BaseSocAuth, KodeinGlobalAware {

    /**
     * Resolved from Kodein under the App tag and used only to find the current activity.
     */
    private val context: Context by instance(tag = App)

    override fun deactivate() {
        super.deactivate()
    }

    override fun login() {
        val act = context.activity()
        if (act != null) {
            super.login()

            val manager = LoginManager.getInstance()
            manager.setLoginBehavior(LoginBehavior.NATIVE_WITH_FALLBACK)
            manager.logInWithReadPermissions(act, listOf("public_profile"))
        } else {
            // With no activity, no SDK login starts, so the failure goes straight to process.
            process?.invoke(Result.failure(Throwable("Facebook activity empty")))
        }
    }

    override var process: ((fbResult: Result<String>) -> Unit)? = null

    override fun processActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // A null Intent is reported as a failure without reaching the SDK.
        if (data == null) {
            process?.invoke(Result.failure(Throwable("Facebook result empty")))
            return
        }
        getResult(requestCode, resultCode, data)
    }

    override fun getResult(requestCode: Int, resultCode: Int, data: Intent?) = CallbackManager.Factory.create().let { callbackManager ->
        LoginManager.getInstance().registerCallback(callbackManager, object : FacebookCallback<LoginResult> {
            override fun onSuccess(loginResult: LoginResult) {
                loginResult.accessToken.let { token -> process?.invoke(Result.success(token.token)) }
            }

            override fun onCancel() {
                process?.invoke(Result.failure(Throwable("Facebook login canceled")))
            }

            override fun onError(onError: FacebookException) {
                process?.invoke(Result.failure(onError))
            }
        })

        // The callback is registered first, so this call triggers it for this result.
        callbackManager.onActivityResult(requestCode, resultCode, data)
        Unit
    }
}
