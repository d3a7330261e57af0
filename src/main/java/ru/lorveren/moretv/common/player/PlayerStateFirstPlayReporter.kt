/*
 * Waits 300 ms, then yields until the player can play, and posts a FirstPlayItem analytics event
 * unless projectId or trackId is null.
 */
package ru.lorveren.moretv.common.player

import kotlinx.coroutines.delay
import kotlinx.coroutines.yield
import ru.lorveren.moretv.common.analytics.appmetrica.events.FirstPlayItem

suspend fun VodPlayer<*>.reportFirstPlay() {
    delay(300)

    while (!canPlay) {
        yield()
    }
    analyticService.post(FirstPlayItem(
        projectId ?: return,
        trackId ?: return,
        videosessionId,
        currentItem?.info?.track
    ))
}
