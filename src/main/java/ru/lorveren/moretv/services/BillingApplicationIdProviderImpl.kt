/*
 * Supplies a hard-coded billing application id through the provider interface.
 */
package ru.lorveren.moretv.services

import ru.lorveren.moretv.domain.BillingApplicationIdProvider

class BillingApplicationIdProviderImpl: BillingApplicationIdProvider {
    override val billingApplicationId: Int
        get() = 9
}
