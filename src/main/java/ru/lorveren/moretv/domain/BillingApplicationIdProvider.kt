/*
 * Supplies the integer billing application id to whoever needs it.
 */
package ru.lorveren.moretv.domain

interface BillingApplicationIdProvider {
    val billingApplicationId: Int
}
