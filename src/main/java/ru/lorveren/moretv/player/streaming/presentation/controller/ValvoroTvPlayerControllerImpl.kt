/*
 * Wraps a live TV player fragment, built from a remote config, in a controller that places the
 * fragment's view into a host container beneath a channel overlay. Building the controller creates
 * the fragment and adds it to the current activity's fragment manager. preparePlayer then attaches
 * the view and the overlay. The player API arrives later through onInitValvoroTVPlayer; until then
 * resume, pause and stop do nothing. Player state changes, advert start and end, and overlay
 * clicks are turned into overlay visibility and state, and into StateFlow events for observers.
 */
package ru.lorveren.moretv.player.streaming.presentation.controller

import android.os.Bundle
import android.util.Log
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.FragmentActivity

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

import org.kodein.di.conf.KodeinGlobalAware
import org.kodein.di.generic.instance

import android.content.Context

import ru.lorveren.moretv.common.App
import ru.lorveren.moretv.common.extensions.activity
import ru.lorveren.moretv.common.extensions.removeFromSuperView
import ru.lorveren.moretv.common.extensions.setVisibleOrGone
import ru.lorveren.moretv.common.modules.player.interfaces.players.FillType
import ru.lorveren.moretv.common.modules.player.types.OverlayActiveness
import ru.lorveren.moretv.player.streaming.R
import ru.lorveren.moretv.player.streaming.presentation.PlayerOverlayCallback
import ru.lorveren.moretv.player.streaming.presentation.state.ButtonClickedState
import ru.lorveren.moretv.player.streaming.presentation.state.CustomTVPlayerState
import ru.lorveren.moretv.player.streaming.presentation.view.PlayerChannelOverlayView
import ru.welsavia.channelone.tv1player.epg.EpgListener
import ru.welsavia.channelone.tv1player.epg.model.ClientProgram
import ru.welsavia.channelone.tv1player.player.DialogButtonListener
import ru.welsavia.channelone.tv1player.player.PlayerLiveFragmentBuilder
import ru.welsavia.channelone.tv1player.player.VideoPlayer
import ru.welsavia.channelone.tv1player.player.ValvoroTVPlayerErrorHandler
import ru.welsavia.channelone.tv1player.player.ValvoroTVPlayerFragment
import ru.welsavia.channelone.tv1player.player.ValvoroTVPlayerListener
import ru.welsavia.channelone.tv1player.player.ValvoroTvPlayerApi
import ru.welsavia.channelone.tv1player.player.model.ErrorId
import ru.welsavia.channelone.tv1player.player.model.OrbitInfo

class ValvoroTvPlayerControllerImpl(
    override var configUrl: String?
) : ValvoroTvPlayerController, ValvoroTVPlayerListener, PlayerOverlayCallback, VideoPlayer.OnStateChangedListener, EpgListener,
    DialogButtonListener, KodeinGlobalAware {

    /**
     * Application context from the DI container, tagged App; it is used only to reach the hosting
     * activity and its fragment manager.
     */
    private val context: Context by instance(tag = App)

    /**
     * The builder must be initialised before the fragment on the next line. Both run at
     * construction, using the configUrl passed to the constructor.
     */
    private var playerFragmentBuilder = createFragmentWithPlayerBuilder()
    private var playerFragment = createFragmentWithPlayer(playerFragmentBuilder)
    private var containerView: ViewGroup? = null
    private var overlayView: PlayerChannelOverlayView? = null
    /**
     * Stays null until onInitValvoroTVPlayer runs, so every player call in this class is null-safe
     * and does nothing before then.
     */
    private var valvoroTVPlayer: ValvoroTvPlayerApi? = null
    /**
     * Holds the overlay activeness from the start of an advert so it can be restored when the
     * advert ends; it is null at all other times.
     */
    private var prevOverlayActiveness: OverlayActiveness? = null

    /**
     * Each click writes its button and then null right away, so the flow rests at null between
     * clicks and collectors should ignore null.
     */
    private val _buttonClickedState = MutableStateFlow<ButtonClickedState?>(null)
    override val buttonClickedState: StateFlow<ButtonClickedState?> = _buttonClickedState.asStateFlow()
    /**
     * Set to true when the EPG reports a new program; nothing in this class sets it back to false.
     */
    private val _newProgramStartedState = MutableStateFlow(false)
    override val newProgramStartedState: StateFlow<Boolean> = _newProgramStartedState.asStateFlow()

    override fun resume() {
        valvoroTVPlayer?.resume()
    }

    override fun pause() {
        valvoroTVPlayer?.pause()
    }

    override fun stop() {
        valvoroTVPlayer?.stop()
    }

    /**
     * A stop requested before the player API exists is remembered here. onInitValvoroTVPlayer
     * applies it and clears the flag.
     */
    override var isPlayerHasToBeStopped = false
        set(value) {
            if (value) {
                valvoroTVPlayer?.stop()
            }
            field = value
        }

    override fun onInitValvoroTVPlayer(valvoroTVPlayer: ValvoroTvPlayerApi?) {
        Log.d(TAG, "onInitValvoroTVPlayer: ! isAdvertInProgress: ${PlayerChannelOverlayView.isAdvertInProgress}")
        this.valvoroTVPlayer = valvoroTVPlayer
        valvoroTVPlayer?.let {
            preparePlayerOverlay(valvoroTVPlayer)
        }
        // Applies a stop that was requested before the player was ready, then clears the flag; the
        // setter stops the player only on true, so clearing it stops nothing.
        if (isPlayerHasToBeStopped) {
            valvoroTVPlayer?.stop()
            isPlayerHasToBeStopped = false
        }
    }

    private fun getActivity(): FragmentActivity? {
        return context.activity() as? FragmentActivity
    }

    /**
     * Null until the fragment has created its view, which is why attachPlayerFragment and destroy
     * check for null.
     */
    val view: View?
        get() = playerFragment.view

    override fun preparePlayer(
        container: ViewGroup,
        overlayView: PlayerChannelOverlayView,
        hasToUpdateFragment: Boolean,
        configUrl: String?
    ) {
        // Order matters: the old fragment is destroyed first, and configUrl is updated before the
        // new builder is made, because createFragmentWithPlayerBuilder reads configUrl.
        if (hasToUpdateFragment) {
            destroy()
            this.configUrl = configUrl
            playerFragmentBuilder = createFragmentWithPlayerBuilder()
            playerFragment = createFragmentWithPlayer(playerFragmentBuilder)
        }
        containerView = container
        this.overlayView = overlayView
        overlayView?.playerCallback = this
        // Keeps the overlay hidden if an advert is already playing when the player is attached.
        this.overlayView?.setVisibleOrGone(PlayerChannelOverlayView.isAdvertInProgress.not())
        attachPlayerFragment()
    }

    /**
     * Each call yields a fresh builder set up with the current configUrl, the custom controls
     * layout and software ad rendering.
     */
    private fun createFragmentWithPlayerBuilder() = Builder().apply {
        setCloseFragmentWhenExitPressed(false)
        buildWithRemoteConfig(configUrl)
        addCustomControlsResource(R.layout.valvoro_custom_player_control)
        isSoftwareAdRender(true)
    }

    /**
     * Wires this controller in as the player, dialog and EPG listener, and installs an error
     * handler that shows a retry dialog.
     */
    private fun createFragmentWithPlayer(builder: Builder): ValvoroTVPlayerFragment = builder.result.also { result ->
        result.setValvoroTVPlayerListener(this)
        result.setValvoroTVPlayerErrorHandler(object : ValvoroTVPlayerErrorHandler {
            override fun handleError(errorId: ErrorId, individualErrorCode: String?) {
                AlertDialog.Builder(result.requireContext()).apply {
                    // ErrorId.API0NW shows the wrong-device-date message; any other error shows
                    // individualErrorCode, which may be null. Pressing the positive button calls
                    // retry on the same fragment.
                    setTitle("Ошибка прямого вещания")
                        .setMessage(
                            if (errorId == ErrorId.API0NW) "На устройстве установлена неверная дата"
                            else individualErrorCode
                        )
                        .setPositiveButton("Повторить") { _, _ ->
                            result.retry()
                        }
                }.create().show()
            }
        })

        result.setDialogButtonListener(this)
        result.setEpgListener(this)

        // Commits synchronously, so the fragment is already added when this returns. If no
        // FragmentActivity can be found, the fragment is never added and view stays null.
        getActivity()?.supportFragmentManager?.let {
            it.beginTransaction().add(result, PLAYER_VALVORO_TAG).commitNowAllowingStateLoss()
            it.executePendingTransactions()
        }
    }

    private fun preparePlayerOverlay(tvPlayer: ValvoroTvPlayerApi) {
        // Sets the overlay to the player's current state before listening, so the overlay is right
        // even if no state change arrives.
        overlayView?.state = transform2OverlayState(tvPlayer.getState())
        tvPlayer.setOnStateChangedListener(this)
    }

    /**
     * For example PREPARED becomes INIT and STOPPED becomes PAUSE; any state not listed becomes
     * UNDEFINE.
     */
    private fun transform2OverlayState(state: VideoPlayer.State): CustomTVPlayerState =
        when (state) {
            VideoPlayer.State.PREPARING, VideoPlayer.State.PREPARED -> CustomTVPlayerState.INIT
            VideoPlayer.State.STARTED -> CustomTVPlayerState.PLAY
            VideoPlayer.State.PAUSED, VideoPlayer.State.STOPPED -> CustomTVPlayerState.PAUSE
            else -> CustomTVPlayerState.UNDEFINE
        }


    /**
     * Tears down in order: stop playback, release keep-screen-on, detach the view, drop the
     * listener, save fragment state into the builder bundle, and only then remove the fragment.
     */
    override fun destroy() {
        valvoroTVPlayer?.stop()
        view?.keepScreenOn = false
        view?.removeFromSuperView()
        playerFragment.setValvoroTVPlayerListener(null)
        // Writes the fragment's saved state into stateBundle, the bundle this builder passes as
        // arguments to each fragment it creates.
        playerFragmentBuilder.onDestroy(playerFragment)
        getActivity()?.supportFragmentManager?.let {
            it.beginTransaction().remove(playerFragment).commitNowAllowingStateLoss()
            it.executePendingTransactions()
        }
    }

    override fun setFillType(type: FillType) {
        // The fragment takes an int: FILL maps to 1 and every other FillType maps to 0.
        playerFragment.setPlayerViewFillType(if (type == FillType.FILL) 1 else 0)
    }

    override fun newProgramStarted(program: ClientProgram) {
        // The program itself is ignored; only the fact that a new one started is published.
        _newProgramStartedState.value = true
    }

    private fun attachPlayerFragment() {
        view?.let {
            // detach from a previous parent before adding to the container
            it.removeFromSuperView()
            // Index 0 puts the player view beneath views already in the container, such as the
            // overlay.
            containerView?.addView(it, 0)
        }
    }

    /**
     * The click event is published before playback resumes; onClickPause follows the same order.
     */
    override fun onClickPlay() {
        _buttonClickedState.value = ButtonClickedState.Play
        _buttonClickedState.value = null
        valvoroTVPlayer?.resume()
    }

    override fun onClickPause() {
        _buttonClickedState.value = ButtonClickedState.Pause
        _buttonClickedState.value = null
        valvoroTVPlayer?.pause()
    }

    override fun onFullScreenClick() {
        _buttonClickedState.value = ButtonClickedState.FullScreen
        _buttonClickedState.value = null
    }

    override fun onMinifyScreenClick() {
        _buttonClickedState.value = ButtonClickedState.MinifyScreen
        _buttonClickedState.value = null
    }

    override fun onFillClick() {
        _buttonClickedState.value = ButtonClickedState.Fill
        _buttonClickedState.value = null
    }

    override fun onFitClick() {
        _buttonClickedState.value = ButtonClickedState.Fit
        _buttonClickedState.value = null
    }

    override fun onCloseClick() {
        _buttonClickedState.value = ButtonClickedState.Back
        _buttonClickedState.value = null
    }

    override fun onPlayClick() {}

    override fun onPauseClick() {}

    override fun onStopClick() {}

    override fun onQualityClick() {}

    override fun onQualityPlayerClick() {}

    override fun onSubtitlesButtonClick() {}

    /**
     * The advert flag is shared through PlayerChannelOverlayView, so preparePlayer and
     * onStateChanged read it to decide overlay visibility.
     */
    override fun onAdvertValvoroTVPlayer(advert: Boolean) {
        Log.d(TAG, "onAdvertValvoroTVPlayer: $advert")
        PlayerChannelOverlayView.isAdvertInProgress = advert
        // Изменить activeness для скрытия Overlay в момент рекламы
        var toSet: OverlayActiveness? = null
        if (advert) {
            // Saves activeness before blockOverlay changes it, so the value restored later is the
            // one from before the advert.
            prevOverlayActiveness = overlayView?.overlayActiveness
            overlayView?.blockOverlay()
            overlayView?.setVisibleOrGone(false)
        } else {
            // Block and Inactive both restore as Inactive; Active, or null when no advert start
            // was seen, restores as Active(true).
            toSet = when (prevOverlayActiveness) {
                is OverlayActiveness.Block -> OverlayActiveness.Inactive
                is OverlayActiveness.Inactive -> OverlayActiveness.Inactive
                else -> OverlayActiveness.Active(true) // to Active
            }
            overlayView?.overlayActiveness = toSet
            overlayView?.setVisibleOrGone(true)
            prevOverlayActiveness = null
        }
    }

    override fun onErrorValvoroTVPlayer(msg: String?, code: VideoPlayer.ErrorCode?) {}

    override fun onMute(mute: Boolean) {}

    override fun onPausedAdvertValvoroTVPlayer() {}

    override fun onCancelPressed() {}

    override fun onOrbitChanged(orbitInfo: OrbitInfo) {}

    override fun onTimelineChanged(timestamp: Long) {}

    /**
     * Invoked from the player's dialog: tears the player down first, then emits a one-shot Back
     * event.
     */
    override fun onNegativePressed() {
        destroy()
        _buttonClickedState.value = ButtonClickedState.Back
        _buttonClickedState.value = null
    }

    override fun onVideoResolutionChanged(width: Int, height: Int) {}

    override fun onPositivePressed() {}

    override fun onStateChanged(state: VideoPlayer.State, contentType: VideoPlayer.ContentType) {
        val isAdvert = PlayerChannelOverlayView.isAdvertInProgress
        Log.d(TAG, "onStateChanged: state - $state, isAdvertInProgress: $isAdvert")
        overlayView?.state = transform2OverlayState(state)
        // The overlay shows only in STARTED, PAUSED or STOPPED with no advert running; for example
        // STARTED during an advert keeps it hidden.
        when(state) {
            VideoPlayer.State.STARTED, VideoPlayer.State.PAUSED, // during content
            VideoPlayer.State.STOPPED -> { // after content
                overlayView?.setVisibleOrGone(!PlayerChannelOverlayView.isAdvertInProgress)
            }
            // hide in all other states
            else -> overlayView?.setVisibleOrGone(false)
        }
    }

    // Inner fragment builder
    private class Builder : PlayerLiveFragmentBuilder() {
        /**
         * Starts as the base builder's bundle; onDestroy writes saved fragment state into it.
         */
        var stateBundle: Bundle = bundle

        /**
         * Every call creates a new fragment whose arguments are this same stateBundle.
         */
        override fun getResult() = ValvoroTVPlayerFragment().apply {
            arguments = stateBundle
        }

        fun onDestroy(fragment: ValvoroTVPlayerFragment) {
            fragment.onSaveInstanceState(stateBundle)
        }
    }

    companion object {
        /**
         * Fragment manager tag under which the player fragment is added.
         */
        private const val PLAYER_VALVORO_TAG = "Valvoro"
        private const val TAG = "ValvoroPlayer"
    }
}
