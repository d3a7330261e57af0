/*
 * Runs a live TV channel player inside a fragment, driven by three state flows from the bone, with
 * a control overlay and a slide-in schedule panel on top of it. Each channel emitted by
 * currentChannelState is turned into a new player fragment through PlayerLiveFragmentBuilder and
 * swapped into the player container. The player API is stored only when the player fragment
 * reports it, and its state changes then drive the control overlay's state and visibility. The
 * schedule panel and the control overlay are switched as a pair: opening one hides and blocks the
 * other. The player is torn down in onStop and again in onDestroyView.
 */
package ru.lorveren.moretv.androidtv.presentation.ui.fragments.channel

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.AnimationUtils

import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

import pro.horovodovodo4ka.bones.extensions.goBack

import ru.lorveren.moretv.R
import ru.lorveren.moretv.androidtv.player.player.overlay.TvValvoroOverlayCustom
import ru.lorveren.moretv.androidtv.presentation.ui.fragments.channel.views.CustomTVPlayerState
import ru.lorveren.moretv.androidtv.presentation.ui.fragments.channel.views.PlayerOverlayCallback
import ru.lorveren.moretv.androidtv.presentation.ui.fragments.channel.views.ScheduleOverlayCallback
import ru.lorveren.moretv.common.extensions.setVisibleOrGone
import ru.lorveren.moretv.common.models.Channel
import ru.lorveren.moretv.common.models.ScheduleEvent
import ru.lorveren.moretv.common.modules.player.types.OverlayActiveness
import ru.lorveren.moretv.core_ui_bone.BaseFragment
import ru.lorveren.moretv.databinding.FragmentChannelPlayerBinding
import ru.welsavia.channelone.tv1player.epg.EpgListener
import ru.welsavia.channelone.tv1player.epg.model.ClientProgram
import ru.welsavia.channelone.tv1player.player.DialogButtonListener
import ru.welsavia.channelone.tv1player.player.PlayerLiveFragmentBuilder
import ru.welsavia.channelone.tv1player.player.VideoPlayer
import ru.welsavia.channelone.tv1player.player.ValvoroTVPlayerFragment
import ru.welsavia.channelone.tv1player.player.ValvoroTVPlayerListener
import ru.welsavia.channelone.tv1player.player.ValvoroTvPlayerApi
import ru.welsavia.channelone.tv1player.player.model.OrbitInfo

/**
 * Several listener overrides near the end have empty bodies, so those player events are received
 * but have no effect here.
 */
class ChannelPlayerFragment : BaseFragment<ChannelPlayerBone>(), ValvoroTVPlayerListener,
    PlayerOverlayCallback, ScheduleOverlayCallback, VideoPlayer.OnStateChangedListener,
    EpgListener, DialogButtonListener {

    private var _binding: FragmentChannelPlayerBinding? = null
    /**
     * Non-null access to the binding; the !! throws if it is read before onCreateView or after
     * onDestroyView clears _binding.
     */
    private val binding: FragmentChannelPlayerBinding get() = _binding!!

    /**
     * Set only by onInitValvoroTVPlayer and cleared by destroyPlayer; every use goes through ?. so
     * calls made while it is null do nothing.
     */
    private var valvoroTVPlayer: ValvoroTvPlayerApi? = null
    private var playerFragmentBuilder: PlayerLiveFragmentBuilder? = null
    private var playerFragment: ValvoroTVPlayerFragment? = null

    private var slideAnimation: Animation? = null
    /**
     * Overlay activeness saved when an ad starts, read once when the ad ends to choose the
     * restored state, then reset to null.
     */
    private var prevActiveness: OverlayActiveness? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentChannelPlayerBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        Log.d(TAG, "onViewCreated: !")
        binding.layoutSchedule.scheduleCallback = this

        // onEach sits upstream of flowWithLifecycle, so collection stops below STARTED and starts
        // again on return; any channel emitted after that restart runs preparePlayer and builds a
        // new player to replace the one onStop destroyed.
        bone.currentChannelState
            .onEach(::preparePlayer)
            .flowWithLifecycle(viewLifecycleOwner.lifecycle, Lifecycle.State.STARTED)
            .launchIn(viewLifecycleOwner.lifecycleScope)

        bone.currentChannelScheduleState
            .onEach(::updateScheduleState)
            .flowWithLifecycle(viewLifecycleOwner.lifecycle, Lifecycle.State.STARTED)
            .launchIn(viewLifecycleOwner.lifecycleScope)

        bone.onAirScheduleEventState
            .onEach(::updateOnAirScheduleEvent)
            .flowWithLifecycle(viewLifecycleOwner.lifecycle, Lifecycle.State.STARTED)
            .launchIn(viewLifecycleOwner.lifecycleScope)

        binding.framePlayerOverlay.setOnFocusChangeListener { _, hasFocus ->
            Log.d(TAG, "onViewCreated: framePlayerOverlay, focused: $hasFocus")
        }
        binding.frameScheduleOverlay.setOnFocusChangeListener { _, hasFocus ->
            Log.d(TAG, "onViewCreated: frameScheduleOverlay, focused: $hasFocus")
            // Focus that lands on the schedule frame is passed on to the schedule list so D-pad
            // input reaches the list.
            if (hasFocus) binding.layoutSchedule.requestFocus()
        }
        binding.layoutSchedule.setOnFocusChangeListener { _, hasFocus ->
            Log.d(TAG, "onViewCreated: layoutSchedule, focused: $hasFocus")
        }
        binding.groupSchedule.setOnFocusChangeListener { _, hasFocus ->
            Log.d(TAG, "onViewCreated: groupSchedule, focused: $hasFocus")
        }
    }

    override fun onStart() {
        super.onStart()
        Log.d(TAG, "onStart: !")
        // Keeps the display awake only between onStart and onStop, where the flag is cleared
        // again.
        binding.root.keepScreenOn = true
    }

    override fun onResume() {
        Log.d(TAG, "onResume: !")
        // The overlay is re-shown on resume only if it was left visible; a hidden overlay stays
        // hidden.
        if (binding.framePlayerOverlay.isVisible) {
            binding.framePlayerOverlay.showOverlay()
        }
        super.onResume()
    }

    override fun onPause() {
        Log.d(TAG, "onPause: !")
        // Pauses playback when the fragment leaves the foreground; before the player API arrives
        // this call does nothing.
        valvoroTVPlayer?.pause()
        super.onPause()
    }

    override fun onStop() {
        Log.d(TAG, "onStop: !")
        binding.root.keepScreenOn = false
        slideAnimation?.cancel()
        // The player is fully released on stop, so coming back depends on the channel flow
        // building a new one.
        destroyPlayer()
        super.onStop()
    }

    override fun onDestroyView() {
        Log.d(TAG, "onDestroyView: !")
        slideAnimation?.cancel()
        // A second destroyPlayer after onStop finds every reference already null, so nothing is
        // stopped twice.
        destroyPlayer()
        super.onDestroyView()
        // Cleared after super so views are still reachable during teardown; any binding access
        // after this throws.
        _binding = null
    }

    override fun processBackPress(): Boolean {
        // While the schedule is open, Back closes it, brings back the control overlay and returns
        // false without delegating; otherwise the base class decides.
        return if (binding.groupSchedule.isVisible) {
            showHideScheduleOverlay(false)
            showHidePlayerOverlay(true)
            false
        } else {
            super.processBackPress()
        }
    }

    /**
     *
     * PLAYER
     *
     */

    private suspend fun preparePlayer(channel: Channel) = withContext(Dispatchers.Main) {
        // Each channel gets a new builder and fragment. replace() leaves a single player fragment
        // under PLAYER_VALVORO_TAG in framePlayerContainer.
        playerFragmentBuilder = createFragmentWithPlayerBuilder(channel)
        // The builder's result is read only after all configuration in
        // createFragmentWithPlayerBuilder has been applied.
        playerFragment = playerFragmentBuilder?.let { createFragmentWithPlayer(it) }
        // commit() only schedules the transaction, so the new player fragment is attached later,
        // not on return from this call.
        playerFragment?.also { player ->
            childFragmentManager.beginTransaction().replace(
                R.id.framePlayerContainer,
                player,
                PLAYER_VALVORO_TAG
            ).commit()
        }
    }

    private fun createFragmentWithPlayerBuilder(channel: Channel): PlayerLiveFragmentBuilder =
        PlayerLiveFragmentBuilder().apply {
            // Player configuration comes from the channel's valvoroAndroidTVSDK value.
            buildWithRemoteConfig(channel.valvoroAndroidTVSDK)
            addCustomControlsResource(R.layout.valvoro_custom_player_control)
            setBackgroundColor(
                ContextCompat.getColor(requireContext(), R.color.black_l0)
            )
            setIsTvPlayer(false)
            setCloseFragmentWhenExitPressed(false)
        }

    private fun createFragmentWithPlayer(builder: PlayerLiveFragmentBuilder) =
        builder.result.apply {
            // The producer runs each time an overlay is needed and calls requireContext then,
            // which throws if this fragment is detached at that moment.
            setVastViewOverlayProducer {
                TvValvoroOverlayCustom(
                    requireContext()
                )
            }

            // This fragment is registered for three listener roles; destroyPlayer clears only the
            // ValvoroTVPlayerListener registration.
            setValvoroTVPlayerListener(this@ChannelPlayerFragment)
            setDialogButtonListener(this@ChannelPlayerFragment)
            setEpgListener(this@ChannelPlayerFragment)
        }

    private fun preparePlayerOverlay(tvPlayer: ValvoroTvPlayerApi) {
        binding.framePlayerOverlay.playerCallback = this
        // The overlay receives the player's current state before the listener is registered, so it
        // starts in step and later changes arrive through onStateChanged.
        binding.framePlayerOverlay.state = transform2OverlayState(tvPlayer.state)
        tvPlayer.setOnStateChangedListener(this)
    }

    /**
     * Several player states map to one overlay state, e.g. PREPARING gives INIT and STOPPED gives
     * PAUSE; any state not listed gives UNDEFINE.
     */
    private fun transform2OverlayState(state: VideoPlayer.State): CustomTVPlayerState =
        when (state) {
            VideoPlayer.State.PREPARED,
            VideoPlayer.State.PREPARING -> CustomTVPlayerState.INIT
            VideoPlayer.State.STARTED -> CustomTVPlayerState.PLAY
            VideoPlayer.State.PAUSED,
            VideoPlayer.State.STOPPED -> CustomTVPlayerState.PAUSE
            else -> CustomTVPlayerState.UNDEFINE
        }

    /**
     * Stops playback, detaches this fragment as player listener so the old fragment's callbacks no
     * longer reach it, then drops the builder; the player fragment stays in childFragmentManager
     * until the next replace.
     */
    private fun destroyPlayer() {
        valvoroTVPlayer?.stop()
        valvoroTVPlayer = null

        playerFragment?.setValvoroTVPlayerListener(null)
        playerFragment = null

        playerFragmentBuilder = null
    }

    /**
     *
     * SCHEDULE
     *
     */

    private suspend fun updateScheduleState(state: ChannelScheduleState) =
        withContext(Dispatchers.Main) {
            // Switches to the main dispatcher before touching views, whatever context the flow
            // emits from.
            binding.layoutSchedule.updateScheduleState(state)
        }

    private suspend fun updateOnAirScheduleEvent(scheduleEvent: ScheduleEvent?) =
        withContext(Dispatchers.Main) {
            // The same on-air event, possibly null, goes to both the schedule list and the control
            // overlay so both show the same program.
            binding.layoutSchedule.onAirScheduleEvent = scheduleEvent
            binding.framePlayerOverlay.onAirScheduleEvent = scheduleEvent
        }

    private fun showHidePlayerOverlay(show: Boolean) {
        binding.framePlayerOverlay.setVisibleOrGone(show)
        // Focusability follows visibility, and the overlay is blocked while hidden and unblocked
        // when shown.
        binding.framePlayerOverlay.isFocusable = show
        if (show) binding.framePlayerOverlay.unblockOverlay()
        else binding.framePlayerOverlay.blockOverlay()
    }

    private fun showHideScheduleOverlay(show: Boolean) {
        binding.groupSchedule.setVisibleOrGone(show)
        binding.frameScheduleOverlay.isFocusable = show
        // Focus is requested before the schedule is refreshed, and only when opening.
        if (show) {
            binding.layoutSchedule.requestFocus()
            binding.layoutSchedule.updateSchedule()
        }

        // Any running slide is cancelled first so rapid toggles do not stack animations; opening
        // slides left, closing slides right.
        slideAnimation?.cancel()
        slideAnimation = AnimationUtils.loadAnimation(
            requireContext(),
            if (show) R.anim.slide_to_left else R.anim.slide_to_right
        )
        slideAnimation?.also { binding.layoutSchedule.startAnimation(it) }
    }

    /**
     *
     * CALLBACK cases
     *
     */

    // нажатие в панели управления на паузу
    override fun onClickPause() {
        valvoroTVPlayer?.pause()
    }

    // нажатие в панели управления на воспроизведение
    override fun onClickPlay() {
        valvoroTVPlayer?.resume()
    }

    // нажатие в панели управления на включение расписания
    override fun onClickSchedule() {
        // The control overlay is hidden and blocked before the schedule opens and takes focus.
        showHidePlayerOverlay(false)
        showHideScheduleOverlay(true)
    }

    // запрос на следующий канал
    override fun nextChannel() {
        // Switching is left to the bone; this fragment only reacts to what its flows emit
        // afterwards.
        bone.nextChannel()
    }

    // запрос на предыдущий канал
    override fun previousChannel() {
        bone.previousChannel()
    }

    // потеря фокуса оверлеем расписания
    override fun focusLost() {
        // Same result as Back while the schedule is open: schedule closed, control overlay
        // restored.
        showHideScheduleOverlay(false)
        showHidePlayerOverlay(true)
    }

    /**
     *
     * CALLBACK from player
     *
     */

    override fun onPositivePressed() {
        // The player dialog's positive button resumes playback; before the player API arrives it
        // does nothing.
        valvoroTVPlayer?.resume()
    }

    override fun onNegativePressed() {
        // The player is released before navigating back so it does not keep playing during the
        // transition.
        destroyPlayer()
        bone.goBack()
    }

    override fun onInitValvoroTVPlayer(valvoroTVPlayer: ValvoroTvPlayerApi?) {
        Log.d(TAG, "onInitValvoroTVPlayer: !")
        // The player API arrives only through this callback. Until then, pause, resume and stop on
        // valvoroTVPlayer do nothing.
        this.valvoroTVPlayer = valvoroTVPlayer
        // A null argument still overwrites the stored reference but skips the overlay setup.
        valvoroTVPlayer?.also { preparePlayerOverlay(it) }
    }

    override fun onAdvertValvoroTVPlayer(advert: Boolean) {
        Log.d(TAG, "onAdvertValvoroTVPlayer show ad: $advert")
        if (advert) {
            // Activeness is read before blocking, so it reflects the state from before the ad.
            prevActiveness = binding.framePlayerOverlay.getCurrentActiveness()
            binding.framePlayerOverlay.blockOverlay()
        } else {
            // Block or Inactive before the ad gives Inactive; Active, or null when an ad end
            // arrives with no recorded start, gives Active(true).
            binding.framePlayerOverlay.restoreOverlay(
                when (prevActiveness) {
                    is OverlayActiveness.Block -> OverlayActiveness.Inactive
                    is OverlayActiveness.Inactive -> OverlayActiveness.Inactive
                    else -> OverlayActiveness.Active(true)
                }
            )
            prevActiveness = null
        }
    }

    override fun onPausedAdvertValvoroTVPlayer() {
    }

    override fun onErrorValvoroTVPlayer(msg: String?, code: VideoPlayer.ErrorCode?) {
        // Player errors are only logged; the overlay and playback are left unchanged.
        Log.e(TAG, "onErrorValvoroTVPlayer: message: $msg, code: $code")
    }

    override fun newProgramStarted(program: ClientProgram) {
        Log.d(TAG, "newProgramStarted: $program")
        // A new program asks the bone to recompute the on-air event, which then comes back through
        // onAirScheduleEventState into updateOnAirScheduleEvent.
        bone.updateOnAirScheduleEvent()
    }

    /**
     * Event for player state change
     */
    override fun onStateChanged(state: VideoPlayer.State, contentType: VideoPlayer.ContentType) {
        Log.d(TAG, "onStateChanged: state - $state")
        // The overlay is shown only for STARTED, PAUSED and STOPPED; PREPARING, for example, sets
        // INIT but keeps the overlay gone.
        binding.framePlayerOverlay.state = transform2OverlayState(state)
        if (state == VideoPlayer.State.STARTED || state == VideoPlayer.State.PAUSED || state == VideoPlayer.State.STOPPED) {
            binding.framePlayerOverlay.setVisibleOrGone(true)
        } else {
            binding.framePlayerOverlay.setVisibleOrGone(false)
        }
    }

    /**
     * Resolution, timeline and cancel events are accepted and ignored.
     */
    override fun onVideoResolutionChanged(width: Int, height: Int) {
    }

    override fun onTimelineChanged(timestamp: Long) {
    }

    override fun onCancelPressed() {
    }

    companion object {
        /**
         * TAG labels every log line here; PLAYER_VALVORO_TAG names the player fragment in the
         * replace transaction.
         */
        private const val TAG = "ValvoroPlayer"
        private const val PLAYER_VALVORO_TAG = "Valvoro"
    }

    /**
     * Control clicks, quality, subtitle, orbit and mute events from the player reach these empty
     * bodies and change nothing here.
     */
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

    override fun onOrbitChanged(orbitInfo: OrbitInfo) {
    }

    override fun onMute(mute: Boolean) {
    }
}
