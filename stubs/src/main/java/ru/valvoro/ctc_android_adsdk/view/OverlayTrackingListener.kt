// Stand-in for the partner player's ad SDK, written from this project's callers
// (AdSDKVastViewOverlay): told when the viewer opens an ad's link. No ad is shown, so nothing is told.
package ru.valvoro.ctc_android_adsdk.view

interface OverlayTrackingListener {
    fun trackGoTo()
}
