/*
 * Drives the on-screen controls for a live stream on Android TV from a single immutable
 * OverlayViewModel. Every input produces a copied model: playback state and position from the
 * delegate, schedule metadata from the item's source, block requests and activeness changes. The
 * viewModel setter then hands the new and previous copies to visualizeState, which only touches
 * views whose field changed. Remote keys arrive through the TvKeyEventReactioneer wrapper that
 * loadLayout returns and setUpView stores; it toggles play and pause, switches channels, or wakes
 * the overlay. An Active activeness with autoHide set starts a coroutine that hides the overlay
 * after 3000 ms.
 */
package ru.lorveren.moretv.androidtv.player.player.streaming.sea

import android.util.Log
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import ru.lorveren.moretv.R
import ru.lorveren.moretv.androidtv.player.player.overlay.BaseTvOverlay
import ru.lorveren.moretv.androidtv.player.player.streaming.ScheduleTracker
import ru.lorveren.moretv.androidtv.player.player.streaming.StreamingItem
import ru.lorveren.moretv.common.extensions.humanReadableTimeInterval
import ru.lorveren.moretv.common.extensions.layoutInflater
import ru.lorveren.moretv.common.extensions.setVisibleOrGone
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
import ru.lorveren.moretv.common.modules.player.types.ControlState
import ru.lorveren.moretv.common.modules.player.types.OverlayActiveness
import ru.lorveren.moretv.common.modules.player.types.PlaybackProgress
import ru.lorveren.moretv.common.modules.player.types.PlaybackState
import ru.lorveren.moretv.common.player.BaseComposition
import ru.lorveren.moretv.common.utils.EntityScope
import ru.lorveren.moretv.common.widgets_new.interfaces.ChannelSelector
import ru.lorveren.moretv.databinding.FragmentPlayerOverlayStreamingBinding

open class StreamingOverlay<DelegateType> constructor(delegate: DelegateType) : BaseOverlay<StreamingItem, DelegateType>(delegate),
    OverlayWithProgress, BlockableOverlay, OverlayWithQuality, FrameLayoutOverlay, ScheduleTracker.TimelineListener,
    CoroutineScope
        where DelegateType : BaseComposition<*, *, *>, DelegateType : Overlay.Delegate, DelegateType : FrameLayoutOverlay.Delegate {

    // Snapshot of everything the overlay draws. With these defaults a fresh overlay starts Active
    // with auto-hide, unblocked, minified, filled and BUFFERING, with no schedule event.
    private data class OverlayViewModel(
        val activeness: OverlayActiveness = OverlayActiveness.Active(true),
        val isBlocked: Boolean = false,
        val fillType: FillType = FillType.FILL,
        val mode: SizeMode = SizeMode.MINIFIED,
        val state: PlaybackState = PlaybackState.BUFFERING,
        val item: ScheduleEvent? = null,
        val progress: PlaybackProgress = PlaybackProgress()
    )

    private fun onStateChanged(newState: OverlayViewModel, oldState: OverlayViewModel = OverlayViewModel()) {
        visualizeState(newState, oldState)
    }

    // Renders only the differences between the two states; a null oldState, as passed from
    // setUpView, redraws every section. The block toggle runs before the binding check, so it
    // reaches overlayContainer even when the layout is not inflated. Everything else is skipped
    // until both binding and view exist.
    private fun visualizeState(newState: OverlayViewModel, oldState: OverlayViewModel? = null) {
        // block Toggle
        if (overlayContainer != null && (oldState == null || newState.isBlocked != oldState.isBlocked)) {
            overlayContainer?.visibility = if (newState.isBlocked) View.GONE else View.VISIBLE
        }
        // ui toggle
        val binding = binding ?: return
        val context = binding.root.context
        val myView = view ?: return
        // state change
        if (newState.state != oldState?.state) {
            // The screen is kept awake while video is playing or loading and released on pause or
            // idle.
            myView.keepScreenOn = when (newState.state) {
                PlaybackState.PAUSED, PlaybackState.IDLE -> false
                PlaybackState.BUFFERING, PlaybackState.PLAYING -> true
            }
            when (newState.state) {
                PlaybackState.BUFFERING -> {
                    binding.playPauseIv.visibility = View.GONE
                    binding.loadProgress.visibility = View.VISIBLE
                    // The play button is hidden while buffering, so focus moves to the inner
                    // content view rather than staying on a gone view.
                    reactioneerView?.nestedView?.requestFocus()
                }

                PlaybackState.PLAYING -> {
                    binding.playPauseIv.visibility = View.VISIBLE
                    binding.playPauseIv.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.redesign_pause_btn_selector))
                    binding.loadProgress.visibility = View.GONE
                    binding.playPauseIv.requestFocus()
                }

                PlaybackState.PAUSED, PlaybackState.IDLE -> {
                    binding.playPauseIv.visibility = View.VISIBLE
                    binding.playPauseIv.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.redesign_play_btn_selector))
                    binding.playPauseIv.requestFocus()
                    binding.loadProgress.visibility = View.GONE
                }
            }
        }
        // meta change
        if (newState.item != oldState?.item) {
            // A missing event or project shows an empty title. The subtitle is always cleared, and
            // setupCallback gets the view again for each new event.
            binding.nameText.text = newState.item?.project?.title ?: ""
            binding.subNameText.text = ""
            setupCallback?.invoke(myView)
        }
        // progress change
        if (newState.progress.playbackPosition != oldState?.progress?.playbackPosition) {
            // The time bar is fed thousandths of playbackPosition, so a playbackPosition of 12.5
            // becomes 12500.
            binding.defaultTimeBar.setPosition((1000L * newState.progress.playbackPosition).toLong())
            binding.tvPosition.text = newState.progress.position.humanReadableTimeInterval()
        }
        if (newState.progress.bufferingPosition != oldState?.progress?.bufferingPosition) {
            // A null buffered position is drawn as 0.
            binding.defaultTimeBar.setBufferedPosition((1000L * (newState.progress.bufferingPosition ?: 0.0)).toLong())
        }
        // activeness change
        if (oldState?.activeness != newState.activeness) {
            val overlay = binding.streamingOverlayContainer
            if (newState.activeness is OverlayActiveness.Active) {
                overlay.visibility = View.VISIBLE
                overlay.fadeIn()
                // Focus is pulled to the play button only when the overlay appears from Inactive
                // or on a full redraw, so refreshing an already visible overlay does not move the
                // user's focus.
                if (oldState == null || oldState.activeness is OverlayActiveness.Inactive) {
                    binding.playPauseIv.requestFocus()
                }
            } else if (newState.activeness is OverlayActiveness.Inactive) {
                // Focus leaves the controls before the container is hidden, so it ends up on a
                // view that stays visible.
                reactioneerView?.nestedView?.requestFocus()
                overlay.visibility = View.GONE
            } else if (newState.activeness is OverlayActiveness.Block) {

            }
        }
    }

    private val entityScope = EntityScope()

    private var binding: FragmentPlayerOverlayStreamingBinding? = null

    // Inflates the streaming layout without attaching it and keeps its binding for visualizeState.
    // It wraps the root so key events pass through TvKeyEventReactioneer first.
    override fun loadLayout(container: ViewGroup): TvKeyEventReactioneer {
        val b = FragmentPlayerOverlayStreamingBinding.inflate(container.context.layoutInflater, container, false)
        binding = b
        return TvKeyEventReactioneer(b.root)
    }

    override fun setUpView(contentView: View) {
        contentView.apply {
            isFocusable = true
            // The cast requires contentView to be a TvKeyEventReactioneer, such as the one
            // loadLayout returns, and throws otherwise.
            reactioneerView = this as StreamingOverlay<DelegateType>.TvKeyEventReactioneer
        }
        binding?.apply {
            // The time bar only displays progress and takes no input.
            defaultTimeBar.isEnabled = false
            playPauseIv.setOnKeyListener { _, _, event ->
                if (event.keyCode == KeyEvent.KEYCODE_DPAD_CENTER && event.action == KeyEvent.ACTION_DOWN) {
                    Log.d("#test", "setUpView: center!!!")
                    // A centre press on the play button toggles by the model's current state, so
                    // anything other than PLAYING, including BUFFERING, calls play.
                    if (viewModel.state == PlaybackState.PLAYING) {
                        delegate.pause()
                    } else {
                        delegate.play()
                    }
                    return@setOnKeyListener true
                }
                return@setOnKeyListener false
            }
            playPauseIv.setOnFocusChangeListener { v, hasFocus -> if (hasFocus) lastFocusedView = v }
            tvSchedule.setOnFocusChangeListener { v, hasFocus -> if (hasFocus) lastFocusedView = v }
            // Full redraw with no previous state, because any changes made before the binding
            // existed were skipped by visualizeState.
            visualizeState(viewModel)
        }
    }

    override fun detachFromContainer() {
        // Releases the keep-screen-on flag set for BUFFERING or PLAYING before the base class
        // detaches.
        view?.keepScreenOn = false
        super.detachFromContainer()
    }

    // Focusable FrameLayout around the inflated root that sees remote keys before the controls do.
    inner class TvKeyEventReactioneer(val nestedView: View) : FrameLayout(nestedView.context) {
        init {
            isFocusable = true
            addView(nestedView)
        }

        override fun dispatchKeyEvent(event: KeyEvent?): Boolean {
            event ?: return false
            // Only ACTION_DOWN is handled. Other actions return false without being passed to
            // nestedView.
            if (event.action != KeyEvent.ACTION_DOWN) return false
            Log.d("#test-stream", "dispatchKeyEvent: $event")
            when (event.keyCode) {
                KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE -> if (viewModel.state == PlaybackState.PLAYING) {
                    delegate.pause()
                } else {
                    delegate.play()
                }

                // Left and right switch channels only when the player context implements
                // ChannelSelector; the key is consumed either way.
                KeyEvent.KEYCODE_DPAD_LEFT -> (delegate.playerContext as? ChannelSelector)?.previousChannel()
                KeyEvent.KEYCODE_DPAD_RIGHT -> (delegate.playerContext as? ChannelSelector)?.nextChannel()
                else -> if (activeness is OverlayActiveness.Inactive) {
                    activeness = OverlayActiveness.Active(true)
                    return true
                } else {
                    activeness.let {
                        if (it is OverlayActiveness.Active && it.autoHide) {
                            // Reassigning Active(true) restarts the 3000 ms hide timer, so each
                            // key press keeps an auto-hiding overlay on screen.
                            activeness = OverlayActiveness.Active(true)
                        }
                    }
                    return nestedView.dispatchKeyEvent(event)
                }
            }
            return true
        }

        fun showOverlay() {
            binding?.groupOverlay?.setVisibleOrGone(true)
        }

        fun hideOverlay() {
            binding?.groupOverlay?.setVisibleOrGone(false)
        }

    }

    override var brightControlState: ControlState = ControlState()
    override var volumeControlState: ControlState = ControlState()

    // The setter renders before storing, so visualizeState gets the outgoing value as oldState
    // while the field still holds it.
    private var viewModel: OverlayViewModel = OverlayViewModel()
        set(value) {
            onStateChanged(value, field)
            field = value
        }

    // Every assignment cancels any pending hide timer first, so only the latest activeness can
    // schedule an auto-hide.
    override var activeness: OverlayActiveness
        get() = viewModel.activeness
        set(value) {
            activenessJob?.cancel()
            activenessJob = null
            viewModel = viewModel.copy(activeness = value)
            // lastActiveness starts as Inactive, so the first non-Inactive assignment also shows
            // groupOverlay and focuses the play button.
            if (lastActiveness is OverlayActiveness.Inactive && (value !is OverlayActiveness.Inactive)) {
                reactioneerView?.showOverlay()
                binding?.playPauseIv?.requestFocus()
            }
            if ((value is OverlayActiveness.Active) && value.autoHide) {
                activenessJob = launch(Dispatchers.Main) {
                    delay(3000)
                    // The timer writes the model directly instead of going through this setter. As
                    // a result lastActiveness keeps its previous value and groupOverlay is left as
                    // is, while visualizeState hides streamingOverlayContainer.
                    viewModel = viewModel.copy(activeness = OverlayActiveness.Inactive)
                }
            }
            if ((value is OverlayActiveness.Active) && (!value.autoHide)) {
                reactioneerView?.showOverlay()
            }
            // groupOverlay is hidden only on a transition into Inactive, not on repeated Inactive
            // assignments.
            if ((value is OverlayActiveness.Inactive) && (lastActiveness !is OverlayActiveness.Inactive)) {
                reactioneerView?.hideOverlay()
            }
            lastActiveness = value
        }

    private var activenessJob: Job? = null
    private var reactioneerView: TvKeyEventReactioneer? = null

    // Schedule callback from the registered source; it replaces only the displayed event.
    override fun channelMetaRefreshed(meta: ScheduleEvent) {
        viewModel = viewModel.copy(item = meta)
    }

    private var lastActiveness: OverlayActiveness = OverlayActiveness.Inactive

    private var item: StreamingItem? = null
        set(value) {
            // The previous source stops sending updates to this overlay before the new one is
            // adopted, so this setter keeps the overlay registered with one source at a time.
            field?.let {
                it.source.unregister(this)
            }
            field = value
            item?.let {
                // The model is seeded from the source's current event and progress before
                // registering, so the screen is filled without waiting for a callback.
                viewModel = viewModel.copy(item = value?.source?.currentScheduleEvent, progress = it.source.currentProgress)
                it.source.register(this)
            }
        }

    override fun set(item: StreamingItem) {
        this.item = item
    }

    override fun setPlaybackState(state: PlaybackState) {
        viewModel = viewModel.copy(state = state)
        // The state is stored first, then activeness. Only PLAYING auto-hides; in BUFFERING,
        // PAUSED or IDLE the overlay stays Active with no timer.
        activeness = OverlayActiveness.Active(
            when (state) {
                PlaybackState.BUFFERING -> false
                PlaybackState.PAUSED -> false
                PlaybackState.PLAYING -> true
                PlaybackState.IDLE -> false
            }
        )
    }

    override fun setPlaybackPosition(progress: PlaybackProgress?) {
        // A null progress leaves the model unchanged.
        viewModel = viewModel.copy(progress = progress ?: return)
    }

    override fun blockOverlay() {
        // Blocking hides overlayContainer through visualizeState; activeness is left as it was.
        viewModel = viewModel.copy(isBlocked = true)
    }

    override fun unblockOverlay(isAdFinishedEvent: Boolean) {
        viewModel = viewModel.copy(isBlocked = false)
        // After unblocking, the overlay is shown with auto-hide, so it disappears 3000 ms later
        // unless a key press restarts the timer.
        activeness = OverlayActiveness.Active(true)
    }

    private var lastFocusedView: View? = null

    override fun setSizeMode(mode: SizeMode) {
        viewModel = viewModel.copy(mode = mode)
    }

    override fun changeFillType(fillType: FillType) {}

    private var isAutoSwitchOverlayBlocked = false

    // The launch in the activeness setter runs in entityScope's context, with only the dispatcher
    // overridden to Main.
    override val coroutineContext: CoroutineContext
        get() = entityScope.coroutineContext
}
