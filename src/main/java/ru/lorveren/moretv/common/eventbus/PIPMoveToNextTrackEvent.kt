/*
 * Event carrying a Runnable; data-class equality compares that Runnable's equals.
 */
package ru.lorveren.moretv.common.eventbus

data class PIPMoveToNextTrackEvent(val runnable: Runnable) : AppEvent
