/*
 * Player states: idle, playing, paused or buffering.
 */
package ru.lorveren.moretv.common.modules.player.types

enum class PlaybackState
{
    IDLE,
    PLAYING,
    PAUSED,
    BUFFERING,
}
