/*
 * Declares how a TapCountingView's tap counts become step-scaled actions.
 */
package ru.lorveren.moretv.androidtv.player.player.vod

interface TapRewindOverlay {
    fun TapCountingView.click(step: Int, callback: (TapRewindOverlayImpl.TapTypeAction) -> Unit)
}
