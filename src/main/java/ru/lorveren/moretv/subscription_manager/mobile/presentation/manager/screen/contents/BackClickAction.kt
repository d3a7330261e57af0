/*
 * Wraps a back callback as a function object; each invoke forwards to it.
 */
package ru.lorveren.moretv.subscription_manager.mobile.presentation.manager.screen.contents

internal class BackClickAction(
    private val onClickBack: () -> Unit
) : () -> Unit {
    override fun invoke() {
        onClickBack.invoke()
    }
}
