/*
 * Event carrying an integer position as its only payload.
 */
package ru.lorveren.moretv.common.eventbus

data class ShowWinkProjectEvent(val position: Int) : AppEvent
