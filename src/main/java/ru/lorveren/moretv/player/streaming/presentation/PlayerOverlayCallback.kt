/*
 * Listener for overlay actions: close, quality choice, play/pause, fill/fit scaling and
 * full-screen toggling.
 */
package ru.lorveren.moretv.player.streaming.presentation

interface PlayerOverlayCallback {
    fun onCloseClick()
    fun onQualityPlayerClick()

    fun onClickPause()
    fun onClickPlay()
    fun onFillClick()
    fun onFitClick()
    fun onFullScreenClick()
    fun onMinifyScreenClick()

}
