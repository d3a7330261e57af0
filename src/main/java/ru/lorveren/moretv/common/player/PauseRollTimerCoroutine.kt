/*
 * After the pause-ad delay, flags the helper to play a pause roll, unless the scope was cancelled
 * during the wait.
 */
package ru.lorveren.moretv.common.player

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive

internal class PauseRollTimerCoroutine(private val helper: VodPlayer<*>.PlaybackHelper) {

    suspend fun CoroutineScope.execute() {
        delay(AdsMidRollProvider.PAUSE_AD_DELAY)
        if (isActive) {
            helper.shouldPlayPauseRoll = true
        }
    }
}
