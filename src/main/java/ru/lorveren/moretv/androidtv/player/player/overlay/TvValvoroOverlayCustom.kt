/*
 * Shows the controls of a playing ad on a TV screen and forwards clicks on skip and play/pause to
 * the listener given through setActionListener. The ad SDK drives it through the VastViewOverlay
 * calls: updateCounter fills the time labels and bar, canSkip, isLoading and isPlaying toggle
 * views, and isLoading and isPlaying also assign the private activeness state. The activeness
 * setter owns control visibility and focus. An Active(true) value starts a 2000 ms coroutine that
 * sets Inactive again. Inactive hides the controls, remembers the focused child and arms a key
 * listener that turns the next key press into Active(true).
 */
package ru.lorveren.moretv.androidtv.player.player.overlay

import android.content.Context
import android.graphics.Rect
import android.util.AttributeSet
import android.view.View
import android.view.ViewTreeObserver
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import com.github.debop.kodatimes.seconds
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import ru.lorveren.ctc_android_adsdk.view.setVisibleOrGone
import ru.lorveren.moretv.R
import ru.lorveren.moretv.androidtv.doOnNextGlobalLayout
import ru.lorveren.moretv.common.extensions.getChildren
import ru.lorveren.moretv.common.extensions.humanReadableTimeInterval
import ru.lorveren.moretv.common.extensions.layoutInflater
import ru.lorveren.moretv.common.modules.player.types.OverlayActiveness
import ru.lorveren.moretv.common.modules.player.types.OverlayActiveness.Active
import ru.lorveren.moretv.common.modules.player.types.OverlayActiveness.Inactive
import ru.lorveren.moretv.databinding.TvAdsdkCustomOverlayBinding
import ru.valvoro.ctc_android_adsdk.adSettings.VastViewOverlay
import ru.valvoro.ctc_android_adsdk.adSettings.VastViewOverlayListener

class TvValvoroOverlayCustom @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : ConstraintLayout(context, attrs, defStyleAttr), VastViewOverlay {
    /**
     * Inflated with attachToParent true, so the overlay layout becomes this view's children at
     * once; every other member reaches its views through this binding.
     */
    private val binding =
        TvAdsdkCustomOverlayBinding
            .inflate(context.layoutInflater, this, true)

    init {
        // The time bar only displays progress, so it is disabled and not focusable and D-pad
        // navigation passes over it; FOCUS_AFTER_DESCENDANTS lets this layout take focus itself
        // only when no child takes it.
        binding.adSdkTimeBar.isEnabled = false
        binding.adSdkTimeBar.isFocusable = false
        descendantFocusability = FOCUS_AFTER_DESCENDANTS

        // Focus goes to play/pause once the first layout pass is done and the views have sizes.
        doOnNextGlobalLayout {
            binding.adSdkPlayPauseIv.requestFocus()
        }
    }

    /**
     * The control container's child that held focus when the controls were last hidden; the next
     * activeness change makes it focusable again, and isPlaying(true) focuses it again.
     */
    private var viewInFocus: View? = null
    private var listener: VastViewOverlayListener? = null

    init {
        // Clicks only reach the listener set through setActionListener; while it is null they do
        // nothing.
        binding.skipAd.setOnClickListener {
            listener?.onSkip()
        }

        binding.adSdkPlayPauseIv.setOnClickListener {
            listener?.onPlay()
        }
    }

    /**
     * Inside the setter, activeness still reads the old value until field = value at the end, so
     * the checks below compare the old state with the new one.
     */
    private var activeness: OverlayActiveness = Inactive
        set(value) {
            // Cancelling the pending auto-hide stops an earlier 2000 ms timer from hiding controls
            // that the new state keeps visible.
            activenessJob?.cancel()
            activenessJob = null
            viewInFocus?.setFocusable(true)

            // This one-shot listener removes itself on the next layout of the control container
            // and then focuses play/pause, so focus is set after the visibility changes below are
            // laid out.
            binding.adSdkControlContainer
                .viewTreeObserver
                .addOnGlobalLayoutListener(
                    object : ViewTreeObserver.OnGlobalLayoutListener {
                        override fun onGlobalLayout() {
                            binding
                                .adSdkControlContainer
                                .viewTreeObserver
                                .removeOnGlobalLayoutListener(this)
                            binding.adSdkPlayPauseIv.requestFocus()
                        }
                    },
                )
            if (activeness is Inactive && value !is Inactive) {
                binding.adSdkControlsGroup.visibility = View.VISIBLE
                binding.adSdkPlayPauseIv.visibility = View.VISIBLE
                binding.adSdkPlayPauseIv.requestFocus()
            }

            if (value is Active && !value.autoHide) {
                binding.adSdkControlsGroup.visibility = View.VISIBLE
                binding.adSdkPlayPauseIv.visibility = View.VISIBLE
            }

            // Example: isPlaying(true) assigns Active(true), and 2000 ms later this coroutine on
            // the main thread assigns Inactive, unless another assignment cancels the job first.
            if (value is Active && value.autoHide) {
                // Hide the controls again after a short delay
                activenessJob =
                    GlobalScope.launch(Dispatchers.Main) {
                        delay(2000)
                        activeness = Inactive
                    }
            }

            if (value is Inactive) {

                // Records the focused child before the controls are hidden, so that focus can be
                // restored when playback resumes.
                viewInFocus = binding.adSdkControlContainer.getChildren().firstOrNull { it.isFocused }
                binding.adSdkControlsGroup.visibility = View.INVISIBLE
                binding.adSdkPlayPauseIv.visibility = View.INVISIBLE
                // While the controls are invisible the container holds focus so that its key
                // listener receives presses; a visible skip button takes the focus instead.
                binding.adSdkControlContainer.requestFocus()
                binding.adSdkControlContainer.background = null
                if (binding.skipAd.visibility == VISIBLE) {
                    binding.skipAd.requestFocus()
                }
                // Any key press while the state is Inactive or Active(false) assigns Active(true).
                // From Inactive this shows the controls, and in both cases it starts the auto-hide
                // timer. Under Active(true) the key only goes to the container's onKeyDown, whose
                // result is returned.
                binding.adSdkControlContainer.setOnKeyListener { container, event, keyEvent ->
                    when (val activeness: OverlayActiveness = activeness) {
                        is Active -> {
                            if (activeness.autoHide) {
                                return@setOnKeyListener container.onKeyDown(event, keyEvent)
                            }
                            this@TvValvoroOverlayCustom.activeness = Active(true)
                            container.onKeyDown(event, keyEvent)
                        }
                        else -> {
                            this@TvValvoroOverlayCustom.activeness = Active(true)
                            container.onKeyDown(event, keyEvent)
                        }
                    }
                }
            }
            field = value
        }

    private var isPlaying = false
    private var activenessJob: Job? = null

    override val view: View = this

    override fun setActionListener(listener: VastViewOverlayListener?) {
        this.listener = listener
    }

    override fun setTuneMenu(show: Boolean, token: String, advertiserInfo: String) {}

    override fun updateCounter(current: Double, total: Double) {
        // The times arrive as Double seconds and are cut down by toInt and toLong. For example,
        // current 12.9 and total 30.0 give labels for 12 and 30 seconds and bar values 12 and 30.
        binding.tvDurationTv.text = total.toInt().seconds().humanReadableTimeInterval()
        binding.tvProgressTv.text = current.toInt().seconds().humanReadableTimeInterval()
        binding.adSdkTimeBar.setDuration(total.toLong())
        binding.adSdkTimeBar.setPosition(current.toLong())
    }

    override fun canGoto(canGoto: Boolean) {}

    override fun adTitleText(titleText: String?) {
        binding.adsTitle.isVisible = titleText != null
    }

    override fun adLinkText(linkText: String?) {
    }

    override fun canSkip(canSkip: Boolean) {
        // When skipping is allowed, D-pad down from play/pause leads to the skip button, and that
        // button takes focus at once. A false value leaves nextFocusDownId as it was.
        binding.skipAd.setVisibleOrGone(canSkip)
        if (canSkip) {
            binding.adSdkPlayPauseIv.nextFocusDownId = binding.skipAd.id
            binding.skipAd.requestFocus()
        }
    }

    override fun canClose(canClose: Boolean) {}

    override fun isInteractive(isInteractive: Boolean) {
    }

    override fun isLoading(loading: Boolean) {
        // While loading, the spinner replaces play/pause. When loading ends, a one-shot layout
        // listener focuses play/pause once it is visible again and laid out.
        binding.adSdkProgress.visibility = if (loading) View.VISIBLE else View.GONE
        if (loading) {
            binding.adSdkPlayPauseIv.visibility = View.GONE
        } else {
            binding.adSdkPlayPauseIv
                .viewTreeObserver
                .addOnGlobalLayoutListener(
                    object : ViewTreeObserver.OnGlobalLayoutListener {
                        override fun onGlobalLayout() {
                            binding
                                .adSdkPlayPauseIv
                                .viewTreeObserver
                                .removeOnGlobalLayoutListener(this)
                            binding.adSdkPlayPauseIv.requestFocus()
                        }
                    },
                )
            binding.adSdkPlayPauseIv.visibility = View.VISIBLE
        }

        // This applies only during playback. Loading gives Active(false), which keeps the controls
        // shown; the end of loading gives Active(true), which starts the auto-hide timer.
        if (isPlaying) {
            activeness = Active(!loading)
        }
    }

    override fun isPlaying(isPlaying: Boolean) {
        this.isPlaying = isPlaying
        when {
            isPlaying -> {
                binding.adSdkPlayPauseIv.setImageDrawable(
                    ContextCompat
                        .getDrawable(context, R.drawable.pause_btn_selector),
                )
            }
            else -> {
                binding.adSdkPlayPauseIv.setImageDrawable(
                    ContextCompat
                        .getDrawable(context, R.drawable.play_btn_selector),
                )
            }
        }

        // Pausing gives Active(false), so the controls stay up with no timer. Playing gives
        // Active(true), and the block below then hides the controls at once and returns focus to
        // the child remembered on the last Inactive.
        activeness = Active(isPlaying)

        if (isPlaying) {
            binding.adSdkControlsGroup.visibility = View.INVISIBLE
            binding.adSdkPlayPauseIv.visibility = View.INVISIBLE
            viewInFocus?.requestFocus()
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        clearFocus()
    }

    /**
     * Any focus request aimed at the descendants, from any direction, goes to play/pause and is
     * reported as handled.
     */
    override fun onRequestFocusInDescendants(direction: Int, previouslyFocusedRect: Rect?): Boolean {
        binding.adSdkPlayPauseIv.requestFocus()
        return true
    }
}
