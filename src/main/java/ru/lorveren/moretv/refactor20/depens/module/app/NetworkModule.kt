/*
 * Builds the app's HTTP stack: two OkHttp clients, a Retrofit instance with lenient Gson, and the
 * user API built on top of it. Both clients run a header-adding interceptor first and then one
 * that reports certain status codes to StormWallService. Only the authenticated client has an
 * Authenticator, which refreshes the access token once after an auth challenge and otherwise logs
 * out and signs in again by device id. Debug builds also get body logging and Stetho network
 * inspection.
 */
package ru.lorveren.moretv.refactor20.depens.module.app

import android.app.Application
import com.facebook.stetho.okhttp3.StethoInterceptor
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import java.io.IOException
import java.util.concurrent.TimeUnit
import javax.inject.Singleton
import kotlinx.coroutines.runBlocking
import okhttp3.Authenticator
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import okhttp3.Route
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import ru.lorveren.moretv.authorization.data.AuthRepository
import ru.lorveren.moretv.authorization.domain.model.Interactive
import ru.lorveren.moretv.common.App
import ru.lorveren.moretv.common.extensions.isTablet
import ru.lorveren.moretv.common.services.stormwall.StormWallService
import ru.lorveren.moretv.core.api.UserApiInterface
import ru.lorveren.moretv.data.repository.ConfigRepository

class NetworkModule {
    @Singleton
    fun provideStormWallService(): StormWallService {
        return StormWallService.getInstance()
    }

    @Singleton
    fun provideOkHttpClientWithAuthenticator(
            authRepository: AuthRepository,
            configRepository: ConfigRepository,
            stormWallService: StormWallService,
            context: Application): OkHttpClient {
        val client = OkHttpClient.Builder()
                .connectTimeout(120L, TimeUnit.SECONDS)
                .writeTimeout(300L, TimeUnit.SECONDS)
                .readTimeout(120L, TimeUnit.SECONDS)
                .addInterceptor(Interceptor { chain -> getCoreInterceptor(configRepository, context, authRepository.getAccessToken()).intercept(chain) })
                .addInterceptor(getStormWallInterceptor(stormWallService))
                .authenticator(getAuthenticator(authRepository))
        if (configRepository.isDebugBuild()) {
            // Added after the other two interceptors, so it runs innermost among them and logs
            // requests with the core headers already set.
            client.addInterceptor(getHttpLoggingInterceptor())
            client.addNetworkInterceptor(StethoInterceptor())
        }
        return client.build()
    }

    @Singleton
    fun provideSimpleOkHttpClient(configRepository: ConfigRepository,
                                  stormWallService: StormWallService,
                                  context: Application): OkHttpClient {
        val client = OkHttpClient.Builder()
                .connectTimeout(120L, TimeUnit.SECONDS)
                .writeTimeout(300L, TimeUnit.SECONDS)
                .readTimeout(120L, TimeUnit.SECONDS)
                .addInterceptor(getCoreInterceptor(configRepository, context, null))
                .addInterceptor(getStormWallInterceptor(stormWallService))
        if (configRepository.isDebugBuild()) {
            client.addInterceptor(getHttpLoggingInterceptor())
            client.addNetworkInterceptor(StethoInterceptor())
        }
        return client.build()
    }

    fun getAuthenticator(authRepository: AuthRepository): Authenticator = object : Authenticator {
        override fun authenticate(route: Route?, response: Response): Request? {
            suspend fun getNewToken() = if (authRepository.refreshAccessToken()) {
                authRepository.getAccessToken()
            } else {
                null
            }

            // Walks priorResponse links to count how many responses this call has produced. For
            // example, the first 401 gives 1. A 401 received after the token retry has that
            // earlier 401 as its prior, giving 2, so the check below gives up. Redirects are also
            // prior responses and count too.
            fun responseCount(response: Response): Int {
                var result = 1
                var res = response
                while (res.priorResponse != null) {
                    result++
                    res = res.priorResponse!!
                }
                return result
            }

            // Give up after one retry so authentication cannot loop endlessly
            if (responseCount(response) >= 2) {
                return null
            }
            // authenticate is synchronous, so runBlocking holds the OkHttp thread until the
            // refresh finishes.
            val newToken = runBlocking { getNewToken() }
            if (newToken == null) {
                // If the refresh fails, the session is replaced by a device-id login. Returning
                // null still hands the original 401 to the caller, so that request is not retried.
                runBlocking {
                    authRepository.logout(Interactive.nonintercative)
                    authRepository.loginViaDeviceId()
                }
                return null
            } else {
                // Removing before adding leaves exactly one Authorization header, replacing the
                // stale token.
                return response.request.newBuilder()
                        .removeHeader("Authorization")
                        .addHeader("Authorization", "Bearer $newToken")
                        .build()
            }
        }
    }

    fun getHttpLoggingInterceptor(): HttpLoggingInterceptor {
        val interceptor = HttpLoggingInterceptor()
        interceptor.level = HttpLoggingInterceptor.Level.BODY
        return interceptor
    }

    fun getCoreInterceptor(configRepository: ConfigRepository, context: Application, accessToken: String?) = Interceptor { chain ->
        try {
            val request = chain.request().newBuilder()
            // A null or blank token skips the Authorization header.
            if (accessToken?.isNotBlank() == true) {
                request.header("Authorization", "Bearer $accessToken")
            }
            request.header("X-OS", "Android")
            request.header("X-Build", configRepository.getAppVersion().toString())
            request.header("Content-Type", "application/json")
            // TV takes precedence over tablet; everything else is reported as phone.
            request.header("Device-Type", if (App.isTV) "tv" else if (context.isTablet()) "tablet" else "phone")
            chain.proceed(request.build())
        } catch (ex: NullPointerException) {
            throw IOException(ex.message)
        }
    }

    fun provideFiltersRetrofitClient(okHttpClient: OkHttpClient, configRepository: ConfigRepository): UserApiInterface = getRetrofit(okHttpClient, configRepository).create(UserApiInterface::class.java)

    /**
     * The base URL is read once, when the Retrofit instance is built. A later change to
     * currentServer does not affect an instance that already exists.
     */
    fun getRetrofit(okHttpClient: OkHttpClient, configRepository: ConfigRepository): Retrofit = Retrofit.Builder()
            .baseUrl(configRepository.currentServer.url)
            .addConverterFactory(GsonConverterFactory.create(getGson()))
            .client(okHttpClient)
            .build()

    /**
     * Lenient mode lets Gson accept JSON that is not strictly well-formed.
     */
    fun getGson(): Gson {
        return GsonBuilder()
                .setLenient()
                .create()
    }

    fun getStormWallInterceptor(stormWallService: StormWallService) = Interceptor { chain ->
        try {
            val response = chain.proceed(chain.request())
            // Only 417, 429 and 451 are reported. The response is returned unchanged whatever its
            // code.
            when (response.code) {
                417 -> stormWallService.onError(417)
                429 -> stormWallService.onError(429)
                451 -> stormWallService.onError(451)
            }
            response
        } catch (ex: NullPointerException) {
            throw IOException(ex.message)
        }
    }
}
