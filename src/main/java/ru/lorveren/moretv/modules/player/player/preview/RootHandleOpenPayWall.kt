/*
 * Sets the subscription button state to true, suspends while the delegate opens the pay wall with
 * the effect's progress, then sets the state back to false.
 */
package ru.lorveren.moretv.modules.player.player.preview

import kotlinx.coroutines.flow.FlowCollector

internal suspend fun FlowCollector<PreviewVodOverlay.Mutation>.rootHandleOpenPayWall(
    overlay: PreviewVodOverlay,
    e: PreviewVodOverlay.Effect,
) {
    emit(PreviewVodOverlay.Mutation.ChangeSubscriptionButtonState(true))
    // Casting any effect other than OpenGlobalPayWall throws a ClassCastException.
    overlay.delegate.openPayWall((e as PreviewVodOverlay.Effect.OpenGlobalPayWall).progress)
    emit(PreviewVodOverlay.Mutation.ChangeSubscriptionButtonState(false))
}
