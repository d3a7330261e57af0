/*
 * Sealed singleton states of a buy step: undefined, started or ended.
 */
package ru.lorveren.moretv.androidtv.presentation.ui.fragments.paywall.proxy.presentation.states

sealed class BuyStepState {
    object Undefine : BuyStepState()

    object BuyStart : BuyStepState()
    object BuyStepEnd : BuyStepState()
}
