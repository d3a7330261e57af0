/*
 * Turns orientation-sensor readings into portrait or landscape events, and separately reports the
 * current orientation from the activity's resource configuration. The anonymous
 * OrientationEventListener maps each degree reading through asOrientationType, drops readings that
 * fall between ranges or repeat the last type, and notifies every registered listener only on a
 * change. enable and disable start and stop that sensor listener. The orientation property does
 * not use the sensor state at all: it reads the configuration and falls back to portrait when no
 * activity is reachable.
 */
package ru.lorveren.moretv.modules.player.player.tools

import android.app.Activity
import android.content.Context
import android.content.res.Configuration
import android.hardware.SensorManager
import android.view.OrientationEventListener
import org.kodein.di.conf.KodeinGlobalAware
import org.kodein.di.generic.instance
import ru.lorveren.moretv.common.App
import ru.lorveren.moretv.common.extensions.activity
import ru.lorveren.moretv.core_base.MulticastDelegate
import ru.lorveren.moretv.rotattion_controller.api.OrientationType
import ru.lorveren.moretv.rotattion_controller.api.RotationControllerApi

open class RotationDetector : RotationControllerApi, KodeinGlobalAware {

    interface Listener {

        fun orientationChanged(newOrientation: OrientationType)
    }

    private val context by instance<Context>(App)

    private val activity: Activity?
        get() = context.activity()

    val listeners = MulticastDelegate<Listener>()

    private val detector = object : OrientationEventListener(context, SensorManager.SENSOR_DELAY_UI) {

        override fun onOrientationChanged(degrees: Int) {
            // Readings between the ranges, such as 45, and the listener's -1 for a flat device
            // both map to null and are ignored, leaving lastOrientationType unchanged.
            val orientationType = degrees.asOrientationType() ?: return

            if (lastOrientationType == orientationType) {
                return
            }
            // This is stored before notifying, so listeners hear only the first reading of each
            // new type.
            lastOrientationType = orientationType

            listeners { orientationChanged(orientationType) }
        }
    }

    // Maps sensor degrees to an orientation; angles between the ranges give null
    protected fun Int.asOrientationType(): OrientationType? {

        // Portrait spans 20 degrees either side of upright and of upside down, so 350 and 180 both
        // give PORTRAIT.
        if ((0 <= this && this < 21) || (340 <= this && this < 361) || (160 <= this && this < 201)) {
            return OrientationType.PORTRAIT
        }

        if ((70 <= this && this < 111) || (250 <= this && this < 291)) {
            return OrientationType.LANDSCAPE
        }

        return null
    }

    override fun enable() {
        detector.enable()
    }

    override fun disable() {
        detector.disable()
    }

    override fun setManualOrientation(orientation: OrientationType) {
        // empty
    }

    /**
     * This starts as null, so the first recognised reading is always delivered.
     */
    private var lastOrientationType: OrientationType? = null

    open val orientation: OrientationType
        get() = configOrientation

    private val configOrientation: OrientationType
        get() {
            val activity = activity ?: return OrientationType.PORTRAIT

            // Any other configuration value, such as undefined, is reported as AUTO.
            return when (activity.resources.configuration.orientation) {
                Configuration.ORIENTATION_PORTRAIT -> OrientationType.PORTRAIT
                Configuration.ORIENTATION_LANDSCAPE -> OrientationType.LANDSCAPE
                else -> OrientationType.AUTO
            }
        }
}
