/*
 * Runs the auto-switch countdown. Each timer run reads the shared counter, posts a Main-dispatcher
 * update, then decrements it. A non-zero count makes the overlay inactive and shows the controller
 * caption with that count. Zero clears the countdown, switches the track non-interactively, then
 * on the IO dispatcher reports the track over and shows the next one. The counter and timer are
 * Ref holders shared with whoever schedules this task.
 */
package ru.lorveren.moretv.modules.player.player.vod.sea

import java.util.Timer
import java.util.TimerTask
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import ru.lorveren.moretv.common.modules.player.interfaces.overlays.OverlayWithAutoSwitch
import ru.lorveren.moretv.common.modules.player.interfaces.overlays.OverlayWithProgress
import ru.lorveren.moretv.common.modules.player.interfaces.players.Interactive
import ru.lorveren.moretv.common.modules.player.types.OverlayActiveness
import ru.lorveren.moretv.common.player.controllers.AutoSwitchController

internal class CountDownTimerTask(
    private val counter: Ref.IntRef,
    private val timerRef: Ref.ObjectRef<Timer?>,
    private val overlay: VodOverlay<*, *>,
    private val autoSwitchController: AutoSwitchController
) : TimerTask() {
    override fun run() {
        // This value is read before the decrement, so the coroutine uses this run's count even if
        // it starts later.
        val timerCount = counter.element
        overlay.scope.launch(Dispatchers.Main) {
            if (timerCount != 0) {
                overlay.activeness = OverlayActiveness.Inactive
                overlay.viewModel = overlay.viewModel.copy(
                    autoSwitchState = autoSwitchController.caption to timerCount
                )
            } else {
                (overlay.delegate as OverlayWithAutoSwitch.Delegate).autoSwitchDisplayed = false
                overlay.viewModel = overlay.viewModel.copy(
                    autoSwitchState = null
                )
                (overlay.delegate as OverlayWithAutoSwitch.Delegate).switchTrack(Interactive.nonintercative)
                withContext(Dispatchers.IO) {
                    (overlay.delegate as OverlayWithProgress.Delegate).trackIsOverOnWatchNext()
                    overlay.showNextTrack()
                }
            }
        }
        val previousCount = counter.element
        // Starting at 3, the runs show 3, 2 and 1, then the fourth run switches and leaves -1.
        counter.element = previousCount - 1

        // Stop the timer once the countdown has reached zero
        if (previousCount == 0) {
            // The timer must be stored in timerRef before the count reaches zero, or this throws.
            val timer = timerRef.element
                ?: throw UninitializedPropertyAccessException("lateinit property timer has not been initialized")
            timer.cancel()
        }
    }
}
