/*
 * A no-op function object: calling it has no effect and returns Unit.
 */
package ru.lorveren.moretv.subscription_manager.mobile.presentation.manager.screen.contents

internal object SubscriptionManagerMobileContentPreview1Callback2 : () -> Unit {
    override fun invoke() = Unit
}
