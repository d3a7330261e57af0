package ru.lorveren.moretv.common.models

/**
 * Two subscription tiers, each carrying a Russian label in text.
 */
enum class SubscriptionStatus(val text: String) {
    Base("Базовый"),
    Premium("Премиум")
}
