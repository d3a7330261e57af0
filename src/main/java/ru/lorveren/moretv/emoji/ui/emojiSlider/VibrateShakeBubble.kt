/*
 * Waits half a second, then vibrates for 250 ms through VibrationEffect on API 26 and later or the
 * deprecated duration call before that, doing nothing if vibrator is null.
 */
package ru.lorveren.moretv.emoji.ui.emojiSlider

import android.os.Build
import android.os.VibrationEffect
import kotlinx.coroutines.delay

@Suppress("DEPRECATION")
internal suspend fun EmojiFragment.vibrateShakeBubble() {
    delay(500)
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
        vibrator?.vibrate(
            VibrationEffect.createOneShot(
                250L,
                VibrationEffect.DEFAULT_AMPLITUDE
            )
        )
    } else {
        vibrator?.vibrate(250L)
    }
}
