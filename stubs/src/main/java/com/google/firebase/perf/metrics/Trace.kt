// Stand-in for Firebase Performance, written from this project's callers: a named span of time, logged on stop.
package com.google.firebase.perf.metrics

import android.os.SystemClock
import android.util.Log

class Trace(val name: String) {
    private var startedAt = 0L

    fun start() {
        startedAt = SystemClock.elapsedRealtime()
    }

    fun stop() {
        Log.d("FirebasePerformance", "$name took ${SystemClock.elapsedRealtime() - startedAt} ms")
    }
}
