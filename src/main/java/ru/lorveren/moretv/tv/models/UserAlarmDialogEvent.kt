/*
 * Defines the one-off events the alarm dialog reacts to; dismissal is the only one.
 */
package ru.lorveren.moretv.tv.models

sealed interface UserAlarmDialogEvent {
    object DismissDialog : UserAlarmDialogEvent
}
