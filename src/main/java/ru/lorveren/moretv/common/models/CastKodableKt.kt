/*
 * Exposes CastKodable as Cast::class.kodable; Java sees the getter as CastKodable_kodable.
 */
package ru.lorveren.moretv.common.models

import pro.horovodovodo4ka.kodable.core.IKodable
import kotlin.reflect.KClass

@get:JvmName("CastKodable_kodable")
val KClass<Cast>.kodable: IKodable<Cast> get() {  return CastKodable }
