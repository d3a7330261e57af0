/*
 * Lets callers reach the single serializer object from the class itself, as
 * PaymentServiceResponse::class.kodable().
 */
@file:JvmName("PaymentServiceResponseKodableKt")

package ru.lorveren.moretv.common.models.purchases

import kotlin.reflect.KClass

import pro.horovodovodo4ka.kodable.core.IKodable

@JvmName("PaymentServiceResponseKodable_kodable")
fun KClass<PaymentServiceResponse>.kodable(): IKodable<PaymentServiceResponse> {
    return PaymentServiceResponseKodable
}
