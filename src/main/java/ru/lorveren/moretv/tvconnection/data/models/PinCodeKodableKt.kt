@file:JvmName("PinCodeKodableKt")

package ru.lorveren.moretv.tvconnection.data.models

import kotlin.reflect.KClass
import pro.horovodovodo4ka.kodable.core.IKodable

/** Returns the [IKodable] for [PinCode] */
@JvmName("PinCodeKodable_kodable")
fun KClass<PinCode>.kodable(): IKodable<PinCode> = PinCodeKodable
