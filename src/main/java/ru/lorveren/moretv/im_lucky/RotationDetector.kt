package ru.lorveren.moretv.im_lucky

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

/**
 * Позволяет слушать изменения ориентации с учётом его конкретного типа.
 *
 * Для начала надо его создать
 * ```
 * val rotationDetector = RotationDetector()
 * ```
 *
 * После чего нужно добавить слушателя, иначе это бессмысленно
 * ```
 * rotationDetector.listeners.addDelegate(object : RotationDetector.Listener {
 * override fun orientationChanged(newOrientation: OrientationType) {
 * // действия
 * }
 * })
 * rotationDetector.enable()  // включаем тем самым детектор
 * ```
 *
 * После того, как мы больше не планируем использовать детектор,
 * не забываем его выключить
 * ```
 * rotationDetector.disable() // выключаем тем самым детектор
 * ```
 */
open class RotationDetector : RotationControllerApi, KodeinGlobalAware {

    /**
     * Last type sent to listeners. Readings outside every range leave it unchanged.
     */
    private var lastOrientationType: OrientationType? = null

    private val context by instance<Context>(App)

    /**
     * Позволяет слушать изменения ориентации с учётом его конкретного типа.
     */
    val listeners: MulticastDelegate<Listener> = MulticastDelegate()

    /**
     * Определяет ориентацию устройства. Основан на OrientationEventListener,
     * переводит количество градусов в соответствующий тип ориентации.
     *
     * Если количество градусов попадает в диапазон 340..360, 0..20 или 160..200 градусов,
     * то ориентация считается портретной.
     * Если количество градусов попадает в диапазон 70..110 градусов или 250..290, то ориентация
     * будет устанавливаться как альбомная.
     */
    private val detector = object : OrientationEventListener(context, SensorManager.SENSOR_DELAY_UI) {
        // A flat device reports ORIENTATION_UNKNOWN (-1), which maps to null and is skipped.
        override fun onOrientationChanged(degrees: Int) {
            val orientationType: OrientationType = asOrientationType(degrees) ?: return
            // Listeners hear only real changes, not every sensor tick.
            if (lastOrientationType == orientationType) return
            lastOrientationType = orientationType
            listeners.invoke { orientationChanged(orientationType) }
        }
    }

    /**
     * Функция преобразует градусы ориентаци в ориентацию соответсвующего типа.
     *
     * @param degrees градусы определяющие ориентацию устройства
     * @return тип соответсвующий ориентации [OrientationType] или null, если градусы не попали ни в один диапазон
     */
    protected fun asOrientationType(degrees: Int): OrientationType? = when {
        // For example, 15 or 185 (upside down) give PORTRAIT and 95 gives LANDSCAPE. 45 gives
        // null, so tilts near a diagonal do not flip the type.
        degrees in 0..20 || degrees in 340..360 || degrees in 160..200 -> OrientationType.PORTRAIT
        degrees in 70..110 || degrees in 250..290 -> OrientationType.LANDSCAPE
        else -> null
    }

    /**
     * Listeners receive sensor events only between enable and disable.
     */
    override fun enable() = detector.enable()
    override fun disable() = detector.disable()
    override fun setManualOrientation(orientation: OrientationType) {
        TODO("Not yet implemented")
    }

    open val orientation: OrientationType
        get() = configOrientation

    private val configOrientation: OrientationType
        get() {
            // With no activity the device is treated as portrait. A configuration that is neither
            // portrait nor landscape gives AUTO.
            val orientation = (activity?.resources?.configuration?.orientation ?: Configuration.ORIENTATION_PORTRAIT)
            return when (orientation) {
                Configuration.ORIENTATION_PORTRAIT -> OrientationType.PORTRAIT
                Configuration.ORIENTATION_LANDSCAPE -> OrientationType.LANDSCAPE
                else -> OrientationType.AUTO
            }
        }

    private val activity: Activity?
        get() = context.activity()

    interface Listener {
        fun orientationChanged(newOrientation: OrientationType)
    }
}
