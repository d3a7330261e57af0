/*
 * Drives a streaming playback overlay by keeping all of its UI state in one immutable view model
 * and routing every change through setViewModel, which compares the new snapshot with the previous
 * one. Click handlers send play, pause, size-mode, fill-type and quality requests out to the
 * delegate. Playback state, progress, schedule-event metadata and blocking come in through the
 * overlay interfaces and ScheduleTracker callbacks. visualizeState then updates only the views
 * whose fields changed, or every view when it is given no previous state. Setting activeness
 * cancels any pending hide job and can start a two-second timer that marks the overlay inactive.
 */
package ru.lorveren.moretv.modules.player.player.streaming.sea

import android.content.res.Configuration
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.OnLifecycleEvent
import com.elbenia.mobile.R
import com.elbenia.mobile.databinding.FragmentPlayerOverlayStreamingBinding
import com.github.debop.kodatimes.millis
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import ru.lorveren.moretv.common.extensions.humanReadableTimeInterval
import ru.lorveren.moretv.common.models.ScheduleEvent
import ru.lorveren.moretv.common.modules.player.extensions.fadeIn
import ru.lorveren.moretv.common.modules.player.interfaces.overlays.BlockableOverlay
import ru.lorveren.moretv.common.modules.player.interfaces.overlays.FrameLayoutOverlay
import ru.lorveren.moretv.common.modules.player.interfaces.overlays.Overlay
import ru.lorveren.moretv.common.modules.player.interfaces.overlays.OverlayWithProgress
import ru.lorveren.moretv.common.modules.player.interfaces.overlays.OverlayWithQuality
import ru.lorveren.moretv.common.modules.player.interfaces.overlays.SizeMode
import ru.lorveren.moretv.common.modules.player.interfaces.players.FillType
import ru.lorveren.moretv.common.modules.player.types.BaseOverlay
import ru.lorveren.moretv.common.modules.player.types.BaseOverlayReactioneer
import ru.lorveren.moretv.common.modules.player.types.ControlState
import ru.lorveren.moretv.common.modules.player.types.OverlayActiveness
import ru.lorveren.moretv.common.modules.player.types.PlaybackProgress
import ru.lorveren.moretv.common.modules.player.types.PlaybackQuality
import ru.lorveren.moretv.common.modules.player.types.PlaybackState
import ru.lorveren.moretv.common.types.Size
import ru.lorveren.moretv.modules.player.player.streaming.ScheduleTracker
import ru.lorveren.moretv.modules.player.player.streaming.StreamingItem
import ru.lorveren.moretv.modules.player.player.tools.MobileVideoQualityController
import ru.lorveren.moretv.ui.PlayerSwipeOverlayReactioneer

/**
 * Generic over the delegate so that one object can satisfy the playback, frame-layout and quality
 * delegate contracts named in the where clause.
 */
open class StreamingOverlay<DelegateType>(delegate: DelegateType) :
    BaseOverlay<StreamingItem, DelegateType>(delegate),
    OverlayWithProgress,
    BlockableOverlay,
    FrameLayoutOverlay,
    OverlayWithQuality,
    ScheduleTracker.TimelineListener
        where
        DelegateType : Overlay.Delegate,
        DelegateType : FrameLayoutOverlay.Delegate,
        DelegateType : OverlayWithQuality.Delegate {
    override var brightControlState: ControlState = ControlState()
    override var volumeControlState: ControlState = ControlState()

    // Snapshot of everything the overlay shows. The defaults describe a new overlay: active with
    // the flag true, not blocked, FILL, MINIFIED, BUFFERING, with no schedule event and a default
    // progress.
    private data class OverlayViewModel(
        val activeness: OverlayActiveness = OverlayActiveness.Active(true),
        val isBlocked: Boolean = false,
        val fillType: FillType = FillType.FILL,

        val mode : SizeMode = SizeMode.MINIFIED,

        val state : PlaybackState = PlaybackState.BUFFERING,
        val item : ScheduleEvent? = null,
        val progress: PlaybackProgress = PlaybackProgress()
    )

    // onStateChanged must run before the field is replaced, because it diffs the new value against
    // the current one; swapping the two lines would make every diff empty.
    private fun setViewModel(value: OverlayViewModel) {
        onStateChanged(value, viewModel)
        viewModel = value
    }

    private var viewModel: OverlayViewModel = OverlayViewModel()

    // Sends fill-type requests to the delegate when fill type or size mode changes, rebuilds the
    // layout on a mode change, and then redraws the changed fields.
    private fun onStateChanged(newState: OverlayViewModel, oldState: OverlayViewModel = OverlayViewModel()) {
        if (newState.fillType != oldState.fillType) {
            delegate.requestFillType ( newState.fillType )
        }
        if (newState.mode != oldState.mode){

            // When minified the video is always asked to FIT, whatever the fill choice is;
            // otherwise the stored fill type is used. For example, going from MINIFIED to EXPANDED
            // with fillType FILL requests FILL.
            val videoControlState = if (newState.mode == SizeMode.MINIFIED){
                FillType.FIT
            } else {
                newState.fillType
            }

            // After the request, the layout is rebuilt inside the current parent, but only if the
            // view is attached to a ViewGroup.
            delegate.requestFillType(videoControlState)

            (view?.parent as? ViewGroup) ?. let(::rebuildLayout)
        }


        // Passing oldState makes visualizeState skip every field that did not change.
        visualizeState(newState, oldState)
    }

    // Inflated once with the overlay's context so the field is never unset, and replaced in
    // loadLayout; later code always reads the current binding.
    private var binding: FragmentPlayerOverlayStreamingBinding =
        FragmentPlayerOverlayStreamingBinding.inflate(LayoutInflater.from(context))

    // Looked up on each read; the !! throws if no view is attached yet.
    val qualityView: View
        get() = view!!.findViewById(R.id.qualityBtn)

    // Inflates against the container for its layout params, without attaching the root to it.
    override fun loadLayout(container: ViewGroup): View {
        binding = FragmentPlayerOverlayStreamingBinding.inflate(LayoutInflater.from(container.context), container, false)
        return binding.root
    }

    // The fill buttons change local state and rely on onStateChanged to forward the choice. The
    // size buttons only ask the delegate, and the mode comes back through setSizeMode. Buttons
    // reached with ?. exist only in some layout variants.
    override fun setUpView(contentView: View) {
        with(binding)
        {
            // The time bar only displays progress; user scrubbing is turned off.
            defaultTimeBar.isEnabled = false

            playBtn.setOnClickListener { delegate.play() }
            pauseBtn.setOnClickListener { delegate.pause() }
            minifyScreenBtn?.setOnClickListener { delegate.requestSizeMode(SizeMode.MINIFIED) }
            fullScreenBtn?.setOnClickListener { delegate.requestSizeMode(SizeMode.EXPANDED) }

            filBtn?.setOnClickListener {
                setViewModel(viewModel.copy(fillType = FillType.FILL))
            }

            fitBtn?.setOnClickListener {
                setViewModel(viewModel.copy(fillType = FillType.FIT))
            }

            qualityBtn.setOnClickListener {
                // The anchor is passed as a lambda, so qualityView is resolved only when the
                // dialog needs it.
                qualitySelectionController.showDialogAt { qualityView }
            }
            // Full render with no old state, because the new binding has not shown anything yet.
            visualizeState(viewModel)
        }
    }

    // A null oldState means the first render, so every field is applied.
    private fun visualizeState(newState: OverlayViewModel, oldState: OverlayViewModel? = null) {

        val container = overlayContainer

        // Blocking is handled before the view check, so it also works while no view exists.
        if (
            container != null &&
            (oldState == null
                    || newState.isBlocked != oldState.isBlocked)
        ) {
            container.visibility = if (newState.isBlocked) View.GONE else View.VISIBLE
        }

        // Every later step needs an attached view.
        val view = view ?: return

        if (newState.activeness != oldState?.activeness) {

            with(binding.streamingOverlayContainer) {

                // On the first render alpha is set directly. When inactive it starts at 0, so
                // later fades begin from transparent.
                if (newState.activeness is OverlayActiveness.Active) {
                    if (oldState == null) {
                        alpha = 1f
                    }
                    visibility = View.VISIBLE
                    fadeIn()
                } else {
                    if (oldState == null) {
                        alpha = 0f
                    }
                    visibility = View.GONE
                }
            }

        }

        if (newState.mode != oldState?.mode) {
            // The button for the current mode is INVISIBLE rather than GONE, so it keeps its space
            // while only the other button is shown.
            binding.fullScreenBtn?.visibility = if (newState.mode == SizeMode.EXPANDED) View.INVISIBLE else View.VISIBLE
            binding.minifyScreenBtn?.visibility = if (newState.mode == SizeMode.MINIFIED) View.INVISIBLE else View.VISIBLE
        }

        if (newState.fillType != oldState?.fillType) {

            binding.filBtn?.visibility = if (newState.fillType == FillType.FILL) View.INVISIBLE else View.VISIBLE
            binding.fitBtn?.visibility = if (newState.fillType == FillType.FIT) View.INVISIBLE else View.VISIBLE
        }

        if (newState.state != oldState?.state) {

            // The screen stays on while playing or buffering.
            view.keepScreenOn = when (newState.state) {
                PlaybackState.PLAYING,
                PlaybackState.BUFFERING -> true
                PlaybackState.PAUSED,
                PlaybackState.IDLE -> false
            }

            when (newState.state) {
                PlaybackState.PLAYING -> {
                    binding.playBtn.visibility = View.GONE
                    binding.pauseBtn.visibility = View.VISIBLE
                    binding.loadProgress.visibility = View.GONE
                }
                PlaybackState.PAUSED, PlaybackState.IDLE -> {
                    binding.playBtn.visibility = View.VISIBLE
                    binding.pauseBtn.visibility = View.GONE
                    binding.loadProgress.visibility = View.GONE
                }
                PlaybackState.BUFFERING -> {
                    binding.playBtn.visibility = View.GONE
                    binding.pauseBtn.visibility = View.GONE
                    binding.loadProgress.visibility = View.VISIBLE
                }
                else -> { //NOP

                }
            }
        }



        if (newState.item != oldState?.item) {
            // An empty title is shown when there is no event. setupCallback runs again each time
            // the event changes.
            binding.nameText?.text = newState.item?.project?.title ?: ""
            binding.subNameText?.text = ""
            setupCallback?.invoke(view)
        }

        if (newState.progress.playbackPosition != oldState?.progress?.playbackPosition) {
            // Seconds become milliseconds; for example, 12.5 becomes 12500.
            val position = (newState.progress.playbackPosition * 1000L).toLong()
            with(binding){
                defaultTimeBar.setPosition(position)
                    this.position.text = ( position.millis().humanReadableTimeInterval() )
            }

        }

        if (newState.progress.contentDuration != oldState?.progress?.contentDuration) {
            val duration = (newState.progress.contentDuration * 1000L).toLong()
            with(binding){
                defaultTimeBar.setDuration(duration)
                durationText.text = duration.millis().humanReadableTimeInterval()
            }

        }

        if (newState.progress.bufferingPosition != oldState?.progress?.bufferingPosition) {
            // A missing buffering position is treated as 0.
            val duration = ((newState.progress.bufferingPosition ?: 0.0) * 1000L).toLong()
            binding.defaultTimeBar.setBufferedPosition(duration)

        }

    }

    // While playing, the flag is true and the controls auto-hide. While paused or buffering, they
    // stay up with the flag false.
    override fun setPlaybackState(state: PlaybackState) {
        activeness = OverlayActiveness.Active(state == PlaybackState.PLAYING)
        setViewModel(viewModel.copy(state = state))
    }
    override fun setPlaybackPosition(progress: PlaybackProgress?) {
        // A null progress is ignored, so the last known progress stays on screen.
        progress ?: return

        setViewModel(viewModel.copy(progress = progress))
    }


    // Mode is read through a lambda, so the reactioneer always sees the current mode.
    override val touchReactioneer: BaseOverlayReactioneer =
        PlayerSwipeOverlayReactioneer(this, context, delegate, { viewModel.mode })

    // While the quality dialog is open, the controls stay visible without the auto-hide timer.
    // Closing the dialog restarts the timer.
    private val qualitySelectionController = object :
        MobileVideoQualityController() {
        override fun onDialogShow() {
            activeness = OverlayActiveness.Active(false)
        }

        override fun onDialogClose() {
            activeness = OverlayActiveness.Active(true)
        }

        override fun onSelect(quality: PlaybackQuality) = delegate.requestQuality(quality)
        override fun allowedQualitiesList(): List<PlaybackQuality> = delegate.qualityList
    }

    private fun showSizeModeBtn(){
        // Derives the size mode from orientation: landscape means EXPANDED, and anything else
        // means MINIFIED.
        val mode = when (context.resources.configuration.orientation){
            Configuration.ORIENTATION_LANDSCAPE -> SizeMode.EXPANDED
            else -> SizeMode.MINIFIED
        }
        setViewModel(viewModel.copy(mode = mode))
    }


    override fun detachFromContainer() {
        // Clears the keep-screen-on flag set during playback before the view leaves its container.
        view?.keepScreenOn = false
        super.detachFromContainer()
    }


    // Holds the pending auto-hide coroutine so the next activeness change can cancel it.
    private var activenessJob: Job? = null
    override var activeness: OverlayActiveness
        get() = viewModel.activeness
        set(value) {
            // Each assignment cancels the previous timer, so any new activity restarts the
            // two-second countdown.
            activenessJob?.cancel()
            activenessJob = null
            setViewModel(viewModel.copy(activeness = value))
            if (value is OverlayActiveness.Active && value.autoHide) {
                // Hide the controls after two seconds of inactivity
                activenessJob = GlobalScope.launch(Dispatchers.Main) {
                    delay(2000L)
                    setViewModel(viewModel.copy(activeness = OverlayActiveness.Inactive))
                }
            }
        }


    // ScheduleTracker callback for a new schedule event; it refreshes the title through the
    // view-model diff.
    override fun channelMetaRefreshed(meta: ScheduleEvent) {
        setViewModel(viewModel.copy(item = meta))
    }


    private var item: StreamingItem? = null

    // Clears blocking, picks the mode from orientation, moves the listener from the old source to
    // the new one, seeds state from the source's current snapshot and restarts the hide timer.
    // Registration comes last, so callbacks arrive after the seed.
    override fun set(item: StreamingItem) {
        unblockOverlay()
        showSizeModeBtn()
        this.item?.source?.unregister(this)
        this.item = item
        setViewModel(
            viewModel.copy(
                item = item.source.currentScheduleEvent,
                progress = item.source.currentProgress
            )
        )

        activeness = OverlayActiveness.Active(true)
        item.source.register(this)
    }

    override fun blockOverlay() {
        setViewModel(viewModel.copy(isBlocked = true))
    }

    override fun unblockOverlay(isAdFinishedEvent: Boolean) {
        setViewModel(viewModel.copy(isBlocked = false))
    }

    override fun setSizeMode(mode: SizeMode) {
        setViewModel(viewModel.copy(mode = mode))
    }

    // Names FrameLayoutOverlay explicitly, because several supertypes are inherited.
    override fun setVideoSize(size: Size<Int>) {
        super<FrameLayoutOverlay>.setVideoSize(size)
    }

    /**
     * Rebuilds the layout inside the current parent when the lifecycle owner resumes.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    fun onResume() {
        (view?.parent as? ViewGroup) ?. let(::rebuildLayout)
    }

    override fun changeFillType(fillType: FillType) {
    }

}
