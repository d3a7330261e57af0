/*
 * Measures how much of a video was watched, counting each position only once. Each tick either
 * extends the current range or, on a jump larger than stepInSeconds, stores that range and starts
 * a new one. getTotalTimeWithoutRepetition then sorts the stored ranges and adds up their union.
 */
package ru.lorveren.moretv.common.analytics.appmetrica.events

import kotlin.math.abs

/**
 * Вычисляет время просмотра без учета времени перемотки
 *
 */
/**
 * @param stepInSeconds максимальный шаг между двумя тиками, чтобы можно было определить перемотку.
 */
class PlayerProgressStatistics(private val stepInSeconds: Double = 1.0) {

    private var currentTick = 0.0
    private var currentRange: MutableDoubleRange = MutableDoubleRange(0.0, 0.0)
    private var intervalList: MutableList<MutableDoubleRange> = mutableListOf()

    fun tick(currentTimeInMills: Double) {
        currentTick = currentTimeInMills
        // For example, with step 1.0, ticks 0..3, then 10, 11, then 2, 3 give the ranges [0,3],
        // [10,11] and [2,3].
        if (isRewind(currentTimeInMills)) {
            saveRange(currentRange, currentTimeInMills)
        } else {
            currentRange.last = currentTimeInMills
        }
    }

    private fun saveRange(range: MutableDoubleRange, currentTimeInMills: Double) {
        intervalList.add(range.copy())
        currentRange.first = currentTimeInMills
        currentRange.last = currentTimeInMills
    }

    fun getTotalTimeWithoutRepetition(): Double {
        // Flushes the open range first, so intervalList is never empty at index 0. A later tick
        // then starts from currentTick.
        saveRange(currentRange, currentTick)

        if (intervalList.size > 1) intervalList.sortBy { it.first }

        var totalTime = intervalList[0].intervalLength()
        var coveredUntil = intervalList[0].last

        for (i in 0 until intervalList.size - 1) {
            // For the sorted list [0,3], [2,3], [10,11], the second range lies within coveredUntil
            // 3 and adds nothing. The third adds its full length.
            val intersected = coveredUntil - intervalList[i + 1].first
            totalTime += when {
                intersected > 0 -> {
                    val diff = intervalList[i + 1].intervalLength() - intersected
                    // A range wholly inside the covered part would give a negative result, so it
                    // is clamped to zero.
                    if (diff > 0) diff else 0.0
                }
                else -> intervalList[i + 1].intervalLength()
            }
            // Takes the maximum because a short range must not pull coverage back below an
            // earlier, longer one.
            coveredUntil = maxOf(coveredUntil, intervalList[i + 1].last)
        }

        return totalTime
    }

    /**
     * The very first tick is compared against the initial [0,0] range.
     */
    private fun isRewind(currentTimeInMills: Double) =
        abs(currentRange.last - currentTimeInMills) > stepInSeconds

    /**
     * currentTick is left unchanged.
     */
    fun reset() {
        currentRange = MutableDoubleRange(0.0, 0.0)
        intervalList = mutableListOf()
    }
}
