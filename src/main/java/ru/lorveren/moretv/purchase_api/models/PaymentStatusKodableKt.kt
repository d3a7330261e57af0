/*
 * Returns the singleton PaymentStatus codec from PaymentStatus::class, under a fixed JVM class
 * name.
 */
@file:JvmName("PaymentStatusKodableKt")

package ru.lorveren.moretv.purchase_api.models

import kotlin.reflect.KClass
import pro.horovodovodo4ka.kodable.core.IKodable

fun KClass<PaymentStatus>.PaymentStatusKodable_kodable(): IKodable<PaymentStatus> = PaymentStatusKodable
