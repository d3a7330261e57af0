package ru.lorveren.moretv.common.models

/**
 * Способ оплаты подписки.
 */
enum class AospSubscriptionPaymentMethodType {

    /** Оплата через Google Play. */
    GOOGLE_PLAY,

    /** Оплата через App Store. */
    APP_STORE,

    /**
     * Constant names are the JSON values, so renaming one changes what is read and written.
     */
    MAP_PAYMENTS

}
