/*
 * Callback that holds a player bone and calls its selectPrevious on every invocation.
 */
package ru.lorveren.moretv.androidtv.player.player

class SelectPreviousRef(private val receiver: TvVodFullScreenBone) : () -> Unit {
    override fun invoke() {
        receiver.selectPrevious()
    }
}
