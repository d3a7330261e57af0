/*
 * Pairs each subscription level with display text; free and FREE share one label, BASIC and
 * PREMIUM another.
 */
package ru.lorveren.moretv.projectpage.domain.model

enum class SubscriptionType(val text: String) {
    free("Бесплатно"),
    FREE("Бесплатно"),
    BASIC("Подписка"),
    PREMIUM("Подписка")
}
