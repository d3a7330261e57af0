// Stand-in for Firebase Performance, written from this project's callers: traces are timed locally and logged.
package com.google.firebase.perf

import com.google.firebase.perf.metrics.Trace

object FirebasePerformance {
    @JvmStatic
    fun startTrace(name: String): Trace = Trace(name).apply { start() }
}
