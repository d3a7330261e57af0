/*
 * Lets code get MoneyKodable as Money::class.kodable() through a KClass extension.
 */
@file:JvmName("MoneyKodableKt")

package ru.lorveren.moretv.purchase_api.models

import kotlin.reflect.KClass
import pro.horovodovodo4ka.kodable.core.IKodable

@JvmName("MoneyKodable_kodable")
fun KClass<Money>.kodable(): IKodable<Money> = MoneyKodable
