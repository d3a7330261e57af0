/*
 * Locks the current activity's requested orientation and publishes orientation changes. It
 * registers itself as the listener of the degree-based detector it extends. Each sensed change is
 * emitted to orientationState. If autoSensor is set, the system auto-rotate setting is on and the
 * sensed orientation differs from the locked one, a debounced job switches the activity to
 * full-sensor rotation after 300 ms. Writes to orientation take effect only between enable and
 * disable, and disable can restore the orientation captured at construction. Instances are cached
 * per screen name in the companion map.
 */
package ru.lorveren.moretv.im_lucky

import android.app.Activity
import android.content.Context
import android.content.pm.ActivityInfo
import android.provider.Settings
import android.util.Log
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch
import org.kodein.di.generic.instance
import ru.lorveren.moretv.common.App
import ru.lorveren.moretv.common.extensions.activity
import ru.lorveren.moretv.core.utils.isTablet
import ru.lorveren.moretv.rotattion_controller.api.OrientationType

class RotationController(
    var autoSensor: Boolean = true
) : RotationDetector(), RotationDetector.Listener, CoroutineScope by MainScope() {

    private val context by instance<Context>(App)

    /**
     * Has no replay, so values emitted while nothing collects are not kept for later collectors.
     */
    private val _orientationState = MutableSharedFlow<OrientationType>()
    val orientationState: SharedFlow<OrientationType> = _orientationState.asSharedFlow()
    private var debounceJob: Job? = null
    private var manualOrientation: OrientationType? = null
    /**
     * Requested orientation captured at construction; disable writes it back to the activity.
     */
    private val initialOrientation: Int

    private val activity: Activity?
        get() = context.activity()

    /**
     * Gate for the orientation setter: writes are dropped while this is false.
     */
    private var isActive = false

    private fun isAutoRotationEnable(): Boolean = Settings.System.getInt(
        context.contentResolver,
        Settings.System.ACCELEROMETER_ROTATION,
        0
    ) == 1

    init {
        listeners.addDelegate(this)
        initialOrientation = activityOrientation
    }

    override fun orientationChanged(newOrientation: OrientationType) {
        Log.d("#test", "orientationChanged: $newOrientation")
        launch { _orientationState.emit(newOrientation) }

        // Example: with PORTRAIT locked, auto-rotate on and a LANDSCAPE reading, a switch to AUTO
        // is scheduled, which requests SCREEN_ORIENTATION_FULL_SENSOR.
        if (autoSensor && orientation != OrientationType.AUTO && newOrientation != orientation) {
            if (isAutoRotationEnable()) {
                // Cancelling the pending job means only the last qualifying reading within 300 ms
                // triggers the switch.
                debounceJob?.cancel()
                debounceJob = launch {
                    delay(300)
                    orientation = OrientationType.AUTO
                }
            }
        }
    }

    override fun enable() {
        if (autoSensor && isAutoRotationEnable()) {
            orientation = OrientationType.AUTO
        }
        isActive = true
        super.enable()
    }

    override fun disable() {
        super.disable()
        isActive = false
        // The initial orientation is restored when system auto-rotate is off or
        // setManualOrientation has been called at any point.
        if (isAutoRotationEnable().not() || manualOrientation != null) {
            setActivityOrientation(initialOrientation)
        }
    }

    override var orientation: OrientationType
        get() = (activity?.requestedOrientation ?: activityOrientation).let {
            // Requested values not listed here, such as FULL_SENSOR or UNSPECIFIED, fall back to
            // the configuration-based orientation from the superclass.
            when (it) {
                ActivityInfo.SCREEN_ORIENTATION_PORTRAIT -> OrientationType.PORTRAIT
                ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE -> OrientationType.LANDSCAPE
                ActivityInfo.SCREEN_ORIENTATION_USER_LANDSCAPE -> OrientationType.LANDSCAPE
                ActivityInfo.SCREEN_ORIENTATION_USER_PORTRAIT -> OrientationType.PORTRAIT
                ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE -> OrientationType.LANDSCAPE
                ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE -> OrientationType.LANDSCAPE
                ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT -> OrientationType.PORTRAIT
                ActivityInfo.SCREEN_ORIENTATION_REVERSE_PORTRAIT -> OrientationType.PORTRAIT
                else -> super.orientation
            }
        }
        set(value) {
            if (!isActive) return
            launch { _orientationState.emit(value) }
            setActivityOrientation(
                when (value) {
                    OrientationType.PORTRAIT -> ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT
                    OrientationType.LANDSCAPE -> ActivityInfo.SCREEN_ORIENTATION_USER_LANDSCAPE
                    OrientationType.AUTO -> ActivityInfo.SCREEN_ORIENTATION_FULL_SENSOR
                }
            )
        }

    /**
     * Remembering the manual choice makes disable restore the initial orientation even when
     * auto-rotate is on.
     */
    override fun setManualOrientation(orientation: OrientationType) {
        manualOrientation = orientation
        this.orientation = orientation
    }

    private val activityOrientation: Int
        get() = if (context.isTablet()) {
            activity?.requestedOrientation ?: ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT
        } else {
            ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT
        }

    private fun setActivityOrientation(value: Int) {
        activity?.requestedOrientation = value
    }

    companion object {
        /**
         * Keyed by uniqueName; releaseInstance only removes the entry and does not disable the
         * controller.
         */
        private val rotationControllerMap = hashMapOf<String, RotationController>()

        fun getInstance(rotationScreen: RotationScreen): RotationController {
            var rotationController = rotationControllerMap[rotationScreen.uniqueName]

            if (rotationController == null) {
                rotationController = RotationController()
                rotationControllerMap[rotationScreen.uniqueName] = rotationController
            }
            return rotationController
        }

        fun releaseInstance(rotationScreen: RotationScreen) {
            rotationControllerMap.remove(rotationScreen.uniqueName)
        }
    }
}
