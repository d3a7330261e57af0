/*
 * Result of an account removal: success, a generic error or a has-subscription error.
 */
package ru.lorveren.moretv.remove_account.domain.model

sealed class RemoveAccountResult {
    object Success : RemoveAccountResult()

    sealed class Error : RemoveAccountResult() {

        object Default : Error()

        object HaveSubscription : Error()
    }


}
