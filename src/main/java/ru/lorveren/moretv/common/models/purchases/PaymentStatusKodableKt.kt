/*
 * Lets callers get PaymentStatusKodable from the class reference, as
 * PaymentStatus::class.kodable().
 */
@file:JvmName("PaymentStatusKodableKt")

package ru.lorveren.moretv.common.models.purchases

import kotlin.reflect.KClass
import pro.horovodovodo4ka.kodable.core.IKodable

@JvmName("PaymentStatusKodable_kodable")
fun KClass<PaymentStatus>.kodable(): IKodable<PaymentStatus> = PaymentStatusKodable
