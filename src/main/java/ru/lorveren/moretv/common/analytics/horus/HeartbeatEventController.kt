/*
 * Sends a repeating player heartbeat through the injected callback, one per configured period.
 * startTimer cancels any current timer before creating a new one, and each finished countdown
 * restarts itself until stopTimer is called.
 */
package ru.lorveren.moretv.common.analytics.horus

import android.os.CountDownTimer
import ru.lorveren.moretv.common.analytics.horus.models.HorusConfigHolder
import ru.lorveren.moretv.common.analytics.horus.models.HorusEventName
import ru.lorveren.moretv.common.analytics.horus.models.Module

class HeartbeatEventController constructor(
    private val eventSender: (HorusEventName, Module, Exception?) -> Unit
) {

    private var timer: CountDownTimer? = null
    /**
     * The period is read once, at construction, and multiplied to milliseconds for CountDownTimer,
     * so 30 becomes 30000.
     */
    private var heartbeat: Long = HorusConfigHolder.heartbeatPeriod * 1000L
    private var remainingTime = heartbeat

    fun startTimer() {
        launchTimer()
    }

    fun stopTimer(){
        timer?.cancel()
    }

    private fun launchTimer(){
        stopTimer()
        timer = object : CountDownTimer(heartbeat, 1000L){
            override fun onFinish() {
                remainingTime = heartbeat
                eventSender.invoke(HorusEventName.HEARTBEAT, Module.PLAYER, null)
                // Restarting this same timer from the full period makes heartbeats repeat
                // indefinitely.
                start()
            }

            override fun onTick(millisUntilFinished: Long) {
               remainingTime = millisUntilFinished
            }
        }
        timer?.start()
    }
}
