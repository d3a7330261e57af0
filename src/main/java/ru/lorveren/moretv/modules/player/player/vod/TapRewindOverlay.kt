/*
 * Declares binding a TapCountingView's counts to callback actions scaled by step.
 */
package ru.lorveren.moretv.modules.player.player.vod

interface TapRewindOverlay {
    fun TapCountingView.bind(step: Int, callback: (TapRewindOverlayImpl.TapTypeAction) -> Unit)
}
