/*
 * No-op callback object handed to showDialog by showSubscriptionRestoredDialog; invoking it has no
 * effect.
 */
package ru.lorveren.moretv.modules.subscription.ui

internal object SubscriptionRestoredDismiss : () -> Unit {
    override fun invoke() {
    }
}
