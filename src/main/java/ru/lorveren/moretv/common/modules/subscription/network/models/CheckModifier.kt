/*
 * Pairs a tariff id with an optional modifier and reports whether it grants trial days.
 */
package ru.lorveren.moretv.common.modules.subscription.network.models

data class CheckModifier(
    val tariffId: Int,
    val modifier: SubscriptionModifier?
) {
    fun isValidTrialExtension() =
        modifier?.type == "TRIAL_EXTENSION" && trialDays > 0

    val trialDays
        get() = modifier?.benefits?.extension?.trial ?: 0
}
