/*
 * Binds a serial VOD item to its TV overlay and VodPlayer, and routes callbacks between them and
 * out to the hosting playerContext. Playback progress from the player is pushed into the overlay,
 * and seeks from the overlay go back to the player as user actions. Buying, favorites, likes,
 * error reports, searching again, track changes and progress-step analytics are forwarded only
 * when playerContext implements TvVodFullScreenBone, TrackSelector or ProgressSelectorAnalytic;
 * otherwise the call does nothing. Quality changes go through a private TvVideoQualityController,
 * which posts analytics events around the dialog and then requests the chosen quality.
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
import ru.lorveren.moretv.androidtv.player.player.overlay.TvVodSerialOverlay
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

class VodSerialComposition : BaseComposition<VodItem.SerialItem, BaseTvOverlay<VodItem.SerialItem, *>, VodPlayer<*>>(),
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
     * The factory reports this class as its type, builds a new composition on each create call,
     * and accepts only VodItem.SerialItem, so any other Item kind is turned down.
     */
    companion object: PlayerCompositionFactory by object : PlayerCompositionFactory{
        override val type: KClass<*>
            get() = VodSerialComposition::class

        override fun create(): PlayerComposition<*, *, *> = VodSerialComposition()

        override fun doesSupportType(type: Item): Boolean {
            return type is VodItem.SerialItem
        }
    }

    /**
     * The getter always returns false, whatever was last set; the setter only passes the value on
     * to the player, so the player's own flag holds the real state.
     */
    override var autoSwitchDisplayed: Boolean
        get() = false
        set(value) {
            player.autoSwitchDisplayed = value
        }

    override fun switchTrack(interactive: Interactive) {
    }

    /**
     * Property initializers run in declaration order, so overlay must stay above player, which
     * reads overlay.adViewOverlay while it is being built.
     */
    override val overlay: TvVodSerialOverlay<VodItem.SerialItem, VodSerialComposition> = TvVodSerialOverlay(this)

    override val player: VodPlayer<VodSerialComposition> = VodPlayer(this, overlay.adViewOverlay)

    /**
     * Each hook posts its analytics event only when playerContext is a TvVodFullScreenBone with a
     * non-null analyticService; the follow-up action still runs in every case.
     */
    private val qualityController = object : TvVideoQualityController() {
        override fun onSelect(quality: PlaybackQuality) {
           (playerContext as? TvVodFullScreenBone)?.analyticService?.post(
                ChangeQualityEvent(
                    projectId = player.projectId,
                    trackId = player.trackId,
                    qualityValue = quality.caption
                )
            )
            // The ChangeQualityEvent is posted first, so the event records the quality the user
            // picked before the player switches to it.
            requestQuality(quality)
        }

        override fun allowedQualitiesList(): List<PlaybackQuality> {
           // Offers the same qualityList that showDialogChangeQuality passes to showDialogAt.
           return qualityList
        }

        override fun onDialogClose() {
            (playerContext as? TvVodFullScreenBone)?.analyticService?.post(
                ChangeQualityExitEvent(
                    projectId = player.projectId,
                    trackId = player.trackId,
                )
            )
            // Lifts the overlay block before the base close handling runs.
            overlay.unblockOverlay()
            super.onDialogClose()
        }

        override fun onDialogShow() {
            (playerContext as? TvVodFullScreenBone)?.analyticService?.post(
                ChangeQualityClickEvent(projectId = player.projectId, trackId = player.trackId)
            )
            super.onDialogShow()
        }
    }

    override fun onPlaybackPositionChanged(progress: PlaybackProgress) {
        overlay.setPlaybackPosition(progress)
    }

    override fun getPlaybackPosition(): PlaybackProgress? =
        overlay.getPlaybackPosition()

    override fun seekTo(position: Double) {
        // A seek coming from the overlay is always tagged Interactive.user, whatever started it.
        player.seekTo(position, Interactive.user)
    }

    override fun trackIsOverOnWatchNext() {
        // When the track ends on the watch-next screen, the player's progress state is reset
        // through invalidateProgress.
        player.invalidateProgress()
    }

    override fun delegateAutoSwitchConfig(autoSwitchConfig: AutoSwitchConfig) {
        overlay.setAutoSwitchConfig(autoSwitchConfig)
    }

    override fun buyItem() {
        (playerContext as? TvVodFullScreenBone)?.buyItem()
    }

    override fun addToFavorites() {
        (playerContext as? TvVodFullScreenBone)?.addToFavorites(player.videosessionId, timeCursor)
    }

    override fun sendLike(pressedLike: ImpressionsType) {
        (playerContext as? TvVodFullScreenBone)?.sendLike(pressedLike, player.videosessionId, timeCursor)
    }

    override fun errorResponse() {
        // A null projectId ends the call early and nothing is reported; otherwise the id is turned
        // into an Int before it is passed on.
        val projectId = player.projectId?.toInt() ?: return
        (playerContext as? TvVodFullScreenBone)?.errorResponse(projectId, player.videosessionId, timeCursor)
    }

    override fun showCredits() {
    }

    override fun showNextTrack() {
        // The next-track display is handled entirely by the overlay.
        overlay.showNextTrack()
    }

    /**
     * Track selection is delegated to playerContext, so it has no effect unless the context
     * implements TrackSelector.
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

    override fun showDialogChangeQuality(anchorView: View) {
        // The quality dialog is anchored at the given view and lists the current qualityList.
        qualityController.showDialogAt(anchorView, qualityList)
    }

    /**
     * The position is turned from milliseconds into whole seconds by truncation, so 12,999 ms
     * becomes 12; it is shared by the favorites, like, error and progress-analytics calls.
     */
    private val timeCursor: Int
        get() = TimeUnit.MILLISECONDS.toSeconds(player.currentPosition).toInt()

    /**
     * Progress steps are reported as analytics, together with the session id and the current
     * second.
     */
    override fun decreaseProgress() {
        (playerContext as? ProgressSelectorAnalytic)?.decreaseProgress(player.videosessionId, timeCursor)
    }

    override fun increaseProgress() {
        (playerContext as? ProgressSelectorAnalytic)?.increaseProgress(player.videosessionId, timeCursor)

    }

    /**
     * The rewindPeriod is passed through unchanged, alongside the session id and timeCursor.
     */
    override fun timelineProgress(rewindPeriod: Int) {
        (playerContext as? ProgressSelectorAnalytic)?.timelineProgress(player.videosessionId, timeCursor, rewindPeriod)
    }

    override fun skip(interval: Double) {
    }

    override fun searchAgain() {
        (playerContext as? TvVodFullScreenBone)?.searchAgain()
    }

}
