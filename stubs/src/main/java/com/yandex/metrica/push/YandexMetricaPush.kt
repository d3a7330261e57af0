// Stand-in for AppMetrica Push, written from this project's callers: keeps the push token; no push server.
package com.yandex.metrica.push

import android.content.Context

object YandexMetricaPush {
    @Volatile
    var isInitialized = false
        private set

    @Volatile
    var token: String? = null
        internal set

    @JvmStatic
    fun init(context: Context) {
        isInitialized = true
    }
}
