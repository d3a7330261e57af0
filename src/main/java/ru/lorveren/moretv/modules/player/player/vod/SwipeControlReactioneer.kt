/*
 * Turns touch gestures and hardware volume keys into changes of the owner overlay's volume,
 * brightness and fill type. At construction it assigns a key listener to the current activity when
 * the application context exposes an activity that dispatches hardware keys: a key press steps the
 * volume, and a key release hides the volume indicator. Vertical swipes accumulate until they pass
 * a threshold, then step the volume on the right half of the screen or the brightness on the left.
 * Touch up, cancel and click hide both indicators. Pinch callbacks multiply a running zoom factor
 * and switch the owner to fill or fit when the factor crosses a step.
 */
package ru.lorveren.moretv.modules.player.player.vod

import android.content.res.Resources
import android.view.KeyEvent
import kotlin.math.abs
import ru.lorveren.moretv.common.SeaApplication
import ru.lorveren.moretv.common.modules.player.interfaces.HardwareKeyDispatcher
import ru.lorveren.moretv.common.modules.player.interfaces.HardwareKeyListener
import ru.lorveren.moretv.common.modules.player.interfaces.players.FillType
import ru.lorveren.moretv.common.modules.player.types.BaseOverlay
import ru.lorveren.moretv.common.modules.player.types.BaseOverlayReactioneer
import ru.lorveren.moretv.common.modules.player.types.ControlState
import ru.lorveren.moretv.common.modules.player.types.OverlayActiveness
import ru.lorveren.moretv.common.types.Point
import ru.lorveren.moretv.common.types.Vector

class SwipeControlReactioneer(private val owner: BaseOverlay<*, *>) : BaseOverlayReactioneer(owner) {

    companion object {
        /**
         * Zoom factor above which onZoomIn switches to FILL; for example, two pinch factors of
         * 1.08 give 1.1664, which passes it.
         */
        const val POSITIVE_ZOOM_STEP_LENGTH = 1.15f
        /**
         * Zoom factor below which onZoomOut switches to FIT.
         */
        const val NEGATIVE_ZOOM_STEP_LENGTH = 0.85f
        const val DEFAULT_ZOOM_LENGTH = 1.0f
    }

    /**
     * Swipe movement summed since touch down or since the last accepted step, so each further step
     * needs more than 30 units of new movement.
     */
    private var swipeLengthX = 0f
    private var swipeLengthY = 0f
    /**
     * Running product of the pinch factors in the current gesture; it is reset to 1 on touch up
     * and on zoom end.
     */
    private var zoomLength = DEFAULT_ZOOM_LENGTH

    init {
        zoomLength = DEFAULT_ZOOM_LENGTH
        val context = owner.context
        if (context is SeaApplication) {
            val currentActivity = context.currentActivity
            if (currentActivity is HardwareKeyDispatcher) {
                currentActivity.hardwareKeyListener = object : HardwareKeyListener {
                    override fun onKeyEvent(keyEvent: KeyEvent): Boolean {
                        // Volume keys are reported as consumed, and any other key returns false so
                        // it is handled elsewhere.
                        var result = true
                        when (keyEvent.keyCode) {
                            KeyEvent.KEYCODE_VOLUME_UP -> {
                                if (keyEvent.action == KeyEvent.ACTION_DOWN) {
                                    // The indicator is shown only while the overlay is inactive;
                                    // the volume still changes either way.
                                    changeVolume(true, owner.activeness is OverlayActiveness.Inactive)
                                } else {
                                    // Any action other than a press, such as a key release, hides
                                    // the volume indicator.
                                    owner.volumeControlState = owner.volumeControlState.copy(visible = false)
                                }
                            }
                            KeyEvent.KEYCODE_VOLUME_DOWN -> {
                                if (keyEvent.action == KeyEvent.ACTION_DOWN) {
                                    changeVolume(false, owner.activeness is OverlayActiveness.Inactive)
                                } else {
                                    owner.volumeControlState = owner.volumeControlState.copy(visible = false)
                                }
                            }
                            else -> result = false
                        }
                        return result
                    }
                }
            }
        }
    }

    override fun onTouchDown() {
        super.onTouchDown()
        swipeLengthX = 0f
        swipeLengthY = 0f
    }

    override fun onTouchUp(delta: Vector) {
        super.onTouchUp(delta)
        hideControls()
        zoomLength = DEFAULT_ZOOM_LENGTH
    }

    override fun onCancel(delta: Vector) {
        super.onCancel(delta)
        hideControls()
    }

    override fun onClick() {
        super.onClick()
        hideControls()
    }

    /**
     * Each state is copied only when it is visible, so a hidden state is not reassigned.
     */
    private fun hideControls() {
        if (owner.volumeControlState.visible) {
            owner.volumeControlState = owner.volumeControlState.copy(visible = false)
        }
        if (owner.brightControlState.visible) {
            owner.brightControlState = owner.brightControlState.copy(visible = false)
        }
    }

    override fun onSwipe(delta: Vector, startPoint: Point<Float>) {
        super.onSwipe(delta, startPoint)
        swipeLengthX += delta.x
        swipeLengthY += delta.y

        // The system display width splits the screen into a volume half and a brightness half.
        val screenWidth = Resources.getSystem().displayMetrics.widthPixels

        // Only mostly vertical movement counts. For example, a total of (10, -40) passes both
        // checks and makes one step, while a mostly horizontal swipe keeps accumulating without
        // effect.
        if (abs(swipeLengthX) < abs(swipeLengthY)) {
            if (abs(swipeLengthY) > 30) {
                // While the overlay is active, swipes change nothing and the accumulated lengths
                // are kept.
                if (owner.activeness is OverlayActiveness.Active) {
                    return
                }

                if (abs(swipeLengthX) > abs(swipeLengthY)) {
                    return
                }

                // The direction comes from the latest delta, not the total: a negative y delta
                // increases the value.
                val action = delta.y < 0

                // Right half of the screen controls volume, left half controls brightness
                if (startPoint.x >= screenWidth / 2) {
                    changeVolume(action, true)
                } else {
                    changeBrightness(action, true)
                }
                // The lengths are reset so that the next step needs a fresh run past the
                // threshold.
                swipeLengthX = 0f
                swipeLengthY = 0f
            }
        }
    }

    private fun changeVolume(increase: Boolean, visible: Boolean) {
        owner.volumeControlState = owner.volumeControlState.updateControlState(increase, visible)
    }

    private fun changeBrightness(increase: Boolean, visible: Boolean) {
        owner.brightControlState = owner.brightControlState.updateControlState(increase, visible)
    }

    /**
     * Steps the value by one within 0 to maxValue. At a bound only visibility changes; for
     * example, a value of 10 with a maxValue of 10 stays at 10 on increase.
     */
    private fun ControlState.updateControlState(increase: Boolean, visible: Boolean): ControlState {
        val canChange = when (increase) {
            true -> value < maxValue
            false -> value > 0
        }
        val inc = if (increase) 1 else -1
        return if (canChange) {
            copy(visible = visible, value = value + inc)
        } else {
            copy(visible = visible)
        }
    }

    override fun onZoomIn(zoomLength: Float) {
        // If the factor was below 1, it restarts from 1, so a zoom-in after a zoom-out counts from
        // neutral: 0.9 followed by a factor of 1.2 gives 1.2, not 1.08.
        if (this.zoomLength < DEFAULT_ZOOM_LENGTH) {
            this.zoomLength = DEFAULT_ZOOM_LENGTH
        }
        this.zoomLength *= zoomLength

        // The factor is not reset after switching, so further zoom-in calls in the same gesture
        // call changeFillType again.
        if (this.zoomLength > POSITIVE_ZOOM_STEP_LENGTH) {
            owner.changeFillType(FillType.FILL)
        }
    }

    override fun onZoomOut(zoomLength: Float) {
        // The mirror of onZoomIn: a factor above 1 restarts from 1 before shrinking.
        if (this.zoomLength > DEFAULT_ZOOM_LENGTH) {
            this.zoomLength = DEFAULT_ZOOM_LENGTH
        }
        this.zoomLength *= zoomLength

        if (this.zoomLength < NEGATIVE_ZOOM_STEP_LENGTH) {
            owner.changeFillType(FillType.FIT)
        }
    }

    override fun onZoomEnd() {
        zoomLength = DEFAULT_ZOOM_LENGTH
    }

}
