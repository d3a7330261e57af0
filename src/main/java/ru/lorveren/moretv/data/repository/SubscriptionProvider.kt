/*
 * Exposes one Boolean check of subscription status; implementations decide how it is determined.
 */
package ru.lorveren.moretv.data.repository

interface SubscriptionProvider {
    fun isSubscribed(): Boolean
}
