/*
 * Outcomes of a trial modifier request: in progress, succeeded, or failed with an integer code.
 */
package ru.lorveren.moretv.modules.profile

sealed class ExecuteTrialModifierState {
    object Progress : ExecuteTrialModifierState()
    object Success : ExecuteTrialModifierState()
    data class Error(val errorCode: Int) : ExecuteTrialModifierState()
}
