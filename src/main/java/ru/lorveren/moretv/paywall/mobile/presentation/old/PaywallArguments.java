/*
 * Annotation type serving only as a holder of four string keys, each prefixed "arg::".
 */
package ru.lorveren.moretv.paywall.mobile.presentation.old;

public @interface PaywallArguments {
    String TARIFF_PERIOD = "arg::tariff_period";

    String SHOW_LONG_TARIFFS_BY_DEFAULT = "arg::show_long_tariffs_by_default";

    String IS_FROM_PROFILE = "arg::is_from_profile";

    String IS_WELCOME_OFFER = "arg::is_welcome_offer";
}
