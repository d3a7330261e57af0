/*
 * Plays a demo channel item through a streaming player and an overlay while counting down a trial
 * allowance stored in app settings. `setTypedItem` hands the item to both parts, and attach,
 * detach and destroy forward to both. When the player reports a change into `PLAYING`,
 * `startTimer` builds a `CountDownTimer` from `getRemainingTime`, and each tick writes the seconds
 * left back to settings, so a later start resumes from the saved value. On finish it stores 0 and
 * notifies the screen context. `playerContext` is cast as needed to route swipe events and to
 * decide whether playback may continue.
 */
package ru.lorveren.moretv.modules.player.player.streaming.valvoro.demostreaming

import android.os.CountDownTimer
import android.view.View
import android.view.ViewGroup

import org.kodein.di.conf.KodeinGlobalAware
import org.kodein.di.generic.instance

import ru.lorveren.moretv.common.modules.player.interfaces.Item
import ru.lorveren.moretv.common.modules.player.interfaces.PlayerComposition
import ru.lorveren.moretv.common.modules.player.interfaces.PlayerCompositionFactory
import ru.lorveren.moretv.common.modules.player.interfaces.overlays.Overlay
import ru.lorveren.moretv.common.modules.player.interfaces.players.FrameLayoutPlayer
import ru.lorveren.moretv.common.modules.player.interfaces.players.Interactive
import ru.lorveren.moretv.common.modules.player.interfaces.players.Player
import ru.lorveren.moretv.common.modules.player.interfaces.players.PlayerWithAds
import ru.lorveren.moretv.common.modules.player.interfaces.players.PlayerWithProgress
import ru.lorveren.moretv.common.modules.player.types.PlaybackProgress
import ru.lorveren.moretv.common.modules.player.types.PlaybackState
import ru.lorveren.moretv.common.services.sharedpreferences.AppSettingsService
import ru.lorveren.moretv.common.types.Size
import ru.lorveren.moretv.modules.player.player.streaming.StreamingItem
import ru.lorveren.moretv.modules.player.player.streaming.valvoro.ValvoroStreamingPlayer
import ru.lorveren.moretv.ui.widgets.distributor.distributor_channel.MoreTvSportScreenContext

/**
 * PlayerComposition for a channel's trial playback.
 *
 * Counts down the remaining demo time, stores it in the app settings and tells the
 * screen context when the demo period is over.
 */
class DistributorTrialComposition : PlayerComposition<StreamingItem.ValvoroDemoItem, DistributorTrialChannelOverlay<*>,
        ValvoroStreamingPlayer<*>>,
        Overlay.Delegate, Player.Delegate, FrameLayoutPlayer.Delegate,
        PlayerWithAds.Delegate, PlayerWithProgress.Delegate, PlayerSwipeDelegate, KodeinGlobalAware {

    /**
     * Resolved through the global Kodein container; holds the remaining trial seconds under
     * `TRIAL_TIME_SHARED_KEY`.
     */
    val appSettings: AppSettingsService by instance()

    /**
     * Read by `getRemainingTime` as the fallback source of the trial length when no saved value
     * exists.
     */
    private var currentItem: StreamingItem.ValvoroDemoItem? = null


    override fun setPlayerItem(item: Item) {
        super.setPlayerItem(item)
    }

    override var delegate: PlayerComposition.Delegate? = null

    override var playerContext: Any? = null

    override fun play() {
        // intentionally empty
    }

    /**
     * Stored first, so a timer started after this call reads this item's branding.
     */
    override fun setTypedItem(item: StreamingItem.ValvoroDemoItem) {
        currentItem = item
        player.set(item)
        overlay.set(item)
    }

    companion object: PlayerCompositionFactory by (object: PlayerCompositionFactory {
        override val type = DistributorTrialComposition::class
        override fun doesSupportType(type: Item) = type is StreamingItem.ValvoroDemoItem
        override fun create(): PlayerComposition<*, *, *> = DistributorTrialComposition()
    }) {
        // Every item reads and writes this one key, so the saved countdown is not separated per
        // channel.
        val TRIAL_TIME_SHARED_KEY = "trial_demo_time_count"
    }

    override val player = ValvoroStreamingPlayer(this)

    override val overlay = DistributorTrialChannelOverlay(this)

    override fun attachIntoContainer(container: ViewGroup, setupCallback: (View) -> Unit) {

        player.attachIntoContainer(container)
        overlay.attachIntoContainer(container, setupCallback)
    }

    override fun errorAppeared(error: Throwable) {
    }


    /**
     * Forwarded only when `playerContext` implements `PlayerSwipeDelegate`; otherwise the event is
     * dropped.
     */
    override fun onPlayerFling(velocity: Float) {
        (playerContext as? PlayerSwipeDelegate)?.onPlayerFling(velocity)
    }



    override fun onPlayerSwipe(delta: Float) {
        (playerContext as? PlayerSwipeDelegate)?.onPlayerSwipe(delta)
    }

    override fun detachFromContainer() {
        player.detachFromContainer()
        overlay.detachFromContainer()
        // Cancelling stops `onTick` and `onFinish` from writing to settings after detaching.
        timer?.cancel()
    }


    /**
     * The elvis chain falls through only on null. A saved 0 returns 0 even if branding gives 300,
     * while with nothing saved and branding 300 it returns 300, giving a 300000 ms timer.
     */
    fun getRemainingTime() = appSettings.int(TRIAL_TIME_SHARED_KEY) ?: (currentItem?.branding?.durationWithoutSubscription) ?: 0



    override fun onPlaybackPositionChanged(progress: PlaybackProgress) {
    }

    /**
     * Starts at `IDLE`, so an initial `IDLE` report is treated as a repeat and skipped.
     */
    private var lasState = PlaybackState.IDLE
    override fun onPlaybackStateChanged(state: PlaybackState) {
        // ignore repeated states
        if (lasState == state){
            return
        }
        lasState = state
        // Evaluated on every new state, so a context that is absent or not a
        // `MoreTvSportScreenContext` also pauses the player.
        if ((playerContext as? MoreTvSportScreenContext)?.canPlay != true) {
            player.pause(Interactive.nonintercative)
        }
        // Only a transition into `PLAYING` starts the countdown, since repeated `PLAYING` reports
        // return early above.
        if (state == PlaybackState.PLAYING)
            startTimer()
    }

    override fun onVideoFrameSizeChanged(size: Size<Int>) {
    }

    //region timer stuff
    private var timer: CountDownTimer? = null

    override fun onAdStarted() {
    }

    override fun onAdFinished() {
    }

    fun startTimer() {
        // Cancelling the previous timer leaves a single timer writing the saved seconds.
        timer?.cancel()
        // Converts seconds to milliseconds with one-second ticks, so 120 saved seconds give a
        // 120000 ms countdown.
        timer = object: CountDownTimer(getRemainingTime() * 1000L, 1000L) {
            override fun onFinish() {
                // Saving 0 makes the next `getRemainingTime` return 0 instead of the branding
                // duration.
                saveChannelStreamingProgress(0)
                (playerContext as? MoreTvSportScreenContext)?.demoPeriodWasPlayed()

            }

            override fun onTick(millisUntilFinished: Long) {
                // Integer division floors the value, so 59999 ms left is saved as 59 seconds.
                saveChannelStreamingProgress((millisUntilFinished / 1000).toInt())
            }
        }.start()
    }

    fun saveChannelStreamingProgress(seconds: Int) {
        appSettings.set(seconds, TRIAL_TIME_SHARED_KEY)

    }
    /**
     * Only the countdown stops here, leaving the last value written by `onTick` for the next
     * start.
     */
    override fun pause(isPauseEvent: Boolean) {
        timer?.cancel()
    }

    override fun destroy() {
        // The parent teardown runs first, then the player and overlay, and the timer is cancelled
        // last.
        super.destroy()
        player.destroy()
        overlay.destroy()
        timer?.cancel()
    }
    //endregion

}
