/*
 * Has no members of its own; only its Delegate declares showNextTrack.
 */
package ru.lorveren.moretv.common.modules.player.interfaces.players

interface PlayerSwitchPlay {
    interface Delegate {
        fun showNextTrack()
    }
}
