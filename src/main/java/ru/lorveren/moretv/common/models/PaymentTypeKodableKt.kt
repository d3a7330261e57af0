/*
 * Returns the PaymentType codec when called on the PaymentType class reference.
 */
@file:JvmName("PaymentTypeKodableKt")

package ru.lorveren.moretv.common.models

import pro.horovodovodo4ka.kodable.core.IKodable
import kotlin.reflect.KClass

fun KClass<PaymentType>.PaymentTypeKodable_kodable(): IKodable<PaymentType> = PaymentTypeKodable
