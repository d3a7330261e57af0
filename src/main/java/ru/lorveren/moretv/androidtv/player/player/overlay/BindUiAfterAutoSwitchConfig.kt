/*
 * Extension that refreshes an overlay's views by calling its bindUi.
 */
package ru.lorveren.moretv.androidtv.player.player.overlay

fun BaseTvOverlay<*, *>.bindUiAfterAutoSwitchConfig() {
    bindUi()
}
