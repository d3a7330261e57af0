/*
 * Lets Price::class.kodable() return the PriceKodable reader.
 */
@file:JvmName("PriceKodableKt")

package ru.lorveren.moretv.purchase_api.models

import kotlin.reflect.KClass
import pro.horovodovodo4ka.kodable.core.IKodable

@JvmName("PriceKodable_kodable")
fun KClass<Price>.kodable(): IKodable<Price> = PriceKodable
