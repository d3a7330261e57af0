/*
 * Enumerates the subscription types a search can be filtered by.
 */
package ru.lorveren.moretv.mobilesearch.domain.model.filters

enum class SubscriptionType {
    FREE,
    BASIC,
}
