/*
 * Builds an interceptor that passes each request on unchanged and reports responses with status
 * 417, 429 or 451 to the StormWall service before returning them to the caller. Network and
 * null-pointer failures are recorded to Crashlytics and rethrown as IOException.
 */
package ru.lorveren.moretv.network.interceptor

import com.google.firebase.crashlytics.FirebaseCrashlytics
import java.io.IOException
import okhttp3.Interceptor
import ru.lorveren.moretv.common.services.stormwall.StormWallService

fun getStormWallInterceptor(stormWallService: StormWallService): Interceptor =
    Interceptor {
        try {
            val response = it.proceed(it.request())
            val responseCode = response.code
            // Forward StormWall-related status codes to the service
            when (responseCode) {
                417 -> stormWallService.onError(417)
                429 -> stormWallService.onError(429)
                451 -> stormWallService.onError(451)
            }
            response
        } catch (e: IOException) {
            FirebaseCrashlytics.getInstance().recordException(e)
            throw IOException(e.message)
        } catch (e: NullPointerException) {
            FirebaseCrashlytics.getInstance().recordException(e)
            throw IOException(e.message)
        }
    }
