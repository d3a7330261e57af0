/*
 * Payment channels, with Undefined as the fallback for unrecognised values.
 */
package ru.lorveren.moretv.purchase_api.models

enum class PaymentType {
    GOOGLE_PLAY,
    APP_STORE,
    MAP_PAYMENTS,
    Undefined;

    /**
     * These labels are for display only, since PaymentTypeKodable serializes name.
     */
    override fun toString(): String = when (this) {
        GOOGLE_PLAY -> "Google Play"
        MAP_PAYMENTS -> "Банковская карта"
        APP_STORE -> "iTunes"
        Undefined -> "Неизвестно"
    }
}
