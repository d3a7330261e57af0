/*
 * Adds middleware to the shared ApiClient at setup to adjust its error handling. Responses with
 * status 410 become a PinCodeError. An AuthRequired failure from an auth request that uses refresh
 * or device credentials is rethrown as its underlying cause. bootstrap and onUiReady do nothing.
 */
package ru.lorveren.moretv.androidtv.presentation.ui.fragments.profile.modules

import com.github.kittinunf.fuel.core.FuelError
import org.kodein.di.conf.KodeinGlobalAware
import org.kodein.di.generic.instance
import ru.lorveren.moretv.common.modules.auth.getApiError
import ru.lorveren.moretv.common.modules.profile.network.AuthRequest
import ru.lorveren.moretv.common.services.authService.AuthCredential
import ru.lorveren.moretv.common.services.authService.AuthService
import ru.lorveren.moretv.common.services.networkservice.api.ApiClient
import ru.lorveren.moretv.common.services.networkservice.api.error.ApiFixedError
import ru.lorveren.moretv.common.services.sharedpreferences.AppSettingsService

object TvAuthModule : ru.lorveren.moretv.common.modules.Module, KodeinGlobalAware {
    override fun setup() {
        val client: ApiClient by instance()
        val appSettings: AppSettingsService by instance()
        val authService: AuthService by instance()

        client.addMiddleware {
            validateResponse { response ->
                if (response.statusCode == 410) {
                    // A 410 status becomes a PinCodeError carrying the parsed API error, wrapped
                    // together with the response so the failure surfaces as a FuelError.
                    throw FuelError.wrap(ApiFixedError.PinCodeError(response.getApiError()), response)
                }
            }

            // Any error other than AuthRequired is rethrown unchanged. An AuthRequired error that
            // does not match the case below leaves the block without throwing.
            recover { decoder, e ->
                if (e !is ApiFixedError.AuthRequired) throw e

                // Auth requests made with refresh or device credentials rethrow the underlying cause
                if (decoder is AuthRequest<*>) {
                    when (decoder.credential) {
                        is AuthCredential.RefreshCredential, is AuthCredential.DeviceId -> {
                            // If the AuthRequired error has no cause, the error itself is thrown
                            // instead.
                            throw (e.cause ?: e)
                        }
                        else -> {}
                    }
                }
            }
        }
    }

    override fun bootstrap() {}

    override fun onUiReady() {}
}
