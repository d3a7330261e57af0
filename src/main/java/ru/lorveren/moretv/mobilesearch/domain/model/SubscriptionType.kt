/*
 * Subscription tiers that a filter can select.
 */
package ru.lorveren.moretv.mobilesearch.domain.model

enum class SubscriptionType {
    FREE, BASIC
}
