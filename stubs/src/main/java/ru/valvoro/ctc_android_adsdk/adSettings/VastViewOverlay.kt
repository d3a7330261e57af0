// Stand-in for the partner player's ad overlay contract, written from this project's callers
// (AdSDKVastViewOverlay, TvValvoroOverlayCustom): the controls shown over an ad. The stand-in player
// shows no ad, so it keeps the overlay producer it is given and never calls it.
package ru.valvoro.ctc_android_adsdk.adSettings

import android.view.View

interface VastViewOverlay {
    val view: View
    fun setActionListener(listener: VastViewOverlayListener?)
    fun setTuneMenu(show: Boolean, token: String, advertiserInfo: String)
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
    fun onClose()
    fun onPlay()
    fun onGoto(context: VastViewGoToContext)
}

enum class VastViewGoToContext {
    Label,
    Fullscreen
}
