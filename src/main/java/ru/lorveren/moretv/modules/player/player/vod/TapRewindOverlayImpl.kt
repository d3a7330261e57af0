/*
 * Binds a TapCountingView by setting its delegate, so each tap count is multiplied by step and
 * passed to the callback as Ticked or FinalTicked.
 */
package ru.lorveren.moretv.modules.player.player.vod

import kotlin.math.abs
import ru.lorveren.moretv.common.modules.player.interfaces.overlays.OverlayWithProgress

class TapRewindOverlayImpl(val delegate: OverlayWithProgress.Delegate) : TapRewindOverlay {

    sealed class TapTypeAction(val skipTime: Int) {
        class Ticked(val diff: Int) : TapTypeAction(diff)
        class FinalTicked(val diff: Int) : TapTypeAction(diff)
    }

    override fun TapCountingView.bind(step: Int, callback: (TapTypeAction) -> Unit) {
        this.delegate = object : TapCountingView.Delegate {
            override fun ticked(count: Int) {
                // Ticked uses the absolute product while FinalTicked keeps the sign: a step of -10
                // with a count of 3 gives Ticked(30) but FinalTicked(-30).
                callback.invoke(TapTypeAction.Ticked(abs(count * step)))
            }

            override fun finalTicked(count: Int) {
                callback.invoke(TapTypeAction.FinalTicked(count * step))
            }
        }
    }
}
