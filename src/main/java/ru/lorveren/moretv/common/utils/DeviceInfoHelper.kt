/*
 * Exposes device identifiers that are computed on first access and then cached: the ANDROID_ID
 * from Settings.Secure and the Google Play services advertising ID. The Context comes from the
 * global Kodein container through the App tag. The first read of advertisingID blocks, so it
 * belongs on a worker thread.
 */
package ru.lorveren.moretv.common.utils

import android.content.Context
import android.provider.Settings
import androidx.annotation.WorkerThread
import com.google.android.gms.ads.identifier.AdvertisingIdClient
import org.kodein.di.conf.KodeinGlobalAware
import org.kodein.di.generic.instance
import ru.lorveren.moretv.common.App

object DeviceInfoHelper : KodeinGlobalAware {

    val macAddress = null

    /**
     * Returned instead of the real advertising ID when ad tracking is limited or the lookup
     * throws.
     */
    private const val AD_ID_LIMITED = "00000000-0000-0000-0000-000000000000"

    private val context: Context by instance(App)

    val deviceId: String? by lazy { deviceId() }

    val advertisingID: String? by lazy { advertisingID() }

    private fun deviceId(): String? =
            Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID)
                    .let {
                        // An empty ANDROID_ID becomes null, so callers test only for null.
                        if (it.isEmpty()) null else it
                    }

    @WorkerThread
    private fun advertisingID(): String? {
        return try {
            val idInfo = AdvertisingIdClient.getAdvertisingIdInfo(context)
            if (idInfo.isLimitAdTrackingEnabled) AD_ID_LIMITED else idInfo.id
        } catch (e: Exception) {
            AD_ID_LIMITED
        }
    }
}
