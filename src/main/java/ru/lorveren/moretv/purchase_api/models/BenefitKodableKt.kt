/*
 * Lets Benefit::class.kodable() return BenefitKodable, the JSON codec for Benefit.
 */
@file:JvmName("BenefitKodableKt")

package ru.lorveren.moretv.purchase_api.models

import kotlin.reflect.KClass
import pro.horovodovodo4ka.kodable.core.IKodable

@JvmName("BenefitKodable_kodable")
fun KClass<Benefit>.kodable(): IKodable<Benefit> = BenefitKodable
