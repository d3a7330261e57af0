// Stand-in for the ad SDK's overlay contract, written from this project's callers (VodOverlay,
// TvOverlayCustom): the controls an app shows over an ad. The stand-in shows no ad, so it never
// asks for an overlay; the app's overlays implement this.
package ru.lorveren.ctc_android_adsdk.adSettings

import android.view.View

interface VastViewOverlay {
    fun getView(): View
    fun setActionListener(listener: VastViewOverlayListener?)
    fun adTitleText(titleText: String?)
    fun adLinkText(linkText: String?)
    fun canClose(canClose: Boolean)
    fun canGoto(canGoto: Boolean)
    fun canSkip(canSkip: Boolean)
    fun isInteractive(isInteractive: Boolean)
    fun isLoading(isLoading: Boolean)
    fun isPlaying(isPlaying: Boolean)
    fun updateCounter(current: Double, total: Double)
}

interface VastViewOverlayListener {
    fun onSkip()
    fun onPlay()
    fun onGoto(context: VastViewGoToContext)
}

enum class VastViewGoToContext {
    Label,
    Fullscreen
}
