package ru.lorveren.moretv.modules.player.player.preview

/**
 * Counterpart of rootHandlePauseOn; both reach the same player pause call.
 */
internal suspend fun PreviewVodOverlay.rootHandlePauseOff(){
    // Pause with all default arguments
    delegate.player.pause()
}
