/*
 * Lets code get OptionKodable as Option::class.kodable() through an extension on KClass.
 */
@file:JvmName("OptionKodableKt")

package ru.lorveren.moretv.purchase_api.models

import kotlin.reflect.KClass
import pro.horovodovodo4ka.kodable.core.IKodable

@JvmName("OptionKodable_kodable")
fun KClass<Option>.kodable(): IKodable<Option> = OptionKodable
