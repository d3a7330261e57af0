/*
 * Maps AdvantageOption::class.kodable() to AdvantageOptionKodable; JvmName keeps the erased
 * kodable extensions from clashing.
 */
@file:JvmName("AdvantageOptionKodableKt")

package ru.lorveren.moretv.purchase_api.models

import kotlin.reflect.KClass
import pro.horovodovodo4ka.kodable.core.IKodable

@JvmName("AdvantageOptionKodable_kodable")
fun KClass<AdvantageOption>.kodable(): IKodable<AdvantageOption> = AdvantageOptionKodable
