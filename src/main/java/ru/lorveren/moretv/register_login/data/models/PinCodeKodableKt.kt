/*
 * Lets callers get PinCodeKodable from the class itself, as in PinCode::class.kodable().
 */
@file:JvmName("PinCodeKodableKt")

package ru.lorveren.moretv.register_login.data.models

import kotlin.reflect.KClass
import pro.horovodovodo4ka.kodable.core.IKodable

@JvmName("PinCodeKodable_kodable")
fun KClass<PinCode>.kodable(): IKodable<PinCode> = PinCodeKodable
