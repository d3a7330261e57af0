/*
 * Lets callers get the AospTariff codec as AospTariff::class.kodable().
 */
@file:JvmName("AospTariffKodableKt")

package ru.lorveren.moretv.common.models

import pro.horovodovodo4ka.kodable.core.IKodable
import kotlin.reflect.KClass

@JvmName("AospTariffKodable_kodable")
fun KClass<AospTariff>.kodable(): IKodable<AospTariff> = AospTariffKodable
