/*
 * Wraps a third-party live TV player fragment so the app can drive it through its own Player,
 * quality, ads and container interfaces. The set call queues a swap on the main thread. The swap
 * detaches from the old item's source and destroys the old Tv1Wrapper. It then registers with the
 * new source and builds a new wrapper, which creates the fragment through Builder and adds it to
 * the activity's fragment manager. The fragment's view goes into the container once both a
 * container and a wrapper exist. Playback commands only take effect after the library hands the
 * wrapper its player API, while ad events flow back to the delegate.
 */
package ru.lorveren.moretv.androidtv.player.player.streaming.valvoro

import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.FragmentActivity

import com.google.android.exoplayer2.ExoPlayer

import org.kodein.di.conf.KodeinGlobalAware
import org.kodein.di.generic.instance

import pro.horovodovodo4ka.bones.Bone
import pro.horovodovodo4ka.bones.extensions.goBack

import ru.lorveren.moretv.R
import ru.lorveren.moretv.androidtv.player.player.overlay.TvValvoroOverlayCustom
import ru.lorveren.moretv.androidtv.player.player.streaming.ScheduleTracker
import ru.lorveren.moretv.androidtv.player.player.streaming.StreamingItem
import ru.lorveren.moretv.common.App
import ru.lorveren.moretv.common.extensions.activity
import ru.lorveren.moretv.common.extensions.removeFromSuperView
import ru.lorveren.moretv.common.modules.player.interfaces.players.FillType
import ru.lorveren.moretv.common.modules.player.interfaces.players.FrameLayoutPlayer
import ru.lorveren.moretv.common.modules.player.interfaces.players.Interactive
import ru.lorveren.moretv.common.modules.player.interfaces.players.Player
import ru.lorveren.moretv.common.modules.player.interfaces.players.PlayerWithAds
import ru.lorveren.moretv.common.modules.player.interfaces.players.PlayerWithProgress
import ru.lorveren.moretv.common.modules.player.interfaces.players.PlayerWithQuality
import ru.lorveren.moretv.common.modules.player.types.PlaybackProgress
import ru.lorveren.moretv.common.modules.player.types.PlaybackQuality
import ru.lorveren.moretv.common.player.BaseComposition
import ru.welsavia.channelone.tv1player.entities.Quality
import ru.welsavia.channelone.tv1player.player.DialogButtonListener
import ru.welsavia.channelone.tv1player.player.PlayerLiveFragmentBuilder
import ru.welsavia.channelone.tv1player.player.VideoPlayer
import ru.welsavia.channelone.tv1player.player.ValvoroTVPlayerFragment
import ru.welsavia.channelone.tv1player.player.ValvoroTVPlayerListener
import ru.welsavia.channelone.tv1player.player.ValvoroTvPlayerApi
import ru.welsavia.channelone.tv1player.player.model.OrbitInfo

/**
 * Every call into the library is routed through the current Tv1Wrapper, so commands issued before
 * any item is set do nothing.
 */
class ValvoroStreamingPlayer<DelegateType>(val delegate: DelegateType) : Player<StreamingItem.ValvoroItem>, PlayerWithAds, FrameLayoutPlayer, PlayerWithQuality, ScheduleTracker.ProgressListener where DelegateType : BaseComposition<*, *, *>, DelegateType : PlayerWithProgress.Delegate, DelegateType : Player.Delegate, DelegateType : PlayerWithAds.Delegate, DelegateType : FrameLayoutPlayer.Delegate {

    // ValvoroStreamingPlayer properties

    private var valvoroPlayer: Tv1Wrapper<DelegateType>? = null
    /**
     * Set by attachIntoContainer and cleared by destroy; attachPlayerFragment does nothing while
     * this is null.
     */
    private var containerView: ViewGroup? = null
    /**
     * Remembered so the next swap can unregister this listener from the item's source.
     */
    private var currentItem: StreamingItem.ValvoroItem? = null

    // Context

    private val uiContext = Handler(Looper.getMainLooper())

    // ScheduleTracker.ProgressListener

    override fun progressChanged(progress: PlaybackProgress) {
        // Progress from the item's source is passed to the delegate unchanged.
        delegate.onPlaybackPositionChanged(progress)
    }

    // ValvoroStreamingPlayer

    private fun setCurrentItem(value: StreamingItem.ValvoroItem?) {
        // A null item is ignored, so the current playback continues.
        value?.let {

            // The swap runs later on the main looper, so set returns before the old wrapper is
            // torn down; destroy drops a swap that is still queued.
            uiContext.post {
                // The old source is unregistered before the new one is registered, so only one
                // source reports progress to the delegate.
                currentItem?.source?.unregister(this)
                valvoroPlayer?.destroy()

                currentItem = it
                it.source.register(this)
                // Building the wrapper creates the fragment and commits it at once, so attaching
                // it right after can find it.
                valvoroPlayer = Tv1Wrapper(delegate, it.configUrl)

                attachPlayerFragment()
            }
        }
    }

    private fun attachPlayerFragment() {
        // Both set and attachIntoContainer call this, so whichever of the two comes last does the
        // attach.
        val container = containerView ?: return
        val player = valvoroPlayer ?: return

        uiContext.post {
            // If the fragment has no view yet, nothing is attached and no retry follows.
            val playerFragment = player.view ?: return@post
            // An Android view may have only one parent, so it is removed from any earlier
            // container before addView.
            playerFragment.removeFromSuperView()
            // Index 0 puts the player beneath any other children of the container.
            container.addView(playerFragment, 0)
        }
    }

    // Player<StreamingItem.ValvoroItem>

    override fun set(item: StreamingItem.ValvoroItem) {
        setCurrentItem(item)
    }

    /**
     * The interactive flag is ignored here and in pause.
     */
    override fun play(interactive: Interactive) {
        valvoroPlayer?.play()
    }

    override fun pause(interactive: Interactive, isPauseEvent: Boolean) {
        valvoroPlayer?.pause()
    }

    override fun destroy() {
        // Pending posts are cleared first, so a queued swap cannot build a new wrapper after
        // teardown.
        uiContext.removeCallbacksAndMessages(null)
        containerView = null
        valvoroPlayer?.destroy()
        valvoroPlayer = null
        currentItem?.source?.unregister(this)
    }

    // FrameLayoutPlayer

    override fun attachIntoContainer(container: ViewGroup, setupCallback: View.() -> Unit) {
        containerView = container
        attachPlayerFragment()
    }

    /**
     * The view stays in its container; only the wrapper's destroy removes it.
     */
    override fun detachFromContainer() {
    }

    // PlayerWithQuality

    override fun setFillType(type: FillType) {
        valvoroPlayer?.setFillType(type);
    }

    override fun setQuality(quality: PlaybackQuality, interactive: Interactive) {
        valvoroPlayer?.setQuality(quality)
    }

    /**
     * Falls back to an empty list while no wrapper exists.
     */
    override val qualityList: List<PlaybackQuality> get() {
        valvoroPlayer?.let {
            return it.qualities
        }

        return listOf()
    }

    // Wrapper of ValvoroTVPlayerFragment

    class Tv1Wrapper<DelegateType>(private val delegate: DelegateType, private val configUrl: String) : ValvoroTVPlayerListener, com.google.android.exoplayer2.Player.Listener, KodeinGlobalAware, DialogButtonListener where DelegateType : BaseComposition<*, *, *>, DelegateType : PlayerWithProgress.Delegate, DelegateType : Player.Delegate, DelegateType : PlayerWithAds.Delegate, DelegateType : FrameLayoutPlayer.Delegate {
        /**
         * Resolved lazily from the global Kodein container; used for the activity lookup and the
         * ad overlay.
         */
        private val context: Context by instance(App)

        /**
         * Stays null until onInitValvoroTVPlayer, so play, pause and setQuality do nothing before
         * then.
         */
        private var player: ValvoroTvPlayerApi? = null
        private var exoPlayer: ExoPlayer? = null
        /**
         * Assigned in initialize, which init runs, so view, destroy and setFillType always find it
         * set.
         */
        private lateinit var fragment: ValvoroTVPlayerFragment

        /**
         * Each wrapper has its own Builder, so the saved state bundle is not shared between
         * wrappers.
         */
        private val builder = Builder()
        var qualities = listOf<PlaybackQuality>()
        /**
         * Searched by mapToValvoroQuality; with no matching entry the mapping gives null.
         */
        private var valvoroQuality = listOf<Quality>()

        /**
         * The builder flags and overlay resource are set before builder.result is read, because
         * the result is the built fragment.
         */
        private fun initialize() {
            // Build player instance

            if (App.isTV) {
                builder.setIsTvPlayer(true)
            }
            builder.setCloseFragmentWhenExitPressed(false)

            // Set Config URL
            builder.buildWithRemoteConfig(configUrl)

            // Add custom resource overlay

            builder.addCustomControlsResource(R.layout.valvoro_control)

            // Build player instance

            fragment = builder.result
            // The wrapper listens for init, ad and dialog events from the fragment.
            fragment.setValvoroTVPlayerListener(this)
            fragment.setCloseActivityOnRelease(false)
            fragment.setDialogButtonListener(this)

            // Add our overlay behavior

            val vastOverlay = TvValvoroOverlayCustom(context)
            fragment.setVastViewOverlayProducer(vastOverlay)

            // Attach player instance

            (context.activity() as? FragmentActivity)?.let {
                // The fragment is added by tag without a container id, and attachPlayerFragment
                // places its view. If the context's activity is not a FragmentActivity, nothing is
                // added.
                it.supportFragmentManager?.let { fm ->
                    fm.beginTransaction().add(fragment, "Valvoro").commit()
                    // Runs the add now, so the fragment is attached before the constructor
                    // returns.
                    fm.executePendingTransactions()
                }
            }
        }

        val view: View?
            get() = fragment.view

        /**
         * A positive dialog answer resumes playback; a negative one tears down and leaves the
         * screen.
         */
        override fun onPositivePressed() {
            play()
        }

        /**
         * Requires playerContext to be a Bone, or the cast throws after destroy has already run.
         */
        override fun onNegativePressed() {
            destroy()
            (delegate.playerContext as Bone).goBack()
        }

        fun play() {
            player?.resume()
        }

        fun pause() {
            player?.pause()
        }

        /**
         * Playback is stopped and the view detached first. The fragment's state is then saved into
         * the builder bundle, and only after that is the fragment removed.
         */
        fun destroy() {
            player?.stop()
            view?.keepScreenOn = false
            view?.removeFromSuperView()

            exoPlayer?.removeListener(this)
            exoPlayer?.seekToDefaultPosition()
            exoPlayer?.stop()
            exoPlayer?.release()
            player?.stop()
            fragment.setValvoroTVPlayerListener(null)

            builder.onDestroy(fragment)
            (context.activity() as? FragmentActivity)?.let {
                it.supportFragmentManager?.let { fm ->
                    fm.beginTransaction().remove(fragment).commitNow()
                    fm.executePendingTransactions()
                }
            }
        }

        fun setFillType(type: FillType) {
            // FILL maps to 1 and every other type to 0, so ZOOM or FIT would both pass 0.
            val f = if (type == FillType.FILL) 1 else 0
            fragment.setPlayerViewFillType(f)
        }

        fun setQuality(quality: PlaybackQuality) {
            player?.setQuality(mapToValvoroQuality(quality))
        }

        /**
         * HD and FULL_HD both map to the first High entry, so choosing either gives the same
         * stream. AUTO maps to null, which is what the player receives.
         */
        private fun mapToValvoroQuality(playbackQuality: PlaybackQuality): Quality? {
            return when (playbackQuality) {
                PlaybackQuality.LOW -> valvoroQuality.firstOrNull() {it is Quality.Low}
                PlaybackQuality.SD -> valvoroQuality.firstOrNull() {it is Quality.Middle}
                PlaybackQuality.HD -> valvoroQuality.firstOrNull() {it is Quality.High}
                PlaybackQuality.FULL_HD -> valvoroQuality.firstOrNull() {it is Quality.High}
                PlaybackQuality.AUTO -> null
            }
        }

        // ValvoroTVPlayerListener

        override fun onInitValvoroTVPlayer(valvoroTVPlayer: ValvoroTvPlayerApi) {
            // Until this call, play, pause and setQuality are no-ops because player is null.
            player = valvoroTVPlayer
        }

        /**
         * Errors, orbit and timeline changes are not acted on.
         */
        override fun onErrorValvoroTVPlayer(msg: String, code: VideoPlayer.ErrorCode) {

        }

        override fun onOrbitChanged(orbitInfo: OrbitInfo) {

        }

        override fun onTimelineChanged(timeline: Long) {

        }

        override fun onAdvertValvoroTVPlayer(blockPlay: Boolean) {
            // A true flag reports the start of an ad to the delegate, and false reports its end.
            if (blockPlay)
                delegate.onAdStarted()
            else
                delegate.onAdFinished()
        }

        override fun onPausedAdvertValvoroTVPlayer() {

        }

        override fun onCancelPressed() {

        }

        override fun onPlayClick() {

        }

        override fun onPauseClick() {

        }

        override fun onStopClick() {

        }

        override fun onQualityClick() {

        }

        override fun onSubtitlesButtonClick() {

        }

        override fun onMute(mute: Boolean) {

        }

        override fun onVideoResolutionChanged(width: Int, height: Int) {

        }

        // Constructor
        init {
            // This init follows the property initializers, so builder already exists when
            // initialize uses it.
            initialize()
        }
    }

    // Builder that keeps the fragment state in its own bundle

    private class Builder : PlayerLiveFragmentBuilder() {
        /**
         * Initialization of default values
         */

        var stateBundle: Bundle = bundle

        /**
         * Each call makes a new fragment whose arguments are the same stateBundle instance.
         */
        override fun getResult(): ValvoroTVPlayerFragment {
            val playerFragment = ValvoroTVPlayerFragment()
            playerFragment.arguments = stateBundle
            return playerFragment
        }

        fun onDestroy(fragment: ValvoroTVPlayerFragment) {
            // The fragment writes its state into the bundle that serves as its arguments, so a
            // fragment built later from this builder starts from that state.
            fragment.onSaveInstanceState(stateBundle)
        }
    }
}
