/*
 * Event carrying a single play/pause flag for the player.
 */
package ru.lorveren.moretv.common.eventbus

data class PlayerPlayStatusEvent(val isPlay: Boolean) : AppEvent
