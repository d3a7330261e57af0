/*
 * Makes Buttons::class.kodable() return the ButtonsKodable singleton that reads Buttons JSON.
 */
@file:JvmName("ButtonsKodableKt")

package ru.lorveren.moretv.common.models

import kotlin.reflect.KClass
import pro.horovodovodo4ka.kodable.core.IKodable

@kotlin.jvm.JvmName("ButtonsKodable_kodable")
fun KClass<Buttons>.kodable(): IKodable<Buttons> =
  ButtonsKodable
