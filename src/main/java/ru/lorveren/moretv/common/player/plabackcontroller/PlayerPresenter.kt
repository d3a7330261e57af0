/*
 * Player abstraction that takes an item, plays or pauses it, and reports switch requests and
 * closing to its delegate.
 */
package ru.lorveren.moretv.common.player.plabackcontroller

interface PlayerPresenter<InputType> {

    var delegate: Delegate<InputType>

    fun set(item: InputType)
    fun play()
    fun pause()

    interface Delegate<InputType> {
        fun wantSwitchTo(item: InputType)
        fun presenterDidClosed()
    }

}
