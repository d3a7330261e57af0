/*
 * Lets callers reach HorusEventParametersKodable through HorusEventParameters::class.kodable().
 */
@file:JvmName("HorusEventParametersKodableKt")

package ru.lorveren.moretv.common.analytics.horus.models

import kotlin.reflect.KClass

import pro.horovodovodo4ka.kodable.core.IKodable

/**
 * KClass type arguments are erased on the JVM, so the explicit name keeps this kodable() from
 * clashing with similar extensions.
 */
@JvmName("HorusEventParametersKodable_kodable")
fun KClass<HorusEventParameters>.kodable(): IKodable<HorusEventParameters> {
  return HorusEventParametersKodable
}
