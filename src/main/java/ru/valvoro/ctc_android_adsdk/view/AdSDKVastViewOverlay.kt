/*
 * A control layer for VAST ad playback that inflates its layout into itself and sends taps on
 * skip, close, link and play to the listener set through setActionListener. The player drives it
 * through the VastViewOverlay calls, which show or hide controls with setVisibleOrGone and usually
 * move focus to the control that just appeared. Each control scales up and gains elevation while
 * focused. Taps made before a listener is set are ignored. The tune icon does nothing until
 * setTuneMenu(true, ...) has created a dialog.
 */
package ru.valvoro.ctc_android_adsdk.view

import android.app.Dialog
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.animation.AnimationUtils
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView

import ru.valvoro.ctc_android_adsdk.R
import ru.valvoro.ctc_android_adsdk.adSettings.VastViewGoToContext
import ru.valvoro.ctc_android_adsdk.adSettings.VastViewOverlay
import ru.valvoro.ctc_android_adsdk.adSettings.VastViewOverlayListener

open class AdSDKVastViewOverlay @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr), VastViewOverlay {
    /**
     * Receives every user action. While it is null, the safe calls drop clicks without effect.
     */
    private var listener: VastViewOverlayListener? = null
    /**
     * Created only by setTuneMenu when show is true. Each tap on the tune icon builds and shows a
     * new dialog from it.
     */
    private var tuneDialog: AdTuneDialog? = null

    init {
        val inflater = LayoutInflater.from(context)
        // attachToRoot is true, so the inflated views become children of this FrameLayout and
        // findViewById on this view can reach them.
        inflater.inflate(R.layout.vast_overlay_v, this, true)

        findViewById<TextView>(R.id.skipAdV).setOnClickListener {
            listener?.onSkip()
        }

        findViewById<ImageView>(R.id.closeAdV).setOnClickListener {
            listener?.onClose()
        }

        findViewById<TextView>(R.id.openAdV).setOnClickListener {
            // The link label reports the Label context, while taps on the touch area (wired in
            // canGoto) report Fullscreen.
            listener?.onGoto(VastViewGoToContext.Label)
        }

        findViewById<ImageView>(R.id.adTuneV).setOnClickListener {
            val dialog: Dialog? = tuneDialog?.build()
            dialog?.show()
        }

        findViewById<ImageView>(R.id.playButtonV).setOnClickListener {
            listener?.onPlay()
        }

        setOnFocusAnimation(findViewById(R.id.skipAdV))
        setOnFocusAnimation(findViewById(R.id.closeAdV))
        setOnFocusAnimation(findViewById(R.id.openAdV))
        setOnFocusAnimation(findViewById(R.id.adTuneV))
        setOnFocusAnimation(findViewById(R.id.playButtonV))
    }

    override fun setActionListener(listener: VastViewOverlayListener?) {
        this.listener = listener
    }

    override fun isLoading(isLoading: Boolean) {
        val progressBar = findViewById<ProgressBar>(R.id.progressBarV)
        setVisibleOrGone(progressBar, isLoading)
    }

    override fun canGoto(canGoto: Boolean) {
        val gotoAction = findViewById<TextView>(R.id.openAdV)
        setVisibleOrGone(gotoAction, canGoto)
        // Enabling goto makes the whole touch area open the ad and gives focus to the link label.
        // Disabling also resets isClickable, because setOnClickListener(null) still leaves the
        // view marked clickable.
        if (canGoto) {
            findViewById<View>(R.id.touchArea)?.setOnClickListener {
                listener?.onGoto(VastViewGoToContext.Fullscreen)
                trackingListener?.trackGoTo()
            }
            findViewById<TextView>(R.id.openAdV).requestFocus()
        } else {
            findViewById<View>(R.id.touchArea)?.apply {
                setOnClickListener(null)
                isClickable = false
            }
        }
    }

    override fun canSkip(canSkip: Boolean) {
        val skipAction = findViewById<TextView>(R.id.skipAdV)
        setVisibleOrGone(skipAction, canSkip)
        if (canSkip) {
            findViewById<TextView>(R.id.skipAdV).requestFocus()
        }
    }

    override fun canClose(canClose: Boolean) {
        val closeAction = findViewById<ImageView>(R.id.closeAdV)
        setVisibleOrGone(closeAction, canClose)
        if (canClose) {
            findViewById<ImageView>(R.id.closeAdV).requestFocus()
        }
    }

    override fun isInteractive(isInteractive: Boolean) {
        // A clickable root consumes touches that its children do not handle, so they do not fall
        // through to views beneath the overlay.
        this@AdSDKVastViewOverlay.isClickable = isInteractive
    }

    override fun isPlaying(isPlaying: Boolean) {
        // When playback runs, focus first moves to close or skip and then the play button hides.
        // When paused, the play button shows and takes focus.
        if (isPlaying) {
            calculateFocus()
            // Drops any scale held by fillAfter from the focus animation before the button is
            // hidden.
            findViewById<ImageView>(R.id.playButtonV).clearAnimation()
            setVisibleOrGone(findViewById<ImageView>(R.id.playButtonV), false)
        } else {
            setVisibleOrGone(findViewById<ImageView>(R.id.playButtonV), true)
            findViewById<ImageView>(R.id.playButtonV).requestFocus()
        }
    }

    override fun adTitleText(titleText: String?) {
        findViewById<TextView>(R.id.adTitleV).text = titleText
    }

    override fun adLinkText(linkText: String?) {
        findViewById<TextView>(R.id.openAdV).text = linkText
    }

    override fun updateCounter(current: Double, total: Double) {
        // toInt truncates toward zero: current 3.7 and total 15.0 give 11. A current beyond total
        // gives a negative count.
        val remaining = (total - current).toInt()
        val countdownTextView: TextView? = findViewById(R.id.countdownTextV)

        // The plural form is chosen from the same remaining value, so the unit word agrees with
        // the number shown.
        countdownTextView?.text =
            "$remaining ${resources.getQuantityString(R.plurals.seconds, remaining, remaining)}"
    }

    override fun setTuneMenu(show: Boolean, token: String, advertiserInfo: String) {
        // show=false leaves the icon's visibility and any earlier dialog unchanged. show=true
        // replaces the dialog with one holding the new token and advertiser info.
        if (show) {
            findViewById<ImageView>(R.id.adTuneV).visibility = VISIBLE
            tuneDialog = AdTuneDialog(
                context,
                token,
                advertiserInfo
            )
        }
    }

    /**
     * The overlay exposes itself as the view the player attaches.
     */
    override val view: View = this
    private var trackingListener: OverlayTrackingListener? = null

    /**
     * Applies a scale animation to a control when it gains or loses focus
     */
    private fun setOnFocusAnimation(currentView: View) {
        currentView.setOnFocusChangeListener { view, hasFocus ->
            if (hasFocus) {
                // Gaining focus plays scale_in and raises elevation to 12, and losing it plays
                // scale_out and drops elevation to 0. fillAfter keeps the end scale after each
                // animation.
                val scaleIn = AnimationUtils.loadAnimation(view.context, R.anim.scale_in)
                currentView.startAnimation(scaleIn)
                currentView.elevation = 12f
                scaleIn.fillAfter = true
            } else {
                val scaleOut = AnimationUtils.loadAnimation(view.context, R.anim.scale_out)
                currentView.startAnimation(scaleOut)
                currentView.elevation = 0f
                scaleOut.fillAfter = true
            }
        }
    }

    /**
     * Selects which control will get focus
     */
    private fun calculateFocus() {
        // Priority is close, then skip, then the overlay root. Only VISIBLE counts, so GONE and
        // INVISIBLE controls are passed over.
        when {
            findViewById<ImageView>(R.id.closeAdV).visibility == VISIBLE -> findViewById<ImageView>(
                R.id.closeAdV
            ).requestFocus()

            findViewById<TextView>(R.id.skipAdV).visibility == VISIBLE -> findViewById<TextView>(R.id.skipAdV).requestFocus()
            else -> this.requestFocus()
        }
    }

}

/**
 * Hiding uses GONE, so the view also gives up its layout space, unlike INVISIBLE.
 */
fun setVisibleOrGone(view: View, isVisible: Boolean) {
    view.visibility = if (isVisible) View.VISIBLE else View.GONE
}
