/*
 * Wraps the Firebase Remote Config singleton: construction applies fetch settings,
 * `fetchCurrentConfig` pulls and activates remote values, and each outcome is logged under the
 * "#remote-config" tag. The private `trackEvent` helpers turn A/B-test values into `ABTestEvent`
 * posts on the analytic service. Instances come only from `getInstance`, which keeps one object in
 * the companion.
 */
package ru.lorveren.moretv.androidtv.analytics

import android.util.Log
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings
import com.google.gson.Gson
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import ru.lorveren.moretv.analytics_api.AnalyticService
import ru.lorveren.moretv.common.analytics.appmetrica.events.ABTestEvent
import ru.lorveren.moretv.common.services.sharedpreferences.PreferencesStorageRepository

class RemoteConfigRepository private constructor(
    private val preferencesStorageRepository: PreferencesStorageRepository,
    private val analyticService: AnalyticService
) {
    companion object {
        /**
         * Per-fetch timeout in seconds, passed to the settings builder in init.
         */
        private const val TIMEOUT_IN_SECONDS = 30L
        private const val DEBUG = "debug_"

        /**
         * Once set, later getInstance calls return this object and ignore the arguments they
         * receive.
         */
        private var instance: RemoteConfigRepository? = null

        fun getInstance(
            repository: PreferencesStorageRepository,
            analyticService: AnalyticService
        ): RemoteConfigRepository {
            return instance
                ?: RemoteConfigRepository(
                    repository,
                    analyticService
                ).also { instance = it }
        }
    }

    private val scope = CoroutineScope(Dispatchers.IO + SupervisorJob())
    private val gson = Gson()
    private val remoteConfig: FirebaseRemoteConfig


    init {
        // A minimum fetch interval of zero means each fetch asks the server instead of reusing
        // cached values.
        val configSettings = FirebaseRemoteConfigSettings.Builder()
            .setMinimumFetchIntervalInSeconds(0)
            .setFetchTimeoutInSeconds(TIMEOUT_IN_SECONDS)
            .build()

        remoteConfig = FirebaseRemoteConfig.getInstance().also {
            // Settings are applied asynchronously; the listeners only log the outcome and change
            // no state.
            it.setConfigSettingsAsync(configSettings)
                .addOnCompleteListener { Log.d("#remote-config", "complete :: set settings") }
                .addOnCanceledListener { Log.d("#remote-config", "cancel :: set settings") }
                .addOnFailureListener {
                    Log.d(
                        "#remote-config",
                        "failure :: set default settings, message: ${it.message}"
                    )
                }
        }
    }

    /**
     * Fetches and activates in one call; outcomes are only logged, so callers get no result back.
     */
    fun fetchCurrentConfig() {
        remoteConfig.fetchAndActivate()
            .addOnCompleteListener {
                // The complete listener also runs on failure or cancellation, hence the success
                // check; a failure is logged again below with its throwable.
                if (it.isSuccessful) {
                    Log.d("#remote-config", "complete :: fetch current config ")
                } else {
                    Log.d("#remote-config", "complete :: NOT SUCCESS :: fetch current config ")
                }
            }
            .addOnCanceledListener { Log.d("#remote-config", "cancel :: fetch current config") }
            .addOnFailureListener {
                Log.d("#remote-config", "failure :: fetch current config, message: ${it.message}", it)
            }
    }

    /**
     * Returns the key unchanged, so the field name is the remote key itself.
     */
    private fun getFieldName(@RemoteKey key: String): String {
        return key
    }

    private fun trackEvent(value: String) {
        // Example: "exp::B" splits into ["exp", "B"] and posts ABTestEvent("exp", "B"). For
        // "a::b::c" only "a" and "c" are used, and a value without "::" posts nothing.
        if (value.contains("::")) {
            Log.d("#remote-config", "trackEvent: $value")
            value.split("::").also {
                analyticService.post(ABTestEvent(it.first(), it.last()))
            }
        }
    }

    private fun trackEvent(id: String?, value: String?) {
        // Posts only when both id and value are non-null and non-empty.
        if (!id.isNullOrEmpty() && !value.isNullOrEmpty())
            analyticService.post(ABTestEvent(id, value))
    }
}
