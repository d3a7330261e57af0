/*
 * Lets callers get the AospTariffDuration codec as AospTariffDuration::class.kodable().
 */
@file:JvmName("AospTariffDurationKodableKt")

package ru.lorveren.moretv.common.models

import pro.horovodovodo4ka.kodable.core.IKodable
import kotlin.reflect.KClass

@JvmName("AospTariffDurationKodable_kodable")
fun KClass<AospTariffDuration>.kodable(): IKodable<AospTariffDuration> = AospTariffDurationKodable
