/*
 * Exposes PaymentTariffKodable as PaymentTariff::class.kodable(), so the converter can be found
 * from the class.
 */
@file:JvmName("PaymentTariffKodableKt")

package ru.lorveren.moretv.common.models.purchases

import kotlin.reflect.KClass
import pro.horovodovodo4ka.kodable.core.IKodable

@JvmName("PaymentTariffKodable_kodable")
fun KClass<PaymentTariff>.kodable(): IKodable<PaymentTariff> = PaymentTariffKodable
