package ru.lorveren.moretv.common.modules.auth

import com.github.kittinunf.fuel.core.Response
import org.kodein.di.Kodein
import org.kodein.di.generic.bind
import org.kodein.di.generic.instance
import org.kodein.di.generic.singleton
import pro.horovodovodo4ka.kodable.core.utils.dekode
import ru.lorveren.moretv.common.services.authService.AuthService
import ru.lorveren.moretv.common.services.authService.AuthServiceImpl
import ru.lorveren.moretv.common.services.networkreachibilityservice.NetworkReachabilityService
import ru.lorveren.moretv.common.services.networkservice.api.error.ApiErrorKodable
import ru.lorveren.moretv.common.services.networkservice.api.error.ApiErrors
import ru.lorveren.moretv.common.services.networkservice.api.moreErrorPath
import ru.lorveren.moretv.common.services.sharedpreferences.AppSettingsService
import ru.lorveren.moretv.common.services.sharedpreferences.PreferencesStorageRepository
import ru.lorveren.moretv.common.services.userservice.UserServiceImpl
import ru.lorveren.moretv.user_api.UserService

/**
 * Bindings here may replace existing ones for the same type without an explicit override flag.
 */
val dataIoC = Kodein.Module(name = "Auth", allowSilentOverride = true) {
    bind<AuthService>() with singleton {
        AuthServiceImpl.getInstance(
                appSettings = instance<AppSettingsService>()
        )
    }

    // Resolves the AuthService bound above.
    bind<UserService>() with singleton {
        UserServiceImpl.getInstance(
                authService = instance<AuthService>(),
                networkReachabilityService = instance<NetworkReachabilityService>(),
                preferencesStorageRepository = instance<PreferencesStorageRepository>()
        )
    }
}

fun Response.getApiError(): ApiErrors? {
    // Only 4xx and 5xx statuses are errors: 404 gives code "404", while 302 or 200 returns null.
    statusCode.takeIf { it in 400..599 }?.let {
        return ApiErrors(
            title = responseMessage,
            code = statusCode.toString(),
            details = runCatching {
                dekode(ApiErrorKodable.list, String(data, Charsets.UTF_8), moreErrorPath)
            }.getOrNull().orEmpty(),
            httpCode = statusCode
        )
    }
    return null
}

@get:JvmName("apiErrorOf")
val Response.apiError: ApiErrors? get() = getApiError()

@JvmName("apiErrorFor")
fun getApiError(response: Response): ApiErrors? = response.getApiError()
