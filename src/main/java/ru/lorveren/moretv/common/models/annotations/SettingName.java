/*
 * Collects setting keys as String constants on an annotation type, so code can name a key by its
 * constant instead of repeating the literal. Each field is a compile-time constant, so it can also
 * serve as a switch case label or an annotation argument. The keys mix dotted, camelCase,
 * kebab-case and snake_case forms. A value must match the stored key character for character,
 * including case, so renaming a constant is harmless but editing its string changes which setting
 * is read.
 */
package ru.lorveren.moretv.common.models.annotations;

public @interface SettingName {

    String AGREEMENT = "agreement";
    String OFFER_SCREEN = "DiscountOfferExperiment";
    String SENTRY_CONFIG = "sentryConfig";
    String SPLASH_SCREEN = "splashScreen";
    /**
     * The "app." prefix is part of the literal itself, so any lookup must pass the full dotted
     * string.
     */
    String MIN_TV_PLATFORM_VERSIONS = "app.androidTvMinVersion";
    String WINK_SHELF = "winkShelf";
    String BUTTON_SUBSCRIBE = "app.buttonSubscribeOnMainScreen";
    String BUTTON_SHOW_LONG_TARIFFS = "app.buttonShowLongTermTariffs";
    String FAQ = "faq";
    String PRIVACY = "privacy";
    String FAKE_SETTING_ONLY_FOR_TEST_401 = "check_401_exception";
    String DOBRO_FONT_THEME = "dobroshriftLogo";
    String USERS_ALARM = "usersAlarm";
    String USERS_ALARM_MOBILE = "usersAlarmAndroid";
    String FEATURE_SUPPORT = "feature_support";
    String SHARING_APPS = "app.sharingBottomSheet";
    String MAIL_CONFIRM_MOTIVATION = "app.androidMailConfirmationMotivationPromo";
    String POPUP_PRIORITY = "featurePriority";
    String SEND_ERROR_REPORT_INTERVAL = "SendBugReportInterval";
    String NOTIFICATION_WIDGET_RESTORE_SUBSCRIPTION = "NotificationWidgetRestoreSubscription";
    String WINK_STUB_SCREEN = "AndroidMoreWinkStubScreen";
    String WINK_BLOCK_TV = "AndroidTVMoreWinkStubScreen";
    String WINK_FOOTER_TV = "AndroidTVFromRegistrationToWink";
    String WINK_INFO_CANCEL_SUBSCRIPTION = "winkSubscriptionCancel";
    String FINAL_ONBOARDING = "app-onboarding-screen";
    String FROM_REGISTRATION_TO_WINK = "AndroidFromRegistrationToWink";
    String WINK_PROMO_ON_PROFILE = "winkPromoOnProfile";
    String WINK_PAYWALL = "AndroidWinkPaywall";
    String MODIFIERS_CANCEL_SUBSCRIPTION = "modifiersBeforeCancelAutoRenewSubscription";
    String WINK_MENU_BAR = "winkMenuBar";
    String NEW_OFFER_IS_FAMILIARIZED = "IsFamiliarized";
    /**
     * Each mobile payment-config key here follows the pattern "app.<store>MapPaymentConfig". A new
     * store key should keep the same prefix and suffix so that it stays consistent with this
     * group.
     */
    String MOBILE_GOOGLE_MAP_PAYMENT_CONFIG = "app.googleMapPaymentConfig";
    String MOBILE_SBER_MAP_PAYMENT_CONFIG = "app.sberPortalMapPaymentConfig";
    String MOBILE_GALAXY_STORE_MAP_PAYMENT_CONFIG = "app.galaxyStoreMapPaymentConfig";
    String MOBILE_HUAWEI_MAP_PAYMENT_CONFIG = "app.huaweiMapPaymentConfig";
    String MOBILE_RU_STORE_MAP_PAYMENT_CONFIG = "app.ruStoreMapPaymentConfig";
    String MOBILE_XIAOMI_GET_APPS_MAP_PAYMENT_CONFIG = "app.xiaomiGetAppsMapPaymentConfig";
    /**
     * The TV counterparts of WINK_PROMO_ON_PROFILE and WINK_PAYWALL are separate keys, not derived
     * from them, so each side is read independently.
     */
    String WINK_PROMO_ON_PROFILE_TV = "AndroidTVWinkPromoOnProfile";
    String WINK_PAYWALL_TV = "AndroidTVWinkPaywall";
    String TV_GOOGLE_MAP_PAYMENT_CONFIG = "app.androidTVGoogleMapPaymentConfig";
    String TV_ZEASN_MAP_PAYMENT_CONFIG = "app.zeasnMapPaymentConfig";
    String TV_AOSP_MAP_PAYMENT_CONFIG = "app.androidTVAOSPMapPaymentConfig";
    String TV_KVANT_MAP_PAYMENT_CONFIG = "app.KvantTVMapPaymentConfig";
    String PERSONAL_DATA_AGREEMENT = "personalDataAgreement";
    String BEHOLDER_HOSTNAME = "beholder_hostname";
}
