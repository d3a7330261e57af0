/*
 * Holds the argument key that carries the hold screen's name.
 */
package ru.lorveren.moretv.subscription_manager.mobile.presentation.hold

object SubscriptionHoldArguments{
    const val SCREEN_NAME = "arg::screen_name"
}
