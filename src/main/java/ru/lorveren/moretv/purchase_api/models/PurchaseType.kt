/*
 * Distinguishes a win-back offer purchase from the default purchase kind.
 */
package ru.lorveren.moretv.purchase_api.models

enum class PurchaseType {
    WINBACK_OFFER,
    DEFAULT
}
