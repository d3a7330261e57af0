/*
 * Tariff modifier names; Unknown is what the reader returns for unrecognised strings.
 */
package ru.lorveren.moretv.purchase_api.models

enum class AppliedTariffModifiers {
    GOOGLE_FREE_TRIAL,
    APPLE_FREE_TRIAL,
    GOOGLE_INTRODUCTORY_PRICE,
    APPLE_INTRODUCTORY_PRICE,
    MAP_FREE_TRIAL,
    Unknown
}
