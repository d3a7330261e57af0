package ru.lorveren.moretv.modules.player.player.preview

internal suspend fun PreviewVodOverlay.rootHandlePauseOn(){
    // Differs from rootHandlePauseOff only by passing isPauseEvent = true (a PAUSE event rather than STOP).
    delegate.player.pause(isPauseEvent = true)
}
