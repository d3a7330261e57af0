/*
 * Decides whether enough playback time has built up to send an event. Each call passes the time to
 * the statistics tick, but the accumulated total is checked only once per check window. Once the
 * total reaches the sending period, the flag turns true and the statistics are cleared.
 */
package ru.lorveren.moretv.common.analytics.appmetrica.events

class CounterViewedWithoutRepetition(
    private val eventSendingPeriodInSeconds: Int,
    private val checkTimeInSeconds: Int
) {
    /**
     * Nothing in this class sets this back to false, so after the first success every later call
     * returns true.
     */
    var isCounterWorked = false
    private val playerProgressStatistics = PlayerProgressStatistics()
    private var lastTime: Long = System.nanoTime()
    fun isTimeHavePassed(currentTimeInMills: Double): Boolean {

        playerProgressStatistics.tick(currentTimeInMills)

        // Between windows the method only ticks and returns the current flag.
        if (isSecondHasPassed()) {
            if (playerProgressStatistics.getTotalTimeWithoutRepetition() >= eventSendingPeriodInSeconds) {
                isCounterWorked = true
                playerProgressStatistics.reset()
            }
            if (isCounterWorked) {
                playerProgressStatistics.reset()
            }
        }

        return isCounterWorked
    }

    private fun isSecondHasPassed(): Boolean {
        // Elapsed nanoseconds are divided with integer division into whole seconds and must be
        // strictly greater than the limit. With a limit of 1, 1.9 s gives 1 (false) and 2.0 s
        // gives 2 (true).
        return if ((System.nanoTime() - lastTime) / 1000000000 > checkTimeInSeconds) {
            lastTime = System.nanoTime()
            true
        } else {
             false
        }
    }
}
