/*
 * Pairs a tariff id with an optional modifier; trialDays is 0 when any nested link is null.
 */
package ru.lorveren.moretv.purchase_api.models

data class TariffModifier(
    val tariffId: Int, val modifier: SubscriptionModifier?
) {
    val trialDays: Int get() = modifier?.benefits?.extension?.trial ?: 0

    fun isValidTrialExtension() = modifier?.type == "TRIAL_EXTENSION" && trialDays > 0
}
