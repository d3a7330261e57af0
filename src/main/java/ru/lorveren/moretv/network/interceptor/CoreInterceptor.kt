/*
 * Builds an OkHttp interceptor that adds client headers to every outgoing request: a bearer token
 * when the repository returns a non-blank one, the OS name, the app version, a JSON content type
 * and a device type. The request is rebuilt from the original and passed down the chain. A
 * NullPointerException raised along the way is rethrown as an IOException.
 */
package ru.lorveren.moretv.network.interceptor

import android.app.Application
import java.io.IOException
import okhttp3.Interceptor
import ru.lorveren.moretv.authorization.domain.AuthRepository
import ru.lorveren.moretv.common.App
import ru.lorveren.moretv.core.utils.isTablet
import ru.lorveren.moretv.data.repository.ConfigRepository

private const val HEADER_AUTHORIZATION = "Authorization"
private const val HEADER_BEARER = "Bearer"
private const val HEADER_X_OS = "X-OS"
private const val HEADER_X_BUILD = "X-Build"
private const val HEADER_CONTENT_TYPE = "Content-Type"
private const val HEADER_DEVICE_TYPE = "Device-Type"
fun getCoreInterceptor(configRepository: ConfigRepository, context: Application, authRepository: AuthRepository? = null): Interceptor =
    Interceptor {
        try {
            val token = authRepository?.getAccessToken()
            val builder = it.request().newBuilder()
            if (!token.isNullOrBlank()) {
                // header() replaces any existing value instead of appending a second Authorization
                // header.
                builder.header(HEADER_AUTHORIZATION, "$HEADER_BEARER $token")
            }
            builder.header(HEADER_X_OS, "Android")
            builder.header(HEADER_X_BUILD, configRepository.getAppVersion().toString())
            builder.header(HEADER_CONTENT_TYPE, "application/json")

            // Checked in order, so a TV build reports "tv" even if the device also counts as a
            // tablet.
            val deviceType = when {
                App.isTV -> "tv"
                context.isTablet() -> "tablet"
                else -> "phone"
            }
            builder.header(HEADER_DEVICE_TYPE, deviceType)
            it.proceed(builder.build())
        } catch (e: NullPointerException) {
            throw IOException(e.message)
        }
    }
