/*
 * Defines the actions the alarm dialog can send; closing the dialog is the only one.
 */
package ru.lorveren.moretv.tv.models

sealed interface UserAlarmDialogAction {
    object OnCloseDialog : UserAlarmDialogAction
}
