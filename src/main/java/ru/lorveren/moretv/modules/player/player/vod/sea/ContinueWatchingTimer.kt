package ru.lorveren.moretv.modules.player.player.vod.sea

/**
 * Hides the continue watching overlay when its timer ends.
 */
private suspend fun VodOverlay<*, *>.runContinueWatchingTimer() {
    // Passing false hides the overlay immediately; nothing here waits.
    handleContinueWatchingVisibility(false)
}
