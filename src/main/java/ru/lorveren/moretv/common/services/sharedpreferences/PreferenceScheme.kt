/*
 * Declares typed keys for an androidx DataStore of Preferences. Each key binds a name under the
 * "pref::" prefix to one value type: Long, String, Boolean or Int. The object holds no state
 * beyond these key constants, and callers pass them to a DataStore to read or edit values.
 */
package ru.lorveren.moretv.common.services.sharedpreferences

import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.intPreferencesKey
import androidx.datastore.preferences.core.longPreferencesKey
import androidx.datastore.preferences.core.stringPreferencesKey

/**
 * The string given to each key factory is the name the value is persisted under. Renaming that
 * string leaves values already saved under the old name unread, while renaming the Kotlin field is
 * harmless.
 */
object PreferenceScheme {
    /**
     * The key fixes only the Long type and not the unit, so readers and writers must agree on what
     * the number means.
     */
    val FIELD_NEXT_FAVORITES_NOTIFICATION_DATE =
        longPreferencesKey("pref::next_favorites_notification_date")

    val FIELD_NEXT_EMAIL_VERIFIED_NOTIFICATION =
        longPreferencesKey("pref::next_email_verified_notification")

    /**
     * The key stores plain text, so any structure inside it is set by the code that writes it.
     */
    val FIELD_RIDDLER_SETTINGS = stringPreferencesKey("pref::riddler_settings")

    val FIELD_SHOW_AVOD_POPUP = booleanPreferencesKey("pref::show_avod_popup")
    val FIELD_ENABLE_ERROR_RESPONSE =
        booleanPreferencesKey("pref::enable_error_response")

    val FIELD_HIDE_NOTIFICATION_ON_MAIN_SCREEN =
        booleanPreferencesKey("pref::hide_notification_on_main_screen")

    val FIELD_HIDE_BUY_SUBSCRIPTION_NOTIFICATION_ON_MAIN_SCREEN =
        booleanPreferencesKey("pref::hide_buy_subscription_notification_on_main_screen")

    val FIELD_SUBSCRIPTION_NOTIFICATION_ON_MAIN_SCREEN =
        stringPreferencesKey("pref::subscription_notification_on_main_screen")

    val FIELD_IGNORE_BUILD_CODE = booleanPreferencesKey("pref::ignore_build_code")

    val FIELD_EMOJI_SHAKE_SHOULD_SHOW =
        booleanPreferencesKey("pref::emoji_shake_should_show")

    val FIELD_EMOJI_SHAKE_LAST_SHOWN =
        longPreferencesKey("pref::emoji_shake_last_shown")

    /**
     * The stored name "experiment_trial_widget" does not follow the field name, so search saved
     * data by that name.
     */
    val FIELD_TRIAL_WIDGET_ON_MAIN_SCREEN =
        stringPreferencesKey("pref::experiment_trial_widget")

    val FIELD_OFFER_MODIFIER =
        stringPreferencesKey("pref::offer_modifier")

    val FIELD_HIDE_OFFER_MODIFIER_ON_MAIN_SCREEN =
        booleanPreferencesKey("pref::hide_offer_modifier_on_main_screen")

    /**
     * Stored as "experiment_notification_permission", which does not match the field name.
     */
    val FIELD_NOTIFICATION_PERMISSION =
        stringPreferencesKey("pref::experiment_notification_permission")

    val FIELD_PURCHASES_COUNT_ON_PAYWALL =
        intPreferencesKey("pref::purchases_count_on_paywall")

    val FIELD_IGNORE_PRODUCT_TYPE = booleanPreferencesKey("pref::ignore_product_type")

    /**
     * The stored name is singular ("users_alarm_is_show") although the field says ALARMS.
     */
    val FIELD_USERS_ALARMS_IS_SHOW = booleanPreferencesKey("pref::users_alarm_is_show")

    val FIELD_NEXT_DATE_UPDATE_CHANNELS =
        longPreferencesKey("pref::next_date_update_channels")

    /**
     * An absent Int key reads as null from DataStore rather than zero, so callers supply their own
     * starting count.
     */
    val FIELD_NOTIFICATIONS_PERMISSION_REMINDER_SHOWN_COUNT =
        intPreferencesKey("pref::notifications_permission_reminder_shown_count")

    val FIELD_AUTORUN_CONTINUE_WATCHING_ON_ROTATION =
        booleanPreferencesKey("pref::autorun_continue_watching_on_rotation")

    val FIELD_MINI_WIDGET_CONTINUE_WATCHING =
        booleanPreferencesKey("pref::mini_widget_continue_watching")

    val FIELD_MINI_WIDGET_CONTINUE_WATCHING_CLOSE_COUNT =
        intPreferencesKey("pref::mini_widget_continue_watching_close_count")

    /**
     * This Boolean lives in persistent preferences, and nothing in the key resets it per session,
     * so any reset has to be written explicitly.
     */
    val FIELD_WAS_MINI_WIDGET_CONTINUE_WATCHING_CLOSED_IN_THIS_SESSION =
        booleanPreferencesKey("pref::was_mini_widget_continue_watching_closed_in_this_session")

    val FIELD_WINK_STUB_SCREEN =
        stringPreferencesKey("pref::wink_stub_screen")

    val FIELD_WHEEL_OF_FORTUNE =
        stringPreferencesKey("pref::wheel_of_fortune")

    val FIELD_FROM_REGISTRATION_TO_WINK =
        stringPreferencesKey("pref::from_registration_to_wink")

    /**
     * Stored under "app_onboarding_screen", a name not derived from FIELD_FINAL_ONBOARDING.
     */
    val FIELD_FINAL_ONBOARDING =
        stringPreferencesKey("pref::app_onboarding_screen")

    val FIELD_SHARING_APPS =
        stringPreferencesKey("pref::sharing_apps")

    val FIELD_SUBSCRIPTION_NOTIFICATION_WIDGET =
        stringPreferencesKey("pref::subscription_notification_widget")

    val FIELD_AVOD_WIDGET_ON_COVER_VIEW =
        stringPreferencesKey("pref::avod_widget_on_cover_view")

    /**
     * Stored as "show_avod_widget", without the cover-view part, unlike its String companion
     * FIELD_AVOD_WIDGET_ON_COVER_VIEW.
     */
    val FIELD_SHOW_AVOD_WIDGET_ON_COVER_VIEW =
        booleanPreferencesKey("pref::show_avod_widget")

    val FIELD_PAYMENT_IN_APP_NOTIFICATION =
        stringPreferencesKey("pref::payment_in_app_notification")

    val FIELD_PAYMENT_IN_APP_NOTIFICATION_SHOW =
        booleanPreferencesKey("pref::payment_in_app_notification_show")

    val FIELD_PROJECT =
        stringPreferencesKey("pref::project")

    val FIELD_PROMO_LONG_TERM_TARIFFS_ON_PROFILE =
        stringPreferencesKey("pref::promo_long_term_tariffs_on_profile")

    val FIELD_AVOD_PROJECT_COVER_VIEW =
        stringPreferencesKey("pref::avod_project_cover_view")

    val FIELD_NEW_MODALS_ORDER =
        stringPreferencesKey("pref::new_modals_order")

    val FIELD_OFFER_GAMIFICATION =
        stringPreferencesKey("pref::offer_gamification")

    val FIELD_ALLOW_LONG_TARIFFS_FOR_ALL_USERS =
        stringPreferencesKey("pref::allow_long_tariffs_for_all_users")

    /**
     * Separate from FIELD_SHOW_AVOD_POPUP: this is a String under its own name, so the two values
     * are stored apart.
     */
    val FIELD_AVOD_POPUP =
        stringPreferencesKey("pref::avod_popup")

    val FIELD_BLOCK_LONG_TERM_TARIFF =
        stringPreferencesKey("pref::block_long_term_tariff")

    val FIELD_DISABLE_AUTO_RENEW =
        stringPreferencesKey("pref::disable_auto_renew")

    val FIELD_NEW_PAYWALL_FOR_LONG_TARIFFS =
        stringPreferencesKey("pref::new_paywall_for_long_tariffs")

    val FIELD_PROMO_LONG_TERM_TARIFF =
        stringPreferencesKey("pref::promo_long_term_tariff")

    val FIELD_HIDE_PROMO_LONG_TERM_TARIFF =
        booleanPreferencesKey("pref::hide_promo_long_term_tariff")

    /**
     * A JSON map from user id to the offer time left in milliseconds.
     */
    val FIELD_OFFER_GAMIFICATION_TIME_LEFT =
        stringPreferencesKey("pref::offer_gamification_time_left")
}
