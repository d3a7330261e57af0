/*
 * Exposes PaymentMethodKodable as PaymentMethod::class.kodable(), under a JVM name specific to
 * this serializer.
 */
@file:JvmName("PaymentMethodKodableKt")

package ru.lorveren.moretv.common.models.purchases

import kotlin.reflect.KClass
import pro.horovodovodo4ka.kodable.core.IKodable

@JvmName("PaymentMethodKodable_kodable")
fun KClass<PaymentMethod>.kodable(): IKodable<PaymentMethod> = PaymentMethodKodable
