/*
 * Wraps the given onClickBack lambda in a class whose invoke simply forwards the call to it.
 */
package ru.lorveren.moretv.subscription_manager.mobile.presentation.manager.screen.contents

internal class SubscriptionManagerMobileContentBackClick(
    private val onClickBack: () -> Unit,
) : () -> Unit {
    override fun invoke() {
        onClickBack.invoke()
    }
}
