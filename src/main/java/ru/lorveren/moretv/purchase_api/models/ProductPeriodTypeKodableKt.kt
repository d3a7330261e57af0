/*
 * Exposes ProductPeriodTypeKodable as an extension on ProductPeriodType's KClass, so the codec is
 * reached from ProductPeriodType::class.
 */
@file:JvmName("ProductPeriodTypeKodableKt")

package ru.lorveren.moretv.purchase_api.models

import kotlin.reflect.KClass

import pro.horovodovodo4ka.kodable.core.IKodable

@Suppress("NOTHING_TO_INLINE")
inline fun KClass<ProductPeriodType>.ProductPeriodTypeKodable_kodable(): IKodable<ProductPeriodType> = ProductPeriodTypeKodable
