/*
 * Lists the states of buying a promo tariff as eight singleton objects that carry no data.
 */
package ru.lorveren.moretv.promo.tariffs.presentations.long_term.states

/**
 * Because the class is sealed, a when over these states can be exhaustive without an else branch.
 */
sealed class BuyPromoTariffState {
    object Pending : BuyPromoTariffState()
    object ShowLogin : BuyPromoTariffState()
    object OpenPaywall : BuyPromoTariffState()
    object WaitUser : BuyPromoTariffState()
    object WaitAuth : BuyPromoTariffState()
    object WaitSubscription : BuyPromoTariffState()
    object UserHasSubscription : BuyPromoTariffState()
    object BuySubscription : BuyPromoTariffState()

}
