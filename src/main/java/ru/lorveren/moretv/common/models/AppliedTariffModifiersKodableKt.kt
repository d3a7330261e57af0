/*
 * Exposes AppliedTariffModifiersKodable as an extension on the enum's KClass, so
 * AppliedTariffModifiers::class.kodable() returns that singleton codec.
 */
@file:JvmName("AppliedTariffModifiersKodableKt")

package ru.lorveren.moretv.common.models

import kotlin.reflect.KClass
import pro.horovodovodo4ka.kodable.core.IKodable

@kotlin.jvm.JvmName("AppliedTariffModifiersKodable_kodable")
fun KClass<AppliedTariffModifiers>.kodable(): IKodable<AppliedTariffModifiers> =
  AppliedTariffModifiersKodable
