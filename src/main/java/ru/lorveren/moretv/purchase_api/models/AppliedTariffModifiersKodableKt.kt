/*
 * Maps AppliedTariffModifiers::class.kodable() to AppliedTariffModifiersKodable, under its own
 * JvmName to avoid erased-signature clashes.
 */
@file:JvmName("AppliedTariffModifiersKodableKt")

package ru.lorveren.moretv.purchase_api.models

import kotlin.reflect.KClass
import pro.horovodovodo4ka.kodable.core.IKodable

@JvmName("AppliedTariffModifiersKodable_kodable")
fun KClass<AppliedTariffModifiers>.kodable(): IKodable<AppliedTariffModifiers> = AppliedTariffModifiersKodable
