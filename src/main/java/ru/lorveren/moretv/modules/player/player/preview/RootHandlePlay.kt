/*
 * Starts playback by calling play on the delegate's player with no arguments.
 */
package ru.lorveren.moretv.modules.player.player.preview

internal suspend fun PreviewVodOverlay.rootHandlePlay(){
    delegate.player.play()
}
