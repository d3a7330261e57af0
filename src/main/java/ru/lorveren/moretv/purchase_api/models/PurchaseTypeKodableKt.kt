/*
 * Exposes PurchaseTypeKodable as an extension on PurchaseType's KClass for codec lookup.
 */
@file:JvmName("PurchaseTypeKodableKt")

package ru.lorveren.moretv.purchase_api.models

import kotlin.reflect.KClass

import pro.horovodovodo4ka.kodable.core.IKodable

@Suppress("NOTHING_TO_INLINE")
inline fun KClass<PurchaseType>.PurchaseTypeKodable_kodable(): IKodable<PurchaseType> = PurchaseTypeKodable
