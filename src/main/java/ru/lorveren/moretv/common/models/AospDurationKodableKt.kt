/*
 * Exposes the AospDuration reader from the class reference, as AospDuration::class.kodable().
 */
@file:JvmName("AospDurationKodableKt")

package ru.lorveren.moretv.common.models

import pro.horovodovodo4ka.kodable.core.IKodable
import kotlin.reflect.KClass

@JvmName("AospDurationKodable_kodable")
fun KClass<AospDuration>.kodable(): IKodable<AospDuration> = AospDurationKodable
