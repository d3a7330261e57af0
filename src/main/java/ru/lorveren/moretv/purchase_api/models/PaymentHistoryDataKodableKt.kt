/*
 * Lets callers obtain the Data codec from its class, as PaymentHistory.Data::class.kodable().
 */
@file:JvmName("PaymentHistoryDataKodableKt")

package ru.lorveren.moretv.purchase_api.models

import kotlin.reflect.KClass

import pro.horovodovodo4ka.kodable.core.IKodable

@JvmName("PaymentHistoryDataKodable_kodable")
fun KClass<PaymentHistory.Data>.kodable(): IKodable<PaymentHistory.Data> {
    return PaymentHistoryDataKodable
}
