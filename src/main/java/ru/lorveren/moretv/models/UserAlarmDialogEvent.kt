/*
 * Sealed set of dialog events: a close click, or opening a given URL string.
 */
package ru.lorveren.moretv.models

sealed interface UserAlarmDialogEvent {
    object OnCloseClick : UserAlarmDialogEvent
    data class OnOpenLinkClick(val url: String) : UserAlarmDialogEvent
}
