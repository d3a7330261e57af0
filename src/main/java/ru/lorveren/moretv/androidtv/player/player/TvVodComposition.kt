/*
 * Wires a movie player to its TV overlay and acts as delegate for both, passing playback position
 * and auto-switch settings between them. User actions from the overlay are forwarded to
 * playerContext only when it implements the matching type, and are otherwise dropped. These
 * actions include buying, favorites, likes, error reports, repeat search, track changes and seek
 * analytics. Analytics calls carry the player's video session id and the current position in whole
 * seconds. An inner controller runs the quality dialog, posts analytics events and unblocks the
 * overlay when the dialog closes. The companion object is the factory that creates this
 * composition for movie items.
 */
package ru.lorveren.moretv.androidtv.player.player

import android.view.View

import java.util.concurrent.TimeUnit

import kotlin.reflect.KClass

import ru.lorveren.moretv.androidtv.analytics.quality.ChangeQualityClickEvent
import ru.lorveren.moretv.androidtv.analytics.quality.ChangeQualityEvent
import ru.lorveren.moretv.androidtv.analytics.quality.ChangeQualityExitEvent
import ru.lorveren.moretv.androidtv.player.player.overlay.BaseTvOverlay
import ru.lorveren.moretv.androidtv.player.player.overlay.BuyerOverlay
import ru.lorveren.moretv.androidtv.player.player.overlay.ChangeQualityOverlay
import ru.lorveren.moretv.androidtv.player.player.overlay.ErrorResponseOverplay
import ru.lorveren.moretv.androidtv.player.player.overlay.FavoriteOverlay
import ru.lorveren.moretv.androidtv.player.player.overlay.LikeOverlay
import ru.lorveren.moretv.androidtv.player.player.overlay.SearchAgainOverlay
import ru.lorveren.moretv.androidtv.player.player.overlay.TvVodOverlay
import ru.lorveren.moretv.androidtv.player.player.quality.TvVideoQualityController
import ru.lorveren.moretv.common.models.AutoSwitchConfig
import ru.lorveren.moretv.common.models.ImpressionsType
import ru.lorveren.moretv.common.models.Track
import ru.lorveren.moretv.common.modules.player.VodItem
import ru.lorveren.moretv.common.modules.player.interfaces.Item
import ru.lorveren.moretv.common.modules.player.interfaces.PlayerComposition
import ru.lorveren.moretv.common.modules.player.interfaces.PlayerCompositionFactory
import ru.lorveren.moretv.common.modules.player.interfaces.overlays.OverlayWithAutoSwitch
import ru.lorveren.moretv.common.modules.player.interfaces.overlays.OverlayWithProgress
import ru.lorveren.moretv.common.modules.player.interfaces.players.Interactive
import ru.lorveren.moretv.common.modules.player.interfaces.players.PlayerSwitchPlay
import ru.lorveren.moretv.common.modules.player.interfaces.players.PlayerWithAutoSwitch
import ru.lorveren.moretv.common.modules.player.interfaces.players.PlayerWithProgress
import ru.lorveren.moretv.common.modules.player.types.PlaybackProgress
import ru.lorveren.moretv.common.modules.player.types.PlaybackQuality
import ru.lorveren.moretv.common.player.BaseComposition
import ru.lorveren.moretv.common.player.VodPlayer
import ru.lorveren.moretv.common.widgets_new.interfaces.ProgressSelector
import ru.lorveren.moretv.common.widgets_new.interfaces.TrackSelector

class TvVodComposition :
        BaseComposition<VodItem.MovieItem, BaseTvOverlay<VodItem.MovieItem, *>, VodPlayer<*>>(),
        PlayerWithProgress.Delegate,
        OverlayWithProgress.Delegate,
        PlayerWithAutoSwitch.Delegate,
        OverlayWithAutoSwitch.Delegate,
        BuyerOverlay,
        FavoriteOverlay,
        LikeOverlay,
        ChangeQualityOverlay,
        ErrorResponseOverplay,
        SearchAgainOverlay,
        PlayerSwitchPlay.Delegate,
        TrackSelector,
        ProgressSelector {

    /**
     * Must stay declared before player, because the player's initializer reads
     * overlay.adViewOverlay and properties initialize in declaration order.
     */
    override val overlay: TvVodOverlay<VodItem.MovieItem, TvVodComposition> =
        TvVodOverlay(
            this
        )

    override val player: VodPlayer<TvVodComposition> =
        VodPlayer(this, overlay.adViewOverlay)

    /**
     * Each callback posts its analytics event only when playerContext is a TvVodFullScreenBone
     * that has an analytics service; otherwise the event is skipped and the rest still runs.
     */
    private val qualityController = object : TvVideoQualityController() {
        // The choice is logged before requestQuality applies it.
        override fun onSelect(quality: PlaybackQuality) {
            (playerContext as? TvVodFullScreenBone)?.analyticService?.post(
                ChangeQualityEvent(player.projectId, player.trackId, quality.caption)
            )
            requestQuality(quality)
        }

        override fun allowedQualitiesList(): List<PlaybackQuality> = qualityList

        // The overlay is unblocked before the base close handling runs.
        override fun onDialogClose() {
            (playerContext as? TvVodFullScreenBone)?.analyticService?.post(
                ChangeQualityExitEvent(player.projectId, player.trackId)
            )
            overlay.unblockOverlay()
            super.onDialogClose()
        }

        override fun onDialogShow() {
            (playerContext as? TvVodFullScreenBone)?.analyticService?.post(
                ChangeQualityClickEvent(player.projectId, player.trackId)
            )
            super.onDialogShow()
        }
    }

    /**
     * The companion delegates to an anonymous factory, so the class name itself can be used as a
     * PlayerCompositionFactory; each create call returns a new instance.
     */
    companion object : PlayerCompositionFactory by (object : PlayerCompositionFactory {
        override val type: KClass<*> = TvVodComposition::class

        override fun create(): PlayerComposition<*, *, *> {
            return TvVodComposition()
        }

        /**
         * Any Item that is not a VodItem.MovieItem returns false.
         */
        override fun doesSupportType(type: Item): Boolean {
            return type is VodItem.MovieItem
        }
    })

    /**
     * Truncates milliseconds to whole seconds, e.g. 90,900 ms gives 90.
     */
    private fun getTimeCursor() = TimeUnit.MILLISECONDS.toSeconds(player.currentPosition).toInt()

    override fun onPlaybackPositionChanged(progress: PlaybackProgress) {
        overlay.setPlaybackPosition(progress)
    }

    /**
     * Read back from the overlay, which receives the value in onPlaybackPositionChanged.
     */
    override fun getPlaybackPosition(): PlaybackProgress? =
        overlay.getPlaybackPosition()

    /**
     * Seeks requested through the overlay are marked as user-initiated.
     */
    override fun seekTo(position: Double) {
        player.seekTo(position, Interactive.user)
    }

    override fun trackIsOverOnWatchNext() {
        player.invalidateProgress()
    }

    override fun delegateAutoSwitchConfig(autoSwitchConfig: AutoSwitchConfig) {
        overlay.setAutoSwitchConfig(autoSwitchConfig)
    }

    /**
     * Reads always return false; writes go only to the player.
     */
    override var autoSwitchDisplayed: Boolean
        get() = false
        set(value) {
            player.autoSwitchDisplayed = value
        }

    override fun showCredits() {

    }

    override fun skip(interval: Double) {

    }

    override fun switchTrack(interactive: Interactive) {

    }

    override fun buyItem() {
        (playerContext as? TvVodFullScreenBone)?.buyItem()
    }

    /**
     * Favorites, likes and error reports all pass the session id and current second.
     */
    override fun addToFavorites() {
        (playerContext as? TvVodFullScreenBone)?.addToFavorites(player.videosessionId, getTimeCursor())
    }

    override fun sendLike(pressedLike: ImpressionsType) {
        (playerContext as? TvVodFullScreenBone)?.sendLike(pressedLike, player.videosessionId, getTimeCursor())
    }

    override fun errorResponse() {
        // With no project id, the error report is skipped.
        val projectId = player.projectId?.toInt() ?: return
        (playerContext as? TvVodFullScreenBone)?.errorResponse(projectId, player.videosessionId, getTimeCursor())
    }

    override fun showNextTrack() {
        overlay.showNextTrack()
    }

    /**
     * Track navigation goes to playerContext when it is a TrackSelector; otherwise it does
     * nothing.
     */
    override fun selectTrack(track: Track) {
        (playerContext as? TrackSelector)?.selectTrack(track)
    }

    override fun selectNext() {
        (playerContext as? TrackSelector)?.selectNext()
    }

    override fun selectPrevious() {
        (playerContext as? TrackSelector)?.selectPrevious()
    }

    /**
     * The dialog is given the same qualityList that allowedQualitiesList returns.
     */
    override fun showDialogChangeQuality(anchorView: View) {
        qualityController.showDialogAt(anchorView, qualityList)
    }

    /**
     * Seek analytics go to playerContext only when it implements ProgressSelectorAnalytic.
     */
    override fun decreaseProgress() {
        (playerContext as? ProgressSelectorAnalytic)?.decreaseProgress(player.videosessionId, getTimeCursor())
    }

    override fun increaseProgress() {
        (playerContext as? ProgressSelectorAnalytic)?.increaseProgress(player.videosessionId, getTimeCursor())
    }

    /**
     * rewindPeriod is passed through unchanged alongside the current second.
     */
    override fun timelineProgress(rewindPeriod: Int) {
        (playerContext as? ProgressSelectorAnalytic)?.timelineProgress(player.videosessionId, getTimeCursor(), rewindPeriod)
    }

    override fun searchAgain() {
        (playerContext as? TvVodFullScreenBone)?.searchAgain()
    }
}
