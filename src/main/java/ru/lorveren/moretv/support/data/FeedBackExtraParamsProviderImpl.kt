/*
 * Builds a one-line diagnostic text for user feedback by filling a localized format string with
 * app version, device make and model, current network type, user id, device id and Android
 * version. Everything is read fresh on each call, and the Context is used both for the format
 * resource and for the connectivity check.
 */
package ru.lorveren.moretv.support.data

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Build
import ru.lorveren.moretv.common.services.sharedpreferences.AppSettingsService
import ru.lorveren.moretv.domain.AppVersionProvider
import ru.lorveren.moretv.support.R
import ru.lorveren.moretv.support.domain.FeedBackExtraParamsProvider
import ru.lorveren.moretv.user_api.UserService

class FeedBackExtraParamsProviderImpl(
    private val userService: UserService,
    private val appSettings: AppSettingsService,
    private val appVersionProvider: AppVersionProvider
) : FeedBackExtraParamsProvider {

    override fun getStringWithExtraParams(context: Context) : String {
        val appVersion = appVersionProvider.appVersion

        // For versionName "1.2" and versionCode 12 this yields "1.2 (12)".
        val version = "${appVersion.versionName} (${appVersion.versionCode})"
        val manufacturer = Build.MANUFACTURER
        val brand = Build.BRAND
        val model = Build.MODEL
        val phoneInfo = "$manufacturer $brand $model"
        val networkInfo = checkNetworkStatus(context)
        // With no current user, the safe call gives null and toString() turns it into the text
        // "null" rather than throwing.
        val userId = userService.currentUser?.id.toString()
        val deviceId = appSettings.deviceId
        val androidVersion = getAndroidVersion()

        // The six values are positional, so the resource's format specifiers must expect them in
        // exactly this order.
        return String.format(
            context.getString(R.string.send_from_device),
            version,
            phoneInfo,
            networkInfo,
            userId,
            deviceId,
            androidVersion
        )
    }

    private fun checkNetworkStatus(context: Context): String {
        val connectivityManager =
            context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val activeNetwork = connectivityManager.activeNetwork
        val networkCapabilities =
            connectivityManager.getNetworkCapabilities(activeNetwork)
        // Wi-Fi is checked first, so a network reporting both transports shows "WIFI". When there
        // is no active network, the capabilities are null and the result is "network not
        // available".
        return if (networkCapabilities?.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) == true) {
            "WIFI"
        } else if (networkCapabilities?.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) == true) {
            "LTE"
        } else {
            "network not available"
        }
    }

    private fun getAndroidVersion(): String {
        val androidSDK = Build.VERSION.SDK_INT
        val androidVersion = Build.VERSION.RELEASE
        // For SDK 33 with release "13" this gives "Android SDK: 33 (13)".
        return "Android SDK: $androidSDK ($androidVersion)"
    }
}
