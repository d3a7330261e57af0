/*
 * Enumerates the two bank payment choices, SBER and TINKOFF.
 */
package ru.lorveren.moretv.purchase_api.models

enum class BankPayType {
    SBER, TINKOFF
}
