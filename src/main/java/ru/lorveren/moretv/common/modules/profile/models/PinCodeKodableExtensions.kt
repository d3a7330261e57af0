/*
 * Lets PinCode::class.kodable() return PinCodeKodable; the JvmName annotations keep Java-side
 * names distinct.
 */
@file:JvmName("PinCodeKodableKt")

package ru.lorveren.moretv.common.modules.profile.models

import pro.horovodovodo4ka.kodable.core.IKodable
import kotlin.reflect.KClass

@JvmName("PinCodeKodable_kodable")
fun KClass<PinCode>.kodable(): IKodable<PinCode> = PinCodeKodable
