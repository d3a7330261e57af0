/*
 * Names the states a custom TV player view can be in.
 */
package ru.lorveren.moretv.androidtv.presentation.ui.fragments.channel.views

enum class CustomTVPlayerState {
    UNDEFINE,
    INIT,
    PLAY,
    PAUSE,
    ERROR,
    ADVERT
}
