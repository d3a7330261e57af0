/*
 * Builds OkHttp clients that share one interceptor chain and differ only in their timeouts: the
 * download client uses 10 seconds for connect, write and read, while the general client uses 120,
 * 300 and 120 seconds. Both add the core interceptor, then the StormWall interceptor, then the
 * optional URL selection interceptor. Debug builds also get HTTP logging and Stetho. The auth
 * repository is optional. When it is null, it is still passed to the core interceptor, but no
 * authenticator is installed.
 */
package ru.lorveren.moretv.network.okhttpClient

import android.app.Application
import com.facebook.stetho.okhttp3.StethoInterceptor
import java.util.concurrent.TimeUnit
import okhttp3.OkHttpClient
import ru.lorveren.moretv.authorization.domain.AuthRepository
import ru.lorveren.moretv.common.services.stormwall.StormWallService
import ru.lorveren.moretv.data.datasource.remote.UrlSelectionInterceptor
import ru.lorveren.moretv.data.repository.ConfigRepository
import ru.lorveren.moretv.network.authenticator.getAuthenticator
import ru.lorveren.moretv.network.interceptor.getCoreInterceptor
import ru.lorveren.moretv.network.interceptor.getHttpLoggingInterceptor
import ru.lorveren.moretv.network.interceptor.getStormWallInterceptor

private const val CONNECT_TIMEOUT = 120L

/**
 * Writes get more time than connects or reads (300 against 120 seconds), which leaves room for
 * slow request bodies.
 */
private const val WRITE_TIMEOUT = 300L

private const val READ_TIMEOUT = 120L

fun provideOkHttpClientDownloadFile(
    configRepository: ConfigRepository,
    stormWallService: StormWallService,
    context: Application,
    authRepository: AuthRepository? = null,
    urlSelectionInterceptor: UrlSelectionInterceptor? = null
): OkHttpClient {
    return with(OkHttpClient.Builder()) {
        val timeOut = 10L
        connectTimeout(timeOut, TimeUnit.SECONDS)
        writeTimeout(timeOut, TimeUnit.SECONDS)
        readTimeout(timeOut, TimeUnit.SECONDS)
        // OkHttp runs application interceptors in the order they are added, so the core
        // interceptor handles each request before the StormWall one.
        addInterceptor(interceptor = getCoreInterceptor(configRepository, context, authRepository))
        addInterceptor(interceptor = getStormWallInterceptor(stormWallService))
        if (authRepository != null) {
            // OkHttp asks the authenticator for a retry request after a 401 response; without an
            // auth repository, a 401 is returned to the caller as is.
            authenticator(authenticator = getAuthenticator(authRepository))
        }
        urlSelectionInterceptor?.let { addInterceptor(it) }
        // The logging interceptor is added last, so it records requests after the earlier
        // interceptors have changed them; Stetho, as a network interceptor, sees the actual
        // network exchange.
        if (configRepository.isDebugBuild()) {
            addInterceptor(getHttpLoggingInterceptor())
            addNetworkInterceptor(StethoInterceptor())
        }

        build()
    }
}

/**
 * Enhances the OkHttpClient.Builder with custom logging, timeout settings, and interceptors.
 *
 * @param configRepository Config repository instance.
 * @param authRepository Auth repository instance.
 * @return Configured OkHttpClient instance.
 */
fun provideOkHttpClient(
    configRepository: ConfigRepository,
    stormWallService: StormWallService,
    context: Application,
    authRepository: AuthRepository? = null,
    urlSelectionInterceptor: UrlSelectionInterceptor? = null
): OkHttpClient {

    return with(OkHttpClient.Builder()) {
        connectTimeout(CONNECT_TIMEOUT, TimeUnit.SECONDS)
        writeTimeout(WRITE_TIMEOUT, TimeUnit.SECONDS)
        readTimeout(READ_TIMEOUT, TimeUnit.SECONDS)
        addInterceptor(interceptor = getCoreInterceptor(configRepository, context, authRepository))
        addInterceptor(interceptor = getStormWallInterceptor(stormWallService))
        if (authRepository != null) {
            authenticator(authenticator = getAuthenticator(authRepository))
        }
        urlSelectionInterceptor?.let { addInterceptor(it) }
        if (configRepository.isDebugBuild()) {
            addInterceptor(getHttpLoggingInterceptor())
            addNetworkInterceptor(StethoInterceptor())
        }

        build()
    }
}
