/*
 * Stateless singleton function object; each invocation returns Unit immediately without side
 * effects.
 */
package ru.lorveren.moretv.subscription_manager.mobile.presentation.manager.screen.contents

internal object SubscriptionManagerMobileContentPreview4Callback6 : () -> Unit {
    override operator fun invoke() {}
}
