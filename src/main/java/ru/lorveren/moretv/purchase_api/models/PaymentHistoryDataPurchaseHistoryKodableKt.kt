/*
 * Maps PaymentHistory.Data.PurchaseHistory::class.kodable() to the singleton codec; @JvmName gives
 * Java callers a distinct function name.
 */
@file:JvmName("PaymentHistoryDataPurchaseHistoryKodableKt")

package ru.lorveren.moretv.purchase_api.models

import kotlin.reflect.KClass

import pro.horovodovodo4ka.kodable.core.IKodable

@JvmName("PaymentHistoryDataPurchaseHistoryKodable_kodable")
fun KClass<PaymentHistory.Data.PurchaseHistory>.kodable(): IKodable<PaymentHistory.Data.PurchaseHistory> {
    return PaymentHistoryDataPurchaseHistoryKodable
}
