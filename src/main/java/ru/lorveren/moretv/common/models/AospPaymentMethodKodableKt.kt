/*
 * Exposes the AospPaymentMethod reader from the class reference, as
 * AospPaymentMethod::class.kodable().
 */
@file:JvmName("AospPaymentMethodKodableKt")

package ru.lorveren.moretv.common.models

import pro.horovodovodo4ka.kodable.core.IKodable
import kotlin.reflect.KClass

@JvmName("AospPaymentMethodKodable_kodable")
fun KClass<AospPaymentMethod>.kodable(): IKodable<AospPaymentMethod> = AospPaymentMethodKodable
