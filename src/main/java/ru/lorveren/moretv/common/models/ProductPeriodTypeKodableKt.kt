/*
 * Lets `ProductPeriodType::class.kodable()` look up the `ProductPeriodTypeKodable` adapter.
 */
@file:JvmName("ProductPeriodTypeKodableKt")

package ru.lorveren.moretv.common.models

import kotlin.reflect.KClass
import pro.horovodovodo4ka.kodable.core.IKodable

@JvmName("ProductPeriodTypeKodable_kodable")
fun KClass<ProductPeriodType>.kodable(): IKodable<ProductPeriodType> = ProductPeriodTypeKodable
