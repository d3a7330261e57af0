/*
 * The screens the trial flow can show. UNDEFINED is the ViewModel's value before its first
 * transition.
 */
package ru.lorveren.moretv.subscription_manager.mobile.screens.trial

enum class TrialExtensionViewState {
    UNDEFINED,
    TRIAL_EXTENSION,
    TRIAL_EXTENSION_SUCCESS
}
