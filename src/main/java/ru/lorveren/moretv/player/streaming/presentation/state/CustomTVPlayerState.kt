/*
 * Player states; the full-screen overlay toggles buttons only on PLAY and PAUSE.
 */
package ru.lorveren.moretv.player.streaming.presentation.state

enum class CustomTVPlayerState {
    UNDEFINE, INIT, PLAY, PAUSE, ERROR, ADVERT
}
