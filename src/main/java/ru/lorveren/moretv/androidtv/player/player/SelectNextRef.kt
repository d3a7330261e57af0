/*
 * Callback that holds a player bone and calls its selectNext on every invocation.
 */
package ru.lorveren.moretv.androidtv.player.player

class SelectNextRef(private val receiver: TvVodFullScreenBone) : () -> Unit {
    override fun invoke() {
        receiver.selectNext()
    }
}
