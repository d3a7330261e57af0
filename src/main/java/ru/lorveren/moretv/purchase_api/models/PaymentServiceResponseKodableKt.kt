/*
 * Exposes the singleton codec as an extension on PaymentServiceResponse::class, under a fixed JVM
 * class name.
 */
@file:JvmName("PaymentServiceResponseKodableKt")

package ru.lorveren.moretv.purchase_api.models

import kotlin.reflect.KClass
import pro.horovodovodo4ka.kodable.core.IKodable

fun KClass<PaymentServiceResponse>.PaymentServiceResponseKodable_kodable(): IKodable<PaymentServiceResponse> = PaymentServiceResponseKodable
