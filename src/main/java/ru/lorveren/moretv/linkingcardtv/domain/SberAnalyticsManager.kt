/*
 * Implements the analytics contract by sending a broadcast to one fixed receiver component in
 * another package, with the sender tag and the unchanged parameter string as extras.
 */
package ru.lorveren.moretv.linkingcardtv.domain

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.util.Log
import ru.lorveren.moretv.linkingcardtv.data.AospAnalyticsManager

/**
 * Класс для работы со SberAnalytics
 */
internal class SberAnalyticsManager(private val context: Context) : AospAnalyticsManager {
    override fun onPurchaseCompleted(parameters: String) {
        //отправка данных
        Log.d("SBER", "onPurchaseCompleted: $parameters")
        // Setting the component makes the intent explicit, so only that receiver can get it; if no
        // such component is installed, nothing is delivered.
        context.sendBroadcast(Intent().apply {
            component =
                ComponentName("ru.sberdevices.starlivetv",
                    "ru.sberdevices.starlivetv.analytics.SendAnalyticsBroadcastReceiver")
            putExtra("event_sender", "com.elbenia.videomore")
            putExtra("event_properties",
                parameters)
        })
    }

}
