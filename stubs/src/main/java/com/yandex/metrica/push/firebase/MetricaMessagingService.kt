// Stand-in for AppMetrica Push, written from this project's callers: takes the tokens and pushes the app's own
// Firebase messaging service hands on; pushes are not tracked (no push server).
package com.yandex.metrica.push.firebase

import android.content.Context
import com.google.firebase.messaging.RemoteMessage
import com.yandex.metrica.push.YandexMetricaPush

class MetricaMessagingService {
    fun onNewToken(token: String) {
        YandexMetricaPush.token = token
    }

    fun processPush(context: Context, message: RemoteMessage) {
    }
}
