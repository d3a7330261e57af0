/*
 * Counts down the auto-switch overlay once per timer tick, then hides it and switches to the next
 * track. Each run reads the shared counter, posts the UI work to the main dispatcher, and then
 * decrements the counter.
 */
package ru.lorveren.moretv.androidtv.player.player.overlay

import android.util.Log
import android.view.View

import java.util.Timer
import java.util.TimerTask

import kotlin.jvm.internal.Ref

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import ru.lorveren.moretv.common.modules.player.interfaces.overlays.OverlayWithProgress
import ru.lorveren.moretv.databinding.FragmentVodOverlayBinding

class PrepareSwitchOverlayCountDown(
    private val counter: Ref.IntRef,
    private val timer: Ref.ObjectRef<Timer?>,
    private val overlay: BaseTvOverlay<*, *>,
    private val binding: FragmentVodOverlayBinding
) : TimerTask() {
    override fun run() {
        // The value is read before the decrement, so a start of 3 shows 3, 2, 1, and the fourth
        // run switches tracks.
        val i = counter.element
        overlay.launch(Dispatchers.Main) {
            if (i != 0) {
                binding.contDownTimerText.text = i.toString()
            } else {
                overlay.isAutoSwitchOverlayBlocked = false
                binding.autoSwitchOverlay.visibility = View.GONE
                withContext(Dispatchers.IO) {
                    Log.d("#vod", "prepareSwitchOverlay: timer!")
                    (overlay.delegate as OverlayWithProgress.Delegate).trackIsOverOnWatchNext()
                    overlay.showNextTrack()
                }
            }
        }
        // The post-decrement compares the old value, so only the run that saw zero cancels the
        // timer.
        if (counter.element-- == 0) {
            (timer.element
                ?: throw UninitializedPropertyAccessException("lateinit property timer has not been initialized"))
                .cancel()
        }
    }
}
