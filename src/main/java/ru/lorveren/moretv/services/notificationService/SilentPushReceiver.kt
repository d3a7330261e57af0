/*
 * Nests a broadcast receiver whose onReceive prints the received intent, or null, to standard
 * output.
 */
package ru.lorveren.moretv.services.notificationService

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

class SilentPushReceiver {

    class SilentPushReceiver : BroadcastReceiver() {

        override fun onReceive(context: Context?, intent: Intent?) {
            print(intent)
        }
    }

}
