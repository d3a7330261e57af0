/*
 * Tracks which step of the trial extension screen is shown.
 */
package ru.lorveren.moretv.modules.profile

enum class TrialExtensionViewState {
    UNDEFINED,
    TRIAL_EXTENSION,
    TRIAL_EXTENSION_SUCCESS
}
