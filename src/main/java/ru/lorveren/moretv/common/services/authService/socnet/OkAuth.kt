/*
 * Runs Odnoklassniki sign-in and hands the access token back through process. login creates the
 * SDK instance with the app id and key. It registers for broadcast activity results and then asks
 * for authorization from the current activity. Each result reaching getResult is passed to the
 * SDK. Its listener turns a JSON answer into the access_token string, or an error into a failure.
 */
package ru.lorveren.moretv.common.services.authService.socnet

import android.content.Context
import android.content.Intent
import org.json.JSONObject
import org.kodein.di.conf.KodeinGlobalAware
import org.kodein.di.generic.instance
import ru.lorveren.moretv.BuildConfig
import ru.lorveren.moretv.common.ActivityResult
import ru.lorveren.moretv.common.App
import ru.lorveren.moretv.common.extensions.activity
import ru.ok.android.sdk.Odnoklassniki
import ru.ok.android.sdk.OkListener
import ru.ok.android.sdk.util.OkAuthType
import ru.ok.android.sdk.util.OkScope

class OkAuth(override val providerId: String) : ActivityResult, BaseSocAuth, KodeinGlobalAware {
    override var process: ((Result<String>) -> Unit)? = null
    private val context by instance<Context>(App)

    override fun processActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        getResult(requestCode, resultCode, data)
    }

    override fun login() {
        context.activity()?.let {
            // Registration comes before the request, so the SDK's answer can reach this object.
            super.login()
            // The OK app's own sign-in first, its web page where the app is missing.
            Odnoklassniki.createInstance(context, BuildConfig.OK_APP_ID, BuildConfig.OK_APP_KEY)
                .requestAuthorization(it, "okauth://ok" + BuildConfig.OK_APP_ID, OkAuthType.ANY, OkScope.VALUABLE_ACCESS, OkScope.LONG_ACCESS_TOKEN)
        } ?: run {
            // With no activity, the failure is reported at once and nothing is registered.
            process?.invoke(Result.failure(Throwable("OK activity empty")))
        }
    }

    override fun getResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Results of other requests are not the SDK's and are left alone.
        if (!Odnoklassniki.hasInstance()) return
        // Request and result codes go to the SDK unchecked; only the listener's callbacks reach
        // process.
        Odnoklassniki.instance.onAuthActivityResult(requestCode, resultCode, data, object : OkListener {
            override fun onSuccess(json: JSONObject) {
                // JSONObject.getString throws JSONException when the answer has no access_token
                // key.
                process?.invoke(Result.success(json.getString("access_token")))
            }

            override fun onError(error: String?) {
                // A null error appears in the message as the text null.
                process?.invoke(Result.failure(Throwable("OK result error: $error")))
            }
        })
    }
}
