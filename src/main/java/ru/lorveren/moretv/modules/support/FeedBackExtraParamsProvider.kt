/*
 * Builds the diagnostic text attached to support feedback. getStringWithExtraParams gathers the
 * app version, device brand and model, network type, user and device IDs and Android version. It
 * fills them into the send_from_device string resource. The user and settings services come from
 * the global Kodein container.
 */
package ru.lorveren.moretv.modules.support

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Build

import org.kodein.di.conf.KodeinGlobalAware
import org.kodein.di.generic.instance

import ru.lorveren.moretv.R
import ru.lorveren.moretv.common.services.sharedpreferences.AppSettingsService
import ru.lorveren.moretv.common.services.userservice.UserService

/**
 * Собирает сведения о приложении, устройстве, сети и пользователе в строку по шаблону.
 */
object FeedBackExtraParamsProvider : KodeinGlobalAware {
    val userService: UserService by instance()
    val appSettings: AppSettingsService by instance()

    fun getStringWithExtraParams(context: Context): String {

        val mBrand = Build.MANUFACTURER
        val mModel = Build.MODEL

        val mDevice = "$mBrand $mModel"
        // App version and build number are fixed literals here, giving "19.0.0 (7547)".
        val mAppVersion = "19.0.0" + " (" + 7547 + ")"
        val mNetwork = checkNetworkStatus(context)
        // With no current user, the null id turns into the literal text "null" rather than
        // failing.
        val mUserID = userService.currentUser?.id.toString()
        val mDeviceID = appSettings.deviceId
        val mPlatformVersion = getAndroidVersion()

        val formatString = context.getString(R.string.send_from_device)

        // The argument order must match the placeholder order in send_from_device, or the values
        // land in the wrong slots.
        return String.format(formatString, mAppVersion, mDevice, mNetwork, mUserID, mDeviceID, mPlatformVersion)
    }

    fun checkNetworkStatus(context: Context): String {
        val cm = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val activeNetwork = cm.getNetworkCapabilities(cm.activeNetwork)

        // Wi-Fi is checked first, so a network with both transports reports "WIFI". Missing
        // capabilities fall through to the else branch.
        return when {
            activeNetwork?.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) == true -> "WIFI"
            // Every cellular transport is reported as "LTE", whatever the actual generation.
            activeNetwork?.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) == true -> "LTE"
            else -> "network not available"
        }
    }

    fun getAndroidVersion(): String {
        val release = android.os.Build.VERSION.RELEASE
        val sdkVersion = android.os.Build.VERSION.SDK_INT
        // Gives, for example, "Android SDK: 33 (13)".
        return "Android SDK: $sdkVersion ($release)"
    }
}
