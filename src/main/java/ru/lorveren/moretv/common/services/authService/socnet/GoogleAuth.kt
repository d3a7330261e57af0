/*
 * Runs Google sign-in and hands the account's ID token back through process. login starts Google's
 * sign-in screen with request code 313 from the activity found for the application context. The
 * answer arrives through processActivityResult, and getResult filters it by that code before
 * unpacking the account. Every outcome reaches process as a Result: a token, a missing token, an
 * ApiException or no activity. Nothing is reported while process is null.
 */
package ru.lorveren.moretv.common.services.authService.socnet

import android.content.Context
import android.content.Intent
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.android.gms.common.api.ApiException
import org.kodein.di.conf.KodeinGlobalAware
import org.kodein.di.generic.instance
import ru.lorveren.moretv.BuildConfig
import ru.lorveren.moretv.common.ActivityResult
import ru.lorveren.moretv.common.App
import ru.lorveren.moretv.common.extensions.activity

class GoogleAuth(override val providerId: String) : ActivityResult, BaseSocAuth, KodeinGlobalAware {
    override var process: ((Result<String>) -> Unit)? = null
    /**
     * Resolved from global Kodein as the application context registered under the App tag.
     */
    private val context by instance<Context>(App)

    companion object {
        private const val REQUEST_CODE_GOOGLE = 313
    }

    override fun processActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        getResult(requestCode, resultCode, data)
    }

    override fun login() {
        context.activity()?.let {
            // Registering for broadcast activity results happens before the screen starts, so its
            // answer can reach this object.
            super.login()
            // The server checks the account's ID token, issued for its own client id.
            val options = GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestIdToken(BuildConfig.GOOGLE_SERVER_CLIENT_ID)
                .requestEmail()
                .build()
            it.startActivityForResult(GoogleSignIn.getClient(context, options).signInIntent, REQUEST_CODE_GOOGLE)
        } ?: run {
            // With no activity, the failure is reported at once and no registration is made.
            process?.invoke(Result.failure(Throwable("Google activity empty")))
        }
    }

    override fun getResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Results with other request codes are ignored.
        if (requestCode == REQUEST_CODE_GOOGLE) {
            try {
                // A cancelled or refused sign-in comes back as an ApiException with its status code.
                val account = GoogleSignIn.getSignedInAccountFromIntent(data).getResult(ApiException::class.java)
                // An account without an ID token becomes a failure rather than a success.
                process?.invoke(
                    account?.idToken?.let { Result.success(it) } ?: Result.failure(Throwable("Google token empty"))
                )
            } catch (e: ApiException) {
                process?.invoke(Result.failure(e))
            }
        }
    }
}
