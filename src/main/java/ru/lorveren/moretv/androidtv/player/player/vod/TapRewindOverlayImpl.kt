/*
 * Turns a TapCountingView's counts into rewind actions by installing a delegate that multiplies
 * each count by step.
 */
package ru.lorveren.moretv.androidtv.player.player.vod

import kotlin.math.abs
import ru.lorveren.moretv.common.modules.player.interfaces.overlays.OverlayWithProgress

class TapRewindOverlayImpl(val delegate: OverlayWithProgress.Delegate) : TapRewindOverlay {
    sealed class TapTypeAction(val skipTime: Int) {
        class Ticked(val diff: Int): TapTypeAction(diff)
        class FinalTicked(val diff: Int): TapTypeAction(diff)
    }

    override fun TapCountingView.click(step: Int, callback: (TapTypeAction) -> Unit) {
        this.delegate = object : TapCountingView.Delegate {
            // Ticked carries only the magnitude, while FinalTicked keeps the sign: with step -10
            // and three counted taps, this gives Ticked(30) but FinalTicked(-30).
            override fun ticked(count: Int) = callback(TapTypeAction.Ticked(abs(count * step)))
            override fun finalTicked(count: Int) = callback(TapTypeAction.FinalTicked(count * step))
        }
    }

}
