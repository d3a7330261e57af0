/*
 * Keeps locally stored feature and A/B test settings in step with Firebase Remote Config. Each
 * public fetch method calls fetchAndActivate and waits for it to succeed. It then reads one or
 * more string keys and passes each one to a private actionWith method. That method parses the JSON
 * with Gson on a background coroutine and compares the result with the value
 * PreferencesStorageRepository already holds. It posts an ABTestEvent when the two differ, then
 * stores the new value. A failed, cancelled or unsuccessful fetch is only logged, so the stored
 * values stay as they were.
 */
package ru.lorveren.moretv.analytics.firebase.remote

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
import ru.lorveren.moretv.common.models.remote.AvodProjectCoverView
import ru.lorveren.moretv.common.models.remote.GamificationOffer
import ru.lorveren.moretv.common.models.remote.NewModalsOrder
import ru.lorveren.moretv.common.models.remote.NotificationPermission
import ru.lorveren.moretv.common.models.remote.Project
import ru.lorveren.moretv.common.models.remote.PromoLongTermTariff
import ru.lorveren.moretv.common.models.remote.PromoLongTermTariffs
import ru.lorveren.moretv.common.models.remote.SubscriptionNotificationOnMainScreen
import ru.lorveren.moretv.common.models.remote.SubscriptionOfferModifier
import ru.lorveren.moretv.common.models.remote.TrialWidgetOnMainScreen
import ru.lorveren.moretv.common.models.remote.WheelOfFortune
import ru.lorveren.moretv.common.services.sharedpreferences.PreferenceScheme
import ru.lorveren.moretv.common.services.sharedpreferences.PreferencesStorageRepository

/**
 * Both dependencies are used only from the coroutines started by the actionWith methods. The
 * repository is read for the previous value and written with the new one. The analytics service
 * receives A/B test events.
 */
class RemoteConfigRepository(
    private val repository: PreferencesStorageRepository,
    private val analyticService: AnalyticService,
) {
    /**
     * Dispatchers.IO runs the preference reads and writes off the caller's thread. SupervisorJob
     * keeps one failed coroutine from cancelling the scope, so later actionWith calls can still
     * launch.
     */
    private val scope = CoroutineScope(Dispatchers.IO + SupervisorJob())
    private val gson = Gson()

    /**
     * The settings are applied asynchronously when this field initialises, and their listeners
     * only log the outcome. A minimum fetch interval of 0 means a cached config never counts as
     * fresh, so each fetchAndActivate asks the backend again, with a limit of TIMEOUT_IN_SECONDS.
     */
    private val remoteConfig = FirebaseRemoteConfig.getInstance()
        .apply {
            setConfigSettingsAsync(
                FirebaseRemoteConfigSettings.Builder()
                    .setMinimumFetchIntervalInSeconds(0)
                    .setFetchTimeoutInSeconds(TIMEOUT_IN_SECONDS)
                    .build()
            ).addOnCompleteListener { Log.d(TAG, "complete :: set settings") }
                .addOnCanceledListener { Log.d(TAG, "cancel :: set settings") }
                .addOnFailureListener { Log.d(TAG, "failure :: set default settings, message: ${it.message}") }
        }

    /**
     * One fetch serves four keys. Each actionWith call launches its own coroutine, so the four
     * parse-and-save steps run concurrently, with no fixed order between them.
     * addOnCompleteListener runs on failure as well, so a failed fetch logs both the NOT SUCCESS
     * line and the failure message.
     */
    fun fetchCurrentConfig() {
        remoteConfig.fetchAndActivate()
            .addOnCompleteListener { task ->
                if (task.isSuccessful) {
                    Log.d(TAG, "fetchCurrentConfig complete SUCCESS")
                    // Project and trial widget use the variant-only comparison and the "::" form
                    // of trackEvent. The other two keys here compare whole objects.
                    actionWithProject(remoteConfig.getString(getFieldName("project")))
                    actionWithTrialWidgetOnMainScreen(remoteConfig.getString(getFieldName("trialWidget")))
                    actionWithNotificationPermission(remoteConfig.getString(getFieldName("profile_push")))
                    actionWithNewModalOrder(remoteConfig.getString(getFieldName("newModalsOrder")))
                } else {
                    Log.d(TAG, "fetchCurrentConfig complete :: NOT SUCCESS")
                }
            }
            .addOnCanceledListener { Log.d(TAG, "fetchCurrentConfig cancel") }
            .addOnFailureListener { Log.d(TAG, "fetchCurrentConfig failure, message: ${it.message}") }
    }

    /**
     * Fetches again and applies the subscription offer modifier and the gamification offer. The
     * gamification handler may also clear a stored timer.
     */
    fun fetchSubscriptionModifier() {
        remoteConfig.fetchAndActivate()
            .addOnCompleteListener { task ->
                if (task.isSuccessful) {
                    Log.d(TAG, "complete fetchSubscriptionModifier")
                    actionWithSubscriptionModifier(remoteConfig.getString(getFieldName("subscriptionOfferModifier")))
                    actionWithOfferGamification(remoteConfig.getString(getFieldName("offerGamification")))
                } else {
                    Log.d(TAG, "complete fetchSubscriptionModifier NOT SUCCESS")
                }
            }
            .addOnCanceledListener { Log.d(TAG, "cancel fetchSubscriptionModifier") }
            .addOnFailureListener { Log.d(TAG, "fetchSubscriptionModifier failure, message: ${it.message}") }
    }

    /**
     * Each fetch method from here on applies a single key. If the fetch does not succeed, nothing
     * is parsed or saved.
     */
    fun fetchPromoLongTermTariffsOnProfile() {
        remoteConfig.fetchAndActivate()
            .addOnCompleteListener { task ->
                if (task.isSuccessful) {
                    Log.d(TAG, "complete fetchPromoLongTermTariffsOnProfile")
                    actionWithPromoLongTermTariffsOnProfile(remoteConfig.getString(getFieldName("promoLongTermTariffsOnProfile")))
                } else {
                    Log.d(TAG, "complete fetchPromoLongTermTariffsOnProfile NOT SUCCESS")
                }
            }
            .addOnCanceledListener { Log.d(TAG, "cancel fetchPromoLongTermTariffsOnProfile") }
            .addOnFailureListener { Log.d(TAG, "fetchPromoLongTermTariffsOnProfile failure, message: ${it.message}") }
    }

    fun fetchBuySubscriptionNotification() {
        remoteConfig.fetchAndActivate()
            .addOnCompleteListener { task ->
                if (task.isSuccessful) {
                    Log.d(TAG, "complete fetchBuySubscriptionNotification")
                    actionWithSubscriptionNotificationOnMainScreen(remoteConfig.getString(getFieldName("subscriptionNotificationOnMainScreen")))
                } else {
                    Log.d(TAG, "complete fetchBuySubscriptionNotification NOT SUCCESS")
                }
            }
            .addOnCanceledListener { Log.d(TAG, "cancel fetchBuySubscriptionNotification") }
            .addOnFailureListener { Log.d(TAG, "fetchBuySubscriptionNotification failure, message: ${it.message}") }
    }

    /**
     * Handles the single long-term tariff. The profile variant above handles the plural
     * PromoLongTermTariffs.
     */
    fun fetchPromoLongTermTariff() {
        remoteConfig.fetchAndActivate()
            .addOnCompleteListener { task ->
                if (task.isSuccessful) {
                    Log.d(TAG, "complete fetchPromoLongTermTariff")
                    actionWithPromoLongTermTariff(remoteConfig.getString(getFieldName("promoLongTermTariff")))
                } else {
                    Log.d(TAG, "complete fetchPromoLongTermTariff NOT SUCCESS")
                }
            }
            .addOnCanceledListener { Log.d(TAG, "cancel fetchPromoLongTermTariff") }
            .addOnFailureListener { Log.d(TAG, "fetchPromoLongTermTariff failure, message: ${it.message}") }
    }

    fun fetchAvodProjectCoverView() {
        remoteConfig.fetchAndActivate()
            .addOnCompleteListener { task ->
                if (task.isSuccessful) {
                    Log.d(TAG, "complete fetchProjectAvodCoverView")
                    actionWithAvodProjectCoverView(remoteConfig.getString(getFieldName("avodProjectCoverView")))
                } else {
                    Log.d(TAG, "complete fetchProjectAvodCoverView NOT SUCCESS")
                }
            }
            .addOnCanceledListener { Log.d(TAG, "cancel fetchProjectAvodCoverView") }
            .addOnFailureListener { Log.d(TAG, "fetchProjectAvodCoverView failure, message: ${it.message}") }
    }

    /**
     * The wheel value is saved through a dedicated repository method rather than saveObject.
     */
    fun fetchWheelOfFortune() {
        remoteConfig.fetchAndActivate()
            .addOnCompleteListener { task ->
                if (task.isSuccessful) {
                    Log.d(TAG, "complete fetchWheelOfFortune")
                    actionWithWheelOfFortune(remoteConfig.getString(getFieldName("wheelOfFortune")))
                } else {
                    Log.d(TAG, "complete fetchWheelOfFortune NOT SUCCESS")
                }
            }
            .addOnCanceledListener { Log.d(TAG, "cancel fetchWheelOfFortune") }
            .addOnFailureListener { Log.d(TAG, "fetchWheelOfFortune failure, message: ${it.message}") }
    }

    /**
     * Expects a "task::variant" string. The first and last pieces of the split become the event's
     * task and variant. For example, "t::v" posts ("t", "v"), while "a::b::c" posts ("a", "c") and
     * drops the middle piece. Text without "::" is ignored.
     */
    private fun trackEvent(data: String) {
        if (data.contains("::")) {
            Log.d(TAG, "trackEvent: $data")
            val values = data.split("::")
            analyticService.post(ABTestEvent(values.first(), values.last()))
        }
    }

    /**
     * An event is posted only when both parts are present and non-empty. A null parsed value, or a
     * model missing either field, therefore produces no event even when it differs from the stored
     * one.
     */
    private fun trackEvent(task: String?, variant: String?) {
        if (!task.isNullOrEmpty() && !variant.isNullOrEmpty()) {
            analyticService.post(ABTestEvent(task, variant))
        }
    }

    // Parses a non-empty JSON string, logging and returning null on failure
    private inline fun <reified T> String?.parseLikeObject(): T? =
        runCatching { if (!this.isNullOrEmpty()) gson.fromJson(this, T::class.java) else null }
            .onFailure { Log.e("#gson", "parseLikeObject: $this", it) }
            .getOrNull()

    /**
     * Project tracking compares only the variant field, and only a non-null parsed entity can
     * trigger an event. The variant itself must be in the "::" form for trackEvent to post
     * anything.
     */
    private fun actionWithProject(value: String?) {
        scope.launch {
            try {
                val entity: Project? = value.parseLikeObject<Project>()
                val savedValue = repository.getProject()
                // Example: the stored variant is "a::1" and the fetched one is "a::2", so ("a",
                // "2") is posted. If the variants match, no event is sent, but the object is still
                // saved below.
                if (savedValue?.variant != entity?.variant && entity != null) {
                    entity?.variant?.let { trackEvent(it) }
                }
                // This save runs even when parsing returned null, for an empty key or bad JSON.
                // That null is what gets handed to saveObject.
                repository.saveObject(PreferenceScheme.FIELD_PROJECT, entity)
            } catch (e: Exception) {
                Log.e(TAG, "cannot parse project value, message: ${e.message}")
            }
        }
    }

    /**
     * Follows the same variant-only rule as actionWithProject, stored under the trial widget
     * field.
     */
    private fun actionWithTrialWidgetOnMainScreen(value: String?) {
        scope.launch {
            try {
                val entity: TrialWidgetOnMainScreen? = value.parseLikeObject<TrialWidgetOnMainScreen>()
                val savedValue = repository.getTrialWidgetOnMainScreen()
                if (savedValue?.variant != entity?.variant && entity != null) {
                    entity?.variant?.let { trackEvent(it) }
                }
                repository.saveObject(PreferenceScheme.FIELD_TRIAL_WIDGET_ON_MAIN_SCREEN, entity)
            } catch (e: Exception) {
                Log.e(TAG, "cannot parse trialWidgetOnMainScreen value, message: ${e.message}")
            }
        }
    }

    /**
     * From here on, the handlers compare the whole parsed object with the stored one using the
     * model's equals. Any differing field counts as a change, not just the variant.
     */
    private fun actionWithSubscriptionModifier(value: String?) {
        Log.d(TAG, "actionWithSubscriptionModifier: $value")
        scope.launch {
            try {
                val subscriptionOfferModifier: SubscriptionOfferModifier? = value.parseLikeObject<SubscriptionOfferModifier>()
                val savedValue: SubscriptionOfferModifier? = repository.getSubscriptionModifier()
                // When the new value is null and the stored one is not, this branch is taken.
                // trackEvent then receives nulls and posts nothing.
                if (subscriptionOfferModifier != savedValue) {
                    trackEvent(subscriptionOfferModifier?.task, subscriptionOfferModifier?.variant)
                }
                Log.d(TAG, "actionWithSubscriptionModifier: $subscriptionOfferModifier")
                // The save happens whether or not an event was posted, so the next comparison runs
                // against this value.
                repository.saveObject(PreferenceScheme.FIELD_OFFER_MODIFIER, subscriptionOfferModifier)
            } catch (e: Exception) {
                Log.e(TAG, "cannot parse subscription modifier, message: ${e.message}")
            }
        }
    }

    /**
     * The key read for this handler is "profile_push". The parsed value is stored under the
     * notification permission field.
     */
    private fun actionWithNotificationPermission(value: String?) {
        Log.d(TAG, "actionWithNotificationPermission: $value")
        scope.launch {
            try {
                val parsedValue: NotificationPermission? = value.parseLikeObject<NotificationPermission>()
                val savedValue: NotificationPermission? = repository.getNotificationPermission()
                if (parsedValue != savedValue) {
                    trackEvent(parsedValue?.task, parsedValue?.variant)
                }
                repository.saveObject(PreferenceScheme.FIELD_NOTIFICATION_PERMISSION, parsedValue)
            } catch (e: Exception) {
                Log.e(TAG, "cannot parse notification permission, message: ${e.message}")
            }
        }
    }

    /**
     * Reads the stored value with getPromoLongTariffsOnProfile and writes the new one under
     * FIELD_PROMO_LONG_TERM_TARIFFS_ON_PROFILE.
     */
    private fun actionWithPromoLongTermTariffsOnProfile(value: String?) {
        Log.d(TAG, "actionWithPromoLongTermTariffsOnProfile: $value")
        scope.launch {
            try {
                val parsedValue: PromoLongTermTariffs? = value.parseLikeObject<PromoLongTermTariffs>()
                val savedValue: PromoLongTermTariffs? = repository.getPromoLongTariffsOnProfile()
                if (parsedValue != savedValue) {
                    trackEvent(parsedValue?.task, parsedValue?.variant)
                }
                repository.saveObject(PreferenceScheme.FIELD_PROMO_LONG_TERM_TARIFFS_ON_PROFILE, parsedValue)
            } catch (e: Exception) {
                Log.e(TAG, "cannot parse promo long tariffs, message: ${e.message}")
            }
        }
    }

    /**
     * Same compare, track and save sequence for the subscription notification shown on the main
     * screen.
     */
    private fun actionWithSubscriptionNotificationOnMainScreen(value: String?) {
        Log.d(TAG, "actionWithSubscriptionNotificationOnMainScreen: $value")
        scope.launch {
            try {
                val parsedValue: SubscriptionNotificationOnMainScreen? = value.parseLikeObject<SubscriptionNotificationOnMainScreen>()
                val savedValue: SubscriptionNotificationOnMainScreen? = repository.getSubscriptionNotificationOnMainScreen()
                if (parsedValue != savedValue) {
                    trackEvent(parsedValue?.task, parsedValue?.variant)
                }
                repository.saveObject(PreferenceScheme.FIELD_SUBSCRIPTION_NOTIFICATION_ON_MAIN_SCREEN, parsedValue)
            } catch (e: Exception) {
                Log.e(TAG, "cannot parse subscription notification on main screen, message: ${e.message}")
            }
        }
    }

    /**
     * Same sequence for the single long-term tariff, stored under FIELD_PROMO_LONG_TERM_TARIFF.
     */
    private fun actionWithPromoLongTermTariff(value: String?) {
        Log.d(TAG, "actionWithPromoLongTermTariff: $value")
        scope.launch {
            try {
                val parsedValue: PromoLongTermTariff? = value.parseLikeObject<PromoLongTermTariff>()
                val savedValue: PromoLongTermTariff? = repository.getPromoLongTermTariff()
                if (parsedValue != savedValue) {
                    trackEvent(parsedValue?.task, parsedValue?.variant)
                }
                repository.saveObject(PreferenceScheme.FIELD_PROMO_LONG_TERM_TARIFF, parsedValue)
            } catch (e: Exception) {
                Log.e(TAG, "cannot parse promo long term tariff, message: ${e.message}")
            }
        }
    }

    /**
     * Same sequence for the AVOD project cover view. Its error log text mentions long term
     * tariffs, not the cover view.
     */
    private fun actionWithAvodProjectCoverView(value: String?) {
        Log.d(TAG, "actionWithAvodProjectCoverView: $value")
        scope.launch {
            try {
                val parsedValue: AvodProjectCoverView? = value.parseLikeObject<AvodProjectCoverView>()
                val savedValue: AvodProjectCoverView? = repository.getAvodProjectCoverView()
                if (parsedValue != savedValue) {
                    trackEvent(parsedValue?.task, parsedValue?.variant)
                }
                repository.saveObject(PreferenceScheme.FIELD_AVOD_PROJECT_COVER_VIEW, parsedValue)
            } catch (e: Exception) {
                Log.e(TAG, "cannot parse long term tariffs, message: ${e.message}")
            }
        }
    }

    /**
     * Same comparison rule as the other whole-object handlers. Storage goes through
     * saveWheelOfFortune instead of saveObject with a field key.
     */
    private fun actionWithWheelOfFortune(value: String?) {
        Log.d(TAG, "actionWithWheelOfFortune: $value")
        scope.launch {
            try {
                val parsedValue: WheelOfFortune? = value.parseLikeObject<WheelOfFortune>()
                val savedValue: WheelOfFortune? = repository.getWheelOfFortune()
                if (parsedValue != savedValue) {
                    trackEvent(parsedValue?.task, parsedValue?.variant)
                }
                repository.saveWheelOfFortune(parsedValue)
            } catch (e: Exception) {
                Log.e(TAG, "cannot parse wheel of fortune, message: ${e.message}")
            }
        }
    }

    /**
     * Reached from fetchCurrentConfig through the "newModalsOrder" key. Storage goes through
     * saveNewModalsOrder.
     */
    private fun actionWithNewModalOrder(value: String?) {
        Log.d(TAG, "actionWithNewModalOrder: $value")
        scope.launch {
            try {
                val parsedValue: NewModalsOrder? = value.parseLikeObject<NewModalsOrder>()
                val savedValue: NewModalsOrder? = repository.getNewModalsOrder()
                if (parsedValue != savedValue) {
                    trackEvent(parsedValue?.task, parsedValue?.variant)
                }
                repository.saveNewModalsOrder(parsedValue)
            } catch (e: Exception) {
                Log.e(TAG, "cannot parse new modal order, message: ${e.message}")
            }
        }
    }

    /**
     * After the usual compare, track and save, this handler may also clear the stored time left
     * for the gamification offer.
     */
    private fun actionWithOfferGamification(value: String?) {
        Log.d(TAG, "actionWithOfferGamification: $value")
        scope.launch {
            try {
                val parsedValue: GamificationOffer? = value.parseLikeObject<GamificationOffer>()
                val savedValue: GamificationOffer? = repository.getOfferGamification()
                if (parsedValue != savedValue) {
                    trackEvent(parsedValue?.task, parsedValue?.variant)
                }
                repository.saveOfferGamification(parsedValue)
                // Only an explicit false from showGamification releases the timer. A null parsed
                // value gives null == false, which is false, so the stored time is kept. A true
                // result also leaves it alone.
                if (parsedValue?.showGamification() == false) repository.releaseOfferGamificationTimeLeft()
            } catch (e: Exception) {
                Log.e(TAG, "cannot parse offer gamification, message: ${e.message}")
            }
        }
    }

    /**
     * Returns the key unchanged, so the string given at each call site is exactly the Remote
     * Config key that gets read.
     */
    private fun getFieldName(@RemoteKey nameKey: String): String {
        return nameKey
    }

    companion object {
        private const val TAG = "#remote-config"
        private const val DEBUG = "debug_"
        /**
         * Passed to setFetchTimeoutInSeconds when the settings are applied.
         */
        private const val TIMEOUT_IN_SECONDS = 30L
    }
}
