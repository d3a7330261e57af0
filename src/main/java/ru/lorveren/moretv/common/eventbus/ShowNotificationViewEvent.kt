/*
 * App event that asks to show or hide the notification view at a given height.
 */
package ru.lorveren.moretv.common.eventbus

data class ShowNotificationViewEvent(val show: Boolean, val height: Int) : AppEvent
