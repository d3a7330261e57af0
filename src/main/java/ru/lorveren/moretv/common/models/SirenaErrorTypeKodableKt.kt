/*
 * Lets callers get SirenaErrorTypeKodable as SirenaErrorType::class.kodable(), under a distinct
 * JVM name.
 */
@file:JvmName("SirenaErrorTypeKodableKt")

package ru.lorveren.moretv.common.models

import kotlin.reflect.KClass
import pro.horovodovodo4ka.kodable.core.IKodable

@JvmName("SirenaErrorTypeKodable_kodable")
fun KClass<SirenaErrorType>.kodable(): IKodable<SirenaErrorType> = SirenaErrorTypeKodable
