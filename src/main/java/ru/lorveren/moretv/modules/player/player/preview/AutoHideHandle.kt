/*
 * After a fixed two-second delay, emits one AutoHideEvent carrying the start effect's trace
 * advanced by nextStage(true).
 */
package ru.lorveren.moretv.modules.player.player.preview

import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector
import ru.lorveren.moretv.common.utils.statesystem.nextStage

internal suspend fun FlowCollector<PreviewVodOverlay.Mutation.AutoHideEvent>.autoHideEffect(
    effect: PreviewVodOverlay.Effect.StartAutoHide,
) {
    // If the collecting coroutine is cancelled during this wait, nothing is emitted.
    delay(2000)
    emit(PreviewVodOverlay.Mutation.AutoHideEvent(effect.trace.nextStage(true)))
}
