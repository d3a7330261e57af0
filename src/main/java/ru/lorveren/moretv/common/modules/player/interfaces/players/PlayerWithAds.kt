/*
 * Holds only a Delegate, told when an ad starts and finishes.
 */
package ru.lorveren.moretv.common.modules.player.interfaces.players

interface PlayerWithAds {
    interface Delegate {
        fun onAdStarted()
        fun onAdFinished()
    }
}
