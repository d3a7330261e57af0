/*
 * Exposes PaymentPriceKodable as PaymentPrice::class.kodable(), under a JVM name specific to this
 * serializer.
 */
@file:JvmName("PaymentPriceKodableKt")

package ru.lorveren.moretv.common.models.purchases

import kotlin.reflect.KClass
import pro.horovodovodo4ka.kodable.core.IKodable

@JvmName("PaymentPriceKodable_kodable")
fun KClass<PaymentPrice>.kodable(): IKodable<PaymentPrice> = PaymentPriceKodable
