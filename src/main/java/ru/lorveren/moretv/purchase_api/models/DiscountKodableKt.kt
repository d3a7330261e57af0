/*
 * Discount::class.kodable() returns the DiscountKodable singleton under a distinct JVM method
 * name.
 */
package ru.lorveren.moretv.purchase_api.models

import pro.horovodovodo4ka.kodable.core.IKodable
import kotlin.reflect.KClass

@JvmName("DiscountKodable_kodable")
fun KClass<Discount>.kodable(): IKodable<Discount> = DiscountKodable
