/*
 * Exposes PaymentTypeKodable through an extension on PaymentType's KClass, under a fixed JVM class
 * name.
 */
@file:JvmName("PaymentTypeKodableKt")

package ru.lorveren.moretv.purchase_api.models

import kotlin.reflect.KClass
import pro.horovodovodo4ka.kodable.core.IKodable

fun KClass<PaymentType>.PaymentTypeKodable_kodable(): IKodable<PaymentType> = PaymentTypeKodable
