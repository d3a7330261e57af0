/*
 * Subscription filter kinds; free and FREE share one text, and BASIC and PREMIUM share another.
 */
package ru.lorveren.moretv.common.models

enum class FilterSubscriptionType(val text: String) {
    free("Бесплатно"), FREE("Бесплатно"), BASIC("По подписке"), PREMIUM("По подписке")
}
