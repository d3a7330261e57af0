/*
 * Gives access to ImpressionsHolderKodable from the ImpressionsHolder class reference through a
 * kodable() extension.
 */
@file:JvmName("ImpressionsHolderKodableKt")

package ru.lorveren.moretv.common.modules.impressions

import kotlin.reflect.KClass

import pro.horovodovodo4ka.kodable.core.IKodable

@JvmName("ImpressionsHolderKodable_kodable")
fun KClass<ImpressionsHolder>.kodable(): IKodable<ImpressionsHolder> = ImpressionsHolderKodable
