/*
 * Detects a shake from accelerometer samples by counting sign reversals on a single axis. Four
 * maps keep per-axis timing, count and last value, and each axis is reset on its own. A reversal
 * counts only if it comes at least DEBOUNCE ms after the previous one, and a pause longer than 600
 * ms clears that axis's progress. Three reversals fire onShake and reset the axis.
 */
package ru.lorveren.moretv.emoji.ui.emojiSlider.utils

import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import kotlin.math.abs

class ShakeEventListener : SensorEventListener {
    private var shakeListener: OnShakeListener? = null

    private val firstEventTimeMap: HashMap<Coordinate, Long> =
        hashMapOf(Coordinate.X to 0L, Coordinate.Y to 0L, Coordinate.Z to 0L)
    private val lastEventTimeMap: HashMap<Coordinate, Long> =
        hashMapOf(Coordinate.X to 0L, Coordinate.Y to 0L, Coordinate.Z to 0L)
    private val eventCountMap: HashMap<Coordinate, Int> =
        hashMapOf(Coordinate.X to 0, Coordinate.Y to 0, Coordinate.Z to 0)
    private val lastAccelMap: HashMap<Coordinate, Float> =
        hashMapOf(Coordinate.X to 0f, Coordinate.Y to 0f, Coordinate.Z to 0f)

    fun setOnShakeListener(listener: OnShakeListener?) {
        shakeListener = listener
    }

    interface OnShakeListener {
        fun onShake()
    }

    override fun onSensorChanged(se: SensorEvent) {
        val x = se.values[0]
        val y = se.values[1]
        val z = se.values[2]
        // Takes the first axis in X, Y, Z order whose magnitude is above 13, not the largest;
        // weaker samples end processing.
        val (maxAxisValue, axis) = when {
            abs(x) > MIN_FORCE -> x to Coordinate.X
            abs(y) > MIN_FORCE -> y to Coordinate.Y
            abs(z) > MIN_FORCE -> z to Coordinate.Z
            else -> return
        }
        val now = System.currentTimeMillis()
        // The first strong sample on an axis starts its clock, so its timeDiff is 0.
        if (firstEventTimeMap[axis] == 0L) {
            firstEventTimeMap[axis] = now
            lastEventTimeMap[axis] = now
        }
        val timeDiff = now - (lastEventTimeMap[axis] ?: 0L)
        if (timeDiff == 0L) {
            eventCountMap[axis] = 0
        }
        if (timeDiff > MAX_PAUSE_BETWEEN_DIRECTION_CHANGE) {
            resetShakeParameters(axis)
        }
        // Samples arriving within 100 ms of the last reversal are dropped without updating the
        // stored value.
        if (timeDiff != 0L && timeDiff < DEBOUNCE) {
            return
        }
        // A negative product means the sign flipped, e.g. 15 then -14; the clock moves only on
        // reversals, so the 600 ms gap is measured from the last one.
        if ((lastAccelMap[axis] ?: 0f) * maxAxisValue < 0) {
            lastEventTimeMap[axis] = now
            eventCountMap[axis] = (eventCountMap[axis] ?: 0) + 1
        }
        lastAccelMap[axis] = maxAxisValue
        // E.g. +15, -14, +16, -15 spaced 200 ms apart gives three flips and fires once.
        if ((eventCountMap[axis] ?: 0) >= MIN_DIRECTION_CHANGE) {
            shakeListener?.onShake()
            resetShakeParameters(axis)
        }
    }

    private fun resetShakeParameters(axis: Coordinate) {
        firstEventTimeMap[axis] = 0L
        eventCountMap[axis] = 0
        lastEventTimeMap[axis] = 0L
        lastAccelMap[axis] = 0f
    }

    override fun onAccuracyChanged(sensor: Sensor, accuracy: Int) {}

    companion object {
        private const val MIN_FORCE = 13
        private const val DEBOUNCE = 100 // ms
        private const val MAX_PAUSE_BETWEEN_DIRECTION_CHANGE = 600 // ms
        private const val MIN_DIRECTION_CHANGE = 3
    }

    private enum class Coordinate {
        X, Y, Z
    }
}
