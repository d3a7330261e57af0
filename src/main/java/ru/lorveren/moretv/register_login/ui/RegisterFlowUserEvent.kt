/*
 * Two back-related user actions, which onEvent routes to different channels.
 */
package ru.lorveren.moretv.register_login.ui

sealed class RegisterFlowUserEvent {
    
    object ClickedOnBackButton: RegisterFlowUserEvent()
    object ProcessBack: RegisterFlowUserEvent()
}
