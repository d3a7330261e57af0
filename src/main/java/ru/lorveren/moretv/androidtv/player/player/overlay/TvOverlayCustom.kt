/*
 * Renders the on-screen controls of a TV ad overlay: a play/pause button, an optional skip button,
 * a progress bar with time labels and a loading spinner, all driven through the VastViewOverlay
 * callbacks. isPlaying and isLoading feed setActiveness, which shows the controls and, when
 * auto-hiding, hides them again after two seconds while keeping D-pad focus on a usable view. The
 * same callbacks also send START/STOP analytics events through DorraraService and run a 30-second
 * heartbeat timer. The timer, the last ad position and the started flag live in the companion
 * object and are shared by every instance.
 */
package ru.lorveren.moretv.androidtv.player.player.overlay

import android.content.Context
import android.graphics.Rect
import android.util.AttributeSet
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import com.github.debop.kodatimes.seconds
import java.util.Timer
import kotlin.concurrent.timer
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import net.dorrara.mediatagsdk.MediatagEvent
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import ru.lorveren.ctc_android_adsdk.adSettings.VastViewOverlay
import ru.lorveren.ctc_android_adsdk.adSettings.VastViewOverlayListener
import ru.lorveren.ctc_android_adsdk.view.setVisibleOrGone
import ru.lorveren.moretv.R
import ru.lorveren.moretv.androidtv.doOnNextGlobalLayout
import ru.lorveren.moretv.common.analytics.dorrara.domain.DorraraService
import ru.lorveren.moretv.common.extensions.children
import ru.lorveren.moretv.common.extensions.humanReadableTimeInterval
import ru.lorveren.moretv.common.extensions.layoutInflater
import ru.lorveren.moretv.common.modules.player.types.OverlayActiveness
import ru.lorveren.moretv.common.utils.EntityScope
import ru.lorveren.moretv.databinding.TvAdsdkCustomOverlayBinding

class TvOverlayCustom
@JvmOverloads
constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr), VastViewOverlay,
    CoroutineScope by EntityScope(),
    KoinComponent {

    private val dorraraService: DorraraService by inject()

    private var listener: VastViewOverlayListener? = null
    // Inflated with attachToParent set to true, so the overlay's children become direct children
    // of this ConstraintLayout.
    private val binding: TvAdsdkCustomOverlayBinding =
        TvAdsdkCustomOverlayBinding.inflate(context.layoutInflater, this, true)
    private var activenessJob: Job? = null
    private var viewInFocus: View? = null
    // These two flags make START and STOP alternate: each send clears the other flag, so repeated
    // play or pause calls report only once.
    private var isAdDorraraPlayEventSend: Boolean = false
    private var isAdDorraraStopEventSend: Boolean = false
    // Holds the activeness last passed to setActiveness; init sets it to Inactive before any
    // callback can compare against it.
    private var activeness: OverlayActiveness
    private var isPlaying = false

    // Companion fields are static, so a second overlay sees the time and timer left by the first
    // one.
    companion object {
        const val AD_MORHEUS_ID = "advContentId"
        /**
         * Whole seconds of ad progress, written by updateCounter and used as the timestamp of
         * every analytics event.
         */
        var currentAdTime: Long = 0L
        var dorraraAdTimer: Timer? = null
        var isAdStarted = false
    }

    init {

        binding.adSdkTimeBar.apply {
            isEnabled = false
            isFocusable = false
        }
        descendantFocusability = ViewGroup.FOCUS_AFTER_DESCENDANTS
        // The play/pause button cannot take focus until it is laid out, so focus is requested
        // after the first layout pass.
        doOnNextGlobalLayout { binding.adSdkPlayPauseIv.requestFocus() }
        binding.skipAd.setOnClickListener {
            listener?.onSkip()
            stopAdDorraraTimer()
            sendAdStopDorraraEvent()
        }
        binding.adSdkPlayPauseIv.setOnClickListener {
            listener?.onPlay()
        }

        // START is sent and the heartbeat starts as soon as the overlay is built. A later
        // isPlaying(true) therefore does not send START again, because the play flag is already
        // set.
        sendAdPlayDorraraEvent()
        startAdDorraraTimer()
        isAdStarted = true

        activeness = OverlayActiveness.Inactive
    }

    override fun getView(): View {
        return this
    }

    override fun adTitleText(titleText: String?) {
        binding.adsTitle.visibility = if (titleText != null) View.VISIBLE else View.GONE
    }

    override fun adLinkText(linkText: String?) {
    }

    override fun canClose(canClose: Boolean) {
    }

    override fun canGoto(canGoto: Boolean) {
    }

    override fun canSkip(canSkip: Boolean) {
        binding.skipAd.setVisibleOrGone(canSkip)
        if (canSkip) {
            // Pressing down from play/pause now moves focus to the skip button, which also takes
            // focus right away.
            binding.adSdkPlayPauseIv.nextFocusDownId = binding.skipAd.id
            binding.skipAd.requestFocus()
        }
    }

    override fun isInteractive(isInteractive: Boolean) {}

    override fun isLoading(isLoading: Boolean) {
        binding.adSdkProgress.isVisible = isLoading
        if (isLoading.not()) {
            // This is a one-shot listener that removes itself first. Focus is requested only after
            // the button, made visible just below, has been laid out.
            binding.adSdkPlayPauseIv.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
                override fun onGlobalLayout() {
                    binding.adSdkPlayPauseIv.viewTreeObserver.removeOnGlobalLayoutListener(this)
                    binding.adSdkPlayPauseIv.requestFocus()
                }
            })
            binding.adSdkPlayPauseIv.visibility = View.VISIBLE
        } else {
            binding.adSdkPlayPauseIv.visibility = View.GONE
        }

        if (isPlaying)
            // Controls stay on screen while loading (autoHide false) and start the two-second hide
            // once loading ends, but only for an ad that is playing.
            setActiveness(OverlayActiveness.Active(!isLoading))
    }

    override fun isPlaying(isPlaying: Boolean) {
        this.isPlaying = isPlaying
        binding.adSdkPlayPauseIv.setImageDrawable(
            if (isPlaying) ContextCompat.getDrawable(
                context,
                R.drawable.pause_btn_selector
            )
            else ContextCompat.getDrawable(context, R.drawable.play_btn_selector)
        )
        // Playing gives Active(true), so the controls hide after two seconds. Paused gives
        // Active(false), so they stay visible until playback resumes.
        setActiveness(OverlayActiveness.Active(isPlaying))
        if (isPlaying) {
            sendAdPlayDorraraEvent()
            startAdDorraraTimer()
            // The controls are hidden at once here, even though setActiveness above has scheduled
            // its own delayed hide.
            binding.adSdkControlsGroup.visibility = View.INVISIBLE
            binding.adSdkPlayPauseIv.visibility = View.INVISIBLE
            viewInFocus?.requestFocus()
        } else {
            stopAdDorraraTimer()
            sendAdStopDorraraEvent()
        }
    }

    override fun setActionListener(listener: VastViewOverlayListener?) {
        this.listener = listener
    }

    override fun updateCounter(current: Double, total: Double) {
        val currentSeconds = current.toInt()
        // The current position is truncated to whole seconds, for example 12.7 becomes 12.
        currentAdTime = currentSeconds.seconds().seconds.toLong()
        binding.tvDurationTv.text = total.toInt().seconds().humanReadableTimeInterval()
        binding.tvProgressTv.text = currentSeconds.seconds().humanReadableTimeInterval()
        // The bar gets the same truncated units as the labels. For example, 30.9 of total becomes
        // a duration of 30.
        binding.adSdkTimeBar.setDuration(total.toLong())
        binding.adSdkTimeBar.setPosition(current.toLong())
    }

    // Each call cancels any pending auto-hide first, so only the latest activeness can schedule a
    // return to Inactive.
    private fun setActiveness(value: OverlayActiveness) {
        activenessJob?.cancel()
        activenessJob = null

        viewInFocus?.isFocusable = true
        // Registered on every call and removed after the next layout, after which focus goes back
        // to play/pause.
        binding.adSdkControlContainer.viewTreeObserver.addOnGlobalLayoutListener(object :
            ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                binding.adSdkControlContainer.viewTreeObserver.removeOnGlobalLayoutListener(this)
                binding.adSdkPlayPauseIv?.requestFocus()
            }
        })
        // Controls are shown only on the change from Inactive to an active state. Active to Active
        // keeps the current visibility unless the next branch applies.
        if (activeness is OverlayActiveness.Inactive && value !is OverlayActiveness.Inactive) {
            binding.adSdkControlsGroup.visibility = View.VISIBLE
            binding.adSdkPlayPauseIv.visibility = View.VISIBLE
            binding.adSdkPlayPauseIv.requestFocus()
        }
        if (value is OverlayActiveness.Active && !value.autoHide) {
            binding.adSdkControlsGroup.visibility = View.VISIBLE
            binding.adSdkPlayPauseIv.visibility = View.VISIBLE
        }
        if (value is OverlayActiveness.Active && value.autoHide) {
            // The job runs on the main thread, so the recursive setActiveness touches views
            // safely. The new call cancels this same job before it finishes.
            activenessJob = launch(Dispatchers.Main) {
                delay(2000)
                setActiveness(OverlayActiveness.Inactive)
            }
        }
        if (value is OverlayActiveness.Inactive) {
            // Remembers which control had focus, so that isPlaying(true) can give focus back to it
            // later.
            viewInFocus = binding.adSdkControlContainer.children.firstOrNull { it.isFocused }
            binding.adSdkControlsGroup.visibility = View.INVISIBLE
            binding.adSdkPlayPauseIv.visibility = View.INVISIBLE
            binding.adSdkControlContainer.requestFocus()
            binding.adSdkControlContainer.background = null

            // When skip is available, focus stays on it rather than on the now empty container.
            if (binding.skipAd.isVisible)
                binding.skipAd.requestFocus()

            binding.adSdkControlContainer.apply {
                // Inside this lambda, this is the container. Any key pressed while the overlay is
                // not auto-hiding reactivates it with autoHide, which shows the controls for two
                // seconds. The key is then passed on to the container's own onKeyDown.
                setOnKeyListener { _, key, event ->
                    if (activeness is OverlayActiveness.Active && (activeness as OverlayActiveness.Active).autoHide) {
                        this.onKeyDown(key, event)
                    } else {
                        setActiveness(OverlayActiveness.Active(true))
                        this.onKeyDown(key, event)
                    }
                }
            }
        }
        activeness = value
    }

    // The heartbeat timer stops when the overlay leaves the window and starts again when the
    // overlay of a playing ad comes back.
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        if (isPlaying) startAdDorraraTimer()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        stopAdDorraraTimer()
        clearFocus()
    }

    // Any focus that enters the overlay from outside is sent to play/pause, and the overlay always
    // reports the request as handled.
    override fun onRequestFocusInDescendants(direction: Int, previouslyFocusedRect: Rect?): Boolean {
        binding.adSdkPlayPauseIv.requestFocus()
        return true
    }

    // dorrara
    private fun startAdDorraraTimer() {
        // Only one heartbeat timer runs at a time across all instances; a second start is ignored
        // until stopAdDorraraTimer clears the field.
        if (dorraraAdTimer != null) return
        // That is 30000 ms. timer() starts with an initial delay of 0, so the first heartbeat
        // fires at once on the timer's own thread, and the next ones follow every 30 s.
        val delay = 30.seconds().toStandardDuration().millis
        val timer = timer(period = delay) {
            sendAdHeartbeatDorraraEvent()
        }
        dorraraAdTimer = timer
    }

    private fun stopAdDorraraTimer() {
        Log.d(
            "dorrara_event",
            "TvOverlayCustom stopAdHeartbeatDorrara." +
                    "\ntrackMorpheusId: $AD_MORHEUS_ID" +
                    "\neventTimestamp: $currentAdTime" +
                    "\ntype: HEARTBEAT"
        )
        // The field is cleared so that the next startAdDorraraTimer call can create a new timer.
        dorraraAdTimer?.cancel()
        dorraraAdTimer = null
    }

    // Reports at most one START for each STOP. The send runs on Dispatchers.IO, off the caller's
    // thread.
    private fun sendAdPlayDorraraEvent() {
        if (!isAdDorraraPlayEventSend) {
            isAdDorraraPlayEventSend = true
            isAdDorraraStopEventSend = false
            Log.d("dorrara_event",
                "TvOverlayCustom sendAdPlayDorraraEvent." +
                        "\ntrackMorpheusId: $AD_MORHEUS_ID" +
                        "\neventTimestamp: $currentAdTime" +
                        "\ntype: START"
            )
            launch(Dispatchers.IO) {
                dorraraService.sendEventSafely(
                    AD_MORHEUS_ID,
                    currentAdTime,
                    MediatagEvent.ViewTypes.START
                )
            }
        }
    }

    // This is the counterpart of sendAdPlayDorraraEvent. Clearing the play flag allows the next
    // play to report START again.
    private fun sendAdStopDorraraEvent() {
        if (!isAdDorraraStopEventSend) {
            isAdDorraraStopEventSend = true
            isAdDorraraPlayEventSend = false
            Log.d("dorrara_event",
                "TvOverlayCustom sendAdStopDorraraEvent." +
                        "\ntrackMorpheusId: $AD_MORHEUS_ID" +
                        "\neventTimestamp: $currentAdTime" +
                        "\ntype: STOP"
            )
            launch(Dispatchers.IO) {
                dorraraService.sendEventSafely(
                    AD_MORHEUS_ID,
                    currentAdTime,
                    MediatagEvent.ViewTypes.STOP
                )
            }
        }
    }

    // No deduplication applies here: one event is sent on each timer tick, using whatever
    // currentAdTime holds at that moment.
    private fun sendAdHeartbeatDorraraEvent() {
        Log.d(
            "dorrara_event",
            "TvOverlayCustom sendAdHeartbeatDorraraEvent." +
                    "\ntrackMorpheusId: $AD_MORHEUS_ID" +
                    "\neventTimestamp: $currentAdTime" +
                    "\ntype: HEARTBEAT"
        )
        launch(Dispatchers.IO) {
            dorraraService.sendEventSafely(
                AD_MORHEUS_ID,
                currentAdTime,
                MediatagEvent.ViewTypes.HEARTBEAT
            )
        }
    }
}
