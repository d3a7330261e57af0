/*
 * Returns ImpressionsTypeKodable as the decoder for the ImpressionsType class reference.
 */
@file:JvmName("ImpressionsTypeKodableKt")

package ru.lorveren.moretv.common.models

import kotlin.reflect.KClass
import pro.horovodovodo4ka.kodable.core.IKodable

@JvmName("ImpressionsTypeKodable_kodable")
internal fun KClass<ImpressionsType>.kodable(): IKodable<ImpressionsType> = ImpressionsTypeKodable
