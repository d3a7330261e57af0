/*
 * Fullscreen screen for a streaming channel. It asks its bone for the expanded size mode, then
 * collects three view model flows for play/pause, the on-air schedule event and the fill type. If
 * a controller was supplied, it also collects that controller's button-click and new-program
 * flows. Each non-null on-air event is placed on the overlay and then prepares the player; turning
 * the device to portrait goes back. The channelId and controller fields are set only in
 * newInstance, and this must happen before the view model is first read, because its parameters
 * read channelId at that moment.
 */
package ru.lorveren.moretv.player.streaming.presentation.fullscreen

import android.os.Bundle
import android.util.Log
import android.view.View
import androidx.lifecycle.lifecycleScope
import by.kirich1409.viewbindingdelegate.CreateMethod
import by.kirich1409.viewbindingdelegate.viewBinding
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.filterNotNull
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import pro.horovodovodo4ka.bones.extensions.goBack
import ru.lorveren.moretv.common.models.ScheduleEvent
import ru.lorveren.moretv.common.modules.player.interfaces.overlays.SizeMode
import ru.lorveren.moretv.common.modules.player.interfaces.players.FillType
import ru.lorveren.moretv.core.utils.collectWithLifecycleStarted
import ru.lorveren.moretv.core_ui_bone.BaseFragment
import ru.lorveren.moretv.player.streaming.R
import ru.lorveren.moretv.player.streaming.databinding.FragmentStreamingFullscreenBinding
import ru.lorveren.moretv.player.streaming.presentation.controller.ValvoroTvPlayerController
import ru.lorveren.moretv.player.streaming.presentation.state.ButtonClickedState
import ru.lorveren.moretv.player.streaming.presentation.state.ValvoroTvPlayerState

class StreamingFullScreenFragment :
    BaseFragment<StreamingFullScreenBone>(R.layout.fragment_streaming_fullscreen) {

    private val binding: FragmentStreamingFullscreenBinding by viewBinding(CreateMethod.BIND)

    /**
     * -1 stays in place until newInstance assigns a channel, and the view model is built with
     * whatever value this holds on first access.
     */
    private var channelId = -1
    private var valvoroTvPlayerController: ValvoroTvPlayerController? = null

    /**
     * The bone is the store owner, so the view model is kept by the bone rather than by this
     * fragment or its view.
     */
    private val viewModel: StreamingFullScreenViewModel by viewModel(
        ownerProducer = { bone },
        parameters = { parametersOf(channelId) },
    )

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Requested before any flow is collected, so the expanded mode is asked for ahead of the
        // first player state or event.
        bone.onRequestSizeMode(SizeMode.EXPANDED)

        viewModel.valvoroTvPlayerState.collectWithLifecycleStarted(
            viewLifecycleOwner.lifecycle,
            viewLifecycleOwner.lifecycleScope,
            ::updateValvoroTvPlayer,
        )
        viewModel.onAirScheduleEventState.collectWithLifecycleStarted(
            viewLifecycleOwner.lifecycle,
            viewLifecycleOwner.lifecycleScope,
            ::updateOnAirScheduleEvent,
        )
        viewModel.fillTypeState.collectWithLifecycleStarted(
            viewLifecycleOwner.lifecycle,
            viewLifecycleOwner.lifecycleScope,
            ::updateFillType,
        )
        // With a null controller, both this collection and the new-program one below are skipped
        // entirely; filterNotNull drops empty click emissions.
        valvoroTvPlayerController
            ?.buttonClickedState
            ?.filterNotNull()
            ?.let {
                it.collectWithLifecycleStarted(
                    viewLifecycleOwner.lifecycle,
                    viewLifecycleOwner.lifecycleScope,
                    ::checkButtonClickedState,
                )
            }

        valvoroTvPlayerController
            ?.newProgramStartedState
            ?.let {
                it.collectWithLifecycleStarted(
                    viewLifecycleOwner.lifecycle,
                    viewLifecycleOwner.lifecycleScope,
                    ::updateProgram,
                )
            }

        // Leave fullscreen once the device is turned to portrait
        bone
            .streamingFullScreenRotationController
            .portraitOrientationState
            .filter { it }
            .collectWithLifecycleStarted(
            viewLifecycleOwner.lifecycle,
            viewLifecycleOwner.lifecycleScope,
        ) { bone.goBack() }
    }

    /**
     * Runs once for every non-null on-air event, each time binding the player layer, the overlay
     * and the view model's config URL to the controller.
     */
    private fun preparePlayer() {
        valvoroTvPlayerController?.preparePlayer(
            binding.playerLayerView,
            binding.playerLayerOverlay,
            configUrl = viewModel.getConfigUrl(),
        )
    }

    private fun updateValvoroTvPlayer(valvoroTvPlayerState: ValvoroTvPlayerState) {
        when (valvoroTvPlayerState) {
            is ValvoroTvPlayerState.Play -> valvoroTvPlayerController?.resume()
            is ValvoroTvPlayerState.Pause -> valvoroTvPlayerController?.pause()
        }
    }

    private fun updateOnAirScheduleEvent(onAirScheduleEvent: ScheduleEvent?) {
        Log.d("ValvoroPlayer", "updateOnAirScheduleEvent: $onAirScheduleEvent")
        // A null event returns early, leaving the overlay and the player as they were.
        onAirScheduleEvent ?: return
        binding.playerLayerOverlay.onAirScheduleEvent = onAirScheduleEvent
        // The overlay gets the event before the player is prepared against it.
        preparePlayer()
    }

    private fun updateFillType(fillType: FillType) {
        valvoroTvPlayerController?.setFillType(fillType)
    }

    private fun checkButtonClickedState(buttonClickedState: ButtonClickedState) {
        // Button states other than minify, fit and fill fall through to else and are ignored here.
        when (buttonClickedState) {
            is ButtonClickedState.MinifyScreen -> bone.goBack()
            is ButtonClickedState.Fit -> viewModel.updateFillType(FillType.FIT)
            is ButtonClickedState.Fill -> viewModel.updateFillType(FillType.FILL)
            else -> Unit
        }
    }

    private fun updateProgram(newProgramStarted: Boolean) {
        // A false emission does nothing; only true asks the view model to update the on-air event.
        if (newProgramStarted) {
            viewModel.updateOnAirScheduleEvent()
        }
    }

    companion object {
        /**
         * Fields are assigned directly on the new instance rather than through a Bundle, and the
         * controller may be null.
         */
        fun newInstance(
            channelId: Int,
            valvoroTvPlayerController: ValvoroTvPlayerController?,
        ): StreamingFullScreenFragment {
            val instance = StreamingFullScreenFragment()
            instance.channelId = channelId
            instance.valvoroTvPlayerController = valvoroTvPlayerController

            return instance
        }
    }
}
