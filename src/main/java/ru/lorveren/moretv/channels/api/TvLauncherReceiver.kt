/*
 * Handles TV launcher broadcasts in a background coroutine. Only INITIALIZE_PROGRAMS does work,
 * asking TvProviderHomeChannels to schedule channels; the other three listed actions and any
 * unknown action do nothing.
 */
package ru.lorveren.moretv.channels.api

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.util.Log
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class TvLauncherReceiver: BroadcastReceiver(), KoinComponent {

    companion object {
        private const val TAG = "TvLauncherReceiver"
    }

    /**
     * Resolved lazily from Koin on first access, which happens inside the coroutine, so
     * channelsModule must already be loaded by then.
     */
    private val provider: TvProviderHomeChannels by inject()

    override fun onReceive(context: Context, intent: Intent) {
        // onReceive returns as soon as the coroutine starts, so the suspending scheduling call can
        // run on GlobalScope after the receiver has returned.
        GlobalScope.launch {
            Log.d(TAG, "onReceive ${intent.action}")
            when (intent.action) {
                "android.media.tv.action.INITIALIZE_PROGRAMS" -> {
                    Log.d(TAG, "Handling INITIALIZE_PROGRAMS broadcast")
                    provider.scheduleChannels()
                }
                "android.media.tv.action.PREVIEW_PROGRAM_ADDED_TO_WATCH_NEXT" -> {
                    // Not handled
                }
                "android.media.tv.action.PREVIEW_PROGRAM_BROWSABLE_DISABLED" -> {
                    // Not handled
                }
                "android.media.tv.action.WATCH_NEXT_PROGRAM_BROWSABLE_DISABLED" -> {
                    // Not handled
                }
            }
        }
    }
}
