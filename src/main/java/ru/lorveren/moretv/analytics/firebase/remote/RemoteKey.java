/*
 * Groups the string keys used for remote configuration values as constants, which in an annotation
 * type are implicitly public, static and final.
 */
package ru.lorveren.moretv.analytics.firebase.remote;

public @interface RemoteKey {

    String PROJECT = "project";
    String OFFER_GAMIFICATION = "offerGamification";
    String SUBSCRIPTION_OFFER_MODIFIER = "subscriptionOfferModifier";
    String TRIAL_WIDGET_ON_MAIN_SCREEN = "trialWidget";
    String WHEEL_OF_FORTUNE = "wheelOfFortune";
    String PROMO_LONG_TERMS_TARIFFS_ON_PROFILE = "promoLongTermTariffsOnProfile";
    /**
     * Several keys differ from their constant names, so lookups must use these values.
     */
    String NOTIFICATION_PERMISSION = "profile_push";
    String ONBOARDING_NEW_PAYWALL = "afisha_paywall";
    String NEW_MODALS_ORDER = "newModalsOrder";

    String AVOD_PROJECT_COVER_VIEW = "avodProjectCoverView";
    String AVOD_MOBILE_POPUP = "avodMobilePopup";
}
