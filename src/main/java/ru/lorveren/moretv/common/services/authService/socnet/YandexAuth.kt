/*
 * Runs Yandex sign-in and reports its outcome through the process callback. login() creates a new
 * YandexAuthSdk and launches its login intent with request code 312. processActivityResult
 * forwards non-null results to getResult. getResult extracts the token with that same sdk
 * instance. The sdk field is shared state, so getResult produces nothing unless login has run
 * first.
 */
package ru.lorveren.moretv.common.services.authService.socnet

import android.content.Context
import android.content.Intent
import com.yandex.authsdk.YandexAuthException
import com.yandex.authsdk.YandexAuthOptions
import com.yandex.authsdk.YandexAuthSdk
import org.kodein.di.conf.KodeinGlobalAware
import org.kodein.di.generic.instance
import ru.lorveren.moretv.common.ActivityResult
import ru.lorveren.moretv.common.App
import ru.lorveren.moretv.common.extensions.activity

class YandexAuth(override val providerId: String) : ActivityResult, BaseSocAuth, KodeinGlobalAware {
    override var process: ((Result<String>) -> Unit)? = null
    private val context by instance<Context>(App)
    private var sdk: YandexAuthSdk? = null

    companion object {
        private const val REQUEST_CODE_YANDEX = 312
    }

    override fun deactivate() {
        super.deactivate()
    }

    override fun processActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // A null Intent is turned into a failure here, before getResult is reached.
        data?.let {
            getResult(requestCode, resultCode, it)
        } ?: run {
            process?.invoke(
                Result.failure(
                    Throwable("Yandex result empty")
                )
            )
        }
    }

    override fun login() {
        context.activity()?.let {
            super.login()
            sdk = YandexAuthSdk(context, YandexAuthOptions(context, true))
            it.startActivityForResult(sdk?.createLoginIntent(it, null), REQUEST_CODE_YANDEX)
        } ?: run {
            process?.invoke(
                Result.failure(
                    Throwable("Yandex activity empty")
                )
            )
        }
    }

    override fun getResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Results with any other request code are ignored and fire no callback.
        if (requestCode == REQUEST_CODE_YANDEX) {
            try {
                // If sdk is null or extractToken returns null, no callback fires at all.
                sdk?.extractToken(resultCode, data)?.let {
                    process?.invoke(
                        Result.success(it.value)
                    )
                }
            } catch (e: YandexAuthException) {
                process?.invoke(
                    Result.failure(e)
                )
            }
        }
    }
}
