package ru.lorveren.moretv.common.services.sharedpreferences

import android.app.Application
import android.util.Log
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.emptyPreferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.mapLatest
import org.koin.core.component.KoinComponent
import ru.lorveren.moretv.common.extensions.parseLikeSettingConfig
import ru.lorveren.moretv.common.models.WinkPromoOnProfileSetting
import ru.lorveren.moretv.common.models.WinkShelfSetting
import ru.lorveren.moretv.common.models.remote.AvodWidgetOnCoverView
import ru.lorveren.moretv.common.models.remote.SubscriptionNotificationWidget

/**
 * Reads and writes go through context._dataStore. The constructor is private, so instances come
 * only from getInstance.
 */
class PreferencesStorageRepository private constructor(
    private val context: Application
) : KoinComponent {

    // region AutorunContinueWatchingOnRotation
    fun observeAutorunContinueWatchingOnRotationEnabled(): Flow<Boolean> =
        context._dataStore.data
            .catchBadPreferences()
            .mapLatest { it[PreferenceScheme.FIELD_AUTORUN_CONTINUE_WATCHING_ON_ROTATION_ENABLED] ?: true }
            .distinctUntilChanged()

    /**
     * Writing the value already stored emits nothing new, because observers drop repeats.
     */
    suspend fun setAutorunContinueWatchingOnRotationEnabled(enable: Boolean) {
        saveValue {
            it[PreferenceScheme.FIELD_AUTORUN_CONTINUE_WATCHING_ON_ROTATION_ENABLED] = enable
        }
    }
    // endregion

    // region ContinueWatchingMiniWidget

    fun observeMiniWidgetContinueWatchingEnabled(): Flow<Boolean> =
        context._dataStore.data
            .catchBadPreferences()
            .mapLatest { it[PreferenceScheme.FIELD_MINI_WIDGET_CONTINUE_WATCHING_ENABLED] ?: true }
            .distinctUntilChanged()

    /**
     * Observers see true until this has written false at least once.
     */
    suspend fun setMiniWidgetContinueWatchingEnabled(enable: Boolean) {
        saveValue {
            it[PreferenceScheme.FIELD_MINI_WIDGET_CONTINUE_WATCHING_ENABLED] = enable
        }
    }

    /**
     * Returns 0 when nothing has been stored yet.
     */
    suspend fun getContinueWatchingMiniWidgetCloseCount(): Int {
        return getValue(PreferenceScheme.FIELD_MINI_WIDGET_CONTINUE_WATCHING_CLOSE_COUNT) ?: 0
    }

    /**
     * Stores the count as given; the caller computes it. For example, it reads 2 and writes 3.
     */
    suspend fun setContinueWatchingMiniWidgetCloseCount(closeCount: Int) {
        saveValue {
            it[PreferenceScheme.FIELD_MINI_WIDGET_CONTINUE_WATCHING_CLOSE_COUNT] = closeCount
        }
    }

    /**
     * Drops repeats, so writing the same count emits nothing new.
     */
    fun observeContinueWatchingMiniWidgetCloseCount(): Flow<Int> =
        context._dataStore.data
            .catchBadPreferences()
            .mapLatest { it[PreferenceScheme.FIELD_MINI_WIDGET_CONTINUE_WATCHING_CLOSE_COUNT] ?: 0 }
            .distinctUntilChanged()

    /**
     * The flag is kept in the store, so it stays until it is overwritten here.
     */
    suspend fun setWasContinueWatchingMiniWidgetClosedInThisSession(wasClosed: Boolean) {
        saveValue {
            it[PreferenceScheme.FIELD_WAS_CONTINUE_WATCHING_MINI_WIDGET_CLOSED_IN_THIS_SESSION] = wasClosed
        }
    }

    /**
     * Reads false until the flag has been set.
     */
    fun observeWasContinueWatchingMiniWidgetCloseInThisSession(): Flow<Boolean> =
        context._dataStore.data
            .catchBadPreferences()
            .mapLatest { it[PreferenceScheme.FIELD_WAS_CONTINUE_WATCHING_MINI_WIDGET_CLOSED_IN_THIS_SESSION] ?: false }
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
                    // Both an absent entry and an empty string give null without calling gson.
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
                // A missing, empty or unparsable value gives null, and parse failures are logged.
                // No distinctUntilChanged follows, so this emits again on every store update, even
                // for other keys.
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
                // Same null handling as the subscription widget. It also re-emits on every store
                // update.
                runCatching {
                    if (!json.isNullOrEmpty()) gson.fromJson(json, AvodWidgetOnCoverView::class.java) else null
                }.onFailure { Log.e("#gson", "parseLikeObject: $json", it) }
                    .getOrNull()
            }

    /**
     * Defaults to true while the key has never been written. It re-emits on every store update.
     */
    fun observeCanShowAvodWidgetOnCoverView(): Flow<Boolean> =
        context._dataStore.data
            .catchBadPreferences()
            .mapLatest { it[PreferenceScheme.FIELD_CAN_SHOW_AVOD_WIDGET_ON_COVER_VIEW] ?: true }
    // endregion

    // region Payment In App Notification
    fun observePaymentInAppNotification(): Flow<SubscriptionNotificationWidget?> =
        context._dataStore.data
            .catchBadPreferences()
            .mapLatest { preferences ->
                val json = preferences[PreferenceScheme.FIELD_PAYMENT_IN_APP_NOTIFICATION]
                // Parses into SubscriptionNotificationWidget, the same model as the subscription
                // widget, but from its own key.
                runCatching {
                    if (!json.isNullOrEmpty()) gson.fromJson(json, SubscriptionNotificationWidget::class.java) else null
                }.onFailure { Log.e("#gson", "parseLikeObject: $json", it) }
                    .getOrNull()
            }

    /**
     * Defaults to false until written. It re-emits on every store update.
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
                // Takes the "winkShelf" entry from the same settings blob as winkPromoOnProfile. A
                // parse failure gives null rather than an error.
                runCatching {
                    if (!value.isNullOrEmpty()) gson.fromJson(value, WinkShelfSetting::class.java) else null
                }.onFailure { Log.e("#gson", "parseLikeObject: $value", it) }
                    .getOrNull()
            }
    // endregion

    // Unreadable or broken preference data is replaced by empty preferences
    private fun Flow<Preferences>.catchBadPreferences(): Flow<Preferences> =
        this.catch { emit(emptyPreferences()) }

    companion object {
        /**
         * Holds the first repository created. Later calls return it and ignore their own argument.
         */
        private var instance: PreferencesStorageRepository? = null

        fun getInstance(
            context: Application
        ): PreferencesStorageRepository {
            // The first Application passed wins; a different one passed later has no effect.
            instance?.let {
                return it
            }

            val repository = PreferencesStorageRepository(context)
            instance = repository
            return repository
        }
    }
}
