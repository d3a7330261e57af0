/*
 * After a two-second delay, marks the dummy helper ready, makes the player playable and applies
 * the autoplay choice.
 */
package ru.lorveren.moretv.common.player

import kotlinx.coroutines.delay

private suspend fun runDummyAutoplay(dummy: VodPlayer<*>.PlaybackHelperDummy, player: VodPlayer<*>, autoplay: Boolean) {
    delay(2000)
    dummy.whenReady()
    player.canPlay = true
    player.wantsPlay = autoplay
}
