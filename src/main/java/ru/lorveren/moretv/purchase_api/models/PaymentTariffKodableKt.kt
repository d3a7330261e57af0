/*
 * Exposes PaymentTariffKodable through an extension on PaymentTariff's KClass, under a fixed JVM
 * class name.
 */
@file:JvmName("PaymentTariffKodableKt")

package ru.lorveren.moretv.purchase_api.models

import kotlin.reflect.KClass
import pro.horovodovodo4ka.kodable.core.IKodable

fun KClass<PaymentTariff>.PaymentTariffKodable_kodable(): IKodable<PaymentTariff> = PaymentTariffKodable
