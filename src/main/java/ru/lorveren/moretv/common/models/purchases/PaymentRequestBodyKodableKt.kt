/*
 * Exposes PaymentRequestBodyKodable as a kodable() extension on PaymentRequestBody's KClass, under
 * a fixed JVM name.
 */
@file:JvmName("PaymentRequestBodyKodableKt")

package ru.lorveren.moretv.common.models.purchases

import pro.horovodovodo4ka.kodable.core.IKodable
import kotlin.reflect.KClass

@JvmName("PaymentRequestBodyKodable_kodable")
public fun KClass<PaymentRequestBody>.kodable(): IKodable<PaymentRequestBody> = PaymentRequestBodyKodable
