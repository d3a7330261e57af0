/*
 * Bundle keys under which PaywallBone stores its constructor options in the paywall fragment's
 * arguments.
 */
package ru.lorveren.moretv.paywall.mobile.presentation.new_

object PaywallArguments {
    const val TARIFF_PERIOD: String = "arg::tariff_period"
    const val SHOW_AVOD_PAYWALL: String = "arg::show_avod_paywall"
    const val IS_FROM_PROFILE: String = "arg::is_from_profile"
    const val IS_WELCOME_OFFER: String = "arg::is_welcome_offer"
    const val SHOW_LONG_TARIFFS_BY_DEFAULT: String = "arg::show_long_tariffs_by_default"
}
