// Stand-in for the ad SDK's player contract, written from this project's callers (VodPlayer): what
// the ad controller reads from and reports to the content player.
package ru.lorveren.interfaces

import ru.lorveren.core.MulticastDelegate

interface Player : AdControllerListener {
    var listeners: MulticastDelegate<PlayerListener>
    fun adFinished(adWasShown: Boolean)
    fun shouldStartAd(): Boolean
    fun setCanPlay(canPlay: Boolean)
}

interface PlayerListener {
    fun setPlaybackState(isPlaying: Boolean)
}
