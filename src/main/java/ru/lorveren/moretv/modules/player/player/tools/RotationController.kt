/*
 * Drives the activity's requested screen orientation for a player screen and publishes each
 * orientation it detects or sets on orientationState. Instances are cached per
 * RotationScreen.uniqueName and register themselves as their own RotationDetector listener when
 * constructed. Setting orientation has an effect only between enable() and disable(). While
 * active, with autoSensor and the system auto-rotate setting both on, turning away from a fixed
 * orientation hands control back to the sensor after a 300 ms debounce. disable() restores the
 * orientation captured at construction unless auto-rotate is on and no manual orientation was ever
 * set.
 */
package ru.lorveren.moretv.modules.player.player.tools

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

class RotationController(var autoSensor: Boolean = true): RotationDetector(), RotationDetector.Listener, CoroutineScope by MainScope() {

    private val context: Context by instance(tag = App)

    /**
     * No replay and no buffer, so values emitted with no collector are dropped and late collectors
     * miss earlier values; emits are launched as coroutines so callers never suspend.
     */
    private val _orientationState = MutableSharedFlow<OrientationType>()
    val orientationState: SharedFlow<OrientationType> = _orientationState.asSharedFlow()

    /**
     * Captured once in init, so it holds the request at creation time, which is always
     * SENSOR_PORTRAIT on phones.
     */
    private val initialOrientation: Int
    private var debounceJob: Job? = null
    /**
     * Gates the orientation setter; false until enable() and again after disable().
     */
    private var isActive = false
    private var manualOrientation: OrientationType? = null

    private val activity: Activity? get() = context.activity()

    init {
        listeners.addDelegate(this)
        initialOrientation = activityOrientation
    }

    companion object {

        /**
         * Keyed by uniqueName, so screens sharing a name share one controller until
         * releaseInstance removes it; getInstance always creates with autoSensor left true.
         */
        private val rotationControllerMap = HashMap<String, RotationController>()

        fun getInstance(rotationScreen: RotationScreen): RotationController {
            return rotationControllerMap[rotationScreen.uniqueName] ?: RotationController().also {
                rotationControllerMap[rotationScreen.uniqueName] = it
            }
        }

        fun releaseInstance(rotationScreen: RotationScreen) {
            rotationControllerMap.remove(rotationScreen.uniqueName)
        }

    }

    /**
     * Reads the system auto-rotate switch, treating a missing setting as off.
     */
    private fun isAutoRotationEnable() =
        Settings.System.getInt(context.contentResolver, Settings.System.ACCELEROMETER_ROTATION, 0) == 1

    /**
     * Every detected change is emitted, whether or not the debounce below starts.
     */
    override fun orientationChanged(newOrientation: OrientationType) {
        Log.d("#test", "orientationChanged: $newOrientation")
        launch {
            _orientationState.emit(newOrientation)
        }
        // e.g. locked to LANDSCAPE and the device turns to PORTRAIT: after 300 ms the lock becomes
        // AUTO; another turn inside that window cancels and restarts the timer.
        if (autoSensor && orientation != OrientationType.AUTO && newOrientation != orientation && isAutoRotationEnable()) {
            // Hand control back to the sensor shortly after the device has been turned
            debounceJob?.cancel()
            debounceJob = launch {
                delay(300)
                orientation = OrientationType.AUTO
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
        // With auto-rotate on and no manual choice, the current request is left in place;
        // otherwise initialOrientation is restored.
        if (isAutoRotationEnable() && manualOrientation == null) {
            return
        }
        activityOrientation = initialOrientation
    }

    override var orientation: OrientationType
        get() = when (activityOrientation) {
            // Any requested value outside these eight, such as FULL_SENSOR, defers to the
            // detector's own orientation.
            ActivityInfo.SCREEN_ORIENTATION_REVERSE_PORTRAIT,
            ActivityInfo.SCREEN_ORIENTATION_PORTRAIT,
            ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT,
            ActivityInfo.SCREEN_ORIENTATION_USER_PORTRAIT -> OrientationType.PORTRAIT
            ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE,
            ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE,
            ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE,
            ActivityInfo.SCREEN_ORIENTATION_USER_LANDSCAPE -> OrientationType.LANDSCAPE
            else -> super.orientation
        }
        set(value) {
            if (!isActive) return

            launch {
                _orientationState.emit(value)
            }
            // AUTO requests FULL_SENSOR; PORTRAIT lets the sensor pick either portrait direction;
            // LANDSCAPE follows the user's rotation preference.
            activityOrientation = when (value) {
                OrientationType.AUTO -> ActivityInfo.SCREEN_ORIENTATION_FULL_SENSOR
                OrientationType.PORTRAIT -> ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT
                OrientationType.LANDSCAPE -> ActivityInfo.SCREEN_ORIENTATION_USER_LANDSCAPE
            }
        }

    /**
     * manualOrientation is recorded even while inactive, when the setter ignores the value;
     * nothing clears it, so every later disable() restores initialOrientation.
     */
    override fun setManualOrientation(orientation: OrientationType) {
        manualOrientation = orientation
        this.orientation = orientation
    }

    // Phones are always treated as portrait; only tablets report the activity's requested orientation
    private var activityOrientation: Int
        get() = if (context.isTablet()) activity?.requestedOrientation ?: ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT else ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT
        set(value) { activity?.requestedOrientation = value }
}
