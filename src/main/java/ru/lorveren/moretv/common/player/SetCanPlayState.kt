/*
 * Tells horusPlayerController whether an ad is showing or play has resumed; when play becomes
 * possible during a postroll, it moves to the next track.
 */
package ru.lorveren.moretv.common.player

import ru.lorveren.moretv.common.modules.player.interfaces.players.Interactive
import ru.lorveren.moretv.common.modules.player.interfaces.players.PlayerSwitchPlay

private fun setCanPlayState(
    canPlay: Boolean,
    player: VodPlayer<*>
) {
    if(canPlay) {
        player.horusPlayerController?.adShowEnd()
        player.horusPlayerController?.onPlay(Interactive.nonintercative)
    } else {
        player.horusPlayerController?.adShowStart()
    }
    // isPostroll is cleared before showNextTrack, so a second canPlay = true call does not advance
    // again.
    if (canPlay && player.isPostroll) {
        player.isPostroll = false
        (player.delegate as PlayerSwitchPlay.Delegate).showNextTrack()
    }
}
