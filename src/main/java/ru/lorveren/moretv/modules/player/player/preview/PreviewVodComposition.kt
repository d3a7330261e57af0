/*
 * Wires a preview of a VOD item into the player stack. The composition owns a VodPlayer and a
 * PreviewVodOverlay, both built with itself as delegate, and relays between them: player progress
 * goes to the overlay, and overlay seeks and skips go to the player. Actions that need the host
 * screen cast playerContext to a capability and do nothing when it lacks one. These actions are
 * the episode list, track switching and opening the full item. Setting an item starts an
 * episode-list layout build on an IO scope and stores the item for openPayWall.
 */
package ru.lorveren.moretv.modules.player.player.preview

import java.util.concurrent.CancellationException

import kotlin.reflect.KClass

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import ru.lorveren.moretv.common.models.AutoSwitchConfig
import ru.lorveren.moretv.common.modules.player.VodItem
import ru.lorveren.moretv.common.modules.player.interfaces.EpisodeListLayoutStorage
import ru.lorveren.moretv.common.modules.player.interfaces.EpisodeListPresenter
import ru.lorveren.moretv.common.modules.player.interfaces.Item
import ru.lorveren.moretv.common.modules.player.interfaces.PlayerComposition
import ru.lorveren.moretv.common.modules.player.interfaces.PlayerCompositionFactory
import ru.lorveren.moretv.common.modules.player.interfaces.overlays.OverlayWithProgress
import ru.lorveren.moretv.common.modules.player.interfaces.players.FrameLayoutPlayer
import ru.lorveren.moretv.common.modules.player.interfaces.players.Interactive
import ru.lorveren.moretv.common.modules.player.interfaces.players.Player
import ru.lorveren.moretv.common.modules.player.interfaces.players.PlayerSwitchPlay
import ru.lorveren.moretv.common.modules.player.interfaces.players.PlayerWithAds
import ru.lorveren.moretv.common.modules.player.interfaces.players.PlayerWithAutoSwitch
import ru.lorveren.moretv.common.modules.player.interfaces.players.PlayerWithProgress
import ru.lorveren.moretv.common.modules.player.types.PlaybackProgress
import ru.lorveren.moretv.common.player.BaseComposition
import ru.lorveren.moretv.common.player.VodPlayer
import ru.lorveren.moretv.common.utils.EntityScope
import ru.lorveren.moretv.common.widgets_new.TrackFullInfo
import ru.lorveren.moretv.common.widgets_new.interfaces.TrackSelector
import ru.lorveren.moretv.modules.player.MobileEpisodeListLayoutStorage
import ru.lorveren.moretv.modules.player.OverlayAnalyticEventHandler
import ru.lorveren.moretv.modules.player.OverlayAnalyticsHandler
import ru.lorveren.moretv.modules.player.player.vod.VodFullscreenPlayerBone

class PreviewVodComposition : BaseComposition<VodItem.PreviewItem, PreviewVodOverlay, VodPlayer<PreviewVodComposition>>(),
    PlayerWithProgress.Delegate, Player.Delegate, PlayerWithAds.Delegate, FrameLayoutPlayer.Delegate, PlayerWithAutoSwitch.Delegate, PlayerSwitchPlay.Delegate, OverlayWithProgress.Delegate,
    EpisodeListLayoutStorage by MobileEpisodeListLayoutStorage, OverlayAnalyticsHandler
{

    // Null until setTypedItem runs; openPayWall returns early while it is null.
    private var item: VodItem.PreviewItem? = null

    override val overlay: PreviewVodOverlay = PreviewVodOverlay(this)
    override val player: VodPlayer<PreviewVodComposition> = VodPlayer(this)

    // Background scope for the episode-list layout build, keeping that work off the main thread.
    private val scope = EntityScope(Dispatchers.IO)


    override fun setTypedItem(item: VodItem.PreviewItem) {

        // The build is launched, not awaited, so it may finish after setTypedItem returns.
        scope.launch {
            buildEpisodeListLayoutIfNeeded(item)
        }
        super.setTypedItem(item)
        // Kept so that openPayWall can later resolve the full item from this preview.
        this.item = item
    }

    override fun skip(interval: Double) {
        player.skip(interval)
    }

    override fun trackIsOverOnWatchNext() {
        // When a track ends on the watch-next screen, the player is asked to recompute its
        // progress.
        player.invalidateProgress()
    }

    fun showEpisodeListScreen(
        projectId: TrackFullInfo,
        currentPlaybackPosition: Int
    ) {
        (playerContext as? EpisodeListPresenter)?.let {
            // Sends the player's video session id with the position as analytics data; nothing
            // happens when the context is not an EpisodeListPresenter.
            it.showEpisodeListScreen(
                projectId,
                EpisodeListPresenter.AnalyticData(player.videosessionId, currentPlaybackPosition)
            )
        }
    }

    override fun onPlaybackPositionChanged(progress: PlaybackProgress) {
        overlay.playbackPositionChanged(progress)
    }

    // Track switching goes to the host only when it implements TrackSelector; otherwise these
    // calls are no-ops.
    fun selectNext() { (playerContext as? TrackSelector)?.selectNext() }
    fun selectPrevious() { (playerContext as? TrackSelector)?.selectPrevious() }

    override fun showNextTrack() {
        // The player's request for the next track becomes the overlay's end-of-playback state.
        this.overlay.playbackOver()
    }

    override fun seekTo(position: Double) {
        // Seeks from the overlay are tagged as user interaction.
        player.seekTo(position, Interactive.user)
    }

    // Calls the preview item's real function with the preview progress to get the full item and
    // hands that item to the fullscreen player. For example, a preview stopped at 42.0 passes 42.0
    // unchanged. A missing item, a missing real function or a result that is not a VodItem ends
    // the call quietly.
    suspend fun openPayWall(previewProgress: Double) {
        try {
            val item = this.item ?: return
            val real = item.real ?: return
            val vodItem = real.invoke(previewProgress) as? VodItem ?: return

            // The full item is set on the main thread.
            withContext(Dispatchers.Main) {
                (playerContext as? VodFullscreenPlayerBone)?.set(vodItem)
            }
        } catch (e: CancellationException) {
            // Cancellation is rethrown so the caller's coroutine still cancels; otherwise the
            // broad Exception catch below would swallow it.
            throw e
        } catch (e: Exception) {
            // Failures while resolving the full item are ignored
        }
    }

    override fun sendEvent(event: OverlayAnalyticsHandler.OverlayAnalyticsEvent) {
        // Every overlay analytics event is tagged with the player's current video session id.
        OverlayAnalyticEventHandler.sendEvent(event,player.videosessionId)
    }

    @Deprecated("Useless, remove when player stack won't require it")
    override fun delegateAutoSwitchConfig(autoSwitchConfig: AutoSwitchConfig) {
    }

    // The companion is itself a PlayerCompositionFactory, so the class can be passed where a
    // factory is expected. Each member forwards to the private object below.
    companion object : PlayerCompositionFactory {
        private val factory = object : PlayerCompositionFactory {
            override val type = PreviewVodComposition::class

            override fun create() = PreviewVodComposition()

            // Only PreviewItem instances are accepted, and each create call returns a new
            // composition.
            override fun doesSupportType(type: Item) = type is VodItem.PreviewItem
        }
        override val type: KClass<*>
            get() = factory.type

        override fun create(): PlayerComposition<*, *, *> {
            return factory.create()
        }

        override fun doesSupportType(type: Item): Boolean {
            return factory.doesSupportType(type)
        }

    }
}
