/*
 * Event carrying whether picture-in-picture mode is currently active.
 */
package ru.lorveren.moretv.common.eventbus

data class PIPEnabledStatusEvent(val isInPictureInPictureMode: Boolean) : AppEvent
