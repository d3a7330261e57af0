/*
 * Fetches Firebase Remote Config values, parses the JSON of individual parameters into setting
 * models and saves them to preferences, posting an A/B test analytics event when a value differs
 * from the stored one. fetchSettings handles the trialWidget and profile_push parameters, while
 * fetchSetting routes five other known keys through fetchAndActivateSetting to the matching action
 * method. Each action runs on a shared IO coroutine scope: it parses with parseLikeObject, reads
 * the old value, tracks a change, then saves the new value, null included. Nothing waits for the
 * settings applied in init to finish before a fetch starts.
 */
package ru.lorveren.moretv.remote_config.data

import android.util.Log
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings
import com.google.gson.Gson
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import ru.lorveren.moretv.analytics_api.AnalyticService
import ru.lorveren.moretv.common.analytics.appmetrica.events.ABTestEvent
import ru.lorveren.moretv.common.models.remote.AvodWidgetOnCoverView
import ru.lorveren.moretv.common.models.remote.NotificationPermission
import ru.lorveren.moretv.common.models.remote.PaymentInAppNotification
import ru.lorveren.moretv.common.models.remote.SubscriptionNotificationWidget
import ru.lorveren.moretv.common.models.remote.SubscriptionOfferModifier
import ru.lorveren.moretv.common.models.remote.TrialWidgetOnMainScreen
import ru.lorveren.moretv.common.models.remote.WheelOfFortune
import ru.lorveren.moretv.common.services.sharedpreferences.PreferenceScheme
import ru.lorveren.moretv.common.services.sharedpreferences.PreferencesStorageRepository
import ru.lorveren.moretv.remote_config.domain.RemoteConfigRepository
import ru.lorveren.moretv.remote_config.domain.RemoteSettingKey

/**
 * Single Remote Config client per instance; the two constructor collaborators are the only outside
 * state the action methods read and write.
 */
class RemoteConfigRepositoryImpl(
    private val preferencesStorageRepository: PreferencesStorageRepository,
    private val analyticService: AnalyticService
) : RemoteConfigRepository {

    companion object {
        /**
         * Passed to setFetchTimeoutInSeconds in init, so a fetch that takes longer than 30 seconds
         * ends in the failure listener.
         */
        private const val TIMEOUT_IN_SECONDS = 30L
        private const val DEBUG = "debug_"
    }

    /**
     * Assigned once in init and used by both fetch paths.
     */
    private val remoteConfig: FirebaseRemoteConfig

    /**
     * SupervisorJob keeps one failed action coroutine from cancelling the scope and its sibling
     * coroutines; Dispatchers.IO moves the preference reads and writes off the main thread where
     * Task listeners run.
     */
    private val scope = CoroutineScope(Dispatchers.IO + SupervisorJob())

    /**
     * One Gson instance is shared by all action methods for parsing parameter JSON.
     */
    private val gson = Gson()

    init {
        // A minimum fetch interval of 0 lets every fetchAndActivate call go to the backend instead
        // of being throttled by the cache age.
        val configSettings = FirebaseRemoteConfigSettings.Builder()
            .setMinimumFetchIntervalInSeconds(0)
            .setFetchTimeoutInSeconds(TIMEOUT_IN_SECONDS)
            .build()

        val firebaseRemoteConfig = FirebaseRemoteConfig.getInstance()
        // The listeners only log, so a failure to apply the settings does not stop construction;
        // Remote Config then keeps its previous or default settings.
        firebaseRemoteConfig
            .setConfigSettingsAsync(configSettings)
            .addOnCompleteListener { Log.d("#remote-config", "complete :: set settings") }
            .addOnCanceledListener { Log.d("#remote-config", "cancel :: set settings") }
            .addOnFailureListener { error ->
                Log.d("#remote-config", "failure :: set default settings, message: ${error.message}")
            }

        remoteConfig = firebaseRemoteConfig
    }


    /**
     * Entry point for the trialWidget and profile_push parameters; fetchSetting does not route
     * either of these keys.
     */
    override fun fetchSettings() {
        fetchCurrentConfig()
    }

    override fun fetchSetting(settingKey: String) {
        // Keys not listed here are silently ignored, with no fetch started.
        when (settingKey) {
            "avodWidgetOnCoverView" -> {
                fetchAndActivateSetting(settingKey, ::actionWithAvodWidgetOnCoverView)
            }
            "wheelOfFortune" -> fetchAndActivateSetting(settingKey, ::actionWithWheelOfFortune)
            "subscriptionOfferModifier" -> fetchAndActivateSetting(settingKey, ::actionWithSubscriptionModifier)
            "paymentInAppNotification" -> fetchAndActivateSetting(settingKey, ::actionWithPaymentInAppNotification)
            "subscriptionNotificationWidget" -> {
                fetchAndActivateSetting(settingKey, ::actionWithSubscriptionNotification)
            }
        }
    }

    //region Fetch settings with activate
    private fun fetchCurrentConfig() {
        with(remoteConfig) {
            // Activates all fetched parameters; the listeners below run on the main thread, which
            // is why each action only launches a coroutine.
            fetchAndActivate()
                .addOnCompleteListener { complete ->
                    if (complete.isSuccessful) {
                        Log.d("#remote-config", "fetchCurrentConfig complete SUCCESS")

                        //trial widget
                        actionWithTrialWidgetOnMainScreen(getString(getFieldName("trialWidget")))

                        //push notifications
                        actionWithNotificationPermission(getString(getFieldName("profile_push")))

                    } else Log.d("#remote-config", "fetchCurrentConfig complete :: NOT SUCCESS")
                }
                .addOnCanceledListener { Log.d("#remote-config", "fetchCurrentConfig cancel") }
                .addOnFailureListener { error ->
                    Log.d("#remote-config", "fetchCurrentConfig failure, message: ${error.message}")
                }
        }
    }

    /**
     * Posts only when the variant holds "::"; the event takes the first and last pieces, so
     * "exp::B" gives ("exp", "B") and "a::b::c" gives ("a", "c").
     */
    private fun trackEvent(variant: String) {
        if (variant.contains("::")) {
            Log.d("#remote-config", "trackEvent: $variant")
            val split = variant.split("::")
            analyticService.post(
                ABTestEvent(
                    split.first(),
                    split.last()
                )
            )
        }
    }

    /**
     * Posts nothing unless both values are non-empty, so a setting that changes to null is saved
     * without an event.
     */
    private fun trackEvent(experiment: String?, variant: String?) {
        if (experiment.isNullOrEmpty() || variant.isNullOrEmpty()) return

        analyticService.post(
            ABTestEvent(
                experiment,
                variant
            )
        )
    }

    /**
     * Unlike the other actions, only the variant field is compared, and the variant string itself
     * carries both event names, split by the one-argument trackEvent.
     */
    private fun actionWithTrialWidgetOnMainScreen(value: String?) {
        scope.launch {
            try {
                // parseLikeObject already turns empty or malformed JSON into null, so the catch
                // below mainly covers preference reads and writes.
                val newValue = parseLikeObject(value) { gson.fromJson(value, TrialWidgetOnMainScreen::class.java) }
                val oldValue = preferencesStorageRepository.getTrialWidgetOnMainScreen()
                if (oldValue?.variant != newValue?.variant) {
                    val variant = newValue?.variant
                    if (variant != null) {
                        trackEvent(variant)
                    }
                }

                // Saved even when unchanged or null.
                preferencesStorageRepository.saveObject(PreferenceScheme.FIELD_TRIAL_WIDGET_ON_MAIN_SCREEN, newValue)
            } catch (e: Exception) {
                Log.e("#remote-config", "cannot parse trialWidgetOnMainScreen value, message: ${e.message}")
            }
        }
    }

    private fun actionWithSubscriptionModifier(value: String?) {
        Log.d("#remote-config", "actionWithSubscriptionModifier: $value")
        scope.launch {
            try {
                val newValue = parseLikeObject(value) { gson.fromJson(value, SubscriptionOfferModifier::class.java) }
                val oldValue = preferencesStorageRepository.getSubscriptionModifier()
                // Compared with the model's equals, so any differing field, not only task or
                // variant, triggers tracking.
                if (newValue != oldValue) {
                    trackEvent(
                        newValue?.task,
                        newValue?.variant
                    )
                }

                Log.d("#remote-config", "actionWithSubscriptionModifier: $newValue")
                preferencesStorageRepository.saveObject(PreferenceScheme.FIELD_OFFER_MODIFIER, newValue)
            } catch (e: Exception) {
                Log.e("#remote-config", "cannot parse subscription modifier, message: ${e.message}")
            }
        }
    }

    private fun actionWithNotificationPermission(value: String?) {
        Log.d("#remote-config", "actionWithNotificationPermission: $value")
        scope.launch {
            try {
                val newValue = parseLikeObject(value) { gson.fromJson(value, NotificationPermission::class.java) }
                val oldValue = preferencesStorageRepository.getNotificationPermission()
                if (newValue != oldValue) {
                    trackEvent(
                        newValue?.task,
                        newValue?.variant
                    )
                }

                preferencesStorageRepository.saveObject(PreferenceScheme.FIELD_NOTIFICATION_PERMISSION, newValue)
            } catch (e: Exception) {
                Log.e("#remote-config", "cannot parse notification permission, message: ${e.message}")
            }
        }
    }

    /**
     * Parameter is non-null because fetchAndActivateSetting always passes the String from
     * getString.
     */
    private fun actionWithWheelOfFortune(value: String) {
        Log.d("#remote-config", "actionWithWheelOfFortune: $value")
        scope.launch {
            try {
                val newValue = parseLikeObject(value) { gson.fromJson(value, WheelOfFortune::class.java) }
                val oldValue = preferencesStorageRepository.getWheelOfFortune()
                if (newValue != oldValue) {
                    trackEvent(
                        newValue?.task,
                        newValue?.variant
                    )
                }

                // Stored through a dedicated method instead of saveObject with a preference field.
                preferencesStorageRepository.saveWheelOfFortune(newValue)
            } catch (e: Exception) {
                Log.e("#remote-config", "cannot parse wheel of fortune, message: ${e.message}")
            }
        }
    }

    private fun actionWithSubscriptionNotification(value: String) {
        Log.d("#remote-config", "actionWithSubscriptionNotification: $value")
        scope.launch {
            try {
                val newValue =
                    parseLikeObject(value) { gson.fromJson(value, SubscriptionNotificationWidget::class.java) }
                val oldValue = preferencesStorageRepository.getSubscriptionNotificationWidget()
                if (newValue != oldValue) {
                    trackEvent(
                        newValue?.task,
                        newValue?.variant
                    )
                }

                preferencesStorageRepository.saveSubscriptionNotificationWidget(newValue)
            } catch (e: Exception) {
                Log.e("#remote-config", "cannot parse subscription notification widget, message: ${e.message}")
            }
        }
    }

    private fun actionWithAvodWidgetOnCoverView(value: String?) {
        Log.d("#remote-config", "actionWithAvodWidgetOnCoverView: $value")
        scope.launch {
            try {
                val newValue = parseLikeObject(value) { gson.fromJson(value, AvodWidgetOnCoverView::class.java) }
                val oldValue = preferencesStorageRepository.getAvodWidgetOnCoverView()
                if (newValue != oldValue) {
                    trackEvent(
                        newValue?.task,
                        newValue?.variant
                    )
                }

                preferencesStorageRepository.saveAvodWidgetOnCoverView(newValue)
            } catch (e: Exception) {
                Log.e("#remote-config", "cannot parse AvodWidgetOnCoverView, message: ${e.message}")
            }
        }
    }

    private fun actionWithPaymentInAppNotification(value: String) {
        Log.d("#remote-config", "actionWithPaymentInAppNotification: $value")
        scope.launch {
            try {
                val newValue = parseLikeObject(value) { gson.fromJson(value, PaymentInAppNotification::class.java) }
                val oldValue = preferencesStorageRepository.getPaymentInAppNotification()
                if (newValue != oldValue) {
                    trackEvent(
                        newValue?.task,
                        newValue?.variant
                    )

                    // The show flag is only ever set to true here, and only when the value
                    // changed; an unchanged or hidden notification leaves the stored flag
                    // untouched.
                    if (newValue?.canShowNotification() == true) {
                        preferencesStorageRepository.savePaymentInAppNotificationShow(true)
                    }
                }

                // Saved whether or not it changed, so a null result clears the stored
                // notification.
                preferencesStorageRepository.savePaymentInAppNotification(newValue)
            } catch (e: Exception) {
                Log.e("#remote-config", "cannot parse Payment In App Notification, message: ${e.message}")
            }
        }
    }
    //endregion




    private fun fetchAndActivateSetting(
        @RemoteSettingKey settingKey: String,
        actionWithSetting: (settingValue: String) -> Unit
    ) {
        // Each call starts its own fetchAndActivate, which activates every fetched parameter, not
        // only settingKey.
        with(remoteConfig) {
            fetchAndActivate()
                .addOnCompleteListener { complete ->
                    if (complete.isSuccessful) {
                        Log.d("#remote-config", "complete fetch setting $settingKey")
                        // Read only after a successful fetch; on failure or cancel the action is
                        // never called and the stored value stays as it was.
                        val currentPromoTimerValue: String = getString(getFieldName(settingKey))
                        actionWithSetting(currentPromoTimerValue)
                    } else Log.d("#remote-config", "complete fetch setting $settingKey NOT SUCCESS")
                }
                .addOnCanceledListener { Log.d("#remote-config", "cancel fetch setting $settingKey") }
                .addOnFailureListener { error ->
                    Log.d("#remote-config", "setting $settingKey failure, message: ${error.message}")
                }
        }
    }

    // Parses only a non-empty value; a parse failure is logged and yields null
    private inline fun <T> parseLikeObject(value: String?, parse: () -> T?): T? =
        runCatching { if (!value.isNullOrEmpty()) parse() else null }
            .onFailure { Log.e("#gson", "parseLikeObject: $value", it) }
            .getOrNull()


    /**
     * Returns the key unchanged, so the remote parameter name equals the key passed in.
     */
    private fun getFieldName(@RemoteSettingKey settingKey: String) = settingKey
}
