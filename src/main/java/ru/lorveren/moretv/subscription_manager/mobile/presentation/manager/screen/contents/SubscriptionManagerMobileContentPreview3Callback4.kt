/*
 * A singleton Boolean callback that ignores the value it receives and returns Unit.
 */
package ru.lorveren.moretv.subscription_manager.mobile.presentation.manager.screen.contents

internal object SubscriptionManagerMobileContentPreview3Callback4 : (Boolean) -> Unit {
    override fun invoke(value: Boolean) = Unit
}
