/*
 * Lets callers get the AospTrial codec as AospTrial::class.kodable().
 */
@file:JvmName("AospTrialKodableKt")

package ru.lorveren.moretv.common.models

import pro.horovodovodo4ka.kodable.core.IKodable
import kotlin.reflect.KClass

@JvmName("AospTrialKodable_kodable")
fun KClass<AospTrial>.kodable(): IKodable<AospTrial> = AospTrialKodable
