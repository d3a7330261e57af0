/*
 * Waits thirty seconds, then emits one OverlayUnlocked mutation carrying the start effect's trace
 * advanced by nextStage(true).
 */
package ru.lorveren.moretv.modules.player.player.preview

import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector
import ru.lorveren.moretv.common.utils.statesystem.nextStage

internal suspend fun FlowCollector<PreviewVodOverlay.Mutation.OverlayUnlocked>.overlayUnlockEffect(
    effect: PreviewVodOverlay.Effect.StartOverlayUnlock
) {
    // The delay is 30000 ms; cancelling the collector before it ends emits nothing.
    delay(30000)
    emit(PreviewVodOverlay.Mutation.OverlayUnlocked(effect.trace.nextStage(true)))
}
