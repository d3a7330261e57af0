package ru.lorveren.moretv.modules.player.player.vod.sea

import ru.lorveren.moretv.common.models.Track
import ru.lorveren.moretv.common.widgets_new.interfaces.TrackSelector

/**
 * Selects the next track in the player.
 */
internal suspend fun VodOverlay<*, *>.selectNextTrack(track: Track) {
    (delegate.playerContext as? TrackSelector)?.selectTrack(track)
}
