/*
 * Exposes the AospPaymentMethodPrice reader from the class reference, as
 * AospPaymentMethodPrice::class.kodable().
 */
@file:JvmName("AospPaymentMethodPriceKodableKt")

package ru.lorveren.moretv.common.models

import pro.horovodovodo4ka.kodable.core.IKodable
import kotlin.reflect.KClass

@JvmName("AospPaymentMethodPriceKodable_kodable")
fun KClass<AospPaymentMethodPrice>.kodable(): IKodable<AospPaymentMethodPrice> = AospPaymentMethodPriceKodable
