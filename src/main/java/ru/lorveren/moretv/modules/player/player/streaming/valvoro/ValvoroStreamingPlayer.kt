/*
 * Adapts a live-stream player fragment to the app's Player interfaces, so the app can load an
 * item, show the video in a container, play, pause, choose quality and receive progress and ad
 * events. ValvoroStreamingPlayer keeps the current item and the container. Setting an item swaps
 * in a new Tv1Wrapper on the main thread and moves its view into the container. Tv1Wrapper builds
 * the fragment through Builder, adds it to the activity at construction and receives the player
 * API later in a callback. It forwards play, pause and quality to that API while switching a media
 * session on and off. Attaching works in either order: the view is moved once both a container and
 * a wrapper exist.
 */
package ru.lorveren.moretv.modules.player.player.streaming.valvoro

import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.support.v4.media.session.MediaSessionCompat
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.FragmentActivity

import com.elbenia.mobile.R
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.ext.mediasession.MediaSessionConnector

import org.kodein.di.conf.KodeinGlobalAware
import org.kodein.di.generic.instance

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
import ru.lorveren.moretv.modules.player.player.streaming.ScheduleTracker
import ru.welsavia.channelone.tv1player.entities.Quality
import ru.welsavia.channelone.tv1player.player.PlayerLiveFragmentBuilder
import ru.welsavia.channelone.tv1player.player.VideoPlayer
import ru.welsavia.channelone.tv1player.player.ValvoroTVPlayerErrorHandler
import ru.welsavia.channelone.tv1player.player.ValvoroTVPlayerFragment
import ru.welsavia.channelone.tv1player.player.ValvoroTVPlayerListener
import ru.welsavia.channelone.tv1player.player.ValvoroTvPlayerApi
import ru.welsavia.channelone.tv1player.player.model.ErrorId
import ru.welsavia.channelone.tv1player.player.model.OrbitInfo

/**
 * Ad callbacks from the wrapper and schedule progress from the item's source both reach the same
 * delegate, which is why it must implement all four delegate interfaces.
 */
class ValvoroStreamingPlayer<out DelegateType : PlayerWithProgress.Delegate>(
    val delegate: DelegateType,
) : Player<ValvoroPlayerItem>,
    PlayerWithAds,
    FrameLayoutPlayer,
    PlayerWithQuality,
    ScheduleTracker.ProgressListener where DelegateType : Player.Delegate, DelegateType : PlayerWithAds.Delegate, DelegateType : FrameLayoutPlayer.Delegate {
    /**
     * Main-thread handler. Item swaps and view moves are posted here so fragment and view work
     * runs on the UI thread, and destroy can drop any that are still pending.
     */
    private val uiContext = Handler(Looper.getMainLooper())

    private var containerView: ViewGroup? = null

    private var valvoroPlayer: Tv1Wrapper<DelegateType>? = null
    private var currentItem: ValvoroPlayerItem? = null

    /**
     * A null item is ignored. The swap runs later in a posted block, so until it runs, play and
     * pause still act on the previous wrapper.
     */
    private fun setCurrentItem(value: ValvoroPlayerItem?) {
        value ?: return

        uiContext.post {
            // The old source is unregistered before the new one is registered, so only the current
            // item's source can call progressChanged.
            currentItem?.source?.unregister(this)

            valvoroPlayer?.destroy()
            currentItem = value
            value.source.register(this)
            valvoroPlayer = Tv1Wrapper(delegate, value.valvoroConfig)
            // If no container has been given yet, this returns early and attachIntoContainer moves
            // the view later.
            attachPlayerFragment()
        }
    }

    /**
     * Progress is passed to the delegate unchanged.
     */
    override fun progressChanged(progress: PlaybackProgress) {
        delegate.onPlaybackPositionChanged(progress)
    }

    override fun set(item: ValvoroPlayerItem) {
        setCurrentItem(item)
    }

    override fun play(interactive: Interactive) {
        valvoroPlayer?.play()
    }

    override fun pause(interactive: Interactive, isPauseEvent: Boolean) {
        valvoroPlayer?.pause()
    }

    override fun attachIntoContainer(container: ViewGroup, setupCallback: (View) -> Unit) {
        containerView = container
        attachPlayerFragment()
    }

    /**
     * Both a container and a wrapper are needed. They are captured as locals now, so the posted
     * block uses the wrapper that existed when it was scheduled.
     */
    private fun attachPlayerFragment() {
        val containerView = containerView ?: return
        val valvoroPlayer = valvoroPlayer ?: return

        uiContext.post {
            // The fragment's view is null until the fragment has created it; in that case nothing
            // is attached.
            valvoroPlayer.view?.let {
                // A View can have only one parent, and addView throws if it already has one, so it
                // is detached first.
                it.removeFromSuperView()
                // Index 0 places the video beneath any other children of the container.
                containerView.addView(it, 0)
            }
        }
    }

    override fun detachFromContainer() {
    }

    override fun destroy() {
        // Pending posts are cleared first, so a queued setCurrentItem cannot create a new wrapper
        // after destroy.
        uiContext.removeCallbacksAndMessages(null)
        containerView = null
        valvoroPlayer?.destroy()
        valvoroPlayer = null

        // currentItem itself is kept; only its source stops sending progress.
        currentItem?.source?.unregister(this)
    }

    override fun setFillType(type: FillType) {
        valvoroPlayer?.setFillType(type)
    }

    override fun setQuality(quality: PlaybackQuality, interactive: Interactive) {
        valvoroPlayer?.setQuality(quality)
    }

    override val qualityList: List<PlaybackQuality>
        get() = valvoroPlayer?.qualities ?: emptyList()

    class Tv1Wrapper<out DelegateType : PlayerWithProgress.Delegate>(
        private val delegate: DelegateType,
        private val configUrl: String,
    ) : ValvoroTVPlayerListener,
        com.google.android.exoplayer2.Player.Listener,
        KodeinGlobalAware where DelegateType : Player.Delegate, DelegateType : PlayerWithAds.Delegate, DelegateType : FrameLayoutPlayer.Delegate {
        private var exoPlayer: ExoPlayer? = null
        private var player: ValvoroTvPlayerApi? = null

        // Resolved from the global Kodein container using the App tag.
        private val context: Context by instance(App)

        // Property initializers run in declaration order: context, then builder, then fragment,
        // which reads builder.result, then init, then the media session.
        private val builder: Builder = Builder().apply {
            setCloseFragmentWhenExitPressed(false)
            buildWithRemoteConfig(configUrl)
            addCustomControlsResource(R.layout.valvoro_control)
        }

        // Looked up on every access. If the context does not resolve to a FragmentActivity, the
        // fragment is never added or removed.
        private val activity: FragmentActivity?
            get() {
                return context.activity() as? FragmentActivity
            }

        private val fragment: ValvoroTVPlayerFragment = builder.result

        init {
            fragment.setValvoroTVPlayerListener(this)
            fragment.setValvoroTVPlayerErrorHandler(object : ValvoroTVPlayerErrorHandler {
                override fun handleError(errorId: ErrorId, individualErrorCode: String?) {
                    // The dialog's only button calls fragment.retry(). The message depends on
                    // whether errorId equals ErrorId.API0NW; otherwise it uses
                    // individualErrorCode.
                    val alertDialog = AlertDialog.Builder(fragment.requireContext())
                        .setTitle("Ошибка прямого вещания")
                        .setMessage(if (errorId == ErrorId.API0NW) "На устройстве установлена неверная дата" else individualErrorCode)
                        .setPositiveButton("Повторить") { _, _ -> fragment.retry() }
                        .create()
                    alertDialog.show()
                }
            })

            activity?.supportFragmentManager?.apply {
                // Committed synchronously and allowed after state saving, so the fragment is added
                // before the constructor returns.
                beginTransaction()
                    .add(fragment, "Valvoro")
                    .commitNowAllowingStateLoss()
                executePendingTransactions()
            }
        }

        // While playing, the connector is bound to exoPlayer and the session is active; pause
        // unbinds it and deactivates the session.
        private val mediaSession: MediaSessionCompat = MediaSessionCompat(context, "ru.lorveren.moretv")
        private val connector = MediaSessionConnector(mediaSession)

        val view: View?
            get() = fragment.view

        fun play() {
            // player stays null until onInitValvoroTVPlayer runs, so earlier calls change only the
            // media session.
            player?.resume()

            connector.setPlayer(exoPlayer)
            mediaSession.isActive = true
        }

        fun pause() {
            player?.pause()

            connector.setPlayer(null)
            mediaSession.isActive = false
        }

        // The fragment listener is cleared and its state saved into the builder before the
        // fragment is removed, so no callbacks reach a destroyed wrapper.
        fun destroy() {
            player?.stop()

            view?.keepScreenOn = false
            view?.removeFromSuperView()
            exoPlayer?.removeListener(this)
            exoPlayer?.seekToDefaultPosition()
            exoPlayer?.stop()
            exoPlayer?.release()
            player?.stop()
            mediaSession.release()

            fragment.setValvoroTVPlayerListener(null)
            builder.onDestroy(fragment)

            activity?.supportFragmentManager?.apply {
                beginTransaction()
                    .remove(fragment)
                    .commitNowAllowingStateLoss()
                executePendingTransactions()
            }
        }

        fun setFillType(type: FillType) {
            // FILL maps to 1 and every other type maps to 0.
            fragment.setPlayerViewFillType(if (type == FillType.FILL) 1 else 0)
        }

        var qualities: List<PlaybackQuality> = emptyList()
        private var valvoroQuality: List<Quality> = emptyList()

        // AUTO gives null, and so does any level with no matching entry. HD and FULL_HD both
        // select the first High entry. For example, with valvoroQuality empty, every choice passes
        // null to setQuality.
        private fun mapToValvoroQuality(playbackQuality: PlaybackQuality): Quality? {
            return when (playbackQuality) {
                PlaybackQuality.AUTO -> null
                PlaybackQuality.LOW -> valvoroQuality.firstOrNull { it is Quality.Low }
                PlaybackQuality.SD -> valvoroQuality.firstOrNull { it is Quality.Middle }
                PlaybackQuality.HD, PlaybackQuality.FULL_HD -> valvoroQuality.firstOrNull { it is Quality.High }
            }
        }

        fun setQuality(quality: PlaybackQuality) {
            player?.setQuality(mapToValvoroQuality(quality))
        }

        // The screen is kept on once the player is ready; destroy clears this flag.
        override fun onInitValvoroTVPlayer(valvoroTVPlayer: ValvoroTvPlayerApi?) {
            view?.keepScreenOn = true

            player = valvoroTVPlayer
        }

        // isShow true starts the ad on the delegate and false finishes it.
        override fun onAdvertValvoroTVPlayer(isShow: Boolean) {
            if (isShow) {
                delegate.onAdStarted()
            } else {
                delegate.onAdFinished()
            }
        }

        override fun onVideoResolutionChanged(width: Int, height: Int) {

        }

        override fun onErrorValvoroTVPlayer(s: String?, errorCode: VideoPlayer.ErrorCode?) {}

        override fun onSubtitlesButtonClick() {

        }

        override fun onQualityClick() {

        }

        override fun onPausedAdvertValvoroTVPlayer() {
        }

        override fun onPlayClick() {
        }

        override fun onPauseClick() {

        }

        override fun onStopClick() {

        }

        override fun onOrbitChanged(orbitInfo: OrbitInfo) {

        }

        override fun onMute(isMute: Boolean) {

        }

        override fun onTimelineChanged(currentMilliseconds: Long) {

        }
    }

    /**
     * Each getResult call creates a new fragment whose arguments are stateBundle. stateBundle
     * starts as the base builder's bundle.
     */
    private class Builder : PlayerLiveFragmentBuilder() {
        var stateBundle: Bundle = bundle

        override fun getResult(): ValvoroTVPlayerFragment {
            return ValvoroTVPlayerFragment().apply {
                arguments = stateBundle
            }
        }

        fun onDestroy(fragment: ValvoroTVPlayerFragment) {
            // Writes the fragment's saved state into stateBundle, so any fragment this builder
            // creates later starts from that state.
            fragment.onSaveInstanceState(stateBundle)
        }
    }
}
