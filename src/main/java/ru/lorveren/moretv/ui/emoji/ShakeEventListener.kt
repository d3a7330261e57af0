/*
 * Detects a shake by counting sign flips on one axis whose reading exceeds 13 in magnitude. The
 * four maps hold each axis's first and last event times, flip count and last value, and
 * onSensorChanged reads and updates them on every strong event. Three flips at least 100 ms apart,
 * with no gap over 600 ms, fire onShake and reset that axis.
 */
package ru.lorveren.moretv.ui.emoji

import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import kotlin.math.abs

class ShakeEventListener : SensorEventListener {
    private var shakeListener: OnShakeListener? = null
    /**
     * A value of 0 means no sequence is running for that axis.
     */
    private val firstEventTimeMap: HashMap<Coordinate, Long> = hashMapOf(
        Coordinate.X to 0L,
        Coordinate.Y to 0L,
        Coordinate.Z to 0L
    )
    private val lastEventTimeMap: HashMap<Coordinate, Long> = hashMapOf(
        Coordinate.X to 0L,
        Coordinate.Y to 0L,
        Coordinate.Z to 0L
    )
    private val eventCountMap: HashMap<Coordinate, Int> = hashMapOf(
        Coordinate.X to 0,
        Coordinate.Y to 0,
        Coordinate.Z to 0
    )
    private val lastAccelMap: HashMap<Coordinate, Float> = hashMapOf(
        Coordinate.X to 0F,
        Coordinate.Y to 0F,
        Coordinate.Z to 0F
    )

    fun setOnShakeListener(listener: OnShakeListener?) {
        shakeListener = listener
    }

    interface OnShakeListener {
        fun onShake()
    }

    /**
     * Reads values[0], values[1] and values[2], so the event must carry at least three values.
     */
    override fun onSensorChanged(se: SensorEvent) {
        // get sensor data
        val varianceX = se.values[0]
        val varianceY = se.values[1]
        val varianceZ = se.values[2]

        // pick the first axis with a strong enough acceleration
        val result = when {
            // X wins over Y and Z when several exceed 13 on the same event.
            abs(varianceX) > 13 -> varianceX to Coordinate.X
            abs(varianceY) > 13 -> varianceY to Coordinate.Y
            abs(varianceZ) > 13 -> varianceZ to Coordinate.Z
            else -> return
        }

        // get our data
        val acceleration = result.first
        val accelerationCoordinate = result.second

        // get sensor time
        val now = System.currentTimeMillis()
        val firstTime = firstEventTimeMap[accelerationCoordinate]
        if (firstTime != null && firstTime == 0L) {
            firstEventTimeMap[accelerationCoordinate] = now
            lastEventTimeMap[accelerationCoordinate] = now
        }

        // check shaking continuation time
        val timeDifference = now - (lastEventTimeMap[accelerationCoordinate] ?: 0L)
        // Zero when the axis was just initialised above, so the count restarts at 0.
        if (timeDifference == 0L) {
            eventCountMap[accelerationCoordinate] = 0
        }
        // Resetting zeroes lastAccel, so this event only seeds the sign for the next flip.
        if (timeDifference > 600L) {
            resetShakeParameters(accelerationCoordinate)
        }

        // ignore events that come too soon after the last counted one
        if (timeDifference != 0L && timeDifference < 100L) {
            return
        }

        // count a change of the shaking direction
        if ((lastAccelMap[accelerationCoordinate] ?: 0F) * acceleration < 0) {
            lastEventTimeMap[accelerationCoordinate] = now
            eventCountMap[accelerationCoordinate] = (eventCountMap[accelerationCoordinate] ?: 0) + 1
        }
        lastAccelMap[accelerationCoordinate] = acceleration

        // enough direction changes make a shake
        if ((eventCountMap[accelerationCoordinate] ?: 0) >= 3) {
            shakeListener?.onShake()
            resetShakeParameters(accelerationCoordinate)
        }
    }

    /**
     * Zeroing the first time makes the axis re-initialise on its next strong event.
     */
    private fun resetShakeParameters(coordinate: Coordinate) {
        firstEventTimeMap[coordinate] = 0L
        eventCountMap[coordinate] = 0
        lastEventTimeMap[coordinate] = 0L
        lastAccelMap[coordinate] = 0f
    }

    override fun onAccuracyChanged(sensor: Sensor, accuracy: Int) {
        // skip
    }

    enum class Coordinate {
        X,
        Y,
        Z
    }

    companion object
}
