/*
 * Waits 500 ms, then vibrates once for 250 ms. API 26 and above uses a VibrationEffect, older
 * versions pass the duration directly, and a null vibrator does nothing.
 */
package ru.lorveren.moretv.ui.emoji

import android.os.Build
import android.os.VibrationEffect
import android.os.Vibrator
import kotlinx.coroutines.delay

class VibrateAfterDelayAction(
    private val fragment: EmojiFragmentBone,
) {
    suspend fun execute() {
        delay(500)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            fragment.vibrator?.vibrate(VibrationEffect.createOneShot(250, VibrationEffect.DEFAULT_AMPLITUDE))
        }
        else {
            fragment.vibrator?.vibrate(250)
        }
    }
}
