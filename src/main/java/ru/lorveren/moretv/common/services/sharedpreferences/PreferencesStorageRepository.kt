/*
 * Stores app settings and remote-config values in one Preferences DataStore file and reads them
 * back as plain values, parsed objects or flows. Writes go through DataStore edit transactions:
 * primitives are stored as they are, while objects are turned into JSON strings with the injected
 * Gson and parsed back inside runCatching, so a missing, empty or malformed value reads as null or
 * a default and is at most logged. Many getters look inside one JSON list of SettingConfig entries
 * stored under FIELD_RIDDLER_SETTINGS, pick an entry by its name and parse that entry's value.
 * Suspend getters take one snapshot with firstOrNull, while the observe functions map the data
 * flow, replace read errors with empty preferences and mostly drop repeated values. The state
 * shared by all of them is the DataStore declared at the bottom of the file, plus one cached
 * repository instance.
 */
package ru.lorveren.moretv.common.services.sharedpreferences

import android.app.Application
import android.content.Context
import android.util.Log
import androidx.datastore.core.DataStore
import androidx.datastore.migrations.SharedPreferencesMigration
import androidx.datastore.preferences.SharedPreferencesMigration
import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.emptyPreferences
import androidx.datastore.preferences.preferencesDataStore
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.mapLatest
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import org.koin.core.qualifier.named
import ru.lorveren.moretv.common.extensions.parseLikeMinTvVersions
import ru.lorveren.moretv.common.extensions.parseLikeSettingConfig
import ru.lorveren.moretv.common.models.ButtonSubscribe
import ru.lorveren.moretv.common.models.CancelAutoRenewSubscriptionModifiersSetting
import ru.lorveren.moretv.common.models.MinTvVersions
import ru.lorveren.moretv.common.models.NotificationWidgetRestoreSubscriptionSetting
import ru.lorveren.moretv.common.models.SplashScreenSettings
import ru.lorveren.moretv.common.models.TVWinkInfoFromMenuScreenSetting
import ru.lorveren.moretv.common.models.TVWinkInfoFromProfileScreenSetting
import ru.lorveren.moretv.common.models.WinkBlockSettings
import ru.lorveren.moretv.common.models.WinkFooterSettings
import ru.lorveren.moretv.common.models.WinkInfoCancelSubscriptionSetting
import ru.lorveren.moretv.common.models.WinkPaywallSetting
import ru.lorveren.moretv.common.models.WinkPromoOnProfileSetting
import ru.lorveren.moretv.common.models.WinkShelfSetting
import ru.lorveren.moretv.common.models.annotations.SettingName
import ru.lorveren.moretv.common.models.remote.AllowLongTariffsForAllUsers
import ru.lorveren.moretv.common.models.remote.AvodPopup
import ru.lorveren.moretv.common.models.remote.AvodProjectCoverView
import ru.lorveren.moretv.common.models.remote.BlockLongTermTariff
import ru.lorveren.moretv.common.models.remote.DisableAutoRenew
import ru.lorveren.moretv.common.models.remote.NewPaywallForLongTariffs
import ru.lorveren.moretv.common.models.remote.PromoLongTermTariff
import ru.lorveren.moretv.common.models.remote.AvodWidgetOnCoverView
import ru.lorveren.moretv.common.models.remote.GamificationOffer
import ru.lorveren.moretv.common.models.remote.NewModalsOrder
import ru.lorveren.moretv.common.models.remote.Project
import ru.lorveren.moretv.common.models.remote.PromoLongTermTariffs
import ru.lorveren.moretv.common.models.remote.SubscriptionNotificationOnMainScreen
import ru.lorveren.moretv.common.models.remote.NotificationPermission
import ru.lorveren.moretv.common.models.remote.PaymentInAppNotification
import ru.lorveren.moretv.common.models.remote.SharingApps
import ru.lorveren.moretv.common.models.remote.SubscriptionNotificationWidget
import ru.lorveren.moretv.common.models.remote.SubscriptionOfferModifier
import ru.lorveren.moretv.common.models.remote.TrialWidgetOnMainScreen
import ru.lorveren.moretv.common.models.remote.WheelOfFortune
import ru.lorveren.moretv.common.modules.support.models.SettingConfig
import ru.lorveren.moretv.common.services.sharedpreferences.PreferenceScheme.FIELD_AVOD_WIDGET_ON_COVER_VIEW
import ru.lorveren.moretv.common.services.sharedpreferences.PreferenceScheme.FIELD_ENABLE_ERROR_RESPONSE
import ru.lorveren.moretv.common.services.sharedpreferences.PreferenceScheme.FIELD_HIDE_NOTIFICATION_ON_MAIN_SCREEN
import ru.lorveren.moretv.common.services.sharedpreferences.PreferenceScheme.FIELD_HIDE_OFFER_MODIFIER_ON_MAIN_SCREEN
import ru.lorveren.moretv.common.services.sharedpreferences.PreferenceScheme.FIELD_OFFER_MODIFIER
import ru.lorveren.moretv.common.services.sharedpreferences.PreferenceScheme.FIELD_PAYMENT_IN_APP_NOTIFICATION
import ru.lorveren.moretv.common.services.sharedpreferences.PreferenceScheme.FIELD_PAYMENT_IN_APP_NOTIFICATION_SHOW
import ru.lorveren.moretv.common.services.sharedpreferences.PreferenceScheme.FIELD_RIDDLER_SETTINGS
import ru.lorveren.moretv.common.services.sharedpreferences.PreferenceScheme.FIELD_SHOW_AVOD_WIDGET_ON_COVER_VIEW
import ru.lorveren.moretv.common.services.sharedpreferences.PreferenceScheme.FIELD_NEXT_EMAIL_VERIFIED_NOTIFICATION
import ru.lorveren.moretv.common.services.sharedpreferences.PreferenceScheme.FIELD_SUBSCRIPTION_NOTIFICATION_WIDGET
import ru.lorveren.moretv.common.services.sharedpreferences.PreferenceScheme.FIELD_TRIAL_WIDGET_ON_MAIN_SCREEN
import ru.lorveren.moretv.common.services.sharedpreferences.PreferenceScheme.FIELD_WHEEL_OF_FORTUNE
import ru.lorveren.moretv.data.model.local.riddler.ToWinkFromRegistration
import ru.lorveren.moretv.data.models.data.UserAlarm

// DataStore-backed storage for the app's preference values.
class PreferencesStorageRepository private constructor(
    private val context: Application
) : KoinComponent {

    /**
     * Caches the repository built by getInstance; because the constructor is private, getInstance
     * is the only way to build one outside the class.
     */
    companion object {
        private var instance: PreferencesStorageRepository? = null

        /**
         * Returns the cached repository when one exists; otherwise builds one from the given
         * Application and caches it, so the context passed on any later call is not used.
         */
        fun getInstance(context: Application): PreferencesStorageRepository {
            val repository = instance
            if (repository != null) {
                return repository
            }

            val newRepository = PreferencesStorageRepository(context)
            instance = newRepository

            return newRepository
        }
    }

    /**
     * Koin resolves this by its qualifier on first use, because inject is lazy. Every JSON write
     * and parse in this class goes through this one instance, so the stored shapes follow its
     * configuration.
     */
    internal val gson: Gson by inject(named("GSON_WITH_GALLERY"))

    /**
     * Writes one typed value in its own edit transaction. The key's type parameter fixes the value
     * type, so an Int key only takes an Int.
     */
    suspend fun <T> savePrimitive(
        key: Preferences.Key<T>,
        value: T
    ) {
        context._dataStore.edit { preferences ->
            preferences[key] = value
        }
    }

    /**
     * Runs the caller's lambda inside one edit, so several keys changed in it are committed
     * together or not at all.
     */
    suspend fun saveValue(updateAction: (MutablePreferences) -> Unit) {
        context._dataStore.edit { preferences ->
            updateAction(preferences)
        }
    }

    /**
     * Serializes any value to JSON and stores the string under the key. With isDefault true an
     * existing entry is kept. A null value is written as Gson's JSON text null, not removed, and
     * the readers parse that text back to null.
     */
    suspend fun saveObject(
        key: Preferences.Key<String>,
        value: Any?,
        isDefault: Boolean = false
    ) {
        context._dataStore.edit { preferences ->
            // A default value does not overwrite one that is already stored
            if (isDefault && preferences.contains(key)) {
                // Leaving the lambda without changes makes edit commit the preferences as they
                // were.
                return@edit
            }
            preferences[key] = gson.toJson(value)
        }
    }

    /**
     * Has the same effect as savePrimitive: one edit that sets the key to the value.
     */
    suspend fun <T> updateValue(
        key: Preferences.Key<T>,
        value: T
    ) {
        context._dataStore.edit { preferences ->
            preferences[key] = value
        }
    }

    /**
     * Deletes the key in one edit; removing a key that is not stored leaves the data as it was.
     */
    suspend fun <T> releaseValue(preferenceKey: Preferences.Key<T>) {
        context._dataStore.edit { preferences ->
            preferences.remove(preferenceKey)
        }
    }

    /**
     * Reads the current snapshot of the data flow. A key that is not stored gives null, so callers
     * supply their own default.
     */
    suspend fun <T> getValue(key: Preferences.Key<T>): T? {
        val preference = context._dataStore.data.firstOrNull()

        val value = if (preference != null && preference.contains(key)) {
            preference[key]
        } else {
            null
        }

        return value
    }

    /**
     * Returns 0L when the key is absent, so an unset date and a stored 0 read the same.
     */
    suspend fun getNextFavoritesNotificationDate(): Long {
        val preference = context._dataStore.data.firstOrNull()

        val value = if (preference != null
            && preference.contains(PreferenceScheme.FIELD_NEXT_FAVORITES_NOTIFICATION_DATE)
        ) {
            preference[PreferenceScheme.FIELD_NEXT_FAVORITES_NOTIFICATION_DATE] ?: 0L
        } else {
            0L
        }

        return value
    }

    /**
     * An absent count reads as 0, the same as a stored 0.
     */
    suspend fun getNotificationsPermissionShownCount(): Int {
        val preference = context._dataStore.data.firstOrNull()

        val value = if (preference != null
            && preference.contains(PreferenceScheme.FIELD_NOTIFICATIONS_PERMISSION_REMINDER_SHOWN_COUNT)
        ) {
            preference[PreferenceScheme.FIELD_NOTIFICATIONS_PERMISSION_REMINDER_SHOWN_COUNT] ?: 0
        } else {
            0
        }

        return value
    }

    /**
     * Overwrites the stored count rather than adding to it, so callers pass the new total.
     */
    suspend fun setNotificationsPermissionShownCount(count: Int) {
        savePrimitive(PreferenceScheme.FIELD_NOTIFICATIONS_PERMISSION_REMINDER_SHOWN_COUNT, count)
    }

    /**
     * Returns 0L when the key is absent.
     */
    suspend fun getUpdateChannelsNextDate(): Long {
        val preference = context._dataStore.data.firstOrNull()

        val value = if (preference != null
            && preference.contains(PreferenceScheme.FIELD_NEXT_DATE_UPDATE_CHANNELS)
        ) {
            preference[PreferenceScheme.FIELD_NEXT_DATE_UPDATE_CHANNELS] ?: 0L
        } else {
            0L
        }

        return value
    }

    /**
     * True only when the stored time is at or after System.currentTimeMillis, so the stored value
     * is compared as epoch milliseconds. For example, a value one minute ahead gives true and one
     * a second in the past gives false. No stored value gives false.
     */
    suspend fun isNextEmailNotificationValid(): Boolean {
        val preference = context._dataStore.data.firstOrNull()

        val value = if (preference != null
            && preference.contains(PreferenceScheme.FIELD_NEXT_EMAIL_VERIFIED_NOTIFICATION)
        ) {
            (preference[PreferenceScheme.FIELD_NEXT_EMAIL_VERIFIED_NOTIFICATION] ?: 0L) >=
                    System.currentTimeMillis()
        } else {
            false
        }

        return value
    }

    /**
     * Returns false both when the flag is absent and when it is stored false.
     */
    suspend fun isShowAvodPopup(): Boolean {
        val preference = context._dataStore.data.firstOrNull()

        val value = if (preference != null
            && preference.contains(PreferenceScheme.FIELD_SHOW_AVOD_POPUP)
        ) {
            preference[PreferenceScheme.FIELD_SHOW_AVOD_POPUP] ?: false
        } else {
            false
        }

        return value
    }

    /**
     * Writes the flag that isShowAvodPopup reads back.
     */
    suspend fun setShowAvodPopup(isShow: Boolean) {
        saveValue { preferences ->
            preferences[PreferenceScheme.FIELD_SHOW_AVOD_POPUP] = isShow
        }
    }

    /**
     * Writes the flag read by isEnableErrorResponse and observeEnableErrorResponse.
     */
    suspend fun setEnableErrorResponse(isEnable: Boolean) {
        saveValue { preferences ->
            preferences[PreferenceScheme.FIELD_ENABLE_ERROR_RESPONSE] = isEnable
        }
    }

    /**
     * Defaults to true when nothing is stored, unlike most flags here, so only an explicit false
     * turns it off.
     */
    suspend fun isEnableErrorResponse(): Boolean {
        val preference = context._dataStore.data.firstOrNull()

        val value = if (preference != null
            && preference.contains(PreferenceScheme.FIELD_ENABLE_ERROR_RESPONSE)
        ) {
            preference[PreferenceScheme.FIELD_ENABLE_ERROR_RESPONSE] ?: true
        } else {
            true
        }

        return value
    }

    /**
     * Returns false unless a true value is stored.
     */
    suspend fun isBuildCodeIgnored(): Boolean {
        val preference = context._dataStore.data.firstOrNull()

        val value = if (preference != null
            && preference.contains(PreferenceScheme.FIELD_IGNORE_BUILD_CODE)
        ) {
            preference[PreferenceScheme.FIELD_IGNORE_BUILD_CODE] ?: false
        } else {
            false
        }

        return value
    }

    /* -------------------------------------------------------------------------
     * Shake Bubble logic
     * ---------------------------------------------------------------------- */

    suspend fun shouldShowShakeBubble(): Boolean? {
        // Unlike the other flag readers, this keeps three states: null when the flag was never
        // stored, otherwise the stored true or false. Callers can therefore tell an unset flag
        // from a stored false.
        val preferences = context._dataStore.data.firstOrNull()
        return if (preferences?.contains(PreferenceScheme.FIELD_EMOJI_SHAKE_SHOULD_SHOW) == true) {
            preferences[PreferenceScheme.FIELD_EMOJI_SHAKE_SHOULD_SHOW]
        } else null
    }

    /**
     * Returns 0L when the key is absent.
     */
    suspend fun getShakeBubbleLastShown(): Long {
        val preferences = context._dataStore.data.firstOrNull()
        return if (preferences?.contains(PreferenceScheme.FIELD_EMOJI_SHAKE_LAST_SHOWN) == true) {
            preferences[PreferenceScheme.FIELD_EMOJI_SHAKE_LAST_SHOWN] ?: 0L
        } else {
            0L
        }
    }

    /**
     * Parses the JSON stored directly under FIELD_TRIAL_WIDGET_ON_MAIN_SCREEN. An absent key, an
     * empty string and a parse error all give null, and only the parse error is logged under the
     * #gson tag.
     */
    suspend fun getTrialWidgetOnMainScreen(): TrialWidgetOnMainScreen? {
        val preferences = context._dataStore.data.firstOrNull()
        return if (preferences?.contains(PreferenceScheme.FIELD_TRIAL_WIDGET_ON_MAIN_SCREEN) == true) {
            val value = preferences[PreferenceScheme.FIELD_TRIAL_WIDGET_ON_MAIN_SCREEN]
            // runCatching keeps a Gson exception from reaching the caller; the next line logs the
            // failure and getOrNull turns it into null.
            val parsed = runCatching {
                if (!value.isNullOrEmpty()) gson.fromJson(value, TrialWidgetOnMainScreen::class.java) else null
            }
            // Logs the raw stored string together with the exception, so the log shows exactly the
            // text that failed to parse.
            parsed.exceptionOrNull()?.let { Log.e("#gson", "parseLikeObject: $value", it) }
            parsed.getOrNull()
        } else {
            null
        }
    }

    /**
     * Follows the same read, parse and log steps as getTrialWidgetOnMainScreen, for the offer
     * modifier key.
     */
    suspend fun getSubscriptionModifier(): SubscriptionOfferModifier? {
        val preferences = context._dataStore.data.firstOrNull()
        return if (preferences?.contains(PreferenceScheme.FIELD_OFFER_MODIFIER) == true) {
            val value = preferences[PreferenceScheme.FIELD_OFFER_MODIFIER]
            val parsed = runCatching {
                if (!value.isNullOrEmpty()) gson.fromJson(value, SubscriptionOfferModifier::class.java) else null
            }
            parsed.exceptionOrNull()?.let { Log.e("#gson", "parseLikeObject: $value", it) }
            parsed.getOrNull()
        } else {
            null
        }
    }

    /**
     * Takes the settings list, finds the first entry named app.buttonSubscribeOnMainScreen and
     * parses its value as ButtonSubscribe JSON. A missing list, a missing entry or an empty value
     * gives null.
     */
    suspend fun getButtonSubscribe(): ButtonSubscribe? {
        val preferences = context._dataStore.data.firstOrNull()
        return if (preferences?.contains(PreferenceScheme.FIELD_RIDDLER_SETTINGS) == true) {
            val settingsString = preferences[PreferenceScheme.FIELD_RIDDLER_SETTINGS]
            // parseLikeSettingConfig turns the stored JSON string into the SettingConfig list. Its
            // result may be null, and the safe calls below carry that through to a null value.
            val json = gson.parseLikeSettingConfig(settingsString)
            // firstOrNull means that when several entries share the name, only the earliest one in
            // the list counts.
            val valueString = json?.firstOrNull { it.name == "app.buttonSubscribeOnMainScreen" }?.value
            val parsed = runCatching {
                if (!valueString.isNullOrEmpty()) gson.fromJson(valueString, ButtonSubscribe::class.java) else null
            }
            parsed.exceptionOrNull()?.let { Log.e("#gson", "parseLikeObject: $valueString", it) }
            parsed.getOrNull()
        } else null
    }

    /**
     * Does the same lookup as getButtonSubscribe, using the entry named splashScreen and the
     * SplashScreenSettings type.
     */
    suspend fun getSplashScreenSettings(): SplashScreenSettings? {
        val preferences = context._dataStore.data.firstOrNull()
        return if (preferences?.contains(PreferenceScheme.FIELD_RIDDLER_SETTINGS) == true) {
            val settingsString = preferences[PreferenceScheme.FIELD_RIDDLER_SETTINGS]
            val json = gson.parseLikeSettingConfig(settingsString)
            val valueString = json?.firstOrNull { it.name == "splashScreen" }?.value
            val parsed = runCatching {
                if (!valueString.isNullOrEmpty()) gson.fromJson(valueString, SplashScreenSettings::class.java) else null
            }
            parsed.exceptionOrNull()?.let { Log.e("#gson", "parseLikeObject: $valueString", it) }
            parsed.getOrNull()
        } else null
    }

    /**
     * Returns the raw value string of the first entry with the given name, without parsing it.
     * Returns null when the list, the entry or its value is missing.
     */
    suspend fun getRiddlerSetting(@SettingName name: String): String? {
        val preferences = context._dataStore.data.firstOrNull()
        return if (preferences?.contains(PreferenceScheme.FIELD_RIDDLER_SETTINGS) == true) {
            val settingsString = preferences[PreferenceScheme.FIELD_RIDDLER_SETTINGS]
            val json = gson.parseLikeSettingConfig(settingsString)
            json?.firstOrNull { it.name == name }?.value
        } else null
    }


    /**
     * Reads the SendBugReportInterval entry as a Long. Returns 10 when there is no snapshot, no
     * settings list, no such entry or no value. For example, a stored value of 30 gives 30L.
     */
    suspend fun getReportErrorIntervalSettings(): Long = context._dataStore.data.firstOrNull()?.let { stored ->
        if (stored.contains(PreferenceScheme.FIELD_RIDDLER_SETTINGS)) {
            val config = gson.parseLikeSettingConfig(stored[PreferenceScheme.FIELD_RIDDLER_SETTINGS])
            var timeInterval = config?.firstOrNull { it.name == "SendBugReportInterval" }
            timeInterval?.value?.toLong() ?: 10L
        } else 10L
    } ?: 10L

    /**
     * Reads the personalDataAgreement entry with String.toBoolean, which is true only for the text
     * true in any letter case. So TRUE gives true, while yes, 1 or a missing entry give false.
     */
    suspend fun isPersonalDataAgreementEnabled(): Boolean = context._dataStore.data.firstOrNull()?.let { stored ->
        if (stored.contains(PreferenceScheme.FIELD_RIDDLER_SETTINGS)) {
            val config = gson.parseLikeSettingConfig(stored[PreferenceScheme.FIELD_RIDDLER_SETTINGS])
            val personalDataAgreement = config?.firstOrNull { it.name == "personalDataAgreement" }?.value?.toBoolean()
            personalDataAgreement ?: false
        } else false
    } ?: false

    /**
     * Finds the entry whose name equals settingsName and parses its value as UserAlarm through
     * parseUserAlarm. Returns null when nothing is stored, the entry is missing or its value does
     * not parse.
     */
    suspend fun getUsersAlarmsSettings(settingsName: String?): UserAlarm? =
        context._dataStore.data.firstOrNull()?.let { stored ->
            if (stored.contains(PreferenceScheme.FIELD_RIDDLER_SETTINGS)) {
                val config = gson.parseLikeSettingConfig(stored[PreferenceScheme.FIELD_RIDDLER_SETTINGS])
                val settingsJson = config?.firstOrNull { it.name == settingsName }?.value
                // return@let leaves the let with the parsed result; the null below is reached only
                // when the settings key is absent.
                return@let parseUserAlarm(settingsJson)
            }
            null
        }

    /**
     * Parses a UserAlarm JSON string. Null or empty input gives null without a log line; malformed
     * input is logged and also gives null.
     */
    fun parseUserAlarm(value: String?): UserAlarm? {
        val gson = this.gson
        return runCatching {
            if (!value.isNullOrEmpty()) gson.fromJson(value, UserAlarm::class.java) else null
        }.onFailure { Log.e("#gson", "parseLikeObject: $value", it) }.getOrNull()
    }

    /**
     * Writes the flag read back by isShowUsersAlarmDialog.
     */
    suspend fun showUsersAlarm(isShow: Boolean) {
        savePrimitive(PreferenceScheme.FIELD_USERS_ALARMS_IS_SHOW, isShow)
    }

    /**
     * Returns false when there is no snapshot, the key is absent or the stored value is false.
     */
    suspend fun isShowUsersAlarmDialog(): Boolean =
        context._dataStore.data.firstOrNull()?.let { stored ->
            if (stored.contains(PreferenceScheme.FIELD_USERS_ALARMS_IS_SHOW)) {
                val show = stored[PreferenceScheme.FIELD_USERS_ALARMS_IS_SHOW]
                return@let show ?: false
            }
            false
        } ?: false

    /**
     * Takes the app.androidTvMinVersion entry and passes its raw value to the
     * parseLikeMinTvVersions extension, returning that result as it is. Returns null when the
     * settings key is absent.
     */
    suspend fun getMinTvVersions(): MinTvVersions? = context._dataStore.data.firstOrNull()?.let { stored ->
        if (stored.contains(PreferenceScheme.FIELD_RIDDLER_SETTINGS)) {
            val config = gson.parseLikeSettingConfig(stored[PreferenceScheme.FIELD_RIDDLER_SETTINGS])
            val jsonString = config?.firstOrNull { it.name == "app.androidTvMinVersion" }?.value
            return@let gson.parseLikeMinTvVersions(jsonString)
        }
        null
    }

    /**
     * Returns 0 when the key is absent or no snapshot is available.
     */
    suspend fun getPurchasesCountOnPaywall(): Int = context._dataStore.data.firstOrNull()?.let { stored ->
        if (stored.contains(PreferenceScheme.FIELD_PURCHASES_COUNT_ON_PAYWALL)) {
            stored[PreferenceScheme.FIELD_PURCHASES_COUNT_ON_PAYWALL] ?: 0
        } else {
            0
        }
    } ?: 0

    /**
     * Parses JSON stored directly under FIELD_NOTIFICATION_PERMISSION, not an entry of the
     * settings list. Empty JSON gives null, and malformed JSON is logged and gives null.
     */
    suspend fun getNotificationPermission(): NotificationPermission? =
        context._dataStore.data.firstOrNull()?.let { stored ->
            if (stored.contains(PreferenceScheme.FIELD_NOTIFICATION_PERMISSION)) {
                val gson = this.gson
                val jsonString = stored[PreferenceScheme.FIELD_NOTIFICATION_PERMISSION]
                return@let runCatching {
                    if (!jsonString.isNullOrEmpty()) gson.fromJson(jsonString, NotificationPermission::class.java) else null
                }.onFailure { Log.e("#gson", "parseLikeObject: $jsonString", it) }.getOrNull()
            }
            null
        }

    /**
     * Returns false unless a stored true exists.
     */
    suspend fun ignoreProductType(): Boolean = context._dataStore.data.firstOrNull()?.let { stored ->
        if (stored.contains(PreferenceScheme.FIELD_IGNORE_PRODUCT_TYPE)) {
            stored[PreferenceScheme.FIELD_IGNORE_PRODUCT_TYPE] ?: false
        } else {
            false
        }
    } ?: false


    /**
     * Parses the value of the featurePriority entry as a JSON array with Gson's raw List type. For
     * example, ["a","b"] gives a list holding the strings a and b.
     */
    suspend fun getPopupPriority():List<String>?{
        val preferences = context._dataStore.data.firstOrNull()

        preferences?.let {
            if (it.contains(PreferenceScheme.FIELD_RIDDLER_SETTINGS)){
                val configs = gson.parseLikeSettingConfig(it[PreferenceScheme.FIELD_RIDDLER_SETTINGS])
                // find matches the same entry as firstOrNull would: the earliest one with that
                // name.
                val priorityConfig = configs?.find { it.name == "featurePriority" }
                val priority = priorityConfig?.value
                // Malformed JSON is logged and read as null
                val parsed = runCatching {
                    if (!priority.isNullOrEmpty()) gson.fromJson(priority, List::class.java) else null
                }
                parsed.exceptionOrNull()?.let { e -> Log.e("#gson", "parseLikeObject: $priority", e) }
                // Because of erasure, the cast is not checked at runtime; a null result from
                // getOrNull stays null.
                @Suppress("UNCHECKED_CAST")
                return parsed.getOrNull() as List<String>?
            }
        }
        return null
    }
    /**
     * Returns the raw value of the beholder_hostname entry without parsing it. Returns null when
     * the settings key or the entry is absent.
     */
    suspend fun getBeholderHostname():String?{
        val preferences = context._dataStore.data.firstOrNull()

        preferences?.let {
            if (it.contains(PreferenceScheme.FIELD_RIDDLER_SETTINGS)){
                val configs = gson.parseLikeSettingConfig(it[PreferenceScheme.FIELD_RIDDLER_SETTINGS])
                return configs?.find { it.name == "beholder_hostname" }?.value
            }
        }
        return null
    }


    /**
     * Parses JSON stored under its own key, FIELD_FROM_REGISTRATION_TO_WINK, not an entry of the
     * settings list. Empty or malformed JSON gives null.
     */
    suspend fun getFromRegistrationToWink():ToWinkFromRegistration?{
        val preferences = context._dataStore.data.firstOrNull()

        preferences?.let {
            if (it.contains(PreferenceScheme.FIELD_FROM_REGISTRATION_TO_WINK)){
                val configJson = it[PreferenceScheme.FIELD_FROM_REGISTRATION_TO_WINK]
                val parsed = runCatching {
                    if (!configJson.isNullOrEmpty()) gson.fromJson(configJson, ToWinkFromRegistration::class.java) else null
                }
                parsed.exceptionOrNull()?.let { e -> Log.e("#gson", "parseLikeObject: $configJson", e) }
                return parsed.getOrNull()
            }
        }
        return null
    }

    /**
     * Parses the app.sharingBottomSheet entry into SharingApps, with the same null and logging
     * rules as the other settings-list readers.
     */
    suspend fun getSharingApps():SharingApps?{
        val preferences = context._dataStore.data.firstOrNull()

        preferences?.let {
            if (it.contains(PreferenceScheme.FIELD_RIDDLER_SETTINGS)){
                val configs = gson.parseLikeSettingConfig(it[PreferenceScheme.FIELD_RIDDLER_SETTINGS])
                val sharingAppsConfig = configs?.find { it.name == "app.sharingBottomSheet" }
                val sharingAppsString = sharingAppsConfig?.value
                val parsed = runCatching {
                    if (!sharingAppsString.isNullOrEmpty()) gson.fromJson(sharingAppsString, SharingApps::class.java) else null
                }
                parsed.exceptionOrNull()?.let { e -> Log.e("#gson", "parseLikeObject: $sharingAppsString", e) }
                return parsed.getOrNull()
            }
        }
        return null
    }

    /**
     * Parses the AndroidTVMoreWinkStubScreen entry into WinkBlockSettings. Returns null when the
     * settings key, the entry or a parsable value is missing.
     */
    suspend fun getWinkBlockSettings():WinkBlockSettings?{
        val preferences = context._dataStore.data.firstOrNull()

        preferences?.let {
            if (it.contains(PreferenceScheme.FIELD_RIDDLER_SETTINGS)){
                val configs = gson.parseLikeSettingConfig(it[PreferenceScheme.FIELD_RIDDLER_SETTINGS])
                val winkBlockConfig = configs?.find { it.name == "AndroidTVMoreWinkStubScreen" }
                val winkBlockSettingsString = winkBlockConfig?.value
                val parsed = runCatching {
                    if (!winkBlockSettingsString.isNullOrEmpty()) gson.fromJson(winkBlockSettingsString, WinkBlockSettings::class.java) else null
                }
                parsed.exceptionOrNull()?.let { e -> Log.e("#gson", "parseLikeObject: $winkBlockSettingsString", e) }
                return parsed.getOrNull()
            }
        }
        return null
    }

    /**
     * Reads the wheel key that saveWheelOfFortune writes, not the settings list.
     */
    suspend fun getWheelOfFortune():WheelOfFortune?{
        val preferences = context._dataStore.data.firstOrNull()

        preferences?.let {
            if (it.contains(PreferenceScheme.FIELD_WHEEL_OF_FORTUNE)){
                val settingsString = it[PreferenceScheme.FIELD_WHEEL_OF_FORTUNE]
                val parsed = runCatching {
                    if (!settingsString.isNullOrEmpty()) gson.fromJson(settingsString, WheelOfFortune::class.java) else null
                }
                parsed.exceptionOrNull()?.let { e -> Log.e("#gson", "parseLikeObject: $settingsString", e) }
                return parsed.getOrNull()
            }
        }
        return null
    }


    /**
     * True only when a WheelOfFortune object parses and its own canShowWheelOfFortune returns
     * true; a missing or unparsable object gives false.
     */
    suspend fun canShowWheelOfFortune():Boolean = this.getWheelOfFortune()?.canShowWheelOfFortune() == true

    /**
     * Returns the string stored under FIELD_FINAL_ONBOARDING without parsing it, or null when the
     * key is absent.
     */
    suspend fun getOnBoardingData(): String? {
        return context._dataStore.data.firstOrNull()?.let { preferences ->
            return@let if (preferences.contains(PreferenceScheme.FIELD_FINAL_ONBOARDING)) {
                preferences[PreferenceScheme.FIELD_FINAL_ONBOARDING]
            } else {
                null
            }
        }
    }

    /**
     * Parses the AndroidTVFromRegistrationToWink entry of the settings list into
     * WinkFooterSettings. The emptiness check runs first, so an empty value never reaches Gson.
     */
    suspend fun getWinkFooterSettings(): WinkFooterSettings? {
        return context._dataStore.data.firstOrNull()?.let { preferences ->
            return@let if (preferences.contains(PreferenceScheme.FIELD_RIDDLER_SETTINGS)) {
                val settings = gson.parseLikeSettingConfig(
                    preferences[PreferenceScheme.FIELD_RIDDLER_SETTINGS]
                )
                    ?.find { it.name == "AndroidTVFromRegistrationToWink" }?.value

                runCatching {
                    if (settings.isNullOrEmpty()) null
                    else gson.fromJson(settings, WinkFooterSettings::class.java)
                }.onFailure { e -> Log.e("#gson", "parseLikeObject: $settings", e) }
                    .getOrNull()
            } else {
                null
            }
        }
    }

    /**
     * Parses the AndroidTVWinkPromoOnProfile entry into TVWinkInfoFromProfileScreenSetting, with
     * the same null and logging rules.
     */
    suspend fun getTVWinkOnProfileScreen(): TVWinkInfoFromProfileScreenSetting? {
        return context._dataStore.data.firstOrNull()?.let { preferences ->
            return@let if (preferences.contains(PreferenceScheme.FIELD_RIDDLER_SETTINGS)) {
                val settings = gson.parseLikeSettingConfig(
                    preferences[PreferenceScheme.FIELD_RIDDLER_SETTINGS]
                )
                    ?.find { it.name == "AndroidTVWinkPromoOnProfile" }?.value

                runCatching {
                    if (settings.isNullOrEmpty()) null
                    else gson.fromJson(settings, TVWinkInfoFromProfileScreenSetting::class.java)
                }.onFailure { e -> Log.e("#gson", "parseLikeObject: $settings", e) }.getOrNull()
            } else {
                null
            }
        }
    }

    /**
     * Parses the modifiersBeforeCancelAutoRenewSubscription entry. A missing entry and a malformed
     * value both end as null, and only the malformed value is logged.
     */
    suspend fun getCancelSubscriptionModifiers(): CancelAutoRenewSubscriptionModifiersSetting? {
        return context._dataStore.data.firstOrNull()?.let { preferences ->
            return@let if (preferences.contains(PreferenceScheme.FIELD_RIDDLER_SETTINGS)) {
                val settings = gson.parseLikeSettingConfig(
                    preferences[PreferenceScheme.FIELD_RIDDLER_SETTINGS]
                )?.find {
                    it.name == "modifiersBeforeCancelAutoRenewSubscription"
                }?.value

                runCatching {
                    if (settings.isNullOrEmpty()) null
                    else gson.fromJson(settings, CancelAutoRenewSubscriptionModifiersSetting::class.java)
                }.onFailure { e -> Log.e("#gson", "parseLikeObject: $settings", e) }
                    .getOrNull()
            } else {
                null
            }
        }
    }

    /**
     * Parses the winkMenuBar entry into TVWinkInfoFromMenuScreenSetting; returns null when the
     * settings key is absent.
     */
    suspend fun getTVWinkOnMenuScreen(): TVWinkInfoFromMenuScreenSetting? {
        return context._dataStore.data.firstOrNull()?.let { preferences ->
            return@let if (preferences.contains(PreferenceScheme.FIELD_RIDDLER_SETTINGS)) {
                val settings = gson.parseLikeSettingConfig(
                    preferences[PreferenceScheme.FIELD_RIDDLER_SETTINGS]
                )
                    ?.find { it.name == "winkMenuBar" }?.value

                runCatching {
                    if (settings.isNullOrEmpty()) null
                    else gson.fromJson(settings, TVWinkInfoFromMenuScreenSetting::class.java)
                }.onFailure { e -> Log.e("#gson", "parseLikeObject: $settings", e) }
                    .getOrNull()
            } else {
                null
            }
        }
    }

    /**
     * Parses the winkSubscriptionCancel entry into WinkInfoCancelSubscriptionSetting; returns null
     * when the settings key is absent.
     */
    suspend fun getWinkInfoCancelSubscription(): WinkInfoCancelSubscriptionSetting? {
        return context._dataStore.data.firstOrNull()?.let { preferences ->
            return@let if (preferences.contains(PreferenceScheme.FIELD_RIDDLER_SETTINGS)) {
                val settings = gson.parseLikeSettingConfig(
                    preferences[PreferenceScheme.FIELD_RIDDLER_SETTINGS]
                )
                    ?.find { it.name == "winkSubscriptionCancel" }?.value

                runCatching {
                    if (settings.isNullOrEmpty()) null
                    else gson.fromJson(settings, WinkInfoCancelSubscriptionSetting::class.java)
                }.onFailure { e -> Log.e("#gson", "parseLikeObject: $settings", e) }
                    .getOrNull()
            } else {
                null
            }
        }
    }
    /**
     * Parses the first AndroidWinkPaywall entry into WinkPaywallSetting.
     */
    suspend fun getWinkPaywallSetting(): WinkPaywallSetting? =
        context._dataStore.data.firstOrNull()?.let { preferences ->
            if (preferences.contains(PreferenceScheme.FIELD_RIDDLER_SETTINGS)) {
                val value = gson.parseLikeSettingConfig(preferences[PreferenceScheme.FIELD_RIDDLER_SETTINGS])
                    ?.firstOrNull {
                        it.name == "AndroidWinkPaywall"
                    }?.value
                // Empty or missing values yield null; parse failures are logged and yield null
                runCatching {
                    if (!value.isNullOrEmpty()) gson.fromJson(value, WinkPaywallSetting::class.java) else null
                }.onFailure {
                    Log.e("#gson", "parseLikeObject: $value", it)
                }.getOrNull()
            } else {
                null
            }
        }

    /**
     * True only when the text of the app.buttonShowLongTermTariffs entry is true, ignoring case. A
     * missing snapshot, settings key or entry gives null inside, and the elvis turns that into
     * false.
     */
    suspend fun canShowLongTariffs(): Boolean =
        context._dataStore.data.firstOrNull()?.let { preferences ->
            if (preferences.contains(PreferenceScheme.FIELD_RIDDLER_SETTINGS)) {
                gson.parseLikeSettingConfig(preferences[PreferenceScheme.FIELD_RIDDLER_SETTINGS])
                    ?.firstOrNull {
                        it.name == "app.buttonShowLongTermTariffs"
                    }?.value?.toBoolean()
            } else {
                null
            }
        } ?: false

    /**
     * Parses the NotificationWidgetRestoreSubscription entry of the settings list; empty or
     * malformed values give null.
     */
    suspend fun getNotificationWidgetRestoreSubscriptionSetting(): NotificationWidgetRestoreSubscriptionSetting? {
        return context._dataStore.data.firstOrNull()?.let { preferences ->
            if (preferences.contains(PreferenceScheme.FIELD_RIDDLER_SETTINGS)) {
                val value = gson.parseLikeSettingConfig(preferences[PreferenceScheme.FIELD_RIDDLER_SETTINGS])
                    ?.firstOrNull {
                        it.name == "NotificationWidgetRestoreSubscription"
                    }?.value
                runCatching {
                    if (!value.isNullOrEmpty()) {
                        gson.fromJson(value, NotificationWidgetRestoreSubscriptionSetting::class.java)
                    } else {
                        null
                    }
                }.onFailure {
                    Log.e("#gson", "parseLikeObject: $value", it)
                }.getOrNull()
            } else {
                null
            }
        }
    }

    /**
     * Reads the JSON written by saveSubscriptionNotificationWidget. A saved null is stored as the
     * text null, which Gson parses back to null.
     */
    suspend fun getSubscriptionNotificationWidget(): SubscriptionNotificationWidget? =
        context._dataStore.data.firstOrNull()?.let { preferences ->
            if (preferences.contains(PreferenceScheme.FIELD_SUBSCRIPTION_NOTIFICATION_WIDGET)) {
                val value = preferences[PreferenceScheme.FIELD_SUBSCRIPTION_NOTIFICATION_WIDGET]
                runCatching {
                    if (!value.isNullOrEmpty()) gson.fromJson(value, SubscriptionNotificationWidget::class.java) else null
                }.onFailure {
                    Log.e("#gson", "parseLikeObject: $value", it)
                }.getOrNull()
            } else {
                null
            }
        }

    /**
     * Reads the JSON written by saveAvodWidgetOnCoverView, with the same null rules.
     */
    suspend fun getAvodWidgetOnCoverView(): AvodWidgetOnCoverView? =
        context._dataStore.data.firstOrNull()?.let { preferences ->
            if (preferences.contains(PreferenceScheme.FIELD_AVOD_WIDGET_ON_COVER_VIEW)) {
                val value = preferences[PreferenceScheme.FIELD_AVOD_WIDGET_ON_COVER_VIEW]
                runCatching {
                    if (!value.isNullOrEmpty()) gson.fromJson(value, AvodWidgetOnCoverView::class.java) else null
                }.onFailure {
                    Log.e("#gson", "parseLikeObject: $value", it)
                }.getOrNull()
            } else {
                null
            }
        }

    /**
     * An absent flag reads as false here, but as true in observeCanShowAvodWidgetOnCoverView.
     */
    suspend fun canShowAvodWidgetOnCoverView(): Boolean =
        context._dataStore.data.firstOrNull()?.let { preferences ->
            if (preferences.contains(PreferenceScheme.FIELD_SHOW_AVOD_WIDGET_ON_COVER_VIEW)) {
                preferences[PreferenceScheme.FIELD_SHOW_AVOD_WIDGET_ON_COVER_VIEW]
            } else {
                null
            }
        } ?: false

    /**
     * Reads the JSON written by savePaymentInAppNotification and parses it as
     * PaymentInAppNotification.
     */
    suspend fun getPaymentInAppNotification(): PaymentInAppNotification? {
        return context._dataStore.data.firstOrNull()?.let {
            if (it.contains(FIELD_PAYMENT_IN_APP_NOTIFICATION)) {
                val json = it[FIELD_PAYMENT_IN_APP_NOTIFICATION]
                // Empty or unparsable JSON yields null
                runCatching {
                    if (!json.isNullOrEmpty()) gson.fromJson(json, PaymentInAppNotification::class.java) else null
                }.onFailure { e -> Log.e("#gson", "parseLikeObject: $json", e) }.getOrNull()
            } else null
        }
    }

    /**
     * Returns false when the flag is absent or stored false.
     */
    suspend fun isPaymentInAppNotificationShow(): Boolean {
        return context._dataStore.data.firstOrNull()?.let {
            if (it.contains(FIELD_PAYMENT_IN_APP_NOTIFICATION_SHOW)) {
                it[FIELD_PAYMENT_IN_APP_NOTIFICATION_SHOW] ?: false
            } else null
        } ?: false
    }

    /**
     * Unlike observeWinkShelfSetting, this accepts only a winkShelf entry whose isValueJson is
     * true. An entry not marked as JSON is skipped, and the search goes on to later entries.
     */
    suspend fun getWinkShelfSetting(): WinkShelfSetting? {
        return context._dataStore.data.firstOrNull()?.let {
            if (it.contains(FIELD_RIDDLER_SETTINGS)) {
                val settings = gson.parseLikeSettingConfig(it[FIELD_RIDDLER_SETTINGS])
                settings?.find { setting -> setting.name == "winkShelf" && setting.isValueJson }
                    ?.value?.let { settingString ->
                        runCatching {
                            if (settingString.isNotEmpty()) gson.fromJson(settingString, WinkShelfSetting::class.java) else null
                        }.onFailure { e -> Log.e("#gson", "parseLikeObject: $settingString", e) }.getOrNull()
                    }
            } else null
        }
    }

    /**
     * Stores the object as JSON under the wheel key. isDefault stays false, so this replaces any
     * stored value.
     */
    suspend fun saveWheelOfFortune(value: WheelOfFortune?) {
        saveObject(FIELD_WHEEL_OF_FORTUNE, value)
    }

    /**
     * Replaces the whole settings list that every settings-list reader and observeRiddlerSettings
     * parse; observers see the change on the next emission of the data flow.
     */
    suspend fun saveSettingConfigs(list: List<SettingConfig>?) {
        saveObject(FIELD_RIDDLER_SETTINGS, list)
    }

    /**
     * Overwrites the JSON read by getSubscriptionNotificationWidget and
     * observeSubscriptionNotificationWidget.
     */
    suspend fun saveSubscriptionNotificationWidget(value: SubscriptionNotificationWidget?) {
        saveObject(FIELD_SUBSCRIPTION_NOTIFICATION_WIDGET, value)
    }

    /**
     * Overwrites the JSON read by getAvodWidgetOnCoverView and observeAvodWidgetOnCoverView.
     */
    suspend fun saveAvodWidgetOnCoverView(value: AvodWidgetOnCoverView?) {
        saveObject(FIELD_AVOD_WIDGET_ON_COVER_VIEW, value)
    }

    /**
     * Overwrites the JSON read by getPaymentInAppNotification.
     */
    suspend fun savePaymentInAppNotification(value: PaymentInAppNotification?) {
        saveObject(FIELD_PAYMENT_IN_APP_NOTIFICATION, value)
    }

    /**
     * Writes the flag read by isPaymentInAppNotificationShow and
     * observePaymentInAppNotificationShow.
     */
    suspend fun savePaymentInAppNotificationShow(value: Boolean) {
        savePrimitive(FIELD_PAYMENT_IN_APP_NOTIFICATION_SHOW, value)
    }

    /**
     * Writes the flag read by canShowAvodWidgetOnCoverView and its observer.
     */
    suspend fun saveShowAvodWidget(value: Boolean) {
        savePrimitive(FIELD_SHOW_AVOD_WIDGET_ON_COVER_VIEW, value)
    }

    /**
     * Emits the key's value on each change. filterNotNull skips snapshots where the key is absent,
     * and distinctUntilChanged skips repeated values. After a read error, the empty preferences
     * emitted instead give null, so nothing is emitted for them.
     */
    fun <T> observeFieldPrimitive(preferenceKey: Preferences.Key<T>): Flow<T> {
        return context._dataStore.data
            .catchBadPreferences()
            .mapLatest { it[preferenceKey] }
            .filterNotNull()
            .distinctUntilChanged()
    }

    /**
     * Emits the stored timestamp, or 0L when it is absent. Unlike isNextEmailNotificationValid, it
     * does not compare with the current time, so collectors make that comparison.
     */
    fun observeShowEmailNotificationBadge(): Flow<Long> {
        return context._dataStore.data
            .catchBadPreferences()
            .mapLatest { it[FIELD_NEXT_EMAIL_VERIFIED_NOTIFICATION] ?: 0L }
            .distinctUntilChanged()
    }

    /**
     * An absent flag reads as true, matching isEnableErrorResponse.
     */
    fun observeEnableErrorResponse(): Flow<Boolean> {
        return context._dataStore.data
            .catchBadPreferences()
            .mapLatest { it[FIELD_ENABLE_ERROR_RESPONSE] ?: true }
            .distinctUntilChanged()
    }

    /**
     * An absent flag reads as false; repeated values are dropped.
     */
    fun observeHideEnableSubscriptionNotificationView(): Flow<Boolean> {
        return context._dataStore.data
            .catchBadPreferences()
            .mapLatest { it[FIELD_HIDE_NOTIFICATION_ON_MAIN_SCREEN] ?: false }
            .distinctUntilChanged()
    }

    /**
     * An absent flag reads as false; repeated values are dropped.
     */
    fun observeHideBuySubscriptionNotificationView(): Flow<Boolean> {
        return context._dataStore.data
            .catchBadPreferences()
            .mapLatest { it[PreferenceScheme.FIELD_HIDE_BUY_SUBSCRIPTION_NOTIFICATION_ON_MAIN_SCREEN] ?: false }
            .distinctUntilChanged()
    }

    /**
     * Emits null when the key is absent, empty or unparsable. distinctUntilChanged compares parsed
     * objects with equals, so repeats are dropped only when the model class defines value
     * equality.
     */
    fun observeTrialWidgetOnMainScreen(): Flow<TrialWidgetOnMainScreen?> {
        return context._dataStore.data
            .catchBadPreferences()
            .mapLatest { preferences ->
                preferences[FIELD_TRIAL_WIDGET_ON_MAIN_SCREEN]?.let {
                    runCatching {
                        if (it.isNotEmpty()) gson.fromJson(it, TrialWidgetOnMainScreen::class.java) else null
                    }.onFailure { e -> Log.e("#gson", "parseLikeObject: $it", e) }.getOrNull()
                }
            }
            .distinctUntilChanged()
    }

    /**
     * Emits only the modifierId inside the parsed offer's data, so changes to other fields of the
     * offer are dropped by distinctUntilChanged. Null is emitted for absent or unparsable JSON.
     */
    fun observeOfferModifierId(): Flow<Int?> {
        return context._dataStore.data
            .catchBadPreferences()
            .mapLatest { preferences ->
                val json = preferences[FIELD_OFFER_MODIFIER]
                runCatching {
                    if (!json.isNullOrEmpty()) gson.fromJson(json, SubscriptionOfferModifier::class.java) else null
                }.onFailure { e -> Log.e("#gson", "parseLikeObject: $json", e) }.getOrNull()?.data?.modifierId
            }
            .distinctUntilChanged()
    }

    /**
     * An absent flag reads as false; repeated values are dropped.
     */
    fun observeHideOfferModifier(): Flow<Boolean> {
        return context._dataStore.data
            .catchBadPreferences()
            .mapLatest { it[FIELD_HIDE_OFFER_MODIFIER_ON_MAIN_SCREEN] ?: false }
            .distinctUntilChanged()
    }

    /**
     * Emits the parsed settings list on every change. List equality compares elements, so the flow
     * re-emits only when some entry compares unequal to the one before.
     */
    fun observeRiddlerSettings(): Flow<List<SettingConfig>?> {
        return context._dataStore.data
            .catchBadPreferences()
            .mapLatest { preferences ->
                gson.parseLikeSettingConfig(preferences[FIELD_RIDDLER_SETTINGS])
            }
            .distinctUntilChanged()
    }


    // region AutorunContinueWatchingOnRotation
    fun observeAutorunContinueWatchingOnRotationEnabled(): Flow<Boolean> =
        context._dataStore.data
            .catchBadPreferences()
            .mapLatest { it[PreferenceScheme.FIELD_AUTORUN_CONTINUE_WATCHING_ON_ROTATION] ?: true }
            .distinctUntilChanged()

    /**
     * Writes the flag that the observer above reads. The observer treats an absent flag as true,
     * so writing true on a store without the key changes no observed value.
     */
    suspend fun setAutorunContinueWatchingOnRotationEnabled(enable: Boolean) {
        saveValue {
            it[PreferenceScheme.FIELD_AUTORUN_CONTINUE_WATCHING_ON_ROTATION] = enable
        }
    }
    // endregion

    // region ContinueWatchingMiniWidget

    fun observeMiniWidgetContinueWatchingEnabled(): Flow<Boolean> =
        context._dataStore.data
            .catchBadPreferences()
            .mapLatest { it[PreferenceScheme.FIELD_MINI_WIDGET_CONTINUE_WATCHING] ?: true }
            .distinctUntilChanged()

    /**
     * Writes the flag read by observeMiniWidgetContinueWatchingEnabled, which also treats absence
     * as true.
     */
    suspend fun setMiniWidgetContinueWatchingEnabled(enable: Boolean) {
        saveValue {
            it[PreferenceScheme.FIELD_MINI_WIDGET_CONTINUE_WATCHING] = enable
        }
    }

    /**
     * Uses getValue, so an absent count reads as 0.
     */
    suspend fun getContinueWatchingMiniWidgetCloseCount(): Int {
        return getValue(PreferenceScheme.FIELD_MINI_WIDGET_CONTINUE_WATCHING_CLOSE_COUNT) ?: 0
    }

    /**
     * Overwrites the count with the given total; observeContinueWatchingMiniWidgetCloseCount emits
     * it.
     */
    suspend fun setContinueWatchingMiniWidgetCloseCount(closeCount: Int) {
        saveValue {
            it[PreferenceScheme.FIELD_MINI_WIDGET_CONTINUE_WATCHING_CLOSE_COUNT] = closeCount
        }
    }

    /**
     * An absent count reads as 0; repeated counts are dropped.
     */
    fun observeContinueWatchingMiniWidgetCloseCount(): Flow<Int> =
        context._dataStore.data
            .catchBadPreferences()
            .mapLatest { it[PreferenceScheme.FIELD_MINI_WIDGET_CONTINUE_WATCHING_CLOSE_COUNT] ?: 0 }
            .distinctUntilChanged()

    /**
     * The value is kept in the same DataStore file as every other key here.
     */
    suspend fun setWasContinueWatchingMiniWidgetClosedInThisSession(wasClosed: Boolean) {
        saveValue {
            it[PreferenceScheme.FIELD_WAS_MINI_WIDGET_CONTINUE_WATCHING_CLOSED_IN_THIS_SESSION] = wasClosed
        }
    }

    /**
     * An absent flag reads as false; repeated values are dropped.
     */
    fun observeWasContinueWatchingMiniWidgetCloseInThisSession(): Flow<Boolean> =
        context._dataStore.data
            .catchBadPreferences()
            .mapLatest { it[PreferenceScheme.FIELD_WAS_MINI_WIDGET_CONTINUE_WATCHING_CLOSED_IN_THIS_SESSION] ?: false }
            .distinctUntilChanged()
    // endregion

    // region WINK Promo
    fun observeWinkPromoOnProfile(): Flow<WinkPromoOnProfileSetting?> =
        context._dataStore.data
            .catchBadPreferences()
            .mapLatest { preferences ->
                val value = gson.parseLikeSettingConfig(preferences[PreferenceScheme.FIELD_RIDDLER_SETTINGS])
                    ?.firstOrNull { it.name == "winkPromoOnProfile" }
                    ?.value
                // Malformed JSON is logged and treated as a missing setting
                runCatching {
                    // The settings list is parsed again on every DataStore change, even changes to
                    // unrelated keys, and distinctUntilChanged then drops results equal to the
                    // last one. Malformed JSON is logged and emitted as null.
                    if (!value.isNullOrEmpty()) gson.fromJson(value, WinkPromoOnProfileSetting::class.java) else null
                }.onFailure { Log.e("#gson", "parseLikeObject: $value", it) }
                    .getOrNull()
            }
            .distinctUntilChanged()
    // endregion

    // region Subscription Notification Preferences
    fun observeSubscriptionNotificationWidget(): Flow<SubscriptionNotificationWidget?> =
        context._dataStore.data
            .catchBadPreferences()
            .mapLatest { preferences ->
                val json = preferences[PreferenceScheme.FIELD_SUBSCRIPTION_NOTIFICATION_WIDGET]
                // This flow has no distinctUntilChanged, so every DataStore write emits the parsed
                // widget again, even when this key did not change.
                runCatching {
                    if (!json.isNullOrEmpty()) gson.fromJson(json, SubscriptionNotificationWidget::class.java) else null
                }.onFailure { Log.e("#gson", "parseLikeObject: $json", it) }
                    .getOrNull()
            }
    // endregion

    // region AVOD Widget On Cover View Preferences
    fun observeAvodWidgetOnCoverView(): Flow<AvodWidgetOnCoverView?> =
        context._dataStore.data
            .catchBadPreferences()
            .mapLatest { preferences ->
                val json = preferences[PreferenceScheme.FIELD_AVOD_WIDGET_ON_COVER_VIEW]
                // As in observeSubscriptionNotificationWidget, every write to the store emits
                // again; empty or malformed JSON gives null.
                runCatching {
                    if (!json.isNullOrEmpty()) gson.fromJson(json, AvodWidgetOnCoverView::class.java) else null
                }.onFailure { Log.e("#gson", "parseLikeObject: $json", it) }
                    .getOrNull()
            }

    /**
     * An absent flag reads as true here. Without distinctUntilChanged, every write to the store
     * emits again.
     */
    fun observeCanShowAvodWidgetOnCoverView(): Flow<Boolean> =
        context._dataStore.data
            .catchBadPreferences()
            .mapLatest { it[PreferenceScheme.FIELD_SHOW_AVOD_WIDGET_ON_COVER_VIEW] ?: true }
    // endregion

    // region Payment In App Notification
    fun observePaymentInAppNotification(): Flow<SubscriptionNotificationWidget?> =
        context._dataStore.data
            .catchBadPreferences()
            .mapLatest { preferences ->
                val json = preferences[PreferenceScheme.FIELD_PAYMENT_IN_APP_NOTIFICATION]
                runCatching {
                    if (!json.isNullOrEmpty()) gson.fromJson(json, SubscriptionNotificationWidget::class.java) else null
                }.onFailure { Log.e("#gson", "parseLikeObject: $json", it) }
                    .getOrNull()
            }

    /**
     * An absent flag reads as false; every write to the store emits again.
     */
    fun observePaymentInAppNotificationShow(): Flow<Boolean> =
        context._dataStore.data
            .catchBadPreferences()
            .mapLatest { it[PreferenceScheme.FIELD_PAYMENT_IN_APP_NOTIFICATION_SHOW] ?: false }
    // endregion

    // region WINK shelf
    fun observeWinkShelfSetting(): Flow<WinkShelfSetting?> =
        context._dataStore.data
            .catchBadPreferences()
            .mapLatest { preferences ->
                val value = gson.parseLikeSettingConfig(preferences[PreferenceScheme.FIELD_RIDDLER_SETTINGS])
                    ?.firstOrNull { it.name == "winkShelf" }
                    ?.value
                // Takes the first winkShelf entry whatever its isValueJson, unlike
                // getWinkShelfSetting, and emits again on every write.
                runCatching {
                    if (!value.isNullOrEmpty()) gson.fromJson(value, WinkShelfSetting::class.java) else null
                }.onFailure { Log.e("#gson", "parseLikeObject: $value", it) }
                    .getOrNull()
            }
    // endregion

    // region Remote config values stored as JSON
    /**
     * Reads the JSON stored under key; an absent, empty or unreadable value gives null.
     */
    private suspend inline fun <reified T> readObject(key: Preferences.Key<String>): T? =
        parseObject(context._dataStore.data.firstOrNull()?.get(key))

    /**
     * Shared by readObject and observeObject. The reified T lets Gson parse into the caller's
     * type. Null or empty input returns null without a log line; a Gson failure is logged and
     * returns null.
     */
    private inline fun <reified T> parseObject(value: String?): T? =
        runCatching { if (!value.isNullOrEmpty()) gson.fromJson(value, T::class.java) else null }
            .onFailure { e -> Log.e("#gson", "parseLikeObject: $value", e) }
            .getOrNull()

    /**
     * Each getter here hands off to readObject, and T is inferred from the declared return type,
     * Project in this case.
     */
    suspend fun getProject(): Project? = readObject(PreferenceScheme.FIELD_PROJECT)

    /**
     * Reads a one-time snapshot of the long-term tariff promo JSON; null when it is absent or
     * malformed.
     */
    suspend fun getPromoLongTariffsOnProfile(): PromoLongTermTariffs? =
        readObject(PreferenceScheme.FIELD_PROMO_LONG_TERM_TARIFFS_ON_PROFILE)

    /**
     * Reads a one-time snapshot of the AvodProjectCoverView JSON.
     */
    suspend fun getAvodProjectCoverView(): AvodProjectCoverView? =
        readObject(PreferenceScheme.FIELD_AVOD_PROJECT_COVER_VIEW)

    /**
     * Reads the JSON that saveNewModalsOrder writes.
     */
    suspend fun getNewModalsOrder(): NewModalsOrder? = readObject(PreferenceScheme.FIELD_NEW_MODALS_ORDER)

    /**
     * A null value is stored as the JSON text null and reads back as null through
     * getNewModalsOrder.
     */
    suspend fun saveNewModalsOrder(value: NewModalsOrder?) {
        saveObject(PreferenceScheme.FIELD_NEW_MODALS_ORDER, value)
    }

    /**
     * Reads the JSON written by saveOfferGamification; observeOfferGamificationModifierId reads
     * the same key.
     */
    suspend fun getOfferGamification(): GamificationOffer? = readObject(PreferenceScheme.FIELD_OFFER_GAMIFICATION)

    /**
     * Overwrites the stored offer. The modifier-id observer emits only when the id differs from
     * the last one it emitted.
     */
    suspend fun saveOfferGamification(value: GamificationOffer?) {
        saveObject(PreferenceScheme.FIELD_OFFER_GAMIFICATION, value)
    }

    /**
     * Flow counterpart of readObject. It parses the key's JSON on each change, emits null for
     * absent or bad JSON, and drops results equal to the previous one.
     */
    private inline fun <reified T> observeObject(key: Preferences.Key<String>): Flow<T?> =
        context._dataStore.data
            .catchBadPreferences()
            .mapLatest { parseObject<T>(it[key]) }
            .distinctUntilChanged()

    /**
     * Reads a one-time snapshot parsed as AllowLongTariffsForAllUsers.
     */
    suspend fun getAllowLongTariffsForAllUsers(): AllowLongTariffsForAllUsers? =
        readObject(PreferenceScheme.FIELD_ALLOW_LONG_TARIFFS_FOR_ALL_USERS)

    /**
     * Snapshot read of the key that observeAvodPopup also watches.
     */
    suspend fun getAvodPopup(): AvodPopup? = readObject(PreferenceScheme.FIELD_AVOD_POPUP)

    /**
     * Emits the parsed AvodPopup, null when it is absent or malformed.
     */
    fun observeAvodPopup(): Flow<AvodPopup?> = observeObject(PreferenceScheme.FIELD_AVOD_POPUP)

    /**
     * Reads a one-time snapshot parsed as BlockLongTermTariff.
     */
    suspend fun getBlockLongTermTariff(): BlockLongTermTariff? = readObject(PreferenceScheme.FIELD_BLOCK_LONG_TERM_TARIFF)

    /**
     * Reads a one-time snapshot parsed as DisableAutoRenew.
     */
    suspend fun getDisableAutoRenew(): DisableAutoRenew? = readObject(PreferenceScheme.FIELD_DISABLE_AUTO_RENEW)

    /**
     * Reads a one-time snapshot parsed as NewPaywallForLongTariffs.
     */
    suspend fun getNewPaywallForLongTariffs(): NewPaywallForLongTariffs? =
        readObject(PreferenceScheme.FIELD_NEW_PAYWALL_FOR_LONG_TARIFFS)

    /**
     * Snapshot read of the key that observePromoLongTermTariff watches.
     */
    suspend fun getPromoLongTermTariff(): PromoLongTermTariff? = readObject(PreferenceScheme.FIELD_PROMO_LONG_TERM_TARIFF)

    /**
     * Emits the parsed tariff promo, null when it is absent or malformed.
     */
    fun observePromoLongTermTariff(): Flow<PromoLongTermTariff?> = observeObject(PreferenceScheme.FIELD_PROMO_LONG_TERM_TARIFF)

    /**
     * An absent flag reads as false; repeated values are dropped.
     */
    fun observeHidePromoLongTermTariff(): Flow<Boolean> =
        context._dataStore.data
            .catchBadPreferences()
            .mapLatest { it[PreferenceScheme.FIELD_HIDE_PROMO_LONG_TERM_TARIFF] ?: false }
            .distinctUntilChanged()

    /**
     * Snapshot read of the key that observeShowBuySubscriptionNotificationView watches.
     */
    suspend fun getSubscriptionNotificationOnMainScreen(): SubscriptionNotificationOnMainScreen? =
        readObject(PreferenceScheme.FIELD_SUBSCRIPTION_NOTIFICATION_ON_MAIN_SCREEN)

    /**
     * True only while the stored remote value allows the buy subscription notification; nothing
     * stored reads as false.
     */
    fun observeShowBuySubscriptionNotificationView(): Flow<Boolean> =
        context._dataStore.data
            .catchBadPreferences()
            .mapLatest {
                // canShowNotification is the model's own rule. A missing key, unparsable JSON and
                // a false result from that rule all emit false.
                parseObject<SubscriptionNotificationOnMainScreen>(it[PreferenceScheme.FIELD_SUBSCRIPTION_NOTIFICATION_ON_MAIN_SCREEN])
                    ?.canShowNotification() ?: false
            }
            .distinctUntilChanged()

    /**
     * The modifier id of the stored gamification offer; offers without one emit nothing.
     */
    fun observeOfferGamificationModifierId(): Flow<Int> =
        context._dataStore.data
            .catchBadPreferences()
            .mapLatest { parseObject<GamificationOffer>(it[PreferenceScheme.FIELD_OFFER_GAMIFICATION])?.data?.modifierId }
            .filterNotNull()
            .distinctUntilChanged()
    // endregion

    // region Gamification offer time left, per user
    private fun parseTimeLeft(value: String?): Map<Int, Long>? =
        runCatching {
            // The TypeToken keeps the Map<Int, Long> type at runtime, so Gson turns the JSON
            // object's names, which are always strings, into Int keys. For example, {"7":120}
            // becomes a map from 7 to 120.
            if (!value.isNullOrEmpty()) gson.fromJson<Map<Int, Long>>(value, object : TypeToken<Map<Int, Long>>() {}.type) else null
        }.onFailure { e -> Log.e("#gson", "parseLikeObject: $value", e) }.getOrNull()

    /**
     * Parses the whole per-user map on each call and returns the entry for userId; returns null
     * when the map or the user's entry is missing.
     */
    suspend fun getOfferGamificationTimeLeft(userId: Int): Long? =
        parseTimeLeft(context._dataStore.data.firstOrNull()?.get(PreferenceScheme.FIELD_OFFER_GAMIFICATION_TIME_LEFT))?.get(userId)

    /**
     * Null removes the user's entry; the other users' entries stay.
     */
    suspend fun saveOfferGamificationTimeLeft(userId: Int, timeLeft: Long?) {
        // The old map is read and the new one written inside one edit, so saves for different
        // users do not drop each other's entries. For example, with {1:50} stored, saving (2, 30)
        // gives {1:50, 2:30}, and then saving (1, null) gives {2:30}. An unparsable stored map
        // counts as empty and is replaced.
        context._dataStore.edit { preferences ->
            val stored = parseTimeLeft(preferences[PreferenceScheme.FIELD_OFFER_GAMIFICATION_TIME_LEFT]).orEmpty()
            val updated = if (timeLeft == null) stored - userId else stored + (userId to timeLeft)
            // Gson writes the Int keys as JSON strings, which parseTimeLeft reads back as Ints.
            preferences[PreferenceScheme.FIELD_OFFER_GAMIFICATION_TIME_LEFT] = gson.toJson(updated)
        }
    }

    /**
     * Forgets the time left of every user.
     */
    suspend fun releaseOfferGamificationTimeLeft() {
        // Removes the whole map key, so later reads and observers get null.
        releaseValue(PreferenceScheme.FIELD_OFFER_GAMIFICATION_TIME_LEFT)
    }

    /**
     * Emits the parsed map, or null when it is absent or unparsable; map equality drops repeats.
     */
    fun observeOfferGamificationTimeLeft(): Flow<Map<Int, Long>?> =
        context._dataStore.data
            .catchBadPreferences()
            .mapLatest { parseTimeLeft(it[PreferenceScheme.FIELD_OFFER_GAMIFICATION_TIME_LEFT]) }
            .distinctUntilChanged()
    // endregion

    // Unreadable or broken preference data is replaced by empty preferences
    private fun Flow<Preferences>.catchBadPreferences(): Flow<Preferences> =
        this.catch { emit(emptyPreferences()) }
}

/**
 * Names both the DataStore file and the SharedPreferences file migrated into it, so changing it
 * points both at different storage.
 */
private const val PREF_FILE_NAME = "more_tv_cfg"

/**
 * The preferencesDataStore delegate keeps one DataStore per process for this file, shared by every
 * Context. The migrations listed below run before the first read of data completes.
 */
internal val Context._dataStore: DataStore<Preferences> by preferencesDataStore(
    name = PREF_FILE_NAME,
    produceMigrations = ::sharedPreferencesMigration
)

/**
 * SharedPreferencesMigration copies the entries of the SharedPreferences file with the same name
 * into DataStore on first access. With its default arguments it migrates every key and then
 * removes the migrated entries from the old file.
 */
internal fun sharedPreferencesMigration(context: Context): List<SharedPreferencesMigration<Preferences>> {
    return listOf(SharedPreferencesMigration(context, PREF_FILE_NAME))
}
