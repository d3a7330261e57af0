/*
 * Four stages of fetching the subscription, which the fragment maps to progress-bar and
 * info-layout visibility.
 */
package ru.lorveren.moretv.common.modules.profile

sealed class FetchSubscriptionState {
    object Pending : FetchSubscriptionState()
    object Loading : FetchSubscriptionState()
    object Success : FetchSubscriptionState()
    object Error : FetchSubscriptionState()
}
