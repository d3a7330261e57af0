/*
 * Lets callers obtain DiscountValueKodable by calling DiscountValue::class.kodable().
 */
@file:JvmName("DiscountValueKodableKt")

package ru.lorveren.moretv.purchase_api.models

import kotlin.reflect.KClass
import pro.horovodovodo4ka.kodable.core.IKodable

@JvmName("DiscountValueKodable_kodable")
fun KClass<DiscountValue>.kodable(): IKodable<DiscountValue> = DiscountValueKodable
