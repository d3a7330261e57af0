/*
 * Closed set of states for a subscription update; Loading, Success and Error each carry the
 * autoRenewing flag, while TrialExtension carries two ids and a day count.
 */
package ru.lorveren.moretv.common.modules.profile

sealed class SubscriptionUpdateState {
    object Pending : SubscriptionUpdateState()
    data class Loading(val autoRenewing: Boolean) : SubscriptionUpdateState()
    data class Success(val autoRenewing: Boolean) : SubscriptionUpdateState()
    data class Error(val errorCode: Int, val autoRenewing: Boolean) : SubscriptionUpdateState()
    data class TrialExtension(val subscriptionId: Int, val modifierId: Int, val trialDays: Int) : SubscriptionUpdateState()
    object Cancel : SubscriptionUpdateState()
}
