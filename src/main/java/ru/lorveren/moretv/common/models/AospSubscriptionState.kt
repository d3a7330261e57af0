package ru.lorveren.moretv.common.models

/**
 * Состояния подписки.
 */
enum class AospSubscriptionState {

    /** Новая подписка с полной стоимостью. */
    NEW_FULL_PRICE,

    /** Новая подписка с пробным периодом. */
    NEW_TRIAL,

    /** Новая подписка по промокоду. */
    NEW_PROMOCODE,

    /** Подписка продлена. */
    RENEWED,

    /** Повторная попытка оплаты. */
    BILLING_RETRY

}
