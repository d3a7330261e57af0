/*
 * Connects a VOD player to its overlay by implementing delegate interfaces for both and forwarding
 * each call across. Seek, skip, track-switch and credits requests go to the player, while progress
 * updates and auto-switch settings go to the overlay. Playback position is not kept here; reads
 * come back from the overlay. Analytics events and the episode list screen are tagged with the
 * player's current video session id. The composition owns a coroutine scope on the IO dispatcher,
 * which is cancelled in destroy.
 */
package ru.lorveren.moretv.modules.player.player.vod.sea

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel

import ru.lorveren.moretv.common.models.AutoSwitchConfig
import ru.lorveren.moretv.common.modules.player.VodItem
import ru.lorveren.moretv.common.modules.player.interfaces.EpisodeListPresenter
import ru.lorveren.moretv.common.modules.player.interfaces.overlays.OverlayWithAutoSwitch
import ru.lorveren.moretv.common.modules.player.interfaces.overlays.OverlayWithProgress
import ru.lorveren.moretv.common.modules.player.interfaces.players.Interactive
import ru.lorveren.moretv.common.modules.player.interfaces.players.PlayerSwitchPlay
import ru.lorveren.moretv.common.modules.player.interfaces.players.PlayerWithAutoSwitch
import ru.lorveren.moretv.common.modules.player.interfaces.players.PlayerWithProgress
import ru.lorveren.moretv.common.modules.player.types.PlaybackProgress
import ru.lorveren.moretv.common.player.BaseComposition
import ru.lorveren.moretv.common.player.VodPlayer
import ru.lorveren.moretv.common.utils.EntityScope
import ru.lorveren.moretv.common.widgets_new.TrackFullInfo
import ru.lorveren.moretv.modules.player.OverlayAnalyticEventHandler
import ru.lorveren.moretv.modules.player.OverlayAnalyticsHandler

abstract class VodComposition<ItemType : VodItem> : BaseComposition<ItemType, VodOverlay<ItemType, *>, VodPlayer<*>>(),
    PlayerWithProgress.Delegate, OverlayWithProgress.Delegate, PlayerWithAutoSwitch.Delegate,
    OverlayWithAutoSwitch.Delegate, PlayerSwitchPlay.Delegate, OverlayAnalyticsHandler {
    private val scope: CoroutineScope = EntityScope(Dispatchers.IO)

    override fun seekTo(position: Double) {
        // Seeks from this delegate are always marked as user-initiated.
        player.seekTo(position, Interactive.user)
    }

    override fun skip(interval: Double) {
        player.skip(interval)
    }

    override fun setTypedItem(item: ItemType) {
        super.setTypedItem(item)
    }

    override fun trackIsOverOnWatchNext() {
        player.invalidateProgress()
    }

    override fun showNextTrack() {
        // The overlay shows the next track first, then the player switches as a noninteractive
        // change.
        overlay.showNextTrack()
        switchTrack(Interactive.nonintercative)
    }

    override fun destroy() {
        // The scope is cancelled before the base class destroy runs.
        scope.cancel()
        super.destroy()
    }

    override fun delegateAutoSwitchConfig(autoSwitchConfig: AutoSwitchConfig) {
        overlay.setAutoSwitchConfig(autoSwitchConfig)
    }

    override fun onPlaybackPositionChanged(progress: PlaybackProgress) {
        overlay.setPlaybackPosition(progress)
    }

    override fun getPlaybackPosition(): PlaybackProgress? {
        return overlay.getPlaybackPosition()
    }

    override var autoSwitchDisplayed: Boolean = false
        set(value) {
            player.autoSwitchDisplayed = value
            field = value
        }

    override fun switchTrack(interactive: Interactive) {
        player.switchTrack(interactive)
    }

    override fun showCredits() {
        player.showCredits()
    }

    fun showEpisodeListScreen(trackInfo: TrackFullInfo, timeCursor: Int) {
        // Pairs the current session id with the caller's time cursor; if playerContext is not an
        // EpisodeListPresenter, nothing is shown.
        val data = EpisodeListPresenter.AnalyticData(player.videosessionId, timeCursor)
        (playerContext as? EpisodeListPresenter)?.showEpisodeListScreen(trackInfo, data)
    }

    override fun sendEvent(event: OverlayAnalyticsHandler.OverlayAnalyticsEvent) {
        // The session id is read at send time, so each event carries the session that is current
        // then.
        val videosessionId = player.videosessionId
        OverlayAnalyticEventHandler.sendEvent(event, videosessionId)
    }

    fun getVideoSessionId(): String {
        return player.videosessionId
    }
}
