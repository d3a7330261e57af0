package ru.lorveren.moretv.modules.player.player.preview

internal suspend fun PreviewVodOverlay.rootHandlePauseOn(){
    // Differs from rootHandlePauseOff only by passing withOverlay = true.
    delegate.player.pause(withOverlay = true)
}
