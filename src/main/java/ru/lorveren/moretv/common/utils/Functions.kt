/*
 * Holds two helpers: a Timer that calls an action with a counter running down to zero and then
 * cancels itself, and a lookup of the current process name. The lookup uses the public API on
 * Android P and later and reflection on ActivityThread below that.
 */
package ru.lorveren.moretv.common.utils

import android.annotation.SuppressLint
import android.app.Application
import android.os.Build
import java.util.Timer
import java.util.TimerTask

inline fun countDown(
        name: String? = null,
        daemon: Boolean = false,
        initialDelay: Long = 0,
        period: Long,
        times: Int,
        crossinline action: (Int) -> Unit
): Timer {

    // The task captures this counter; for example, times = 3 calls action with 3, 2, 1, 0, which
    // is four calls, and then the timer is cancelled.
    var co = times
    // The Timer is returned so the caller can cancel it before the count ends.
    val timerX = if (name == null) Timer(daemon) else Timer(name, daemon)

    val task = object : TimerTask() {
        override fun run() {
            action(co)
            co--
            // Cancels once the call with counter 0 has been made
            if (co == -1) timerX.cancel()
        }
    }

    // The first call comes after initialDelay, then one every period ms with fixed-delay
    // scheduling, on the timer's own thread.
    timerX.schedule(task, initialDelay, period)

    return timerX
}

@SuppressLint("PrivateApi")
fun getProcessName(): String? =
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            Application.getProcessName()
        } else try {
            val process = Class.forName("android.app.ActivityThread")
                    .getDeclaredMethod("currentProcessName")
                    .invoke(null)
            // A non-String result, including null, gives null.
            if (process is String) process
            else null
        } catch (e: ClassNotFoundException) {
            e.printStackTrace()
            null
        }
