/*
 * Stateless singleton implementing () -> Unit; invoking it does nothing and returns Unit.
 */
package ru.lorveren.moretv.subscription_manager.mobile.presentation.manager.screen.contents

internal object SubscriptionManagerMobileContentPreview4Callback5 : () -> Unit {
    override operator fun invoke() {}
}
