/*
 * Player-control click kinds; PlayerControlsClickEvent sends each name lowercased as its event
 * name.
 */
package ru.lorveren.moretv.playercontrolstv.analytics

enum class ClickEventName {
    TIME_ROLL,
    PLAY,
    PAUSE,
    NEXT,
    PREV
}
